/*
 * Checks that DBCParserOptions built from an options map gives the same settings back through
 * getOptionsMap and a second createFromOptionsMap, and that isSameAs tells equal settings from
 * different ones. A null map yields the defaults, and each multiplexor-switch mode name is
 * expected to map to its index in MODES. One OperationStatus is shared by every call and must stay
 * free of child entries.
 */
package lorlara.tresos.dbcimporter.parser;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;

import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.lib2.util.OperationStatus;

/** Parser options kept as a map and compared before a re-import. */
public class DBCParserOptionsTest {

    /**
     * The order matters: the test expects getMuxSwitchHandling to return each name's index here,
     * so "AutosarCompliant" must give 2.
     */
    static final String[] MODES = {"NoComSignalForSelector", "ComSignalForSelector", "AutosarCompliant"};

    @Test
    public void roundTripsAndComparesOptions() {
        final OperationStatus st = OperationStatus.getOkStatus();
        // A null map gives the defaults: switch handling 0, signal enums imported and package
        // "DBCImport".
        final DBCParserOptions defaults = DBCParserOptions.createFromOptionsMap(null, st);
        assertEquals("0 true DBCImport", defaults.getMuxSwitchHandling() + " " + defaults.isImportSignalEnums() + " "
                + defaults.getPackageName());

        for (int mode = 0; mode < MODES.length; mode++) {
            final DBCParserOptions options = DBCParserOptions.createFromOptionsMap(Map.of(
                    DBCParserOptions.PARSER_OPTION_MUX_SWITCH_DBC, MODES[mode],
                    DBCParserOptions.PARSER_OPTION_IMPORT_SIGNAL_ENUMS, "false",
                    AbstractComParserOptions.OPTION_PACKAGE_NAME, "Pkg"), st);
            final Map<String, String> map = options.getOptionsMap();
            assertEquals(MODES[mode], map.get(DBCParserOptions.PARSER_OPTION_MUX_SWITCH_DBC));
            assertEquals("false", map.get(DBCParserOptions.PARSER_OPTION_IMPORT_SIGNAL_ENUMS));
            final DBCParserOptions back = DBCParserOptions.createFromOptionsMap(map, st);
            assertEquals(mode + " false Pkg", back.getMuxSwitchHandling() + " " + back.isImportSignalEnums() + " "
                    + back.getPackageName());
            assertTrue(back.isSameAs(options));
            // Built directly with the same mode, package and booleans, this must compare equal to
            // the options read from the map.
            final DBCParserOptions constructed = new DBCParserOptions(null, MODES[mode], false, true, false, false, "Pkg",
                    null, null, null, st);
            assertTrue(constructed.isSameAs(options));
            // (mode + 1) % 3 picks another mode and wraps from 2 back to 0, so only the switch
            // handling differs.
            assertFalse(new DBCParserOptions(null, MODES[(mode + 1) % 3], false, true, false, false, "Pkg", null, null,
                    null, st).isSameAs(options));
        }
        // Only the third argument differs between these two, so isSameAs must take it into
        // account.
        assertFalse(new DBCParserOptions(null, MODES[0], true, true, false, false, null, null, null, null, st)
                .isSameAs(new DBCParserOptions(null, MODES[0], false, true, false, false, null, null, null, null, st)));
        // No call may have added a problem to the shared status.
        assertTrue(st.getChildren().isEmpty());
    }
}
