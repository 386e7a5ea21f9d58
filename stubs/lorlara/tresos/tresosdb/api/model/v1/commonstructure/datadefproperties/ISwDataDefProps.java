/* Stand-in for the host's ISwDataDefProps: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.commonstructure.datadefproperties;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.datatypes.IPrimitiveType;

public interface ISwDataDefProps extends IIdentifiable {
    void setPrimitiveType(IPrimitiveType primitiveType);
    void setCompuMethod(ICompuMethod compuMethod);
}
