/* Stand-in for the host's OperationStatusRegistry: registers status codes with their name and
 * severity. */
package lorlara.tresos.lib2.util.eclipse;

import java.util.HashMap;
import java.util.Map;

public class OperationStatusRegistry
{
	private static final Map<String, String> s_names = new HashMap<String, String>();
	private static final Map<String, Integer> s_severities = new HashMap<String, Integer>();

	/** Registers a code of the given status class and returns the code. */
	public static synchronized String register(Class<?> statusClass, String name, String code, int severity)
	{
		s_names.put(statusClass.getName() + "#" + code, name);
		s_severities.put(statusClass.getName() + "#" + code, severity);
		return code;
	}

	public static synchronized int getSeverity(Class<?> statusClass, String code)
	{
		return s_severities.get(statusClass.getName() + "#" + code);
	}

	/** The name registered for the code, which is the key of its message text. */
	public static synchronized String getName(Class<?> statusClass, String code)
	{
		String name = s_names.get(statusClass.getName() + "#" + code);
		return name == null ? code : name;
	}
}
