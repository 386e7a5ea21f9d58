/* Stand-in for the host's IPhysicalChannel: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cancommunication.ICanFrameTriggering;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IIPduTriggering;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignalTriggering;

public interface IPhysicalChannel extends IIdentifiable {
    void addIPduTriggering(IIPduTriggering triggering);
    void addFrameTriggerings(ICanFrameTriggering triggering);
    void addISignalTriggering(IISignalTriggering triggering);
}
