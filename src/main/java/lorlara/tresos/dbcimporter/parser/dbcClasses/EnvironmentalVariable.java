package lorlara.tresos.dbcimporter.parser.dbcClasses;

import java.math.BigDecimal;
import java.util.TreeMap;

/**
 * 
 * Represent an Environmental Variable as defined by EV_
 *
 */
public class EnvironmentalVariable extends Attributable{
	/**
	 * Meant for the access field. The constructor stores any int without checking it against
	 * these.
	 */
	public static final int ACCESS_UNRESTRICTED = 0;
	public static final int ACCESS_READ = 1;
	public static final int ACCESS_WRITE = 2;
	public static final int ACCESS_READ_WRITE = 3;
	
	/**
	 * environmental variables ID
	 */
	protected String identifier;           
	/**
	 * true for float value
	 */
	protected boolean isFloat;
	/**
	 * minimum value
	 */
	protected BigDecimal min;
	/**
	 * maximum value
	 */
	protected BigDecimal max;
	/**
	 * unit string
	 */
	protected String unit;
	/**
	 * default value
	 */
	protected BigDecimal defaultValue;
	/**
	 *environmental variable’s data storage place when omitting attribute EnvDataListValue
	 */
	protected int count;	  
	/**
	 * access
	 */
	protected int access;
	/**
	 * controller as defined by BU_
	 */
	protected TreeMap<String, Ecu> controllers;

	/**
	 * Creates new environmental variable
	 * @param identifier name
	 * @param isFloat
	 * @param min
	 * @param max
	 * @param defaultValue
	 * @param unit
	 * @param count
	 * @param access
	 */
	public EnvironmentalVariable(String identifier, boolean isFloat, BigDecimal min, BigDecimal max, BigDecimal defaultValue, String unit, int count, int access) {
		this.identifier = identifier;
		this.isFloat = isFloat;
		this.min = min;
		this.max = max;
		this.defaultValue = defaultValue;
		this.unit = unit;
		this.count = count;
		this.access = access;
		controllers = new TreeMap<String, Ecu>();
	}
	public String getIdentifier() {
		return identifier;
	}
	@Override
	public String getUniqueIdentifier() {
		return "ev " + this.identifier;
	}
	public boolean isFloat() {
		return isFloat;
	}
	public BigDecimal getMinimum() {
		return min;
	}
	public BigDecimal getMaximum() {
		return max;
	}
	public BigDecimal getDefault() {
		return defaultValue;
	}
	public String getUnit() {
		return unit;
	}
	public int getCount() {
		return count;
	}
	public int getAccess() {
		return access;
	}
	/**
	 * Returns the live map, so changes by the caller affect this variable.
	 */
	public TreeMap<String, Ecu> getControllers() {
		return controllers;
	}
	/**
	 * adds controller 
	 * @param c
	 */
	public void addController(Ecu c) {
		// Keyed by ECU identifier. Adding another ECU with the same identifier replaces the first.
		this.controllers.put(c.getIdentifier(), c);
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		String s = "Env. Var " + this.identifier;
		if(this.isFloat)
			s = s + " float, ";
		else
			s = s + "no float,";
		// min, max and defaultValue must be non-null here, or a NullPointerException is thrown.
		s = s + " min: " + min.toString() + ", ";
		s = s + " max: " + max.toString() + ", ";
		s = s + " default: " + defaultValue.toString() + ", ";
		s = s + " unit: " + this.unit + ", ";
		s = s + " count: " + this.count + ", ";
		s = s + " access: " + this.access;
		return s;
	}
}
