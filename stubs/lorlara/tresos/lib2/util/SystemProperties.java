/* Stand-in for the host's SystemProperties: only the member the plug-in calls. */
package lorlara.tresos.lib2.util;

public class SystemProperties
{
	public static String getString(String key, String defaultValue)
	{
		return System.getProperty(key, defaultValue);
	}
}
