/* Stand-in for the host's IISignal: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface IISignal extends IIdentifiable {
    void setSystemSignal(IAbstractSignal systemSignal);
}
