/* Stand-in for the host's IUnit: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.units;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface IUnit extends IIdentifiable {
    void setDisplayName(String displayName);
}
