/* Stand-in for the host's ICompuMethod: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.units.IUnit;

public interface ICompuMethod extends IIdentifiable {
    void setUnit(IUnit unit);
    void setCompuInternalToPhys(ICompu compu);
    void setCategory(String category);
}
