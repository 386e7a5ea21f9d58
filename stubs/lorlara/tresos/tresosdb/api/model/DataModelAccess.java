/* Stand-in for the host's DataModelAccess: only the member the plug-in calls. */
package lorlara.tresos.tresosdb.api.model;

import lorlara.tresos.tresosdb.api.internal.model.ModelElement;

public final class DataModelAccess {

    private DataModelAccess() {
    }

    /**
     * AUTOSAR path from the element's package chain, e.g. "/DBC/Systems/CanSystem"; a package's
     * own path ends with its name. Null for an element that sits in no package (and for null).
     */
    public static String getASPath(final IEntity entity) {
        return ModelElement.path(entity);
    }
}
