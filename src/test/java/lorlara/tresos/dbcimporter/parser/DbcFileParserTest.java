/*
 * Parses one DBC text before each test and checks the CanNet model it yields: nodes, messages and
 * senders, signal layout and scaling, multiplexing, comments of each kind, attribute definitions,
 * defaults and values, value descriptions, signal groups and environment variables. A last test
 * checks the line and last token named in a syntax error. The tests only read the model, except
 * assertComment, which consumes comment iterators.
 */
package lorlara.tresos.dbcimporter.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import lorlara.tresos.dbcimporter.builders.DbcHelper;
import lorlara.tresos.dbcimporter.parser.dbcClasses.AttributeType;
import lorlara.tresos.dbcimporter.parser.dbcClasses.CanNet;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Comment;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Ecu;
import lorlara.tresos.dbcimporter.parser.dbcClasses.EnvironmentalVariable;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Message;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Signal;
import lorlara.tresos.dbcimporter.parser.dbcClasses.SignalGroup;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ListIterator;

import org.junit.Before;
import org.junit.Test;

public class DbcFileParserTest {

	/** 0x80000160: extended id 0x160 */
	private static final int DIAG_ID = (int) 2147484000L;

	/**
	 * The text block strips the common indentation. The doubled backslashes leave \" inside the
	 * DBC, and the signal comment spans two lines, both of which the comment test expects decoded.
	 * Vector__XXX stands for no node, BA_ "Undefined" has no definition, and BA_DEF_REL_ is a
	 * relation definition; the tests check how each is handled.
	 */
	private static final String DBC = """
			VERSION ""

			NS_ :
				NS_DESC_
				CM_
				BA_DEF_
				BA_
				VAL_
				BA_DEF_DEF_
				SIG_GROUP_
				SIG_VALTYPE_
				BO_TX_BU_
				SG_MUL_VAL_

			BS_:

			BU_: Engine Gateway
			VAL_TABLE_ Gears 1 "First" 0 "Neutral" ;

			BO_ 100 EngineData: 8 Engine
			 SG_ Speed : 0|16@1+ (0.1,0) [0|6553.5] "km/h" Gateway
			 SG_ Temp : 23|8@0- (1,-40) [-40|215] "\u00b0C" Gateway,Engine
			 SG_ Fuel : 32|32@1- (1,0) [0|1E+003] "" Vector__XXX

			BO_ 2147484000 Diag: 8 Vector__XXX
			 SG_ Mode M : 0|8@1+ (1,0) [0|255] "" Gateway
			 SG_ M m0 : 8|8@1+ (1,0) [0|255] "" Gateway
			 SG_ m1 m1 : 8|16@1+ (1,0) [0|65535] "" Gateway

			BO_TX_BU_ 2147484000 : Engine,Gateway;

			EV_ EnvSpeed: 1 [0|300] "km/h" 5 3 DUMMY_NODE_VECTOR8003 Gateway;

			CM_ "The net";
			CM_ BU_ Engine "Engine node";
			CM_ BO_ 100 "Engine message";
			CM_ SG_ 2147484000 Mode "Selects
			the \\"mode\\"";
			CM_ EV_ EnvSpeed "Env var";
			BA_DEF_ "BusType" STRING ;
			BA_DEF_ BU_ "NodeLayer" INT 0 100;
			BA_DEF_ BO_ "GenMsgCycleTime" HEX 0 65535;
			BA_DEF_ SG_ "GenSigStartValue" FLOAT -3.4E+038 3.4E+038;
			BA_DEF_ BO_ "GenMsgSendType" ENUM "Cyclic","Event";
			BA_DEF_ EV_ "EvFlag" INT 0 1;
			BA_DEF_REL_ BU_SG_REL_ "RelAttr" INT 0 10;
			BA_DEF_DEF_ "BusType" "CAN";
			BA_DEF_DEF_ "GenMsgCycleTime" 100;
			BA_DEF_DEF_ "GenMsgSendType" "Cyclic";
			BA_ "BusType" "CAN FD";
			BA_ "NodeLayer" BU_ Gateway 7;
			BA_ "GenMsgCycleTime" BO_ 2147484000 20;
			BA_ "GenMsgSendType" BO_ 100 1;
			BA_ "GenSigStartValue" SG_ 100 Temp -10.5;
			BA_ "EvFlag" EV_ EnvSpeed 1;
			BA_ "Undefined" 3;
			VAL_ 100 Temp -40 "Cold" 215 "Hot" ;
			VAL_ EnvSpeed 0 "Stop" ;
			SIG_GROUP_ 100 Group1 1 : Speed Temp;
			SIG_VALTYPE_ 100 Fuel : 1;
			""";

	private CanNet net;

	/**
	 * The text is encoded as ISO-8859-1, so the degree sign becomes one byte; the Temp unit check
	 * expects it back as the same character.
	 */
	private static CanNet parse(String text) throws ParseException {
		return DbcFileParser.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)));
	}

	/**
	 * JUnit runs this before every test, so each test gets a freshly parsed net and can consume
	 * its comment iterators freely.
	 */
	@Before
	public void setUp() throws ParseException {
		net = parse(DBC);
	}

	@Test
	public void nodesMessagesAndSenders() {
		// Only Engine and Gateway from BU_ count; neither Vector__XXX nor the node named in EV_
		// becomes a controller.
		assertEquals(2, net.getNumberOfControllers());
		Ecu engine = net.getController("Engine");
		Message engineData = net.getMessage(100);
		assertEquals("EngineData", engineData.getName());
		assertEquals(8, engineData.getByteSize());
		assertFalse(engineData.isExtendedId());
		assertEquals(engine, engineData.getSenders().get("Engine"));

		Message diag = net.getMessage(DIAG_ID);
		// Bit 31 of 0x80000160 marks the id as extended, and getIdentifier returns it without that
		// bit: 0x160.
		assertTrue(diag.isExtendedId());
		assertEquals(0x160, diag.getIdentifier());
		// Vector__XXX is no node; BO_TX_BU_ adds both nodes as senders
		assertEquals(2, diag.getSenders().size());
		// the ECU's tx view holds the signals of both messages it sends
		assertEquals(engineData, engine.getTxMessages().get(100));
		// Three signals of EngineData plus three of Diag make six.
		assertEquals(6, engine.getSignals().size());
	}

	@Test
	public void signalLayoutScalingAndReceivers() {
		Message engineData = net.getMessage(100);
		Signal speed = engineData.getSignals().get("Speed");
		// From 0|16@1+: start bit 0, length 16, @1 little endian and + unsigned.
		assertEquals(0, speed.getStartBit());
		assertEquals(16, speed.getBitLength());
		assertTrue(speed.isLittleEndian());
		assertFalse(speed.isSignedOrFloat());
		assertEquals(new BigDecimal("0.1"), speed.getFactor());
		// 65535 raw steps at a factor of 0.1 give 6553.5.
		assertEquals(new BigDecimal("6553.5"), speed.getMaximum());
		// Speed has no multiplex indicator, so it is marked static.
		assertEquals(DbcHelper.MUX_STATIC, speed.getMultiplex());
		assertEquals(engineData, speed.getMessage());
		assertEquals(1, speed.getReceivers().size());

		Signal temp = net.getSignal("Temp", 100);
		// From @0-: big endian and signed.
		assertFalse(temp.isLittleEndian());
		assertTrue(temp.isSignedOrFloat());
		assertEquals(new BigDecimal("-40"), temp.getOffset());
		assertEquals(new BigDecimal("-40"), temp.getMinimum());
		assertEquals("\u00b0C", temp.getUnit());

		Signal fuel = net.getSignal("Fuel", 100);
		// BigDecimal.equals also compares scale, so the maximum must keep the file's form 1E+003;
		// a value of 1000 would fail.
		assertEquals(new BigDecimal("1E+003"), fuel.getMaximum());
		// Vector__XXX as the only receiver leaves the list empty.
		assertTrue(fuel.getReceivers().isEmpty());
		// SIG_VALTYPE_ 100 Fuel : 1 marks the 32-bit signal as float.
		assertEquals(Signal.SIGNAL_TYPE_FLOAT, fuel.getSignalType());
	}

	@Test
	public void multiplexorAndMultiplexedSignals() {
		Message diag = net.getMessage(DIAG_ID);
		assertTrue(diag.isMultiplexMessage());
		// The M after the name Mode marks the multiplexor.
		assertEquals(DbcHelper.MUX_MODE, diag.getSignals().get("Mode").getMultiplex());
		// signals named M and m1 keep their names
		assertEquals(0, diag.getSignals().get("M").getMultiplex());
		assertEquals(1, diag.getSignals().get("m1").getMultiplex());
	}

	@Test
	public void commentsOfEachKind() {
		// Each object must hold exactly one comment, tagged with the kind of object it belongs to.
		assertComment(net.getComments(), Comment.CM_DEST_NONE, "The net");
		assertComment(net.getController("Engine").getComments(), Comment.CM_DEST_ECU, "Engine node");
		assertComment(net.getMessage(100).getComments(), Comment.CM_DEST_MSG, "Engine message");
		// The line break of the DBC comment is kept as \n and each \" is read as a plain quote.
		assertComment(net.getSignal("Mode", DIAG_ID).getComments(), Comment.CM_DEST_SIG, "Selects\nthe \"mode\"");
		assertComment(net.getEnvVarDef("EnvSpeed").getComments(), Comment.CM_DEST_EV, "Env var");
	}

	/**
	 * Takes the first comment and then requires the iterator to be empty; with no comment at all,
	 * next() throws NoSuchElementException.
	 */
	private static void assertComment(ListIterator<Comment> comments, int dest, String text) {
		Comment c = comments.next();
		assertEquals(dest, c.getDestination());
		assertEquals(text, c.getComment());
		assertFalse(comments.hasNext());
	}

	@Test
	public void attributeDefinitions() {
		// A BA_DEF_ with no object keyword applies to all objects.
		assertTrue(net.getAttributeType("BusType").isDestAll());
		assertTrue(net.getAttributeType("BusType").isStringType());
		AttributeType cycle = net.getAttributeType("GenMsgCycleTime");
		assertTrue(cycle.isDestMessage());
		// A HEX definition counts as an integer type.
		assertTrue(cycle.isIntType());
		assertEquals(new BigDecimal("65535"), cycle.getUpperBound());
		AttributeType start = net.getAttributeType("GenSigStartValue");
		assertTrue(start.isDestSignal());
		assertTrue(start.isFloatType());
		assertEquals(new BigDecimal("-3.4E+038"), start.getLowerBound());
		assertEquals(2, net.getAttributeType("GenMsgSendType").getEnumTypes().size());
		assertTrue(net.getAttributeType("NodeLayer").isDestController());
		assertTrue(net.getAttributeType("EvFlag").isDestEV());
		// The BA_DEF_REL_ definition does not become an attribute type, so the lookup gives null.
		assertNull(net.getAttributeType("RelAttr"));
	}

	@Test
	public void attributeDefaultsAndValues() {
		// The BA_ value overrides the BA_DEF_DEF_ default "CAN".
		assertEquals("CAN FD", net.getAttribute("BusType").getValueAsString());
		assertEquals("7", net.getController("Gateway").getAttribute("NodeLayer").getValueAsString());
		// Message 100 has no BA_ for the cycle time, so it gets the default 100, while Diag gets
		// its own 20.
		assertEquals("100", net.getMessage(100).getAttribute("GenMsgCycleTime").getValueAsString());
		assertEquals("20", net.getMessage(DIAG_ID).getAttribute("GenMsgCycleTime").getValueAsString());
		// The enum value 1 selects the second entry, "Event"; Diag falls back to the default
		// "Cyclic".
		assertEquals("Event", net.getMessage(100).getAttribute("GenMsgSendType").getValueAsString());
		assertEquals("Cyclic", net.getMessage(DIAG_ID).getAttribute("GenMsgSendType").getValueAsString());
		assertEquals("-10.5", net.getSignal("Temp", 100).getAttribute("GenSigStartValue").getValueAsString());
		assertEquals("1", net.getEnvVarDef("EnvSpeed").getAttribute("EvFlag").getValueAsString());
		// BA_ "Undefined" has no definition; it gives the only warning and the warning names the
		// attribute.
		assertEquals(1, net.getWarnings().size());
		assertTrue(net.getWarnings().getFirst().contains("Undefined"));
	}

	@Test
	public void valueDescriptionsSignalGroupsAndEnvironmentVariables() {
		Signal temp = net.getSignal("Temp", 100);
		// VAL_ 100 Temp gives two descriptions, the first being -40 "Cold" as listed in the file.
		assertEquals(2, temp.getSymValues().size());
		assertEquals(new BigDecimal("-40"), temp.getSymValues().getFirst().getValue());
		assertEquals("Cold", temp.getSymValues().getFirst().getSymbol());

		SignalGroup group = net.getMessage(100).getSignalGroups().get("Group1");
		assertEquals(net.getMessage(100), group.getMessage());
		assertEquals(2, group.getSignals().size());
		// The group holds the same Signal objects as the message.
		assertEquals(temp, group.getSignals().get("Temp"));

		EnvironmentalVariable ev = net.getEnvVarDef("EnvSpeed");
		// The 1 after EnvSpeed: marks it as float; 300 is the maximum, 5 the default and 3 the
		// count.
		assertTrue(ev.isFloat());
		assertEquals(new BigDecimal("300"), ev.getMaximum());
		assertEquals(new BigDecimal("5"), ev.getDefault());
		assertEquals(3, ev.getCount());
		assertEquals(EnvironmentalVariable.ACCESS_READ_WRITE, ev.getAccess());
		// Gateway, named in the EV_ line, is linked as the same Ecu the net holds.
		assertEquals(net.getController("Gateway"), ev.getControllers().get("Gateway"));
	}

	@Test
	public void syntaxErrorNamesItsLine() {
		try {
			parse("VERSION \"\"\nBU_: A\nBO_ 1 Msg 8 A\n");
			// Reached only when parse returns without throwing.
			fail("ParseException expected");
		} catch (ParseException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Syntax error at line 3,"));
			assertTrue(e.getMessage(), e.getMessage().endsWith("Last text read: 8"));
		}
	}
}
