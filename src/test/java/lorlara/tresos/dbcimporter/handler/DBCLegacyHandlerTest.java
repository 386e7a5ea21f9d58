/*
 * Tests the command-line path. DBCParserOptions is first read from system properties while none is
 * set, which shows the defaults. The test then checks the option descriptions of the registered
 * legacy handler and sets all three properties, so the options read next and the import through
 * the handler both use the set values. The @After method clears the properties again.
 */
package lorlara.tresos.dbcimporter.handler;

import static lorlara.tresos.dbcimporter.DbcSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorlara.tresos.comimporter.api.internal.handler.AbstractComLegacyHandler;
import lorlara.tresos.comimporter.api.internal.registry.ComImporterRegistry;
import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.dbcimporter.importer.DBCImporter;
import lorlara.tresos.dbcimporter.parser.DBCParserOptions;
import lorlara.tresos.launcher2.plugin.PluginLoader;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.TresosDB;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.ICompuMethod;

/** The command-line import through the registered legacy handler, options as system properties. */
public class DBCLegacyHandlerTest {

    /**
     * The property names the command line sets; clearProperties removes each of them after every
     * test.
     */
    static final String[] PROPERTIES = {"packageDBC", "selectorFieldHandlingDBC", "importSignalEnumsDBC"};

    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void clearProperties() {
        // System properties belong to the whole JVM, so any left set would change the options of
        // later tests.
        for (final String p : PROPERTIES) {
            System.clearProperty(p);
        }
    }

    @Test
    public void importsWithSystemPropertyOptions() throws Exception {
        final OperationStatus st = OperationStatus.getOkStatus();
        // With no property set: mux mode 0, signal enums on, package DBCImport.
        DBCParserOptions options = DBCParserOptions.createFromSystemProperties(st);
        assertEquals("0 true DBCImport", options.getMuxSwitchHandling() + " " + options.isImportSignalEnums() + " "
                + options.getPackageName());

        PluginLoader.load(new File("plugin.xml"));
        final AbstractComLegacyHandler handler = ComImporterRegistry.getLegacyHandler(DBCImporter.IMPORTER_ID);
        final Map<String, String> descriptions = handler.getParserOptionDescriptions();
        // Besides the three DBC options the handler also describes common options; containsAll
        // allows further keys.
        assertTrue(descriptions.keySet().containsAll(Arrays.asList(AbstractComParserOptions.OPTION_PRE_TRANSFORM_HOOK,
                AbstractComParserOptions.OPTION_TARGET_MODEL_TYPES, PROPERTIES[0], PROPERTIES[1], PROPERTIES[2])));
        assertTrue(descriptions.get("selectorFieldHandlingDBC").contains("AutosarCompliant"));

        System.setProperty("packageDBC", "Cmd");
        System.setProperty("selectorFieldHandlingDBC", "AutosarCompliant");
        // Upper-case FALSE still turns the enums off, so this value is read without regard to
        // case.
        System.setProperty("importSignalEnumsDBC", "FALSE");
        // The same status is used again; AutosarCompliant becomes mode 2.
        options = DBCParserOptions.createFromSystemProperties(st);
        assertEquals("2 false Cmd", options.getMuxSwitchHandling() + " " + options.isImportSignalEnums() + " "
                + options.getPackageName());

        // G has the value description Off, but with signal enums off its coding stays LINEAR and
        // gets no text table.
        final TresosDB db = handler.importFile(write(tmp, "BU_: A B\nBO_ 1 M: 1 A\n SG_ G : 0|2@1+ (1,0) [0|3] \"\" B\n"
                + "VAL_ 1 G 0 \"Off\" ;\n"), st);
        assertTrue(st.getChildren().isEmpty());
        // The package set in packageDBC, Cmd, becomes the first segment of the system path.
        assertEquals("/Cmd/CanSystem", handler.getImportedSystemPath());
        assertEquals("LINEAR", get(el(db, ICompuMethod.class, "G_coding"), "category"));
    }
}
