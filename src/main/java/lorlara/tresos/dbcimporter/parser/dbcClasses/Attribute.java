package lorlara.tresos.dbcimporter.parser.dbcClasses;

import lorlara.tresos.dbcimporter.generated.nls.DbcImporterNLS;

import java.math.BigDecimal;
import java.util.LinkedList;

/**
 * Attributes in vector can be set on a controller, a message, a signal, an e-value or on the whole
 * CAN-Network.
 * This class represents one value of an attribute and the type the attribute is of.
 * 
 */
public class Attribute {
	
	private AttributeType type;

	 /*
     * An attribute has a certain value.
     * enum types and strings store their value in stringValue, numeric and int values
     * in numberValue, respectively.
     */
    protected String stringValue;
    protected BigDecimal numberValue;
    
    
	/**
	 * An out-of-bounds value is dropped and numberValue stays null; with the default bounds 0..0
	 * only zero is kept.
	 */
	public Attribute(AttributeType type, BigDecimal value) {
		super();
		this.type = type;
		if (type.isValueInBounds(value) == true)
			numberValue = value;
	}
	
	/**
	 * this constructor is used to declare an enum type of an attribute with its enum-string value
	 * the given enum string has to be in the enum types definition or it gets set to null
	 * this should only be called for enum type attributes, nothing bad happens if called otherwise
	 * @param type the attributes type
	 * @param value value string of the enum
	 */
	public Attribute(AttributeType type, String value) {
		super();
		this.type = type;
		// Values given for numeric types are dropped; for enums an unknown string leaves the value
		// null.
		if (type.isStringType() == true)
			stringValue = value;
		if (type.isEnumType() == true) {
			if (type.isEnumTypePresent(value) == true) {
				stringValue = value;
			}
			else { 
				stringValue = null;
			}
		}	
	}
	
	/**
	 * This constructor accepts values that are defined in the AttributeType
	 * 
	 * @param type
	 * @param val BigDecimal is required for numeric values or AttributeType's enum definition and String for
	 * 			string values
	 * @param warnings log for warnings
	 */
	public Attribute(AttributeType type, Object val, LinkedList<String> warnings) {
		super();
		this.type = type;
		// The string is stored even when it is not an enum value, only a warning is logged; on a
		// numeric type numberValue stays null.
		if (val instanceof String) {
			stringValue = (String)val;
			if (type.isEnumType() && !type.isEnumTypePresent(stringValue))
				warnings.add(DbcImporterNLS.MSG_WARNING_DEFAULT_ENUM_VALUE_NOT_VALID(stringValue, type.getEnumTypes().toString(), type.getIdentifier()));
		}
		//enum value number has to be translated to the matching string
		else if (type.isEnumType()) {
			// The number is truncated to int and used as an index; out of range yields null.
			// Example: 1 on enum "Off","On" gives "On".
			stringValue = type.enumIntToString(((BigDecimal)val).intValue());
		}
		else {
			// Any value other than String or BigDecimal throws ClassCastException here.
			numberValue=(BigDecimal)val; 
		}
	}
	
	
	public AttributeType getType() {
		return type;
	}

	/**
	 * Also -1 when the stored string is null or not among the enum values.
	 */
	public int getEnumValue() {
		if (type.isEnumType())
			return type.enumStringToInt(stringValue);
		else
			return -1;
	}
	
	
	public String getValueAsStringRaw () {
		if (this.type.isStringType()) {
			return stringValue;
		} else if (this.type.isEnumType()) {
			// Enum values are given as their index, e.g. "1" for "On", or "-1" if unknown.
			return Integer.toString(this.getEnumValue());
		} else if (this.type.isNumeric()) {
			return numberValue == null ? null : numberValue.toString();
		} else {
			return "An unexpected event appeared. (Attribute.getValueAsString())";
		}
	}
	
	public String getValueAsString() {
		if (this.type.isStringType()) {
			return this.stringValue;
		} else if (this.type.isEnumType()) {
			return this.type.enumIntToString(this.getEnumValue());
		} else if (this.type.isNumeric()) {
			return this.numberValue == null ? null : this.numberValue.toString();
		} else {
			return "An unexpected event appeared. (Attribute.getValueAsString())";
		}
	}
	
	public void setValue (String s) {
		if (this.type.isStringType()) {
			this.stringValue = s;
		} else if (this.type.isEnumType()) {
			// An unknown enum string is ignored and the old value kept; numeric types ignore this
			// setter.
			if (this.type.isEnumTypePresent(s) == true)
				stringValue = s;
		}
	}

	public void setValue (BigDecimal v) {
		if (this.type.isNumeric()) {
			//check bounds
			if (this.type.isValueInBounds(v) == true) {
				this.numberValue = v;
			}
		}
	}
	
	@Override
	public String toString() {
		String s = "Attribute "+type.getIdentifier();
		if (type.isStringType() == true)
			s+= " STRING " + stringValue;
		if (type.isEnumType() == true)
			s+= " ENUM " + stringValue;
		if (type.isIntType() == true)
			s+= " INT " + (numberValue == null ? null : numberValue.intValue());
		if (type.isFloatType() == true)
			s+= " FLOAT " + (numberValue == null ? null : numberValue.doubleValue());
		return s;
	}
}
