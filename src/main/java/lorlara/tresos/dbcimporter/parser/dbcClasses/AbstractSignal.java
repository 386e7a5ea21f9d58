/*
 * Holds the shared state of a signal: its name, a multiplex value, the message that carries it,
 * and the controllers that receive it, keyed by controller identifier. Attributes and comments
 * come from Attributable. The receiver map is copied both when it is passed in and when it is
 * read, so callers never hold this object's own map.
 */
package lorlara.tresos.dbcimporter.parser.dbcClasses;

import java.util.TreeMap;

/**
 * Superclass for all kinds of signals. Subclasses may implement extended functionality
 * for i.e. environmental variables
 *
 */

public abstract class AbstractSignal extends Attributable {

	protected String identifier;
	protected int multiplex;
	protected Message myMessage;
	protected TreeMap<String, Ecu> receivers;
    
    protected AbstractSignal (String identifier) {
		super();
		this.identifier = identifier;
		this.multiplex = 0;
		this.myMessage = null;
		this.receivers = new TreeMap<String, Ecu>();
	}
    
    protected AbstractSignal (String identifier, int multiplex, Message myMessage, TreeMap<String, Ecu> receivers){
    	super();
    	this.identifier = identifier;
    	this.multiplex = multiplex;
    	this.myMessage = myMessage;
    	// The caller's map is copied, so later changes to it do not reach this signal; a null map
    	// gives no receivers.
    	this.receivers = new TreeMap<String, Ecu>();
    	if (receivers != null)
    		this.receivers.putAll(receivers);
    }

	public String getIdentifier() {
		return identifier;
	}

	public int getMultiplex() {
		return multiplex;
	}
	
	public Message getMessage() {
		return myMessage;
	}
	
	public TreeMap<String, Ecu> getReceivers() {
		// Changes to the returned copy are not stored; use addReceiver instead.
		return (TreeMap<String, Ecu>) receivers.clone();
	}

	public boolean hasReceiver(Ecu controller) {
		// Receivers match by identifier, so a different Ecu object with the same name also counts.
		return receivers.containsKey(controller.getIdentifier());
	}
	
	public void addReceiver(Ecu e) {
		// An Ecu whose identifier is already present replaces the earlier entry.
		receivers.put(e.getIdentifier(), e);
	}
	
	public void setIdentifier(String id) {
		identifier = id;
	}
	
	public void setMultiplex(int m) {
		multiplex= m;
	}
	
	public void setMessage(Message m) {
		// CanNet.addSignal builds its key from the message at the time it is called, so changing
		// the message afterwards does not re-key a stored signal.
		myMessage = m;
	}
	
}
