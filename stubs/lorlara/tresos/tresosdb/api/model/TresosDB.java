/* Stand-in for the host's TresosDB: the members the plug-in calls plus getElements/print for host-side code. */
package lorlara.tresos.tresosdb.api.model;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.tresosdb.api.internal.model.ModelElement;
import lorlara.tresos.tresosdb.api.model.v1.factory.TresosDBFactory;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar.IAUTOSAR;

public class TresosDB {

    private final TresosDBFactory factory;
    private IAUTOSAR root;

    private TresosDB(final TresosDBFactory factory) {
        this.factory = factory;
    }

    public static TresosDB newTresosDB(final TresosDBFactory factory) {
        return new TresosDB(factory);
    }

    /** Returns the one IAUTOSAR root of this model (created on the first call). */
    public <T> T load(final Class<T> type) {
        if (!type.isAssignableFrom(IAUTOSAR.class)) {
            throw new IllegalArgumentException("stand-in TresosDB only loads IAUTOSAR, not " + type.getName());
        }
        return type.cast(root());
    }

    /**
     * Host side: every model element reachable from the root (the root, packages, their elements
     * and everything they hold or refer to) that implements type, in the order print() shows them.
     */
    public <T> List<T> getElements(final Class<T> type) {
        final List<T> result = new ArrayList<>();
        for (final Object e : ModelElement.elements(root())) {
            if (type.isInstance(e)) {
                result.add(type.cast(e));
            }
        }
        return result;
    }

    /** Host side: the whole model as an indented tree, one element or value per line. */
    public String print() {
        return ModelElement.print(root());
    }

    private IAUTOSAR root() {
        if (root == null) {
            root = ModelElement.create(IAUTOSAR.class, null);
        }
        return root;
    }
}
