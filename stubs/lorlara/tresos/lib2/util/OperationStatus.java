/* Stand-in for the host's OperationStatus: only the members the plug-in calls, plus the few the
 * stand-in host reads to print a status. */
package lorlara.tresos.lib2.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.IStatus;

import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

/**
 * A status with a code, a severity and the parameters of its message, holding further statuses.
 * It is ok while neither it nor any status it holds is an error.
 */
public class OperationStatus
{
	private final String m_code;
	private final int m_severity;
	private final Object[] m_params;
	private final Date m_timeStamp;
	private final List<OperationStatus> m_children = new ArrayList<OperationStatus>();
	private Throwable m_exception;

	public OperationStatus(String code, int severity, Object[] params, boolean userStatus)
	{
		this(code, severity, params, userStatus, new Date());
	}

	public OperationStatus(String code, int severity, Object[] params, boolean userStatus, Date timeStamp)
	{
		m_code = code;
		m_severity = severity;
		m_params = params == null ? new Object[0] : params;
		m_timeStamp = timeStamp;
	}

	/** A new, empty status that collects what an operation reports. */
	public static OperationStatus getOkStatus()
	{
		return new OperationStatus(null, IStatus.OK, null, false);
	}

	public void addStatus(OperationStatus status)
	{
		m_children.add(status);
	}

	public void addStatus(OperationStatus status, Throwable exception)
	{
		status.m_exception = exception;
		m_children.add(status);
	}

	public boolean isOk()
	{
		return getSeverity() < IStatus.ERROR;
	}

	/** The highest severity of this status and every status it holds. */
	public int getSeverity()
	{
		int severity = m_severity;
		for (OperationStatus child : m_children)
		{
			severity = Math.max(severity, child.getSeverity());
		}
		return severity;
	}

	public List<OperationStatus> getChildren()
	{
		return m_children;
	}

	public String getCode()
	{
		return m_code;
	}

	public Throwable getException()
	{
		return m_exception;
	}

	/** Name of the bundle, registered with ResourceHandler, that holds the message texts. */
	public String getResourceBundleName()
	{
		return null;
	}

	/** The message text of this status, its parameters filled in. */
	public String getMessage()
	{
		if (m_code == null)
			return "";
		String name = OperationStatusRegistry.getName(getClass(), m_code);
		return ResourceHandler.getString(getResourceBundleName(), name, m_params);
	}

	/**
	 * The messages of the errors (and, with includeWarnings, of the warnings) held here, one a
	 * line; with withCodes each line starts with its code.
	 */
	public String getErrorMessage(boolean withCodes, boolean includeWarnings)
	{
		StringBuilder result = new StringBuilder();
		appendMessages(result, withCodes, includeWarnings ? IStatus.WARNING : IStatus.ERROR);
		return result.toString().trim();
	}

	private void appendMessages(StringBuilder result, boolean withCodes, int minSeverity)
	{
		if (m_code != null && m_severity >= minSeverity)
			result.append(withCodes ? m_code + ": " : "").append(getMessage()).append('\n');
		for (OperationStatus child : m_children)
		{
			child.appendMessages(result, withCodes, minSeverity);
		}
	}

	@Override
	public String toString()
	{
		String severity = m_severity == IStatus.ERROR ? "ERROR" : m_severity == IStatus.WARNING ? "WARNING" : "INFO";
		return m_code == null ? "OK" : severity + " " + m_code + ": " + getMessage();
	}
}
