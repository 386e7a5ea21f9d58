/* Stand-in for the host's IIdentifiable: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable;

import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar.IARPackage;

public interface IIdentifiable extends IEntity {
    String getShortName();
    void setCustomAttribute(String name, String value);
    void setARPackage(IARPackage arPackage);
}
