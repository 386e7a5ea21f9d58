/* Stand-in for the host's AbstractComLegacyHandler: the command-line import of a communication
 * file. */
package lorlara.tresos.comimporter.api.internal.handler;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import lorlara.tresos.comimporter.api.internal.parser.AbstractComParser;
import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.datamodel2.resource.URI;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.TresosDB;

public abstract class AbstractComLegacyHandler
{
	private String m_importedSystemPath;

	/** The generic command-line options, as system property name and description. */
	public Map<String, String> getParserOptionDescriptions()
	{
		Map<String, String> options = new LinkedHashMap<String, String>();
		options.put(AbstractComParserOptions.OPTION_PRE_TRANSFORM_HOOK, "ID of the hook run on the model before it is merged");
		options.put(AbstractComParserOptions.OPTION_ENABLE_SYSTEM_MODEL_IMPORT, "Import the system model (true or false, default true)");
		options.put(AbstractComParserOptions.OPTION_OVERWRITE_SYSTEM_MODEL, "Overwrite the existing system model (true or false)");
		options.put(AbstractComParserOptions.OPTION_USE_ATP_SPLITABLE_MERGE, "Merge split system model parts (true or false)");
		options.put(AbstractComParserOptions.OPTION_TARGET_MODEL_TYPES, "Comma separated model types to import into");
		return options;
	}

	protected abstract AbstractComParserOptions createParserOptions(URI uri, OperationStatus status);

	public abstract ContentType[] getReadableContentTypes();

	public abstract Map<String, String> getWriterOptions(boolean useUnixLf);

	/**
	 * The host's command-line import: the file's resource gets the handler's readable content
	 * type, the options come from createParserOptions, and the parser of that content type
	 * builds the model. Null when the import failed; the reasons are in status.
	 */
	public TresosDB importFile(File file, OperationStatus status)
	{
		AbstractComParser parser = AbstractComParser.forFile(file, getReadableContentTypes()[0], status);
		AbstractComParserOptions options = createParserOptions(parser.getResource().getURI(), status);
		if (!status.isOk())
			return null;
		TresosDB model = parser.parse(options, status);
		m_importedSystemPath = model == null ? null : parser.getImportedSystemPath(model, status);
		return model;
	}

	/** The path of the system that the last importFile imported, or null. */
	public String getImportedSystemPath()
	{
		return m_importedSystemPath;
	}
}
