/* Stand-in for the host's NLS base class: message lookup in a registered resource bundle. */
package lorlara.tresos.lib2.nls;

import lorlara.tresos.lib2.util.ResourceHandler;

public class NLS
{
	/** The text for key, for the current GUI locale (the stand-in has only the one locale). */
	protected static String getLocalizedMessage(String bundle, ClassLoader loader, String key, Object[] args)
	{
		return ResourceHandler.getString(bundle, key, args);
	}

	protected static String getMessage(String bundle, ClassLoader loader, String key, Object[] args)
	{
		return ResourceHandler.getString(bundle, key, args);
	}
}
