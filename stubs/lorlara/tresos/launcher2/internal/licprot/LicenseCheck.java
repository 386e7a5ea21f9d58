/* Stand-in for the host's licence check. No licence server is available: every check is refused
 * with an error status. There is no key, setting or date that passes it. */
package lorlara.tresos.launcher2.internal.licprot;

import org.eclipse.core.runtime.IStatus;

import lorlara.tresos.lib2.util.OperationStatus;

public class LicenseCheck
{
	/** Adds the refusal to status and answers false: the feature is not licensed. */
	public static boolean checkFeature(final Feature feature, OperationStatus status)
	{
		status.addStatus(new OperationStatus("LICENSE", IStatus.ERROR, new Object[] { feature }, false)
		{
			@Override
			public String getMessage()
			{
				return "No licence for feature " + feature + ": the licence check refused it";
			}
		});
		return false;
	}
}
