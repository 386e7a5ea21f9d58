/*
 * Tests DBCParser end to end. It uses the shared network file NET, parsed once before the tests
 * with no options into db and STATUS, and small files written by single tests. Elements are found
 * through DbcSupport by short name and property and compared as rendered strings. ports renders
 * port names with their directions, and scales renders a coding's category, limits, texts and
 * numerator coefficients. No test changes db; a test that needs other options or other input
 * parses again with a status of its own.
 */
package lorlara.tresos.dbcimporter.parser;

import static lorlara.tresos.dbcimporter.DbcSupport.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lorlara.tresos.comimporter.api.internal.parser.AbstractComParser;
import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.internal.model.ModelElement;
import lorlara.tresos.tresosdb.api.model.TresosDB;
import lorlara.tresos.tresosdb.api.model.v1.commonstructure.datadefproperties.ISwDataDefProps;
import lorlara.tresos.tresosdb.api.model.v1.swcomponenttemplate.datatype.computationmethod.*;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.ISystem;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cancommunication.ICanFrameTriggering;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cantopology.ICanCommunicationController;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.*;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.ICommunicationConnector;

/** Importing a DBC file, reporting bad input, the controllers of a file, and the rules DBCParser builds the signals by. */
public class DBCParserImportTest {

    /** Plain standard and extended messages; Msg2 redefines Speed, Msg3 reuses it as in Msg1. */
    static final String NET = "BU_: A B C\n"
            + "BO_ 100 Msg1: 8 A\n"
            + " SG_ Speed : 0|16@1+ (0.5,0) [0|100] \"km/h\" B\n"
            + " SG_ Temp : 16|8@1+ (1,-40) [-40|215] \"\" B,C\n"
            + " SG_ Gear : 24|3@1+ (1,0) [0|7] \"\" B\n"
            + " SG_ Big : 39|12@0- (1,0) [-2048|2047] \"\" C\n"
            + "BO_ 101 Msg2: 8 B\n"
            + " SG_ Speed : 0|8@1+ (1,0) [0|255] \"\" A\n"
            + " SG_ Mode : 8|2@1+ (1,0) [0|3] \"\" A\n"
            + " SG_ Sw : 10|1@1+ (1,0) [0|1] \"\" A\n"
            + " SG_ Wide : 16|40@1+ (1,0) [0|1] \"\" A\n"
            + "BO_ 102 Msg3: 6 C\n"
            + " SG_ Speed : 0|16@1+ (0.5,0) [0|100] \"km/h\" A\n"
            + " SG_ F32 : 16|32@1- (1,0) [0|1] \"\" A\n"
            + "BO_ 2147484160 Ext: 8 B\n"
            + " SG_ F64 : 0|64@1- (1,0) [0|1] \"\" A\n"
            + "BA_DEF_ \"BusType\" STRING ;\n"
            + "BA_DEF_ BU_ \"NodeLayer\" INT 0 255;\n"
            + "BA_DEF_ BO_ \"Cycle\" INT 0 1000;\n"
            + "BA_DEF_ SG_ \"Start\" INT 0 100;\n"
            + "BA_ \"BusType\" \"CAN\";\n"
            + "BA_ \"NodeLayer\" BU_ B 2;\n"
            + "BA_ \"Cycle\" BO_ 100 10;\n"
            + "BA_ \"Start\" SG_ 100 Temp 40;\n"
            + "VAL_ 100 Gear 0 \"Off\" 1 \"On\" ;\n"
            + "VAL_ 100 Nope 0 \"x\" ;\n"
            + "VAL_ 101 Mode 0 \"Off\" 1 \"Low\" ;\n"
            + "VAL_ 101 Sw 1 \"2 Gear-On\" ;\n"
            + "SIG_GROUP_ 100 Grp 1 : Speed Temp;\n"
            + "SIG_VALTYPE_ 102 F32 : 1;\n"
            + "SIG_VALTYPE_ 2147484160 F64 : 2;\n";

    /**
     * A single folder for the whole class, since NET is written once; files of later tests go
     * there too and are deleted after the class.
     */
    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();

    static File net;
    static AbstractComParser parser;
    static TresosDB db;
    /**
     * Shared by all tests; importsPlainMessages asserts its exact warnings, so parsing anything
     * else into STATUS would break that test.
     */
    static final OperationStatus STATUS = OperationStatus.getOkStatus();

    @BeforeClass
    public static void importNet() throws Exception {
        net = write(TMP, NET);
        parser = parser(net);
        // An empty option map gives the defaults seen below: package DBCImport and imported signal
        // enums.
        db = parser.parse(Collections.<String, String>emptyMap(), STATUS);
    }

    @Test
    public void importsPlainMessages() {
        assertEquals("/DBCImport/CanSystem", parser.getImportedSystemPath(db, STATUS));
        // The single warning comes from VAL_ 100 Nope, a value table for a signal Msg1 lacks;
        // nothing else in NET raises a status.
        assertEquals(Arrays.asList("29009 DBC parser warning: Message Msg1 does not contain signal Nope"), statuses(STATUS));

        final IFrame frame = el(db, IFrame.class, "Msg1");
        assertEquals(8, get(frame, "frameLength"));
        final ICanFrameTriggering ft = el(db, ICanFrameTriggering.class, "FT_Msg1");
        assertSame(frame, get(ft, "frame"));
        // ID 100 fits an 11-bit identifier, so the frame is STANDARD.
        assertEquals("100 STANDARD", get(ft, "identifier") + " " + get(ft, "canAddressingMode"));
        final ICanFrameTriggering ext = el(db, ICanFrameTriggering.class, "FT_Ext");
        // 2147484160 has bit 31 set, the DBC mark of an extended frame, and the identifier kept is
        // 2147484160 - 2147483648 = 512.
        assertEquals("512 EXTENDED", get(ext, "identifier") + " " + get(ext, "canAddressingMode"));
        // Each node on the frame gets a port: sender A is OUT, and the receivers B and C, taken
        // from Msg1's signals, are IN.
        assertEquals("[FP_FT_Msg1_Conn_A_Tx OUT, FP_FT_Msg1_Conn_B_Rx IN, FP_FT_Msg1_Conn_C_Rx IN]",
                ports(get(ft, "framePort")));
        final ICommunicationConnector connA = el(db, ICommunicationConnector.class, "Conn_A");
        assertSame(el(db, ICanCommunicationController.class, "A"), get(connA, "commController"));
        // The sender's connector holds the first frame port, A's Tx port.
        assertTrue(((List<?>) get(connA, "ecuCommPortInstance")).contains(((List<?>) get(ft, "framePort")).get(0)));

        final ISignalIPdu pdu = el(db, ISignalIPdu.class, "Msg1");
        // 8 bytes give a PDU length of 64 bits.
        assertEquals(64, get(pdu, "length"));
        final IIPduTriggering pt = el(db, IIPduTriggering.class, "PT_Msg1");
        assertSame(pdu, get(pt, "iPdu"));
        assertEquals("[PP_PT_Msg1_Conn_A_Tx OUT, PP_PT_Msg1_Conn_B_Rx IN, PP_PT_Msg1_Conn_C_Rx IN]",
                ports(get(pt, "iPduPort")));
        final StringBuilder mappings = new StringBuilder();
        // Intel (@1) signals get MOSTSIGNIFICANTBYTELAST and the Motorola signal Big gets
        // MOSTSIGNIFICANTBYTEFIRST while keeping its DBC start bit 39; the signal group Grp is
        // mapped as well, with no position or byte order.
        for (final Object m : (List<?>) get(pdu, "signalToPduMapping")) {
            mappings.append(ModelElement.shortName(m)).append('@').append(get(m, "startPosition")).append(' ')
                    .append(get(m, "packingByteOrder")).append(' ').append(get(m, "signal.systemSignal")).append("; ");
        }
        assertEquals("Big@39 MOSTSIGNIFICANTBYTEFIRST SystemSignal Big; Gear@24 MOSTSIGNIFICANTBYTELAST SystemSignal Gear; "
                + "Speed@0 MOSTSIGNIFICANTBYTELAST SystemSignal Speed; Temp@16 MOSTSIGNIFICANTBYTELAST SystemSignal Temp; "
                + "Grp@null null SystemSignalGroup Grp; ", mappings.toString());
        final IISignalTriggering st1 = el(db, IISignalTriggering.class, "ST_Big_Msg1");
        assertSame(el(db, IISignal.class, "Big"), get(st1, "signal"));
        // Only C receives Big, so its triggering has just A's Tx port and C's Rx port.
        assertEquals("[SP_ST_Big_Msg1_Conn_A_Tx OUT, SP_ST_Big_Msg1_Conn_C_Rx IN]", ports(get(st1, "iSignalPort")));

        final ISystemSignal speed = el(db, ISystemSignal.class, "Speed");
        assertEquals(16, get(speed, "length"));
        assertEquals("Speed_datatype", ModelElement.shortName(get(speed, "dataType")));
        // Speed's data definition properties are found by searching ISwDataDefProps whose
        // primitiveType is Speed's data type.
        final ISwDataDefProps props = refs(db, ISwDataDefProps.class, "primitiveType", get(speed, "dataType")).get(0);
        assertSame(el(db, ICompuMethod.class, "Speed_coding"), get(props, "compuMethod"));
        // The unit km/h becomes the unit's display name on the coding, and Temp, whose unit is
        // empty, gets no unit at all.
        assertEquals("km/h", get(props, "compuMethod.unit.displayName"));
        assertNull(get(el(db, ICompuMethod.class, "Temp_coding"), "unit"));
        // Gear's VAL_ texts become single-value scales, Off at 0 and On at 1, next to the linear
        // scale 0..7 with numerator [0, 1], i.e. offset 0 and factor 1.
        assertEquals("SCALE_LINEAR_AND_TEXTTABLE 0..0 Off 1..1 On 0..7 [0, 1]", scales(db, "Gear"));
        assertEquals("[Speed, Temp]", names(get(el(db, ISystemSignalGroup.class, "Grp"), "systemSignal")).toString());

        // Each BA_ value becomes a string custom attribute of the matching element: the network
        // attribute on the system, BU_ on the controller, SG_ on the system signal and BO_ on the
        // signal I-PDU.
        assertEquals(Map.of("BusType", "CAN"), ModelElement.customAttributes(el(db, ISystem.class, "CanSystem")));
        assertEquals(Map.of("NodeLayer", "2"), ModelElement.customAttributes(el(db, ICanCommunicationController.class, "B")));
        assertEquals(Map.of("Start", "40"), ModelElement.customAttributes(el(db, ISystemSignal.class, "Temp")));
        assertEquals(Map.of("Cycle", "10"), ModelElement.customAttributes(pdu));

        final OperationStatus st2 = OperationStatus.getOkStatus();
        // Parsing again with the same parser and other options gives a second model; with enums
        // off, Gear keeps only its linear scale.
        final TresosDB other = parser.parse(Map.of(AbstractComParserOptions.OPTION_PACKAGE_NAME, "Other",
                DBCParserOptions.PARSER_OPTION_IMPORT_SIGNAL_ENUMS, "false"), st2);
        assertEquals("/Other/CanSystem", parser.getImportedSystemPath(other, st2));
        assertEquals("LINEAR 0..7 [0, 1]", scales(other, "Gear"));
    }

    @Test
    public void reportsUnreadableAndBadFiles() throws Exception {
        OperationStatus st = OperationStatus.getOkStatus();
        final File missing = new File(TMP.getRoot(), "missing.dbc");
        // A file that does not exist gives no model and the read error 29013 naming the file's
        // URI.
        assertNull(parser(missing).parse(Collections.<String, String>emptyMap(), st));
        assertEquals(Arrays.asList("29013 The resource " + missing.toURI() + " cannot be read."), statuses(st));

        st = OperationStatus.getOkStatus();
        assertNull(parse(write(TMP, "BU_: A\nBO_ 1 M 8 A\n"), st));
        assertEquals(Arrays.asList("29002 The DBC file cannot be parsed: 0: Syntax error at line 2, column 9. Last text read: 8"),
                statuses(st));
    }

    @Test
    public void answersControllersAsContentInformation() {
        final OperationStatus st = OperationStatus.getOkStatus();
        final AbstractResource resource = resource(net);
        // The resource lists the BU_ nodes for the key controllersDBC and answers an empty list
        // for a key it does not know, without a status.
        assertEquals(Arrays.asList("A", "B", "C"), resource.getContentInformation("controllersDBC", st));
        assertEquals(Collections.emptyList(), resource.getContentInformation("controllers", st));
        assertTrue(st.isOk());
    }

    /** Coded limits from offset and factor; symbols prefixed on a clash with an earlier signal, made C identifiers. */
    @Test
    public void buildsCompuScales() {
        // Coded limits come from the physical range and the scaling: Temp [-40|215] with factor 1
        // and offset -40 gives (-40 + 40) / 1 = 0 up to (215 + 40) / 1 = 255, and Speed [0|100]
        // with factor 0.5 gives 0 up to 200.
        assertEquals("LINEAR 0..255 [-40, 1]", scales(db, "Temp"));
        assertEquals("LINEAR 0..200 [0, 0.5]", scales(db, "Speed"));
        // Mode's Off clashes with Gear's earlier Off, and both of Mode's texts carry the prefix
        // Mode_coding_.
        assertEquals("SCALE_LINEAR_AND_TEXTTABLE 0..0 Mode_coding_Off 1..1 Mode_coding_Low 0..3 [0, 1]", scales(db, "Mode"));
        // The text "2 Gear-On" becomes an identifier: the leading digit gets an underscore before
        // it, and the space and the hyphen become underscores.
        assertEquals("SCALE_LINEAR_AND_TEXTTABLE 1..1 _2_Gear_On 0..1 [0, 1]", scales(db, "Sw"));
    }

    /** A differently defined Speed gets the message name; an equal one in another message is reused. */
    @Test
    public void namesAndReusesSystemSignalsAcrossMessages() {
        final ISystemSignal speed = el(db, ISystemSignal.class, "Speed");
        // Speed in Msg2 has 8 bits, not 16, so it gets its own system signal, Speed_Msg2.
        assertEquals(8, get(el(db, ISystemSignal.class, "Speed_Msg2"), "length"));
        assertSame(speed, get(el(db, IISignal.class, "Speed"), "systemSignal"));
        // Msg3's Speed matches Msg1's, so its I-signal Speed_1 shares that system signal and no
        // Speed_Msg3 is made.
        assertSame(speed, get(el(db, IISignal.class, "Speed_1"), "systemSignal"));
        assertSame(el(db, IISignal.class, "Speed_1"), get(el(db, IISignalTriggering.class, "ST_Speed_1_Msg3"), "signal"));
        assertFalse(names(db.getElements(ISystemSignal.class)).contains("Speed_Msg3"));
    }

    /** 1 bit: Boolean; signed 12 bit: SInt16; over 32 bit: UInt8_n; SIG_VALTYPE_ 1 and 2: Float and Double. */
    @Test
    public void choosesDataTypes() {
        final StringBuilder types = new StringBuilder();
        for (final String s : new String[] {"Sw", "Big", "Wide", "F32", "F64"}) {
            // The base type is read two properties deep, dataType then baseType, and printed by
            // short name.
            types.append(ModelElement.shortName(get(el(db, ISystemSignal.class, s), "dataType.baseType"))).append(' ');
        }
        assertEquals("Boolean SInt16 UInt8_n Float Double ", types.toString());
    }

    /** Speed1 in message 23 and Speed in message 123 keep their own attributes; a number given as string is kept as null. */
    @Test
    public void keepsAttributesOfSignalsWithDigitNamesAndNumbersGivenAsStrings() throws Exception {
        final OperationStatus st = OperationStatus.getOkStatus();
        // The Cycle value "10" is given as a quoted string for an INT attribute.
        final TresosDB other = parse(write(TMP, "BU_: A B\nBO_ 23 M23: 8 A\n SG_ Speed1 : 0|8@1+ (1,0) [0|255] \"\" B\n"
                + "BO_ 123 M123: 8 A\n SG_ Speed : 0|8@1+ (1,0) [0|255] \"\" B\nBA_DEF_ SG_ \"Start\" INT 0 100;\n"
                + "BA_DEF_ BO_ \"Cycle\" INT 0 1000;\nBA_ \"Start\" SG_ 23 Speed1 5;\nBA_ \"Start\" SG_ 123 Speed 7;\n"
                + "BA_ \"Cycle\" BO_ 23 \"10\";\n"), st);
        assertEquals(Map.of("Start", "5"), ModelElement.customAttributes(el(other, ISystemSignal.class, "Speed1")));
        assertEquals(Map.of("Start", "7"), ModelElement.customAttributes(el(other, ISystemSignal.class, "Speed")));
        // The key stays with a null value; the map is compared through toString because Map.of
        // does not accept null values.
        assertEquals("{Cycle=null}", ModelElement.customAttributes(el(other, ISignalIPdu.class, "M23")).toString());
    }

    /** Several senders (BO_TX_BU_) and a multiplexed signal beyond the message end are reported. */
    @Test
    public void reportsMessageProblems() throws Exception {
        final OperationStatus st = OperationStatus.getOkStatus();
        // Short has 1 byte, and X runs from bit 4 to bit 11, past bit 7, while BO_TX_BU_ names A
        // and B as senders; the model is still built, with one status for each problem.
        assertNotNull(parse(write(TMP, "BU_: A B\nBO_ 5 Short: 1 A\n SG_ S M : 0|4@1+ (1,0) [0|1] \"\" B\n"
                + " SG_ X m0 : 4|8@1+ (1,0) [0|1] \"\" B\nBO_TX_BU_ 5 : A,B;\n"), st));
        assertEquals(Arrays.asList("29016 The message Short is sent by more than one controller: A, B.",
                "29020 The signal X of message Short does not fit into the message length of 8 bits."), statuses(st));
    }

    static String ports(final Object ports) {
        final StringBuilder b = new StringBuilder();
        for (final Object p : (List<?>) ports) {
            // An empty list renders as "]" alone, since the bracket opens only before the first
            // element.
            b.append(b.length() == 0 ? "[" : ", ").append(ModelElement.shortName(p)).append(' ')
                    .append(get(p, "communicationDirection"));
        }
        return b.append(']').toString();
    }

    /** Category, then per scale of the compu: limits, text and numerator. */
    static String scales(final TresosDB model, final String signal) {
        final ICompuMethod method = el(model, ICompuMethod.class, signal + "_coding");
        final StringBuilder b = new StringBuilder(String.valueOf(get(method, "category")));
        // The scales are those whose compu is the coding's compuInternalToPhys; texts and
        // numerator values are found through refs, going from each parent back to the children
        // that point at it.
        for (final ICompuScale s : refs(model, ICompuScale.class, "compu", get(method, "compuInternalToPhys"))) {
            b.append(' ').append(get(s, "lowerLimit")).append("..").append(get(s, "upperLimit"));
            for (final ICompuConst c : refs(model, ICompuConst.class, "compuScaleOfCompuConst", s)) {
                b.append(' ').append(get(c, "vt"));
            }
            for (final ICompuRationalCoeffs r : refs(model, ICompuRationalCoeffs.class, "compuScale", s)) {
                for (final Object n : refs(model, ICompuNominatorDenominator.class, "compuRationalCoeffsOfCompuNumerator", r)) {
                    b.append(' ').append(get(n, "v"));
                }
            }
        }
        return b.toString();
    }
}
