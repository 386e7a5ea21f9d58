/* Stand-in for the host's ICompuRationalCoeffs: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface ICompuRationalCoeffs extends IIdentifiable {
    void setCompuScale(ICompuScale compuScale);
}
