/*
 * Static helpers for turning parsed DBC data into system model data: copying attributes and
 * mirroring bit positions between the two notations.
 */
package lorlara.tresos.dbcimporter.builders;

import lorlara.tresos.dbcimporter.parser.dbcClasses.Attributable;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Attribute;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

import java.util.AbstractMap;

public class DbcHelper {

	public final static int MUX_UNDEFINED = -3;

	public final static int MUX_STATIC = -2;

	public final static int MUX_MODE = -1;

	public final static int MUX_DYNAMIC_MIN = 0;


	/**
	 * Copies every attribute of the DBC object as a custom attribute under the same name, using
	 * its string form.
	 */
	public static void copyDbcAttributes(final Attributable dbcObject, final IIdentifiable sysModelObject) {
		final AbstractMap<String, Attribute> attributeMap = dbcObject.getAttributes();

		for (final String attrName : attributeMap.keySet()) {
			final Attribute attr = attributeMap.get(attrName);
			sysModelObject.setCustomAttribute(attrName, attr.getValueAsString());
		}
	}


	/**
	 * Pure Endianness transformation from DBC to system model.
	 * 
	 * @param offset
	 *            offset in DBC notation
	 * @return transformed offset in system model notation
	 */
	public static int transformRepresentation(final int offset) {
		// Keeps the byte index and mirrors the bit within the byte: offset 9 (byte 1, bit 1) gives
		// 9 + 7 - 2 = 14, and applying it again returns 9.
		return offset + 7 - (offset % 8) * 2;
	}

}
