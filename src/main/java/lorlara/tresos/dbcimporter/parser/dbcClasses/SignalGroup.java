package lorlara.tresos.dbcimporter.parser.dbcClasses;

import java.util.LinkedList;
import java.util.TreeMap;

/**
 * SignalGroup is defined from SIG_GROUP_
 */
public class SignalGroup extends AbstractSignal {

	private TreeMap  <String, Signal>	 m_Signals; 
	
	/**
	 * Create new SignalGroup
	 * @param sigGrpName
	 */
	public SignalGroup(String sigGrpName) {
		super(sigGrpName);
		m_Signals = new TreeMap<String, Signal>();
	}
	
	/**
	 * Adds signal from current message to signal group.
	 * Warnings are added to wrns.
	 * @param sigName
	 * @param wrns
	 */
	public void addSignal(String sigName, LinkedList<String> wrns) { 
		// Duplicate names only add a warning; the first occurrence is kept.
		if (m_Signals.containsKey(sigName)) {
			wrns.add("Signal " + sigName + " is contained more than once in SignalGroup " + this.getIdentifier() + ". Only importing first occurrence");
		} else { 
			Signal groupSignal = null;
			// The signal must already be in this group's message, looked up by its possibly
			// renamed name. getMessage must not be null.
			for (Signal signal : this.getMessage().getSignals().values()) {
				if (signal.getIdentifier().equals(sigName)) { 
					groupSignal = signal;
					// The test is <= 0, not < 0, so a multiplex of 0 is also replaced by a later
					// member's value. Receivers become the union over all members.
					if (this.getMultiplex() <= 0) {
						this.setMultiplex(signal.getMultiplex());
					}
					for (Ecu receiver : signal.getReceivers().values()) {
						this.addReceiver(receiver);
					}
				}
			}
			if (groupSignal != null) { 
				m_Signals.put(sigName, groupSignal);
			} else { 
				wrns.add("Signal " + sigName + " of SignalGroup " + this.getIdentifier() + " is not contained in message with id " + this.getMessage().getIdentifier() + ". Not adding to SignalGroup");
			}
		}
	}
	
	/**
	 * @return all Signals contained in SignalGroup
	 */
	public TreeMap<String, Signal> getSignals(){ 
		// Returns a copy; the Signal objects are shared.
		return new TreeMap<String, Signal>(this.m_Signals);
	}
	
	/**
	 * @see lorlara.tresos.dbcimporter.parser.dbcClasses.AbstractSignal#getUniqueIdentifier()
	 */
	@Override
	public String getUniqueIdentifier(){
		return "signalGroup " + this.identifier + " (message " + this.myMessage.getIdentifier() + ")";
	}
}
