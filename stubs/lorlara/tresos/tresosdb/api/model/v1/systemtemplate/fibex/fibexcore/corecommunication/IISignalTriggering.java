/* Stand-in for the host's IISignalTriggering: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface IISignalTriggering extends IIdentifiable {
    void setSignal(IISignal signal);
    void addISignalPort(ISignalPort port);
}
