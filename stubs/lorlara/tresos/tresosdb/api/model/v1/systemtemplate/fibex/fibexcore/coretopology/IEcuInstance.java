/* Stand-in for the host's IEcuInstance: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cantopology.ICanCommunicationController;

public interface IEcuInstance extends IIdentifiable {
    void addConnector(ICommunicationConnector connector);
    void addCommController(ICanCommunicationController controller);
}
