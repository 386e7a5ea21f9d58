package lorlara.tresos.dbcimporter.parser.dbcClasses;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.TreeMap;

/**
 * Abstract class for all data of a CanNet that can have an attribute set. 
 * Attribute types can be (currently) Signal, ECU, EnvVariable and Message 
 * types.
 * For details on attributes see AttributeType
 * This class only stores all attributes and offers some methods.
 * @see AttributeType
 * @see Attribute
 *
 */
public abstract class Attributable {
	
	//attributes are indexed by the string (name) of the attribute's type
	protected TreeMap<String, Attribute> attributes;
	
	//all comments for the object this attributable refers to
	protected LinkedList<Comment> comments;
	
	public Attributable() {
		super();
		attributes = new TreeMap<String, Attribute>();
		comments = new LinkedList<Comment>();
	}
	
	/**
	 * Both collections are copied so they can diverge, but the Attribute and Comment objects
	 * themselves are shared with that.
	 */
	public Attributable(Attributable that) {
		super();
		attributes = new TreeMap<String, Attribute>(that.getAttributes());
		comments = new LinkedList<Comment>(that.comments);
	}
	
	/**
	 * Gets the attribute with the given type name corresponding to this object
	 * @param identifier type identifier of the attribute
	 * @return Attribute or null
	 */
	public Attribute getAttribute (String identifier) {
		return attributes.get(identifier);
	}
	
	/**
	 * Gets a map of all attributes set to this object
	 * @return a copy of the map of all assigned attributes
	 */
	public AbstractMap<String, Attribute> getAttributes () {
		// Shallow copy: edits to the map do not affect this object, but the Attribute objects are
		// shared.
		return (AbstractMap<String, Attribute>) attributes.clone();
	}
	
	/**
	 * Returns the list of comments for this object
	 * @return list iterator
	 */
	public ListIterator<Comment> getComments () {
		// Live iterator over the stored list; remove() or add() through it changes this object's
		// comments.
		return comments.listIterator(0);
	}
	
	/**
	 * Gets the unique identifier of a given Attributable container object in the network.
	 * This can be the id of a Signal or the name of a controller or an env var
	 * @return unique container identifier
	 */
	public abstract String getUniqueIdentifier ();
	
	/**
	 * Adds a new attribute to this objects attributes.
	 * If an attribute with the same type name does exist for this object it gets replaced by the new
	 * one.
	 * @param attr new attribute
	 */
	public void addAttribute (Attribute attr) {
		// Keyed by the type identifier, so at most one attribute per type; renaming the type
		// afterwards leaves the old key in place.
		attributes.put(attr.getType().getIdentifier(), attr);
	}
	
	/**
	 * Removes the attribute with name identifier
	 * @param identifier name of attribute
	 */
	public void removeAttribute (String identifier) {
		attributes.remove(identifier);
	}
	
	/**
	 * Adds a comment to this object
	 * @param c comment to add
	 */
	public void addComment (Comment c) {
		comments.add(c);
	}
	
	/**
	 * Removes a comment from this containers comments
	 * @param c
	 */
	public void removeComment (Comment c) {
		// Comment has no equals(), so only this same instance is removed, first occurrence only.
		comments.remove(c);
	}
	
	/**
	 * Removes a comment from this containers comments.
	 * The given comment string is compared with all comments and the first equal comment gets removed
	 * @param s string of the comment to remove
	 */
	public void removeComment (String s) {
		//Comment has no equals(), so compare the comment texts directly
		Iterator<Comment> iter = comments.iterator();
		while (iter.hasNext()) {
			String text = iter.next().getComment();
			// A null argument matches a comment whose text is null; only the first match is
			// removed.
			if (s == null ? text == null : s.equals(text)) {
				iter.remove();
				return;
			}
		}
	}
	
	@Override
	public String toString () {
		String s = "Attributes: \n";
		Iterator<Attribute> iterA = attributes.values().iterator();
		while (iterA.hasNext()) {
			Attribute a = iterA.next();
			s += a.toString();
			s += "\n";
		}
		s += "\nComments:\n";
		Iterator<Comment> iterC = comments.listIterator(0);
		while (iterC.hasNext()) {
			Comment c = iterC.next();
			s += c.toString();
		}
		return s;
	}
	
}
