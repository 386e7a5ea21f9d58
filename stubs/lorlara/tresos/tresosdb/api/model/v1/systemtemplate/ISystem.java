/* Stand-in for the host's ISystem: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cantopology.ICanCluster;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IFrame;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IIPdu;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IEcuInstance;

public interface ISystem extends IIdentifiable {
    void addCommunicationCluster(ICanCluster cluster);
    void addEcuInstance(IEcuInstance ecuInstance);
    void addPdu(IIPdu pdu);
    void addFrame(IFrame frame);
    void addISignal(IISignal iSignal);
}
