/* Stand-in for the host's parser factory base: creates a parser for a resource. */
package lorlara.tresos.datamodel2.parser;

import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;

public abstract class AbstractParserFactory
{
	public abstract ContentType[] getSupportedContentTypes();

	public abstract AbstractParser createParser(AbstractResource resource);
}
