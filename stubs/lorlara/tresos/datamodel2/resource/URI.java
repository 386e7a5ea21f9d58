/* Stand-in for the host's URI: only file URIs. */
package lorlara.tresos.datamodel2.resource;

import java.io.File;

import lorlara.tresos.lib2.util.OperationStatus;

public class URI
{
	private final File m_file;

	private URI(File file)
	{
		m_file = file;
	}

	public static URI createFileURI(File file, OperationStatus status)
	{
		return new URI(file.getAbsoluteFile());
	}

	public File getFile()
	{
		return m_file;
	}

	public AbstractResource getResource(OperationStatus status)
	{
		return new StreamResource(this);
	}

	@Override
	public String toString()
	{
		return m_file.toURI().toString();
	}
}
