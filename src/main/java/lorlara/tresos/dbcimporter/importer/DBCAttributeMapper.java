/*
 * Resolves display values for attributes of DBC Attributable objects from an XML mapping file
 * loaded into a toolkit Tree. getAttributeValue strips the first regex match from the path, finds
 * that subtree and dispatches on the lowercased tag name of its first child. A constant tag yields
 * a fixed text, a mapped tag translates the attribute's value through key/display-name children,
 * and an attribute tag yields the raw value. A missing element, attribute or match makes the
 * lookup return "".
 */
package lorlara.tresos.dbcimporter.importer;

import lorlara.tresos.dbcimporter.parser.dbcClasses.Attributable;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Attribute;

import java.io.IOException;
import java.util.regex.PatternSyntaxException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import toolkit.Tree;
import toolkit.xml.XmlElement;
import toolkit.xml.XmlToTreeReader;

public class DBCAttributeMapper {

	/**
	 * Starts empty; the first readMappingsFrom replaces it, and later calls merge into it.
	 */
	private Tree attributeTree = new Tree();


	private final static String[] lookupKeys;
	static {
		// The fill order fixes the indices used below. 0 is the XML attribute naming the DBC
		// attribute; 1, 4 and 7 are tag names; 2 and 3 are the key and display attributes of
		// mapping children; 5 goes to XmlToTreeReader; 6 is a regex; 8 is the text attribute.
		String[] lk= new String[9];
		int pos=0;
		lk[pos++]=decode("");
		lk[pos++]=decode("");
		lk[pos++]=decode("");
		lk[pos++]=decode("");
		lk[pos++]=decode("");
		lk[pos++]=decode("");
		lk[pos++]=decode("");
		lk[pos++]=decode("");
		lk[pos++]=decode("");
		lookupKeys=lk;
	}
	
	/**
	 * Unmask a literal stored XOR-masked with a five-value key
	 */
	private static String decode(String masked)
	{
		// XOR with the same key undoes itself. Character i uses key[i % 5], so a seven-character
		// string uses key positions 0, 1, 2, 3, 4, 0, 1.
		final int[] key = {114, 2, 113, 46, 44};
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		}
		return new String(chars).intern();
	}
	
	
	
	/**
	 * The argument is read as an XML mapping file with XmlToTreeReader, whatever its name says.
	 */
	public void readMappingsFrom(String dbcFileName) throws ParserConfigurationException, SAXException, IOException
	{
		//already some Mappings there?
		if (!attributeTree.isEmpty())
		{
			XmlToTreeReader.merge(dbcFileName, lookupKeys[5], attributeTree);
		}
		else
		{
			attributeTree= XmlToTreeReader.read(dbcFileName, lookupKeys[5]);
		}
	}
	
	
	
    public String getAttributeValue(Attributable attributable, String attributePath, boolean formatted) throws NumberFormatException
    {
        // Removes the first substring matching lookupKeys[6] before the tree lookup.
        attributePath = removeFirstMatch(attributePath);

        //try to find this in the tree.
        Tree attributeElement = attributeTree.getSubTree(attributePath);
        if (attributeElement==null)
            return "";
        // Only the first child decides the kind of mapping; any later children are ignored.
        attributeElement.moveCurrentToChild(0);//get first child!
        attributeElement = attributeElement.getCurrentSubTree();
        //to decide how to deal with the value,
        //we have to ask the subtree elements type.
        if (isConstantTag(attributeElement))
        {
            return getAttributeText(attributeElement);
        }
        if (isMappedTag(attributeElement))
        {
            return getFormattedValue(attributeElement, attributable, formatted);
        }
        if (isAttributeTag(attributeElement))
        {
            return getRawAttributeValue(attributeElement, attributable);
        }
        return "";
    }
    
    /**
     * Moves the given tree's cursor to its root as a side effect, so the child scan in
     * findChildValue runs over the root's children.
     */
    private XmlElement getElement(Tree fatherElementReader)
    {
        if (fatherElementReader==null)
            return null;
        //move to root element of this subtree
        fatherElementReader.moveCurrentToRoot();
        Object wrappedElement = fatherElementReader.getCurrentValue();
        if (wrappedElement instanceof XmlElement==false)
            return null;
        XmlElement element = (XmlElement)wrappedElement;
        return element;
    }
    
    private String getElementName(Tree fatherElementReader)
    {
        XmlElement element = getElement(fatherElementReader);
        if (element==null)
            return null;
        String qname = element.getQName();
        // The tag is lowercased so that the comparisons with lookupKeys ignore the case used in
        // the XML file.
        return qname.toLowerCase();
    }

    private boolean isConstantTag(Tree fatherElementReader)
    {
        return lookupKeys[4].equals(getElementName(fatherElementReader));
    }

    private boolean isMappedTag(Tree fatherElementReader)
    {
        return lookupKeys[7].equals(getElementName(fatherElementReader));
    }

    private boolean isAttributeTag(Tree fatherElementReader)
    {
        return lookupKeys[1].equals(getElementName(fatherElementReader));
    }


    
    private String getAttributeText(Tree fEle)
    {
        XmlElement element = getElement(fEle);
        if (element==null)
            return "";
        String text = element.getAttrValue(lookupKeys[8]);
        if (text==null)
            return "";
        return text;
    }
    

    
    private String getRawAttributeValue(Tree fEle, Attributable attributable)
    {
        XmlElement element = getElement(fEle);
        if (element==null)
            return "";
        String attributeName = element.getAttrValue(lookupKeys[0]);
        if (attributeName==null)
            return "";
        Attribute attribute = attributable.getAttribute(attributeName);
        if (attribute==null)
            return "";
        String value = attribute.getValueAsStringRaw() ;
        if (value==null)
            return "";
        return value;
    }
    
    
    
    /**
     * Scans the children in order and returns the display name of the first one whose key equals
     * the value. Children lacking either attribute are skipped. For example, value "1" with
     * children (key "0", name "Off") and (key "1", name "On") gives "On".
     */
    private String findChildValue(Tree fEle, String attributableValue)
    {
        for (int i=0;i<fEle.getCurrentChildCount();i++)
        {
            Object wrappedElement = fEle.getValueOfChildNr(i);
            if (wrappedElement instanceof XmlElement==false)
                continue;
            XmlElement element = (XmlElement)wrappedElement;
            String keyId = element.getAttrValue(lookupKeys[2]);
            String displayName = element.getAttrValue(lookupKeys[3]);
            if (keyId==null)
                continue;
            if (displayName==null)
                continue;
            if (keyId.equals(attributableValue))
                return displayName;
        }
        return "";
    }
  
    
    private String getFormattedValue(Tree fEle, Attributable attributable, boolean formatted) throws NumberFormatException
    {
        XmlElement element = getElement(fEle);
        if (element==null)
            return "";
        String attributeName = element.getAttrValue(lookupKeys[0]);
        if (attributeName==null)
            return "";
        
        Attribute attribute = attributable.getAttribute(attributeName); 
        if (attribute==null)
            return "";
        //now check, if we have to find a child or not
        //this depends on the "formatted" Flag!
        String value = null;
        // When formatted, the raw string is parsed as an integer and mapped through the attribute
        // type's enum. A non-numeric value throws NumberFormatException out to getAttributeValue's
        // caller.
        if (formatted)
        {
            String ints = attribute.getValueAsStringRaw();
            if (ints==null)
                return "";
            Integer intValue = new Integer(ints);
            //now convert this to the Enum
            value = attribute.getType().enumIntToString(intValue);
        }
        else
        {
            value = attribute.getValueAsString();            
        }
        if (value==null)
            return "";
     
        // Both branches still go through the child mapping, so a value with no matching child
        // returns "".
        value = findChildValue(fEle, value);
        return value;
    }
   
    
    private String removeFirstMatch(String attName)
    {
        try
        {
            String regex = lookupKeys[6];
            attName = attName.replaceFirst(regex, "");
        }
        catch (PatternSyntaxException e)
        {
            // An invalid regex gives null instead of throwing.
            return null;
        }
        return attName;
    }
    
}
