/* Stand-in for the host's ICanCommunicationController: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cantopology;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface ICanCommunicationController extends IIdentifiable {
}
