/* Stand-in for the host's AbstractComParser: a communication parser run with its options. */
package lorlara.tresos.comimporter.api.internal.parser;

import java.io.File;
import java.util.Map;

import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.datamodel2.parser.AbstractParser;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.TresosDB;

public abstract class AbstractComParser extends AbstractParser
{
	private AbstractComParserOptions m_options;

	protected AbstractComParser(AbstractResource resource)
	{
		super(resource);
	}

	/** The host's parser for a file: the file's resource with the content type, read by the parser registered for it. */
	public static AbstractComParser forFile(File file, ContentType contentType, OperationStatus status)
	{
		AbstractResource resource = URI.createFileURI(file, status).getResource(status);
		resource.setContentType(contentType, status);
		return (AbstractComParser) resource.getParserFactory().createParser(resource);
	}

	public AbstractComParserOptions getReaderOptions()
	{
		return m_options;
	}

	protected abstract AbstractComParserOptions createOptions(Map<String, String> options, OperationStatus status);

	/** Builds the model from the resource; null when reading it failed. */
	public abstract TresosDB doParse(OperationStatus status);

	protected abstract String getSystemPath(IComParserModelAccessor accessor, OperationStatus status);

	/** The host's run of the parser: with the options given. */
	public TresosDB parse(AbstractComParserOptions options, OperationStatus status)
	{
		m_options = options;
		return doParse(status);
	}

	/** The host's run of the parser: with options kept as a map. */
	public TresosDB parse(Map<String, String> options, OperationStatus status)
	{
		return parse(createOptions(options, status), status);
	}

	/** What the host asks after an import: the path of the imported system. */
	public String getImportedSystemPath(TresosDB model, OperationStatus status)
	{
		return getSystemPath(new ComParserModelAccessor(model), status);
	}
}
