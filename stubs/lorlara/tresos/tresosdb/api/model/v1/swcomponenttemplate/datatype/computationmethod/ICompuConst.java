/* Stand-in for the host's ICompuConst: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface ICompuConst extends IIdentifiable {
    void setCompuScaleOfCompuConst(ICompuScale compuScale);
    void setVt(String vt);
}
