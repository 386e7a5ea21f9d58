package lorlara.tresos.dbcimporter.parser.dbcClasses;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

/**
 * 
 * Encapsulates a signal as defined in DBC - SG_ and SG_MUL_VAL_
 *
 */
public class Signal extends AbstractSignal {
	
	/**
	 * Values returned by getSignalType; see setSignalType for the mapping from DBC codes.
	 */
	public static final int SIGNAL_TYPE_UNDEFINED = -1;
	public static final int SIGNAL_TYPE_SIGNED_OR_UNSIGNED_INT = 0;
    public static final int SIGNAL_TYPE_FLOAT = 1;
    public static final int SIGNAL_TYPE_DOUBLE = 2;
	
	private int startbit;
	private int bitLength;
	private boolean littleEndian;
	/**
	 * signed or float
	 */
	private boolean signed;
	private BigDecimal factor;

	private BigDecimal offset;
	private BigDecimal minimum;
	private BigDecimal maximum;
	private String unit;
	/**
	 * Initial value
	 */
	private final Integer m_InitValue;
	
	private LinkedList<SignalSymbolicValue> m_symValues;
	private int m_signalType = SIGNAL_TYPE_UNDEFINED;

	/**
	 * Defaults: start bit 0, length 0, little endian, unsigned, factor 1, offset 0, min and max 0,
	 * no unit and no initial value.
	 */
	public Signal(String identifier){
		super(identifier);
		this.startbit = 0;
		this.bitLength = 0;
		this.littleEndian = true;
		this.signed = false;
		this.factor = new BigDecimal("1");
		this.offset = new BigDecimal("0");
		this.minimum = new BigDecimal("0");
		this.maximum = new BigDecimal("0");
		this.unit = null;
		m_symValues = new LinkedList<SignalSymbolicValue>();
		// m_InitValue is final. This constructor always leaves it null; only
		// makeDiscriminatorSignalForDynamicPart sets a value.
		this.m_InitValue = null;
	}
	
	/**
	 * Creates a signal with all properties given; the symbolic values are copied
	 */
	private Signal(String identifier, int multiplex, int startbit,
			int bitLength, boolean littleEndian, boolean signed,
			BigDecimal factor, BigDecimal offset, BigDecimal minimum,
			BigDecimal maximum, String unit, Message myMessage,
			TreeMap<String, Ecu> receivers,  LinkedList<SignalSymbolicValue> symValues, Integer initValue) {
		super (identifier, multiplex, myMessage, receivers);
		this.startbit = startbit;
		this.bitLength = bitLength;
		this.littleEndian = littleEndian;
		this.signed = signed;
		this.factor = factor;
		this.offset = offset;
		this.minimum = minimum;
		this.maximum = maximum;
		this.unit = unit;
		this.m_InitValue = initValue;
		// The list is new, but the SignalSymbolicValue elements are shared with the source list.
		this.m_symValues = new LinkedList<SignalSymbolicValue>();
		if(symValues != null)
			m_symValues.addAll(symValues);
	}

	/**
	 * Creates a signal representing <b>that</b> signal restricted to its
	 * occurrence of multiplexor value <b>discriminatorValue</b> 
     * @param that the signal to restrict to a certain multiplexor value
     * @param discriminatorValue multiplexor value defining this signal, also used as initial value
	 */
	public static Signal makeDiscriminatorSignalForDynamicPart(Signal that, int discriminatorValue) {
		
		// Example: signal "Mode" and value 3 give identifier "Mode_3", multiplex 3 and initial
		// value 3. All other properties come from that.
		StringBuffer identifier = new StringBuffer (that.getIdentifier());
		identifier.append('_').append(discriminatorValue);
		
		return new Signal(identifier.toString(), discriminatorValue, that.startbit, that.bitLength, that.littleEndian,
				           that.signed, that.factor, that.offset, that.minimum, that.maximum, that.unit, 
				           that.myMessage, that.receivers, that.getSymValues(), discriminatorValue) ;
	}
	
	/**
	 * Maps the DBC signal value type to one of the SIGNAL_TYPE constants
	 */
	public void setSignalType(int dbcSigType) {
		// Codes 0, 1 and 2 map to the matching constants. Any other code gives
		// SIGNAL_TYPE_UNDEFINED.
		switch (dbcSigType) {
		case 0:
			m_signalType=SIGNAL_TYPE_SIGNED_OR_UNSIGNED_INT; break;
		case 1:
			m_signalType=SIGNAL_TYPE_FLOAT; break;
		case 2:
			m_signalType=SIGNAL_TYPE_DOUBLE; break;
		default:
			m_signalType = SIGNAL_TYPE_UNDEFINED;
		}		
	}
    /**
     * @return signal type - one of SIGNAL_TYPE_UNDEFINED, SIGNAL_TYPE_SIGNED_OR_UNSIGNED_INT, SIGNAL_TYPE_FLOAT, SIGNAL_TYPE_DOUBLE
     */
	public int getSignalType() {
		return m_signalType;
	}
	
	/**
	 * @return symbolic values of signal
	 */
	public LinkedList<SignalSymbolicValue> getSymValues() {
		// Returns the live list. setSymValues likewise stores the given list without copying it.
		return m_symValues;
	}

	/**
	 * @param symValues
	 */
	public void setSymValues(LinkedList<SignalSymbolicValue> symValues) {
		this.m_symValues = symValues;
	}

	@Override
	public String getUniqueIdentifier() {
		// Requires the signal to belong to a message; with myMessage null this throws a
		// NullPointerException.
		return "signal " + this.identifier + " (message " + this.myMessage.getIdentifier() + ")";
	}

	/**
	 * @return start bit
	 */
	public int getStartBit(){
		return this.startbit;
	}
	/**
	 * @return length in bit
	 */
	public int getBitLength(){
		return this.bitLength;
	}
	/**
	 * @return length in byte
	 */
	public int getByteLength(){
		// Rounds up to whole bytes: 12 bits give 2, 16 bits give 2, 0 bits give 0.
		int k = 0;
		if(this.bitLength % 8 != 0)
			k = 1;		
		return this.bitLength / 8 + k;		
	}
	/**
	 * @return true if little endian
	 */
	public boolean isLittleEndian(){
		return this.littleEndian;
	}
	/**
	 * @return <i>BigEndian</i> or <i>LittleEndian</i>
	 */
	public String getEndianString() {
		if(this.littleEndian)
			return "LittleEndian";
		return "BigEndian";
	}
	
	/**
	 * @return factor
	 */
	public BigDecimal getFactor(){
		return this.factor;
	}
	/**
	 * @return true if signal is signed or float
	 */
	public boolean isSignedOrFloat(){
		// One flag covers both signed and float signals.
		return this.signed;
	}
	/**
	 * @param controller
	 * @return true if the signal is sent by specified controller
	 */
	public boolean isSender(Ecu controller) {
		// getSenders builds a new map on each call; the lookup uses Ecu.equals.
		return this.myMessage.getSenders().containsValue(controller);
	}
	/**
	 * @return offset
	 */
	public BigDecimal getOffset(){
		return this.offset;
	}
	/**
	 * @return minimum
	 */
	public BigDecimal getMinimum(){
		return this.minimum;
	}
	/**
	 * @return maximum
	 */
	public BigDecimal getMaximum(){
		return this.maximum;
	}
	/**
	 * @return unit
	 */
	public String getUnit(){
		return this.unit;
	}
	

	/**
	 * @param s
	 */
	public void setStartBit(int s){
		this.startbit = s;
	}
	/**
	 * @param l
	 */
	public void setBitLength(int l){
		this.bitLength = l;
	}
	public void setLittleEndian(){
		this.littleEndian = true;
	}	
	public void setBigEndian(){
		this.littleEndian = false;
	}
	/**
	 * @param f
	 */
	public void setFactor(BigDecimal f){
		this.factor = f;		
	}
	public void setSigned() {
		this.signed = true;		
	}
	public void setUnsigned() {
		this.signed = false;
	}
	/**
	 * @param o
	 */
	public void setOffset(BigDecimal o){
		this.offset = o;
	}
	/**
	 * @param min
	 */
	public void setMinimum(BigDecimal min){
		this.minimum = min;
	}
	/**
	 * @param max
	 */
	public void setMaximum(BigDecimal max){
		this.maximum = max;
	}
	/**
	 * @param u
	 */
	public void setUnit(String u){
		this.unit = u;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		String s = "Signal" + " \"" + this.identifier + "\"\n  ";		
		s = s + "multiplex: " + this.multiplex + "\n  ";
		s = s + "startbit: " + this.startbit + "\n  ";
		s = s + "bitLength: " + this.bitLength + "\n  ";
		s = s + "littleEndian: " + this.littleEndian + "\n  ";
		s = s + "signed: " + this.signed + "\n  ";
		s = s + "factor: " + this.factor.toString() + "\n  ";
		s = s + "offset: " + this.offset.toString() + "\n  ";
		s = s + "minimum: " + this.minimum.toString() + "\n  ";
		s = s + "maximum: " + this.maximum.toString() + "\n  ";
		if (this.unit != null) {
			s = s + "unit: " + this.unit + "\n  ";
		}
		if(this.myMessage != null){
			s = s + "myMessage: " + this.myMessage + "\n  ";
		}
		s = s + "\nReceivers:\n  ";
		Iterator<Ecu> iter = this.receivers.values().iterator();
		while(iter.hasNext()){
			Ecu c = iter.next();
			s = s + c.getIdentifier() + "\n  ";
		}
		s = s + super.toString();
		return s;
	}
	/**
	 * @return initial value, or null if none is set
	 */
	public Integer getInitValue() {
		return m_InitValue;
	}
}
