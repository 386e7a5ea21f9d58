/* Stand-in for the host's AbstractComParserFactory: the factory of a communication parser. */
package lorlara.tresos.comimporter.api.internal.parser;

import java.io.File;

import lorlara.tresos.datamodel2.parser.AbstractParserFactory;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.ContentTypeWithExtension;
import lorlara.tresos.lib2.util.OperationStatus;

public abstract class AbstractComParserFactory extends AbstractParserFactory
{
	protected abstract AbstractComParser createParserInstance(AbstractResource resource);

	@Override
	public abstract ContentTypeWithExtension[] getSupportedContentTypes();

	protected abstract ContentTypeWithExtension doAutodetectContentType(File file, ContentType givenType, OperationStatus status);

	@Override
	public AbstractComParser createParser(AbstractResource resource)
	{
		return createParserInstance(resource);
	}
}
