/* Stand-in for the host's ResourceHandler: resource bundles registered under a name. */
package lorlara.tresos.lib2.util;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceHandler
{
	private static final Map<String, ResourceBundle> s_bundles = new HashMap<String, ResourceBundle>();

	/** Registers the properties bundle baseName, looked up with the loader, under name. */
	public static synchronized void registerResourceBundle(String name, String baseName, ClassLoader loader)
	{
		s_bundles.put(name, ResourceBundle.getBundle(baseName, java.util.Locale.ROOT, loader));
	}

	/** The text of key in the bundle registered under name, its {n} placeholders filled from args. */
	public static synchronized String getString(String name, String key, Object[] args)
	{
		ResourceBundle bundle = s_bundles.get(name);
		if (bundle == null)
			throw new MissingResourceException("No resource bundle registered as " + name, name, key);
		return MessageFormat.format(bundle.getString(key), args);
	}
}
