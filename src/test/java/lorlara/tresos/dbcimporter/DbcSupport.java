/*
 * Stands in for the host in the tests. A static block loads plugin.xml the first time any helper
 * is used. write puts DBC text into a temporary file. resource wraps that file with the DBC
 * content type, parser hands the resource to the DBC parser factory, and parse runs that parser
 * with options. el, get, refs, names and statuses then read the resulting model and status. Each
 * parse call builds a new resource and asks the factory for a parser over it. All model reads go
 * through ModelElement by short name or property name, never through typed getters.
 */
package lorlara.tresos.dbcimporter;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.rules.TemporaryFolder;

import lorlara.tresos.comimporter.api.internal.parser.AbstractComParser;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.dbcimporter.parser.DBCParser;
import lorlara.tresos.dbcimporter.parser.DBCParserFactory;
import lorlara.tresos.launcher2.plugin.PluginLoader;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.internal.model.ModelElement;
import lorlara.tresos.tresosdb.api.model.TresosDB;

/** Plays the host's part for the tests: plug-in loading, file resources, parser runs, model reads. */
public final class DbcSupport {

    static {
        // Runs before any helper's body, so test classes that use these helpers need not load the
        // plug-in themselves.
        PluginLoader.load(new File("plugin.xml"));
    }

    private DbcSupport() {
    }

    /**
     * Writes the DBC text into a new empty file in the rule's folder; the TemporaryFolder rule
     * deletes the file when the test ends.
     */
    public static File write(final TemporaryFolder tmp, final String dbc) throws IOException {
        final File file = tmp.newFile();
        Files.writeString(file.toPath(), dbc);
        return file;
    }

    /** The file's resource with the DBC content type, as the host makes it. */
    public static AbstractResource resource(final File file) {
        // One local status serves both the resource lookup and the content-type call, so problems
        // recorded here never reach the caller.
        final OperationStatus status = OperationStatus.getOkStatus();
        final AbstractResource resource = URI.createFileURI(file, status).getResource(status);
        // The content type is set after the resource is made, before the resource goes to the
        // factory or is asked for content information.
        resource.setContentType(DBCParser.CONTENT_TYPE_DBC, status);
        return resource;
    }

    public static AbstractComParser parser(final File file) {
        return DBCParserFactory.getInstance().createParser(resource(file));
    }

    /** Parses with the options given as key, value, key, value ... */
    public static TresosDB parse(final File file, final OperationStatus status, final String... options) {
        final Map<String, String> map = new HashMap<>();
        // Options are read in pairs, so an odd count makes options[i + 1] throw
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value, e.g.
        // ("a","1","a","2") gives {a=2}.
        for (int i = 0; i < options.length; i += 2) {
            map.put(options[i], options[i + 1]);
        }
        return parser(file).parse(map, status);
    }

    public static <T> T el(final TresosDB db, final Class<T> type, final String shortName) {
        // Returns the first element of the type whose short name matches, in getElements order; if
        // nothing matches, the AssertionError below fails the test and names the type and the
        // short name.
        for (final T e : db.getElements(type)) {
            if (shortName.equals(ModelElement.shortName(e))) {
                return e;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + shortName);
    }

    /** The value at the end of a dotted property path, e.g. "dataType.baseType". */
    public static Object get(Object e, final String path) {
        // The regex escapes the dot, so the path splits on literal dots and each property is read
        // from the previous result, e.g. "dataType.baseType" reads dataType, then that value's
        // baseType.
        for (final String p : path.split("\\.")) {
            e = ModelElement.get(e, p);
        }
        return e;
    }

    /** The elements of the type whose property holds (or refers to) target. */
    public static <T> List<T> refs(final TresosDB db, final Class<T> type, final String property, final Object target) {
        final List<T> result = new ArrayList<>();
        for (final T e : db.getElements(type)) {
            final Object v = ModelElement.get(e, property);
            // A single reference matches by identity and a list matches by contains, which uses
            // equals; by precedence the condition reads v == target || (v instanceof List &&
            // contains).
            if (v == target || v instanceof List && ((List<?>) v).contains(target)) {
                result.add(e);
            }
        }
        return result;
    }

    public static List<String> names(final Object elements) {
        final List<String> result = new ArrayList<>();
        // The argument is cast to List, so a non-list throws ClassCastException; names keep the
        // list's order.
        for (final Object e : (List<?>) elements) {
            result.add(ModelElement.shortName(e));
        }
        return result;
    }

    /** "code message" of each status held. */
    public static List<String> statuses(final OperationStatus status) {
        final List<String> result = new ArrayList<>();
        // Only the direct children are listed, not the code and message of the status passed in.
        for (final OperationStatus s : status.getChildren()) {
            result.add(s.getCode() + " " + s.getMessage());
        }
        return result;
    }
}
