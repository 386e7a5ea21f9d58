/* Stand-in for the host's IARPackage: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.datatypes.IDatatype;

public interface IARPackage extends IIdentifiable {
    void addDatatype(IDatatype datatype);
    /** Host side: used by the host's package factory to nest packages. */
    void addSubPackage(IARPackage subPackage);
}
