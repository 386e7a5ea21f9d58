/*
 * Tests how a DBC multiplexed message is turned into a multiplexed I-PDU with one signal I-PDU for
 * the static signals (Mux_S) and one per selector value (Mux_0, Mux_1), joined through multiplexed
 * parts. buildsPartsInEachSelectorMode parses one file once per value of the parser's mux-switch
 * option. It compares the selector field, the system signals, the parts and the signal offsets
 * with the matching EXPECTED row. The parts helper renders the parts and also checks each part's
 * I-PDU and byte order. The second test covers static bits that end inside a byte.
 */
package lorlara.tresos.dbcimporter.builders;

import static lorlara.tresos.dbcimporter.DbcSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorlara.tresos.dbcimporter.parser.DBCParserOptions;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.internal.model.ModelElement;
import lorlara.tresos.tresosdb.api.model.TresosDB;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.*;

/** A multiplexed message in the three selector modes; D1b is Motorola (bits 40..47, 52..55). */
public class MultiplexedIPduBuilderTest {

    /**
     * Sel is the selector (M), m0 and m1 mark signals carried only when Sel is 0 or 1, and Stat
     * has no mark, so it is static.
     */
    static final String MUX = "BU_: A B\n"
            + "BO_ 300 Mux: 8 A\n"
            + " SG_ Sel M : 0|8@1+ (1,0) [0|3] \"\" B\n"
            + " SG_ Stat : 8|8@1+ (1,0) [0|255] \"\" B\n"
            + " SG_ D0 m0 : 16|8@1+ (1,0) [0|255] \"\" B\n"
            + " SG_ D1 m1 : 16|8@1+ (1,0) [0|255] \"\" B\n"
            + " SG_ D1b m1 : 47|12@0+ (1,0) [0|255] \"\" B\n";

    /**
     * Per mode: system signals; parts as code:start+length@startPositionDemux; signal I-PDUs as
     * name(length) with signal offsets. Without AUTOSAR mode parts are split at empty bytes and
     * shifted to the PDU start; modes 1 and 2 add the selector copies Sel_0, Sel_1.
     */
    static final String[][] EXPECTED = {
        {"NoComSignalForSelector", "[D0, D1, D1b, Stat]",
            "S:8+8@0 0:16+8@0 1:16+8@0 1:40+16@8",
            "Mux_S(8):{Stat=0} Mux_0(8):{D0=0} Mux_1(24):{D1=0, D1b=15}"},
        {"ComSignalForSelector", "[D0, D1, D1b, Sel_0, Sel_1, Stat]",
            "S:8+8@0 0:0+8@0 0:16+8@8 1:0+8@0 1:16+8@8 1:40+16@16",
            "Mux_S(8):{Stat=0} Mux_0(16):{D0=8, Sel_0=0} Mux_1(32):{D1=8, D1b=23, Sel_1=0}"},
        {"AutosarCompliant", "[D0, D1, D1b, Sel_0, Sel_1, Stat]",
            "S:8+8@8 0:0+8@0 0:16+40@16 1:0+8@0 1:16+40@16",
            "Mux_S(16):{Stat=8} Mux_0(56):{D0=16, Sel_0=0} Mux_1(56):{D1=16, D1b=47, Sel_1=0}"},
    };

    /**
     * A new folder for each test; the file written into it is gone after the test.
     */
    @Rule
    public final TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void buildsPartsInEachSelectorMode() throws Exception {
        // All three modes parse the same file; only the mux-switch option changes from one
        // iteration to the next.
        final File file = write(tmp, MUX);
        for (final String[] mode : EXPECTED) {
            // A new status for each mode, so a problem in one mode is not reported against the
            // next.
            final OperationStatus st = OperationStatus.getOkStatus();
            final TresosDB db = parse(file, st, DBCParserOptions.PARSER_OPTION_MUX_SWITCH_DBC, mode[0]);
            // Every mode is expected to parse this file without a single child status.
            assertTrue(mode[0], st.getChildren().isEmpty());
            final IMultiplexedIPdu mux = el(db, IMultiplexedIPdu.class, "Mux");
            // The selector field is the same in every mode: 8 bytes give a 64-bit PDU, the 8-bit
            // selector starts at bit 0, and since Sel is declared @1 its order is
            // MOSTSIGNIFICANTBYTELAST.
            assertEquals(mode[0], "64 8 0 MOSTSIGNIFICANTBYTELAST", get(mux, "length") + " " + get(mux, "selectorFieldLength")
                    + " " + get(mux, "selectorFieldStartPosition") + " " + get(mux, "selectorFieldByteOrder"));
            // The names list is compared through toString, so its order counts as well as its
            // contents.
            assertEquals(mode[0], mode[1], names(db.getElements(ISystemSignal.class)).toString());

            // Part lengths add up to the signal I-PDU lengths, e.g. in mode 0 selector 1 has
            // 16+8@0 and 40+16@8, so Mux_1 is 8 + 16 = 24 bits.
            assertEquals(mode[0], mode[2], parts(db, mux));

            final StringBuilder pdus = new StringBuilder();
            for (final String name : new String[] {"Mux_S", "Mux_0", "Mux_1"}) {
                final ISignalIPdu pdu = el(db, ISignalIPdu.class, name);
                // A TreeMap prints the offsets sorted by mapping name, whatever order the mappings
                // have in the model.
                final TreeMap<String, Object> offsets = new TreeMap<>();
                for (final Object m : (List<?>) get(pdu, "signalToPduMapping")) {
                    // Offsets move with their part: D1b starts at bit 47 of the message inside the
                    // part starting at 40, so it lands at 47 - 40 + 8 = 15 in mode 0, 47 - 40 + 16
                    // = 23 in mode 1, and 47 - 16 + 16 = 47 in mode 2.
                    offsets.put(ModelElement.shortName(m), get(m, "startPosition"));
                }
                pdus.append(name).append('(').append(get(pdu, "length")).append("):").append(offsets).append(' ');
            }
            assertEquals(mode[0], mode[3], pdus.toString().trim());
            // Only rows with selector copies list Sel_1, and its init value is expected to be 1,
            // the selector value of Mux_1, as a Long.
            if (mode[1].contains("Sel_1")) {
                assertEquals(mode[0], 1L, get(el(db, ISystemSignal.class, "Sel_1"), "initValue.value"));
            }
        }
    }

    /** Where static bits end inside a byte, every selector's part still splits at the dynamic bits. */
    @Test
    public void splitsThePartOfEachSelectorAtTheSameBit() throws Exception {
        // A two-byte message: a 4-bit selector and the 4-bit static Stat share byte 0, and D0 and
        // D1 fill byte 1.
        final File file = write(tmp, "BU_: A B\nBO_ 300 Mux: 2 A\n SG_ Sel M : 0|4@1+ (1,0) [0|3] \"\" B\n"
                + " SG_ Stat : 4|4@1+ (1,0) [0|15] \"\" B\n SG_ D0 m0 : 8|8@1+ (1,0) [0|255] \"\" B\n"
                + " SG_ D1 m1 : 8|8@1+ (1,0) [0|255] \"\" B\n");
        final OperationStatus st = OperationStatus.getOkStatus();
        final TresosDB db = parse(file, st, DBCParserOptions.PARSER_OPTION_MUX_SWITCH_DBC, "ComSignalForSelector");
        // The static bits 4..7 stay at 4 in Mux_S, and the part of each selector value has the
        // selector copy at bits 0..3 and the data byte 8..15 at 8, the same for code 0 and code 1.
        assertEquals("S:4+4@4 0:0+4@0 0:8+8@8 1:0+4@0 1:8+8@8", parts(db, el(db, IMultiplexedIPdu.class, "Mux")));
    }

    /** The parts of the multiplexed PDU as code:start+length@startPositionDemux. */
    private static String parts(final TresosDB db, final IMultiplexedIPdu mux) {
        final StringBuilder parts = new StringBuilder();
        // refs returns the parts of this PDU in getElements order, so the expected strings also
        // pin the order of the parts.
        for (final IMultiplexedPart p : refs(db, IMultiplexedPart.class, "multiplexedIPdu", mux)) {
            // A null selector code marks the static part, which is printed as S.
            final Object code = get(p, "selectorFieldCode");
            parts.append(code == null ? "S" : code).append(':').append(get(p, "startPosition")).append('+')
                    .append(get(p, "bitLength")).append('@').append(ModelElement.customAttributes(p).get("startPositionDemux"))
                    .append(' ');
            // Each part must refer to the signal I-PDU named after its code.
            assertEquals("Mux_" + (code == null ? "S" : code), ModelElement.shortName(get(p, "iPdu")));
            assertEquals("MOSTSIGNIFICANTBYTELAST", String.valueOf(get(p, "pduMultiplexerDataPartByteOrder")));
        }
        return parts.toString().trim();
    }
}
