/* Stand-in for the host's IIntegerLiteral: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.constants;

import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.datatypes.IPrimitiveType;

public interface IIntegerLiteral extends IValueSpecification {
    void setValue(long value);
    void setType(IPrimitiveType type);
    void setConstantSpecification(IConstantSpecification constantSpecification);
}
