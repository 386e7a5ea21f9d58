/* Stand-in for the host's UI helper: runs the runnable on the calling thread. */
package lorlara.tresos.lib2.util.swt;

public class UI
{
	public static void run(IR runnable)
	{
		try
		{
			runnable.r();
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}
}
