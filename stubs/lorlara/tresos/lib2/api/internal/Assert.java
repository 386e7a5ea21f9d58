/* Stand-in for the host's Assert: only the member the plug-in calls. */
package lorlara.tresos.lib2.api.internal;

public class Assert
{
	public static void assertTrue(String message, boolean condition)
	{
		if (!condition)
			throw new IllegalStateException(message);
	}
}
