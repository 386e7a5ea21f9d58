/* Stand-in for the host's BooleanValues: "true" and "false", in any case, are boolean texts. */
package lorlara.tresos.lib2.util.converters;

public class BooleanValues
{
	public static boolean isBoolean(String value)
	{
		return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value);
	}

	public static boolean toBoolean(String value, boolean defaultValue)
	{
		return isBoolean(value) ? Boolean.parseBoolean(value.toLowerCase()) : defaultValue;
	}
}
