/* Stand-in for the host's ISystemSignal: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.constants.IValueSpecification;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.datatypes.IPrimitiveType;

public interface ISystemSignal extends IAbstractSignal {
    void setLength(Integer length);
    IPrimitiveType getDataType();
    void setDataType(IPrimitiveType dataType);
    void setInitValue(IValueSpecification initValue);
}
