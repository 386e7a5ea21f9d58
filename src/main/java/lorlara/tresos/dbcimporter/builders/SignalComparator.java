/*
 * Orders signals and signal groups by comparing their unique identifiers, so two entries with
 * equal identifiers compare as equal.
 */
package lorlara.tresos.dbcimporter.builders;

import lorlara.tresos.dbcimporter.parser.dbcClasses.AbstractSignal;

import java.util.Comparator;

public class SignalComparator implements Comparator<AbstractSignal> {

	@Override
	public int compare(AbstractSignal lhs, AbstractSignal rhs) {
		return lhs.getUniqueIdentifier().compareTo(rhs.getUniqueIdentifier());
	}
}
