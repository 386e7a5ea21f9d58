/* Stand-in for the host's IAbstractSignal: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface IAbstractSignal extends IIdentifiable {
}
