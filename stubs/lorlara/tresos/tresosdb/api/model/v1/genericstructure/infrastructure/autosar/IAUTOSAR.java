/* Stand-in for the host's IAUTOSAR: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface IAUTOSAR extends IIdentifiable {
    void addTopLevelPackage(IARPackage arPackage);
}
