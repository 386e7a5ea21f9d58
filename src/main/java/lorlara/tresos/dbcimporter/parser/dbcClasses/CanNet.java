package lorlara.tresos.dbcimporter.parser.dbcClasses;

import java.io.File;
import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This class represents a (can-)network of several controllers and messages.
 *
 */

public class CanNet extends Attributable {

	 /*
     * All relevant data is stored here.
     * The Treemaps provide logarithmic access time for retrieving values
     */
    private TreeMap<String, Ecu> controllers;
    private TreeMap<Integer, Message> messages; //messages whose id + extended flag as int value is the key
    private TreeMap<String, Signal> signals; //signals are keyed by the signal name, "/" and the message identifier key
    private TreeMap<String, AttributeType> attributeTypes;
    private TreeMap<String, EnvironmentalVariable> envVarDefs;
    
    //filename of the file this CanNet was read from
    private String fileName;
    //time the file got imported
    private long importDate;
    //date when the db-c-file was modified
    private long fileDate;
    
    /**
     * Not a copy: getWarnings returns this list and setWarnings replaces it by reference.
     */
    private LinkedList<String> warnings;
    
	
	public CanNet() {
		super();
		controllers = new TreeMap<String, Ecu>();
		messages = new TreeMap<Integer, Message>();
		signals = new TreeMap<String, Signal>();
		attributeTypes = new TreeMap<String, AttributeType>();
    	envVarDefs = new TreeMap<String, EnvironmentalVariable>();
    	fileName = "";
    	//get current time
    	GregorianCalendar c = new GregorianCalendar();
    	// Milliseconds since the epoch at construction time.
    	importDate = c.getTimeInMillis();
    	fileDate = 0;
    	warnings = new LinkedList<String>();
	}
	
	public Ecu getController(String identifier) {
		return controllers.get(identifier);
	}
	
	/**
	 * 
	 * @return List of all ECU-IDs (LinkedList with names as String objects)
	 */
	public LinkedList<String> getControllerNames () {
		LinkedList<String> l = new LinkedList<String>();
		
		Iterator<Ecu> iter = controllers.values().iterator();
		while (iter.hasNext() == true) {
			l.add(iter.next().getIdentifier());
		}
		
		return l;
	}
	
	public TreeMap<String, Ecu> getControllers() {
		// Shallow copy; the Ecu objects are shared.
		return new TreeMap<String, Ecu>(controllers);
	}
	
	public int getNumberOfControllers() {
		return controllers.size();
	}
	
	/**
	 * Null when no message is stored under the resulting key.
	 */
	public Message getMessage(int identifierAndExtFlag) {
		/*
		 * in DB-c-format messages with extended id have an id >0x80000000
		 * the 32th bit of an 4-byte integer is the highest possible bit and the extended_flag_mask is
		 * the mask with this highest bit set
		 * Messages that do not have an extended id have an identifier between 0x0 and 0x7fffffff
		 */
		return messages.get(identifierAndExtFlag & 0x9fffffff);
	}
	
	public TreeMap<Integer, Message> getMessages () {
		return new TreeMap<Integer, Message>(messages);
	}
	
	public Signal getSignal (String identifier, int id) {
		Message msg = this.getMessage(id);
		Signal ret = null;
		if (msg != null) {
			int identifierKey = this.getMessageIdentifierKey(msg);
			// The key is rebuilt from the found message so it matches the one addSignal used.
			// Example: signal "Speed" in standard message 0x123 gives "Speed/291".
			ret = signals.get(identifier + "/" + identifierKey);
		}
		return ret;
	}
	
	public AttributeType getAttributeType (String identifier) {
		return attributeTypes.get(identifier);
	}
	
	/**
	 * Gets an array of all attribute types that are destined to the given target
	 * @param dest
	 * @return array of AttributeTypes
	 */
	public AttributeType[] getAttributeTypes (int dest) {
		// For ATTR_DEST_ALL every type is returned, whatever its own destination; otherwise only
		// exact destination matches.
		if (dest == AttributeType.ATTR_DEST_ALL)
			return attributeTypes.values().toArray(new AttributeType[0]);
			
		Vector<AttributeType> result = new Vector<AttributeType>();
		for (AttributeType attrType : attributeTypes.values()) {
			if (attrType.getDest() == dest)
				result.add(attrType);
		}
		return result.toArray(new AttributeType[0]);		
	}
	
	public EnvironmentalVariable getEnvVarDef(String identifier) {
		return envVarDefs.get(identifier);
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * 
	 * @return the warnings that occurred during import
	 */
	public LinkedList<String> getWarnings () {
		return warnings;
	}
	
	/**
	 * @return the fileDate
	 */
	public long getFileDate() {
		return fileDate;
	}

	/**
	 * @return the importDate
	 */
	public long getImportDate() {
		return importDate;
	}

	public boolean hasController (String identifier) {
		return controllers.containsKey(identifier);
	}

	@Override
	public String getUniqueIdentifier() {
		return "CanNet " + fileName;
	}

	/* --- BUILDER METHODS --- */
	public void addController(Ecu c) {
		controllers.put(c.getIdentifier(), c);
	}
	
	public void removeController(String id) {
		controllers.remove(id);
	}
	
	public void addMessage(Message m) {
		int identifierKey = getMessageIdentifierKey(m);
		messages.put(identifierKey, m);
	}
	
	/**
	 * Generates the unique identifier key for the given message
	 * @param m message for which the message identifier key should be calculated
	 * @return message identifier key
	 */
	private int getMessageIdentifierKey(Message m) {
		// Extended ids get the sign bit set, so standard and extended messages with the same id do
		// not collide. Example: 0x123 gives 291 standard, 0x80000123 (-2147483357) extended.
		return m.getIdentifier() | (m.isExtendedId() ? Integer.MIN_VALUE : 0);
	}
	
	public void addSignal (Signal s) {
		Message m = s.getMessage();
		if (m != null) {
			int identifierKey = getMessageIdentifierKey(m);
			// Signals without a message are not stored. The key is name, "/" and the decimal message
			// key, e.g. "Speed/-2147483357"; the same name in the same message replaces the earlier
			// signal.
			signals.put(s.getIdentifier() + "/" + identifierKey, s);
		}
	}

	public void addAttributeType(AttributeType a) {
		attributeTypes.put(a.getIdentifier(), a);
	}
	
	/**
	 * Assigns an attribute to the object addressed by dest, or to the network itself
	 * if dest is null
	 * @param dest list of index values (destination type followed by its keys)
	 * @param a new attribute
	 * @param wrns
	 * 
	 */
	public void assignAttribute(LinkedList<?> dest, Attribute a, LinkedList<String> wrns) {
		//dest can be null when attribute is for every object
		if (dest == null) {
			this.addAttribute(a);
		} else {
			Iterator<?> iter = dest.listIterator(0);
			// The first element names the destination kind, followed by "Ecu": name; "Message":
			// Integer id; "Signal": name, Integer id; "EnvironmentalVariable": name. An unknown
			// kind is ignored without warning; an empty list throws NoSuchElementException, wrong
			// element types ClassCastException.
			String destType = (String) iter.next();
			if (destType.equals("Ecu") == true) {
				//iter must contain name of the ecu in string form
				Ecu c = this.getController((String)iter.next());
				if (c != null) {
					c.addAttribute(a);
				} else {
					wrns.add("No controller found for an attribute of type "+ a.getType().getIdentifier());
				}
			} else if (destType.equals("Message") == true) {
				//1) convert iter.next() to an object logical int
				//2) search for this id in messages
				Message m = this.getMessage((Integer) iter.next());
				if (m != null) {
					m.addAttribute(a);
				} else {
					wrns.add("No message found for an attribute of type "+ a.getType().getIdentifier());
				}			
			} else if (destType.equals("Signal") == true) {
				String sigName = (String)iter.next();
				int canId = ((Integer) iter.next());
				Signal sig = this.getSignal(sigName, canId);
				if (sig != null) {
					sig.addAttribute(a);
				} else {
					wrns.add("No signal found for an attribute of type "+ a.getType().getIdentifier());
				}	
			} else if (destType.equals("EnvironmentalVariable") == true) {
				String envVarName = (String)iter.next();
				EnvironmentalVariable ev = this.getEnvVarDef(envVarName);
				if (ev != null) {
					ev.addAttribute(a);
				} else {
					wrns.add("No environmental variable found for an attribute of type "+ a.getType().getIdentifier());
				}				
			}		
		}
	}
	
	/**
	 * Adds an attribute with the default value set to every object of the attribute type's destination
	 * (network, controllers, messages, signals or environmental variables).
	 * If the given attribute type is not found, nothing is done.
	 * @param attrTypeName type name for the attribute
	 * @param value default value
	 * @param wrns log for warnings
	 */
	public void enableDefaultAttribute(String attrTypeName, Object value, LinkedList<String> wrns) {
		AttributeType type = attributeTypes.get(attrTypeName);
		if (type != null) {
			//many combinations of destination, type and value possible
			//then construct an object for new attribute
			Attribute a = new Attribute(type, value, wrns);
			if (type.isDestAll()) {
				this.addAttribute(a);
			} else {
				Iterator<?> iter = null;
				if (type.isDestController()) {
					//for controller we check every ECU
					iter = (controllers.values()).iterator();
				}
				if (type.isDestMessage()) {
					iter = (messages.values()).iterator();
				}
				if (type.isDestSignal()) {
					iter = (signals.values()).iterator();
				}
				if (type.isDestEV()) {
					iter = (envVarDefs.values()).iterator();
				}
				//nothing to do for an unknown destination
				if (iter != null) {
					while (iter.hasNext()) {
						Attributable aAble = (Attributable) iter.next();
						aAble.addAttribute(a);
					}
				}
			}
		}
	}
	

	public void assignSignalSymValues(BigDecimal canIdAndExtFlag, String sigName, LinkedList<SignalSymbolicValue> valueList, LinkedList<String> wrns) {
		// intValue keeps the low 32 bits, so an extended id such as 2147483939 becomes the
		// negative int -2147483357.
		Message msg = this.getMessage(canIdAndExtFlag.intValue());
		if (msg != null) {
			// Looks up the plain signal name inside the message, not the net-wide key used by
			// addSignal.
			if (msg.getSignals().containsKey(sigName) == true) {
				Signal sg = msg.getSignals().get(sigName);
				sg.setSymValues(valueList);
			} else {
				wrns.add("Message " + msg.getName() + " does not contain signal " + sigName);
			}
		} else {
			wrns.add("Could not find referenced message with id " + canIdAndExtFlag.toString());
		}
	}
	
	public void addEnvVarDef(EnvironmentalVariable ev) {
		envVarDefs.put(ev.getIdentifier(), ev);
	}

	public void setFileName(String name) {
		try {
			File f = new File (name);
			// Only an existing regular file updates name and date; otherwise the previous values
			// stay. fileName keeps only the last path element.
			if (f.isFile()) {
				fileName = f.getName();
				fileDate = f.lastModified();
			}
		} catch (Exception e) {
			fileName = "";
			fileDate = 0;
		}
	}
	
	public void setWarnings (LinkedList<String> l) {
		warnings = l;
	}
	
	
	/* --- Printing functionality --- */
	
	private void printTreeMap (TreeMap<?,?> m, String s) {
	  	// Debug output to standard out only.
	  	System.out.println("size: " + m.size());
	  	Iterator<?> iter = m.values().iterator();
	  	System.out.println("All read " + s + ":");
	  	while(iter.hasNext()) {
	  		System.out.println(iter.next().toString());
	  	}
	  	System.out.println("Found " + m.size() + " " + s);
	}
	
	public void printControllers () {
		printTreeMap(controllers, "controllers");
	}
	
	public void printSignals () {
	  	printTreeMap(signals, "signals");
	}
	
	public void printMessages () {
	  	printTreeMap(messages, "messages");
	}
	
	public void printAttributeTypes() {
	  	printTreeMap(attributeTypes, "attribute types");
	}
	
	public void printEnvVarDefs() {
	  	printTreeMap(envVarDefs, "environmental variables");
	}
	
	public void printNet () {
		printControllers();
		printMessages();
		printSignals();
		printAttributeTypes();
		printEnvVarDefs();
	}
  
	
}
