/* Stand-in for the host's ICanFrameTriggering: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cancommunication;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IFrame;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IFramePort;

public interface ICanFrameTriggering extends IIdentifiable {
    void setIdentifier(int identifier);
    void setFrame(IFrame frame);
    void setCanAddressingMode(CanAdressingModeType mode);
    void addFramePort(IFramePort framePort);
}
