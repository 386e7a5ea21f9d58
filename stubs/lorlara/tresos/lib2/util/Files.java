/* Stand-in for the host's Files utility: only the member the plug-in calls. */
package lorlara.tresos.lib2.util;

import java.io.Closeable;
import java.io.IOException;

public class Files
{
	/** Closes the stream, if any, ignoring a failure to close. */
	public static void close(Closeable closeable)
	{
		try
		{
			if (closeable != null)
				closeable.close();
		}
		catch (IOException e)
		{
			// nothing left to do with a stream that cannot be closed
		}
	}
}
