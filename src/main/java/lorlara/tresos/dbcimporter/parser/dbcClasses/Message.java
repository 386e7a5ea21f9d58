package lorlara.tresos.dbcimporter.parser.dbcClasses;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

/**
 * 
 * Encapsulates a CAN message as defined in BO_ 
 *
 */
public class Message extends Attributable {
	private boolean extendedId;
	private boolean multiplex = false;

	/**
	 * CAN message ID
	 */
	private int identifier;
	/**
	 * Name of message
	 */
	private String name;
	/**
	 * Size in byte
	 */
	private int size;
	/**
	 * Receivers defined in BO_
	 */
	private TreeMap<String, Ecu> receivers;
	
	private TreeMap<String, Ecu> senders;
	/**
	 * Signals from SG_ assigned to the message
	 */
	private TreeMap<String, Signal> signals;
	/**
	 * All signal groups defined for this message
	 */
	private TreeMap<String, SignalGroup> signalGroups ;
	
	/**
	 * Creates Message with given CAN message ID, name and size
	 * @param identifierAndExtFlag - if bit 31 of identifierAndExtFlag is set, id is extended
	 * @param name
	 * @param size - size in bytes
	 */
	public Message(int identifierAndExtFlag, String name, int size){
		// Bit 31 carries the extended flag and the low 29 bits the ID; bits 29 and 30 are dropped.
		// Example: 0x80000123 gives extended, identifier 0x123 (291).
		extendedId = ((identifierAndExtFlag & 0x80000000)!= 0);
		identifier = (identifierAndExtFlag & 0x1fffffff);
		this.size = size;
		this.name = name;
		this.receivers = new TreeMap<String, Ecu>();
		this.senders = new TreeMap<String, Ecu>();
		this.signals = new TreeMap<String, Signal>();
		this.signalGroups = new TreeMap<String, SignalGroup>();
	}
	/**
	 * Copy constructor 
	 * @param that
	 */
	public Message(Message that) {
		// The maps are new, but the Ecu, Signal and SignalGroup objects in them are shared with
		// that message.
		super(that);

		this.extendedId = that.extendedId;
		this.multiplex = that.multiplex;
		this.identifier = that.identifier;
		this.name = that.name;
		this.size = that.size;
		
		this.receivers = new TreeMap<String, Ecu>();
		if (that.receivers != null)
			this.receivers.putAll(that.receivers);
			
		this.senders = new TreeMap<String, Ecu>();
		if (that.senders != null)
			this.senders.putAll(that.senders);

		this.signals = new TreeMap<String, Signal>() ;
		if (that.signals != null)
			this.signals.putAll(that.signals);

		this.signalGroups = new TreeMap<String, SignalGroup>() ;
		if (that.signalGroups != null)
			this.signalGroups.putAll(that.signalGroups);
	}

	/**
	 * @return CAN message ID
	 */
	public int getIdentifier(){
		return this.identifier;
	}
	/**
	 * @return size of message in bit 
	 */
	public int getBitSize(){
		// Example: 8 bytes gives 64 bits.
		return this.size * 8;
	}
	/**
	 * @return size of message in byte
	 */
	public int getByteSize(){
		return this.size;
	}
	/**
	 * @return message name
	 */
	public String getName(){
		return this.name;
	}
	/**
	 * @return message's receivers
	 */
	public TreeMap<String, Ecu> getReceivers(){
		// Returns a copy so callers cannot alter this message's receivers.
		return new TreeMap<String, Ecu>(this.receivers);
	}
	/**
	 * @return message's senders
	 */
	public TreeMap<String, Ecu> getSenders(){
		return new TreeMap<String, Ecu>(this.senders);
	}	
	@Override
	public String getUniqueIdentifier() {
		return "message " + this.name + " " + this.identifier;
	}
	/**
	 * @return number of receivers
	 */
	public int getNumberOfReceivers(){
		return this.receivers.size();
	}
	/**
	 * @return assigned signals
	 */
	public TreeMap<String, Signal> getSignals(){
		return new TreeMap<String, Signal>(this.signals);
	}
	/**
	 * @return signal groups of this message
	 */
	public TreeMap<String, SignalGroup> getSignalGroups() {
		return new TreeMap<String, SignalGroup>(this.signalGroups);
	}
	/**
	 * @param id
	 * @return true if message contains signal with id
	 */
	public boolean hasSignal(String id){
		return this.signals.containsKey(id);
	}
	/**
	 * @param id
	 */
	public void setIdentifier(int id){
		this.identifier = id;
	}
	/**
	 * @param s
	 */
	public void setSize(int s){
		this.size = s;
	}
	/**
	 * @param n
	 */
	public void setName(String n){
		this.name = n;
	}
	/**
	 * @param r
	 */
	public void addReceiver(Ecu r){
		this.receivers.put(r.getIdentifier(), r);
	}
	/**
	 * @param s
	 */
	public void addSender(Ecu s){
		this.senders.put(s.getIdentifier(), s);
	}
	/**
	 * @param s
	 * @param wrns warnings are added to this list in mangleAbstractSignalName
	 */
	public void addSignal(Signal s, LinkedList <String> wrns){
		// Must run before the put, since it may rename s. Otherwise a signal with an existing name
		// would overwrite the one already stored.
		this.mangleAbstractSignalName(s, wrns);
		this.signals.put(s.getIdentifier(), s);
		// A negative multiplex value means not multiplexed. One signal with a value of 0 or more
		// marks the whole message, and the flag is never reset.
		if (s.getMultiplex() >= 0){
			this.multiplex = true;
		}
		Iterator<Ecu> iter = s.getReceivers().values().iterator();
		while(iter.hasNext()){
			Ecu c = iter.next();
			// ECUs already senders of this message are not made receivers. Senders added after the
			// signal are not checked again. addRxMessage is called once per signal, refreshing the
			// ECU's copy of this message's signals.
			if( ! this.senders.containsKey(c.getIdentifier()) ) {
				this.receivers.put(c.getIdentifier(), c);	 // add all receivers of the signal that are not senders of this message
				c.addRxMessage(this);
			}
		}
	}
	
	/**
	 * Helper for addSignal and addSignalGroup
	 * @param s
	 * @param wrns warnings are added to this list in mangleAbstractSignalName
	 * @return mangled name
	 */
	private String mangleAbstractSignalName(AbstractSignal s, LinkedList<String> wrns) {
		String unmangledName = s.getIdentifier();
		
		int nameManglingSuffix = 1; 
		String mangledName = unmangledName;
		
		
		// add suffixes until we find a name that is not already contained in this message
		while (this.signals.containsKey(mangledName) || this.signalGroups.containsKey(mangledName)) {
			mangledName = unmangledName + "_" + nameManglingSuffix;
			s.setIdentifier(mangledName);
			nameManglingSuffix++;
		}
		// The warning is added only when a rename happened.
		if (! mangledName.equals(unmangledName))				
			wrns.add("Signal/SignalGroup with name " + unmangledName + " is already contained in message with id " + this.getIdentifier() + ". Importing as " + mangledName +". Any defined attributes are lost");

		return mangledName;
	}
	
	/**
	 * Renames s on a name clash before storing it, adding a warning to wrns.
	 */
	public void addSignalGroup(SignalGroup s, LinkedList <String> wrns) {
		mangleAbstractSignalName(s, wrns);
		this.signalGroups.put(s.getIdentifier(), s);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		String s = "Message: " + this.name + "; CANid: " + this.identifier + "\n  ";
		s = s + "Senders: \n  ";
		Iterator<Ecu> iterSE = this.senders.values().iterator();
		while(iterSE.hasNext()){
			Ecu e = iterSE.next();
			s = s + e.getIdentifier() + "\n    ";
		}
		s = s + "Size: " + this.size + "\n  ";
		s = s + "Receivers: \n    ";
		Iterator<Ecu> iterE = this.receivers.values().iterator();
		while(iterE.hasNext()){
			Ecu e = iterE.next();
			s = s + e.getIdentifier() + "\n    ";
		}
		s = s + "\n  Signals:\n    ";
		Iterator<Signal> iterS = this.signals.values().iterator();
		while(iterS.hasNext()){
			Signal sig = iterS.next();
			s = s + sig.getIdentifier() + "\n    ";
		}
		s = s + "\n";
		s = s + super.toString();
		return s;
	}
	/**
	 * @return true if message uses extended id 
	 */
	public boolean isExtendedId() {
		return extendedId;
	}
	/**
	 * 
	 * @return true if message is multiplexed
	 */
	public boolean isMultiplexMessage() {
		return multiplex;
	}
	
	/**
	 * @param extendedId
	 */
	public void setExtendedId(boolean extendedId) {
		this.extendedId = extendedId;
	}
}
