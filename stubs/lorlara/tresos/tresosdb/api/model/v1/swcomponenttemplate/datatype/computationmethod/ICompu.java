/* Stand-in for the host's ICompu: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface ICompu extends IIdentifiable {
}
