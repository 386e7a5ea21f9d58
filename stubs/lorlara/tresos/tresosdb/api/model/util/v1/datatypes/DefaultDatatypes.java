/* Stand-in for the host's DefaultDatatypes: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.util.v1.datatypes;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.tresosdb.api.internal.model.ModelElement;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar.IARPackage;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar.IAUTOSAR;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.datatypes.IDatatype;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.datatypes.IPrimitiveType;

public final class DefaultDatatypes {

    /** Name of the top-level package that holds the default types. */
    public static final String PACKAGE_NAME = "AUTOSAR_PlatformTypes";

    private static final String[] NAMES = {
        "Boolean", "UInt8", "SInt8", "UInt16", "SInt16", "UInt32", "SInt32", "UInt8_n", "Float", "Double"};

    private DefaultDatatypes() {
    }

    /**
     * The default primitive types by short name. They sit in the top-level package
     * AUTOSAR_PlatformTypes of the root, which is created on the first call for a root and reused
     * afterwards.
     */
    public static Map<String, IDatatype> create(final IAUTOSAR autosar) {
        final Map<String, IDatatype> types = new LinkedHashMap<>();
        final Object packages = ModelElement.get(autosar, "topLevelPackage");
        if (packages != null) {
            for (final Object p : (List<?>) packages) {
                if (PACKAGE_NAME.equals(ModelElement.shortName(p))) {
                    for (final Object t : ModelElement.packageElements(p)) {
                        if (t instanceof IDatatype) {
                            types.put(ModelElement.shortName(t), (IDatatype) t);
                        }
                    }
                    return types;
                }
            }
        }
        final IARPackage pkg = ModelElement.create(IARPackage.class, PACKAGE_NAME);
        autosar.addTopLevelPackage(pkg);
        for (final String name : NAMES) {
            final IPrimitiveType type = ModelElement.create(IPrimitiveType.class, name);
            pkg.addDatatype(type);
            types.put(name, type);
        }
        return types;
    }

    /**
     * A new element of the same type named newShortName, with a copy of the original's values and
     * the original in property "baseType"; it sits in no package.
     */
    public static IDatatype cloneDataType(final IDatatype original, final String newShortName) {
        final Object clone = ModelElement.copy(original, newShortName);
        ModelElement.set(clone, "baseType", original);
        return (IDatatype) clone;
    }
}
