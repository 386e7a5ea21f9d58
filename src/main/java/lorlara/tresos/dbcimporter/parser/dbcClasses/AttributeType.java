package lorlara.tresos.dbcimporter.parser.dbcClasses;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * A db-c File can contain several different attribute type. These attribute types are valid
 * for controllers, messages or signals and have a certain range of values and types. or may be
 * of type string. 
 * this class represents the type with its definition
 * this does not represent an attribute with its value, see Attribute for that.
 * 
 * Attribute Types are identified by their destination and name in the CAN Network
 * 
 */
public class AttributeType {
	
	/**
	 * Destination codes; CanNet.getAttributeTypes and enableDefaultAttribute compare getDest()
	 * against these.
	 */
	public static final int ATTR_DEST_ALL = 0;
	public static final int ATTR_DEST_ECU = 1;
	public static final int ATTR_DEST_SIG = 2;
	public static final int ATTR_DEST_MSG = 3;
	public static final int ATTR_DEST_EV = 4;
	
	/**
	 * Value kind codes; Attribute picks stringValue or numberValue according to these.
	 */
	public static final int ATTR_TYPE_STRING = 0;
	public static final int ATTR_TYPE_ENUM = 1;
	public static final int ATTR_TYPE_INT = 2;
	public static final int ATTR_TYPE_FLOAT = 3;
	
	protected int dest;
	protected int type;
	protected String identifier;
	protected LinkedList<String> enumTypes;
	protected BigDecimal lowerBound;
	protected BigDecimal upperBound;
	
	
	public AttributeType(String identifier, int dest, int type) {
		super();
		this.identifier = identifier;
		this.dest = dest;
		this.type = type;
		enumTypes = new LinkedList<String>();
		// Both bounds start at 0, so isValueInBounds accepts only zero until the bounds are set.
		lowerBound = new BigDecimal("0");
		upperBound = new BigDecimal("0");
	}
	
	public String getIdentifier() {
		return identifier;
	}
	
	public boolean isDestController() {
		return dest == ATTR_DEST_ECU;
	}

	public boolean isDestSignal() {
		return dest == ATTR_DEST_SIG;
	}

	public boolean isDestMessage() {
		return dest == ATTR_DEST_MSG;
	}
	public boolean isDestEV() {
		return dest == ATTR_DEST_EV;
	}
	
	public boolean isDestAll() {
		return dest == ATTR_DEST_ALL;
	}
	
	/**
	 * Checks if this type is a numeric type (int or float)
	 * @return true if numeric, false otherwise
	 */
	public boolean isNumeric() {
		return (type == ATTR_TYPE_INT) || (type == ATTR_TYPE_FLOAT); 
	}
	
	/**
	 * Checks if the given type is a numeric type (int or float)
	 * @param t the type int
	 * @return true if numeric, false otherwise
	 */	
	public static boolean isNumeric(int t) {
		return (t == ATTR_TYPE_INT) || (t == ATTR_TYPE_FLOAT); 
	}
	
	public boolean isEnumType() {
		return type == ATTR_TYPE_ENUM;
	}
	/**
	 * Checks if the given type is an enum type
	 * @param t the type int
	 * @return true if enum, false otherwise
	 */
	public static boolean isEnumType(int t) {
		return t == ATTR_TYPE_ENUM;
	}

	public boolean isStringType() {
		return type == ATTR_TYPE_STRING;
	}
	/**
	 * Checks if the given type is an string type
	 * @param t the type int
	 * @return true if string, false otherwise
	 */
	public static boolean isStringType(int t) {
		return t == ATTR_TYPE_STRING;
	}
	
	public boolean isIntType() {
		return type == ATTR_TYPE_INT;
	}
	/**
	 * Checks if the given type is an int type
	 * @param t the type int
	 * @return true if int, false otherwise
	 */
	public static boolean isIntType(int t) {
		return t == ATTR_TYPE_INT;
	}

	public boolean isFloatType() {
		return type == ATTR_TYPE_FLOAT;
	}
	/**
	 * Checks if the given type is an float type
	 * @param t the type int
	 * @return true if float, false otherwise
	 */
	public static boolean isFloatType(int t) {
		return t == ATTR_TYPE_FLOAT;
	}
	
	public boolean isValueInBounds (BigDecimal v) {
		// Inclusive on both ends, and compareTo ignores scale: with bounds 0..255, 255.00 is in,
		// 255.5 is out.
		return ( (v.compareTo(lowerBound) >= 0) && (v.compareTo(upperBound) <= 0) );
	}
	
	public BigDecimal getLowerBound() {
		return lowerBound;
	}
	
	public BigDecimal getUpperBound() {
		return upperBound;
	}
	
	public int getType() {
		return type;
	}
	
	public int getDest() {
		return dest;
	}
	
	//only if this type is an enum type this returns not false
	public boolean isEnumTypePresent(String eType) {
		// Always false for non-enum types; a null eType never matches.
		if (type == ATTR_TYPE_ENUM) {
			ListIterator<String> iter = enumTypes.listIterator(0);
			while(iter.hasNext()) {
				String s = iter.next();
				if (s.equals(eType) == true) {
					return true;
				}
			}
		}
		return false;
	}
	
	public boolean isEnumIndexInRange(int index) {
		if (this.isEnumType()) {
			// Valid indices run from 0 to size-1 of the enum list; always false for non-enum
			// types.
			return ( (index >= 0) && (index < enumTypes.size()) );
		} else {
			return false;
		}
	}
	
	public void setLowerBound(int l) {
		lowerBound = new BigDecimal(l);
	}
	
	public void setUpperBound(int u) {
		upperBound = new BigDecimal(u);
	}

	public void setLowerBound(double l) {
		// new BigDecimal(double) keeps the exact binary value: setUpperBound(0.1) stores slightly
		// more than 0.1, so new BigDecimal("0.1") still passes the bounds check.
		lowerBound = new BigDecimal(l);
	}
	
	public void setUpperBound(double u) {
		upperBound = new BigDecimal(u);
	}
	
	public void setLowerBound(BigDecimal l) {
		lowerBound = l;
	}
	
	public void setUpperBound(BigDecimal u) {
		upperBound = u;
	}
	
	public void setIdentifier(String newId) {
		identifier = newId;
	}
	
	public void setDestination(int newDest) {
		dest = newDest;
	}
	
	public void setType(int newType) {
		type = newType;
	}
	
	public void setEnumValues(LinkedList<String> values) {
		// Stores the given list itself, so later changes to that list alter this type's enum
		// values.
		enumTypes = values;
	}
	
	public void addEnumType(String eType) {
		enumTypes.add(eType);
	}
	
	public void removeEnumType(String eType) {
		enumTypes.remove(eType);
	}

	/**
	 * Translates the given string in its corresponding index number of the enum-type
	 * If the given string is not in the list of enum values for this type it returns -1
	 * @param s valuestring
	 * @return index number of given valuestring
	 */
	public int enumStringToInt(String s) {
		// Works for any type; the first equal entry wins. Example: list "A","B","A" maps "A" to 0.
		ListIterator<String> iter = enumTypes.listIterator(0);
		int count = 0;
		while(iter.hasNext()) {
			if ( iter.next().equals(s) == true ) {
				return count;
			}
			++count;
		}
		return -1;
	}
	
	/**
	 * Null for an index outside the list or for a non-enum type.
	 */
	public String enumIntToString(int index) {
		if (isEnumIndexInRange(index))
			return enumTypes.get(index);
		else
			return null;
	}
	
	public final LinkedList<String> getEnumTypes () {
		// Returns a copy; changing it does not affect this type.
		return new LinkedList<String>(this.enumTypes);
	}
	
	@Override
	public String toString() {
		String s = "Attribute type " + identifier + ". Dest: ";
		if (dest == ATTR_DEST_ALL) s+="General ";
		if (dest == ATTR_DEST_ECU) s+="ECU ";
		if (dest == ATTR_DEST_SIG) s+="Signal ";
		if (dest == ATTR_DEST_MSG) s+="Message ";
		s+=" Type: ";
		if (type == ATTR_TYPE_STRING) s+="STRING";
		if (type == ATTR_TYPE_ENUM) {
			s+="ENUM ";
			ListIterator<String> iter = enumTypes.listIterator(0);
			while(iter.hasNext()) {
			  	s+="\""+iter.next()+"\"";
			  	if (iter.hasNext()) s+=" , ";
			}
		}
		if (type == ATTR_TYPE_INT) {
			s+="INT";
			s+=" min: " + lowerBound.intValue() + " max: " + upperBound.intValue();
		}
		if (type == ATTR_TYPE_FLOAT) {
			s+="FLOAT";
			s+=" min: " + lowerBound.doubleValue() + " max: " + upperBound.doubleValue();
		}
		return s;
	}
	
}
