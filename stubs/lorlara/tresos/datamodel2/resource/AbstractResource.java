/* Stand-in for the host's AbstractResource: a resource whose content type selects the parser
 * factory that reads it. */
package lorlara.tresos.datamodel2.resource;

import lorlara.tresos.datamodel2.parser.AbstractParserFactory;
import lorlara.tresos.datamodel2.parser.ParserFactoryRegistry;
import lorlara.tresos.lib2.util.OperationStatus;

public abstract class AbstractResource
{
	private final URI m_uri;
	private AbstractParserFactory m_factory;

	protected AbstractResource(URI uri)
	{
		m_uri = uri;
	}

	public URI getURI()
	{
		return m_uri;
	}

	/** Picks the parser factory registered for the content type. */
	public void setContentType(ContentType contentType, OperationStatus status)
	{
		m_factory = ParserFactoryRegistry.getFactory(contentType);
		if (m_factory == null)
			throw new IllegalStateException("No parser factory registered for content type " + contentType);
	}

	public AbstractParserFactory getParserFactory()
	{
		return m_factory;
	}

	/** Asks the parser of this resource's content type for information of the given kind. */
	public Object getContentInformation(String type, OperationStatus status)
	{
		return m_factory.createParser(this).getContentInformation(type, status);
	}

	@Override
	public String toString()
	{
		return m_uri.toString();
	}
}
