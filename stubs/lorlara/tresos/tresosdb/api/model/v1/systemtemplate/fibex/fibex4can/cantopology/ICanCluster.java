/* Stand-in for the host's ICanCluster: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cantopology;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IPhysicalChannel;

public interface ICanCluster extends IIdentifiable {
    void addPhysicalChannel(IPhysicalChannel channel);
}
