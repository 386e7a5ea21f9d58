/* Stand-in for the host's model element implementation: one generic proxy over a property map. */
package lorlara.tresos.tresosdb.api.internal.model;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar.IARPackage;

/**
 * Every model element is a {@link Proxy} of one model interface with a ModelElement as handler.
 * {@code setX(v)} stores property "x" (first letter lower-cased; setting null removes it),
 * {@code addX(v)} appends to the list property "x", {@code getX()} reads property "x".
 * {@code setARPackage}/{@code addDatatype} put the element into the package's element list,
 * {@code addSubPackage}/{@code addTopLevelPackage} also record the parent used for paths.
 * Whenever a model element is passed to a setter/adder, the target records a back-reference.
 * equals/hashCode are identity; toString is "Type shortName".
 */
public final class ModelElement implements InvocationHandler {

    private final Class<?> type;
    private final String shortName;
    private final Object self;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private final Map<String, String> customAttributes = new LinkedHashMap<>();
    /** {property, source}: source.property holds (or contains) this element. */
    private final List<Object[]> backReferences = new ArrayList<>();
    /** For packages: the elements placed in it (setARPackage / addDatatype), in order. */
    private final List<Object> packageElements = new ArrayList<>();
    /** The package this element sits in, or null. */
    private Object arPackage;
    /** For packages: the package or AUTOSAR root that holds it, or null. */
    private Object parent;

    private ModelElement(final Class<?> type, final String shortName) {
        this.type = type;
        this.shortName = shortName;
        this.self = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this);
    }

    /** Creates a new element implementing the given model interface. */
    public static <T> T create(final Class<T> type, final String shortName) {
        return type.cast(new ModelElement(type, shortName).self);
    }

    /** A new element of the same type with a copy of the original's values and custom attributes. */
    public static Object copy(final Object original, final String newShortName) {
        final ModelElement from = handler(original);
        final ModelElement to = new ModelElement(from.type, newShortName);
        for (final Map.Entry<String, Object> e : from.properties.entrySet()) {
            if (e.getValue() instanceof List) {
                for (final Object item : (List<?>) e.getValue()) {
                    to.add(e.getKey(), item);
                }
            } else {
                to.set(e.getKey(), e.getValue());
            }
        }
        to.customAttributes.putAll(from.customAttributes);
        return to.self;
    }

    // ---------- static accessors for host-side code and tests ----------

    /** True if the object is a model element made here. */
    public static boolean isElement(final Object o) {
        return o != null && Proxy.isProxyClass(o.getClass())
                && Proxy.getInvocationHandler(o) instanceof ModelElement;
    }

    /** The value of a property ("x" for setX/addX); a list (read-only) for add-properties; null if unset. */
    public static Object get(final Object element, final String property) {
        final Object v = handler(element).properties.get(property);
        return v instanceof List ? Collections.unmodifiableList((List<?>) v) : v;
    }

    /** The custom attributes in the order first set (read-only). */
    public static Map<String, String> customAttributes(final Object element) {
        return Collections.unmodifiableMap(handler(element).customAttributes);
    }

    /** Host side: sets property "property" as setX(value) would. */
    public static void set(final Object element, final String property, final Object value) {
        handler(element).set(property, value);
    }

    /** For a package: the elements placed in it (setARPackage / addDatatype), in order (read-only). */
    public static List<Object> packageElements(final Object pkg) {
        return Collections.unmodifiableList(handler(pkg).packageElements);
    }

    public static String shortName(final Object element) {
        return handler(element).shortName;
    }

    /** The AUTOSAR path "/Top/Sub/ShortName" from the package chain; null without a package. */
    public static String path(final Object element) {
        if (element == null) {
            return null;
        }
        final ModelElement m = handler(element);
        if (m.self instanceof IARPackage) {
            final String parentPath = m.parent instanceof IARPackage ? path(m.parent) : "";
            return parentPath + "/" + m.shortName;
        }
        return m.arPackage == null ? null : path(m.arPackage) + "/" + m.shortName;
    }

    /** Every element reachable from root, root first, in the order {@link #print(Object)} prints them in full. */
    public static List<Object> elements(final Object root) {
        final Walker w = new Walker(root, null);
        return w.order;
    }

    /** The model below root as an indented tree (see {@link Walker}). */
    public static String print(final Object root) {
        return new Walker(root, new StringBuilder()).out.toString();
    }

    // ---------- proxy behaviour ----------

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) {
        final String name = method.getName();
        final int argc = args == null ? 0 : args.length;
        if (method.getDeclaringClass() == Object.class) {
            switch (name) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return toString();
            }
        }
        if (name.equals("getShortName") && argc == 0) {
            return shortName;
        }
        if (name.equals("setCustomAttribute") && argc == 2) {
            customAttributes.put((String) args[0], (String) args[1]);
            return null;
        }
        if (name.equals("setARPackage") && argc == 1) {
            placeIn(args[0]);
            return null;
        }
        if (name.equals("addDatatype") && argc == 1) {
            handler(args[0]).placeIn(self);
            return null;
        }
        if (name.length() > 3 && argc == 1 && name.startsWith("set")) {
            set(property(name), args[0]);
            return null;
        }
        if (name.length() > 3 && argc == 1 && name.startsWith("add")) {
            add(property(name), args[0]);
            if (name.equals("addSubPackage") || name.equals("addTopLevelPackage")) {
                handler(args[0]).parent = self;
            }
            return null;
        }
        if (name.length() > 3 && argc == 0 && name.startsWith("get")) {
            return properties.get(property(name));
        }
        throw new UnsupportedOperationException("stand-in model: " + method);
    }

    @Override
    public String toString() {
        return shortName == null ? typeName() : typeName() + " " + shortName;
    }

    private static String property(final String methodName) {
        return Character.toLowerCase(methodName.charAt(3)) + methodName.substring(4);
    }

    private void set(final String property, final Object value) {
        final Object old = properties.remove(property);
        if (isElement(old)) {
            handler(old).removeBackReference(property, self);
        }
        if (value != null) {
            properties.put(property, value);
            if (isElement(value)) {
                handler(value).backReferences.add(new Object[] {property, self});
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void add(final String property, final Object value) {
        ((List<Object>) properties.computeIfAbsent(property, k -> new ArrayList<>())).add(value);
        if (isElement(value)) {
            handler(value).backReferences.add(new Object[] {property, self});
        }
    }

    private void removeBackReference(final String property, final Object source) {
        for (int i = 0; i < backReferences.size(); i++) {
            if (backReferences.get(i)[0].equals(property) && backReferences.get(i)[1] == source) {
                backReferences.remove(i);
                return;
            }
        }
    }

    private void placeIn(final Object pkg) {
        if (arPackage != null) {
            handler(arPackage).packageElements.remove(self);
        }
        arPackage = pkg;
        if (pkg != null) {
            handler(pkg).packageElements.add(self);
        }
    }

    private static ModelElement handler(final Object element) {
        if (!isElement(element)) {
            throw new IllegalArgumentException("not a model element: " + element);
        }
        return (ModelElement) Proxy.getInvocationHandler(element);
    }

    /** Interface simple name without the leading "I", e.g. "SystemSignal", "ISignal", "AUTOSAR". */
    private String typeName() {
        final String n = type.getSimpleName();
        return n.length() > 1 && n.charAt(0) == 'I' && Character.isUpperCase(n.charAt(1)) ? n.substring(1) : n;
    }

    /**
     * Walks the model from the root. Each element is printed in full once: header "Type shortName",
     * then its values ("name = value"), custom attributes ("@name = value"), then the elements its
     * properties hold ("name: ..." nested in full, or "name -> Type /path" as a reference), then,
     * for a package, the elements placed in it, then unprinted elements that refer to it
     * (back-references) and are reachable no other way.
     * An element sitting in a package under the root is printed in full only under its package.
     * Any other element is printed in full at its first encounter: through a property, or, only
     * if no chain of properties/packages from the root leads to it, through a back-reference.
     */
    private static final class Walker {
        private final Object root;
        private final StringBuilder out;
        private final List<Object> order = new ArrayList<>();
        private final Set<Object> done = Collections.newSetFromMap(new IdentityHashMap<>());
        private final Set<Object> forwardReachable = Collections.newSetFromMap(new IdentityHashMap<>());

        Walker(final Object root, final StringBuilder out) {
            this.root = root;
            this.out = out;
            collectForwardReachable();
            full(root, 0, "");
        }

        private void collectForwardReachable() {
            final Deque<Object> todo = new ArrayDeque<>();
            todo.push(root);
            while (!todo.isEmpty()) {
                final Object e = todo.pop();
                if (forwardReachable.add(e)) {
                    final ModelElement m = handler(e);
                    for (final Object v : m.properties.values()) {
                        for (final Object item : v instanceof List ? (List<?>) v : List.of(v)) {
                            if (isElement(item)) {
                                todo.push(item);
                            }
                        }
                    }
                    todo.addAll(m.packageElements);
                }
            }
        }

        /** True if the element sits in a package whose chain of parents ends at the root. */
        private boolean placed(final ModelElement m) {
            Object p = m.arPackage;
            final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
            while (p != null && seen.add(p)) {
                final Object parent = handler(p).parent;
                if (parent == root) {
                    return true;
                }
                p = isElement(parent) && parent instanceof IARPackage ? parent : null;
            }
            return false;
        }

        private void full(final Object e, final int depth, final String label) {
            done.add(e);
            order.add(e);
            final ModelElement m = handler(e);
            line(depth, label + m);
            for (final Map.Entry<String, Object> p : m.properties.entrySet()) {
                if (!holdsElements(p.getValue())) {
                    line(depth + 1, p.getKey() + " = " + p.getValue());
                }
            }
            for (final Map.Entry<String, String> a : m.customAttributes.entrySet()) {
                line(depth + 1, "@" + a.getKey() + " = " + a.getValue());
            }
            for (final Map.Entry<String, Object> p : m.properties.entrySet()) {
                if (holdsElements(p.getValue())) {
                    final Object v = p.getValue();
                    for (final Object item : v instanceof List ? (List<?>) v : List.of(v)) {
                        visit(item, depth + 1, p.getKey());
                    }
                }
            }
            for (final Object x : new ArrayList<>(m.packageElements)) {
                if (!done.contains(x)) {
                    full(x, depth + 1, "");
                }
            }
            for (final Object[] b : new ArrayList<>(m.backReferences)) {
                final Object source = b[1];
                if (!done.contains(source) && !forwardReachable.contains(source)
                        && !placed(handler(source))) {
                    full(source, depth + 1, "");
                }
            }
        }

        private void visit(final Object item, final int depth, final String property) {
            if (!isElement(item)) {
                line(depth, property + " = " + item);
                return;
            }
            final ModelElement m = handler(item);
            if (!done.contains(item) && !placed(m)) {
                full(item, depth, property + ": ");
            } else {
                final String p = path(item);
                final String ref = p != null ? p : m.shortName;
                line(depth, property + " -> " + m.typeName() + (ref == null ? "" : " " + ref));
            }
        }

        private static boolean holdsElements(final Object v) {
            if (v instanceof List) {
                for (final Object item : (List<?>) v) {
                    if (isElement(item)) {
                        return true;
                    }
                }
                return false;
            }
            return isElement(v);
        }

        private void line(final int depth, final String text) {
            if (out != null) {
                out.append("  ".repeat(depth)).append(text).append('\n');
            }
        }
    }
}
