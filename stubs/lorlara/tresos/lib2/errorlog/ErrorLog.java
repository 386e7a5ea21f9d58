/* Stand-in for the host's error log: writes each logged status to standard error. */
package lorlara.tresos.lib2.errorlog;

import lorlara.tresos.lib2.util.OperationStatus;

public class ErrorLog
{
	public static final ErrorLog INSTANCE = new ErrorLog();

	public void log(OperationStatus status)
	{
		for (OperationStatus child : status.getChildren())
		{
			System.err.println(child);
		}
	}
}
