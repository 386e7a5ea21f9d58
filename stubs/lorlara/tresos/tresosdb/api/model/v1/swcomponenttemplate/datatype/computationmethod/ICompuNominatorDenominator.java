/* Stand-in for the host's ICompuNominatorDenominator: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface ICompuNominatorDenominator extends IIdentifiable {
    void setCompuRationalCoeffsOfCompuNumerator(ICompuRationalCoeffs coeffs);
    void setCompuRationalCoeffsOfCompuDenominator(ICompuRationalCoeffs coeffs);
    void addV(String v);
}
