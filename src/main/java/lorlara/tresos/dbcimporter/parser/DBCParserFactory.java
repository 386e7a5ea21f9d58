/*
 * Creates DBC parsers for the parser registry. It supports exactly one content type, creates a new
 * DBCParser for each resource it is given, and detects no content type from file contents.
 */
package lorlara.tresos.dbcimporter.parser;

import lorlara.tresos.comimporter.api.internal.parser.AbstractComParser;
import lorlara.tresos.comimporter.api.internal.parser.AbstractComParserFactory;
import lorlara.tresos.datamodel2.parser.ParserFactoryRegistry;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.ContentTypeWithExtension;
import lorlara.tresos.lib2.util.OperationStatus;

import java.io.File;

public class DBCParserFactory extends AbstractComParserFactory
{
	public static DBCParserFactory getInstance()
	{
		// The registry holds the shared instance, and the cast works only if it was registered
		// under this class.
		return (DBCParserFactory) ParserFactoryRegistry.getFactoryInstance(DBCParserFactory.class);
	}

	protected AbstractComParser createParserInstance(AbstractResource resource)
	{
		return new DBCParser(resource);
	}

	public ContentTypeWithExtension[] getSupportedContentTypes()
	{
		return new ContentTypeWithExtension[] { DBCParser.CONTENT_TYPE_DBC };
	}

	/**
	 * Returning null means no file is ever detected as DBC by inspection, whatever the file or the
	 * given type.
	 */
	protected ContentTypeWithExtension doAutodetectContentType(File file, ContentType givenType, OperationStatus status)
	{
		return null;
	}
}
