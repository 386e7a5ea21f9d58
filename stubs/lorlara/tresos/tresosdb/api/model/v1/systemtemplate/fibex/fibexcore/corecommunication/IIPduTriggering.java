/* Stand-in for the host's IIPduTriggering: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface IIPduTriggering extends IIdentifiable {
    void setIPdu(IIPdu pdu);
    void addIPduPort(IIPduPort port);
}
