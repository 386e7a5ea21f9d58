/* Stand-in for the host's parser base: reads one resource. */
package lorlara.tresos.datamodel2.parser;

import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.lib2.util.OperationStatus;

public abstract class AbstractParser
{
	private final AbstractResource m_resource;

	protected AbstractParser(AbstractResource resource)
	{
		m_resource = resource;
	}

	public AbstractResource getResource()
	{
		return m_resource;
	}

	public abstract Object getContentInformation(String type, OperationStatus status);
}
