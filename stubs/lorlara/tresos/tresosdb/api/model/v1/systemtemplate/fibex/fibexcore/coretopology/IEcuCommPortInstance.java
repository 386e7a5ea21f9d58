/* Stand-in for the host's IEcuCommPortInstance: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.CommunicationDirectionType;

public interface IEcuCommPortInstance extends IIdentifiable {
    void setCommunicationDirection(CommunicationDirectionType direction);
}
