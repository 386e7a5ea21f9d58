/* Stand-in for the host's ICommunicationConnector: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cantopology.ICanCommunicationController;

public interface ICommunicationConnector extends IIdentifiable {
    void setCommController(ICanCommunicationController controller);
    void setChannel(IPhysicalChannel channel);
    void addEcuCommPortInstance(IEcuCommPortInstance port);
}
