/* Stand-in for the host's IOperationStatusFactory: only the members the plug-in implements. */
package lorlara.tresos.lib2.util;

import java.util.Date;

public interface IOperationStatusFactory<T extends OperationStatus>
{
	T newStatus(String code, Object[] params);

	T newStatus(String code, Object[] params, Date timestamp);

	Class<T> getOperationStatusClass();
}
