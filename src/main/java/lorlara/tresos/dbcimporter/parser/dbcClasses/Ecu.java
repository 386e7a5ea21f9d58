package lorlara.tresos.dbcimporter.parser.dbcClasses;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * 
 * Represent an Electronic Control Unit definition from CAN (BU_).
 *
 */
public class Ecu extends Attributable {

	/**
	 * Helper class to build unique key for txSignals/rxSignals map 
	 */
	private class SignalIDMessageID implements Comparable<SignalIDMessageID> {
		/**
		 * 
		 * @param signalID
		 * @param messageID
		 */
		public SignalIDMessageID (String signalID, int messageID) {
			this.signalID = signalID;
			this.messageID = messageID;			
		}
		/**
		 * @return signal ID
		 */
		public String getSignalID () {
			return this.signalID;
		}
		/**
		 * @return message ID
		 */
		public int getMessageID () {
			return this.messageID;
		}
		@Override
		public int compareTo(SignalIDMessageID o) {
			// Orders keys by message ID first and then by signal name. The same signal name in two
			// messages gives two entries, and iteration groups signals by message. A key with
			// equal ID and name replaces the earlier entry.
			if (o.getMessageID() != this.getMessageID()) {
				return this.getMessageID() - o.getMessageID();
			} else {
				return this.getSignalID().compareTo(o.getSignalID());
			}
		}
		private String  signalID;
		private int     messageID;
	}
	
	/**
	 * ECU ID
	 */
	String identifier;                 
	/**
	 * Map with all messages transmitted by ECU.
	 */
	TreeMap<Integer,Message> txMessages;
	/**
	 * Map with all messages received by ECU.
	 */
	TreeMap<Integer, Message> rxMessages;
	/**
	 * Map of signals transmitted by ECU.
	 * Key is SignalIDMessageID
	 */
	TreeMap<SignalIDMessageID, Signal> txSignals;
	/**
	 * Map of signals received by ECU.
	 * Key is SignalIDMessageID
	 */
	TreeMap<SignalIDMessageID, Signal> rxSignals;
	/**
	 * Within this class these flags are only ever set to true, by addTxMessage and addRxMessage.
	 * Nothing here clears them.
	 */
	boolean rxIdentifiersStandard = false; 
	boolean rxIdentifiersExtended = false;
	boolean txIdentifiersStandard = false;
	boolean txIdentifiersExtended = false;
	
	/**
	 * Creates new ECU 
	 * @param identifier 
	 */
	public Ecu(String identifier){
		this.identifier = identifier;
		this.txMessages = new TreeMap<>();
		this.rxMessages = new TreeMap<>();
		this.txSignals = new TreeMap<>();
		this.rxSignals = new TreeMap<>();
	}
	/**
	 * @return ECU ID
	 */
	public String getIdentifier(){
		return this.identifier;
	}
	/**
	 * @return map with all transmitted messages
	 */
	public TreeMap<Integer, Message> getTxMessages() {
		// Shallow copy: callers may add or remove entries without changing this ECU, but the
		// Message objects are shared.
		return (TreeMap<Integer, Message>) txMessages.clone();
	}
	/**
	 * @return map with all received messages
	 */
	public TreeMap<Integer, Message> getRxMessages() {
		return (TreeMap<Integer, Message>) rxMessages.clone();
	}
	@Override
	public String getUniqueIdentifier() {
		// The "ecu " prefix keeps this distinct from the "ev ", "message ", "signal " and
		// "signalGroup " identifiers of the other Attributable types.
		return "ecu " + this.identifier;
	}
	/**
	 * @return true if there are transmitted messages
	 */
	public boolean hasTxMessages(){
		return (this.txMessages.size() > 0);
	}
	/**
	 * @return true if there are received messages
	 */
	public boolean hasRxMessages(){
		return (this.rxMessages.size() > 0);
	}
	/**
	 * @return true if there are received or transmitted messages
	 */
	public boolean hasMessages(){
		return hasRxMessages() || hasTxMessages();
	}
	/**
	 * @return true if any standard frame messages are transmitted by this ECU
	 */
	public boolean hasStandardTxMessages(){
		return txIdentifiersStandard;
	}
	/**
	 * @return true if any standard frame messages are received by this ECU
	 */
	public boolean hasStandardRxMessages(){
		return rxIdentifiersStandard;
	}
	/**
	 * @return true if any extended frame messages are transmitted by this ECU
	 */
	public boolean hasExtendedTxMessages(){
		return txIdentifiersExtended;
	}
	/**
	 * @return true if any extended frame messages are received by this ECU
	 */
	public boolean hasExtendedRxMessages(){
		return rxIdentifiersExtended;
	}
	/**
	 * @return all received and transmitted messages by this ECU
	 */
	public TreeMap<Integer,Message> getMessages(){
		// Rx is put after tx, so for a CAN ID in both maps the received Message is the one in the
		// result.
		TreeMap<Integer, Message> t = new TreeMap<>();
		t.putAll(this.txMessages);
		t.putAll(this.rxMessages);
		return t;
	}
	/**
	 * @return all received and transmitted signals by this ECU
	 */
	public TreeMap<SignalIDMessageID, Signal> getSignals(){
		// As in getMessages, rx entries replace tx entries that have an equal message ID and
		// signal name.
		TreeMap<SignalIDMessageID, Signal> t = new TreeMap<>();
		t.putAll(this.txSignals);
		t.putAll(this.rxSignals);
		return t;
	}
	/**
	 * @param canId
	 * @return true if message with given ID is received or transmitted by this ECU
	 */
	public boolean hasMessage(int canId){
		return this.txMessages.containsKey(canId) || this.rxMessages.containsKey(canId);
	}	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		String s = "Controller " + this.identifier + ".\n  TxMessages: \n  ";
		Iterator<Message> iterM = this.txMessages.values().iterator();
		while(iterM.hasNext()){
			Message m = iterM.next();
			s = s + m.getIdentifier() + "\n  ";
		}
		s = s + "RxMessages: \n    ";
		iterM = this.rxMessages.values().iterator();
		while(iterM.hasNext()){
			Message m = iterM.next();
			s = s + m.getIdentifier() + "\n    ";
		}
		s = s + "\n  TxSignals: \n    ";
		Iterator<Signal> iterS = this.txSignals.values().iterator();
		while(iterS.hasNext()){
			Signal sig = iterS.next();
			s = s + sig.getIdentifier() + "\n    ";
		}
		s = s + "\n  RxSignals: \n    ";
		iterS = this.rxSignals.values().iterator();
		while(iterS.hasNext()){
			Signal sig = iterS.next();
			s = s + sig.getIdentifier() + "\n    ";
		}
		return s;
	}
	/**
	 * adds a Message to txMessages 
	 * @param m
	 */
	public void addTxMessage(Message m){
		// Keyed by the 29-bit ID without the extended flag. A later message with the same number
		// replaces the earlier one here, while flags set for the earlier one stay.
		this.txMessages.put(m.getIdentifier(), m);
		if(m.isExtendedId())
			txIdentifiersExtended = true;
		else
			txIdentifiersStandard = true;
		// Takes the message's signals as they are now. Message.addSignal calls addRxMessage again
		// for each new signal, so rx entries pick up signals added later.
		Iterator<Signal> iter = m.getSignals().values().iterator();
		while(iter.hasNext()){
			Signal sig = iter.next();
			this.txSignals.put(new SignalIDMessageID(sig.getIdentifier(), m.getIdentifier()), sig);
		}
	}
	/**
	 * adds a Message to rxMessages 
	 * @param m
	 */
	public void addRxMessage(Message m){
		this.rxMessages.put(m.getIdentifier(), m);
		if(m.isExtendedId())
			rxIdentifiersExtended = true;
		else
			rxIdentifiersStandard = true;
		Iterator<Signal> iter = m.getSignals().values().iterator();
		while(iter.hasNext()){
			Signal sig = iter.next();
			this.rxSignals.put(new SignalIDMessageID(sig.getIdentifier(), m.getIdentifier()), sig);
		}
	}
}
