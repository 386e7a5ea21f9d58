/* Stand-in for the host's importer registry: the importers and command-line handlers that
 * plug-ins declare in their plugin.xml. */
package lorlara.tresos.comimporter.api.internal.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import lorlara.tresos.comimporter.api.internal.handler.AbstractComLegacyHandler;
import lorlara.tresos.comimporter.api.internal.importer.AbstractComImporter;

public class ComImporterRegistry
{
	private static final Map<String, Class<? extends AbstractComImporter>> s_importers = new LinkedHashMap<String, Class<? extends AbstractComImporter>>();
	private static final Map<String, AbstractComLegacyHandler> s_legacyHandlers = new LinkedHashMap<String, AbstractComLegacyHandler>();

	public static synchronized void registerImporter(String importerId, Class<? extends AbstractComImporter> importerClass)
	{
		s_importers.put(importerId, importerClass);
	}

	public static synchronized void registerLegacyHandler(String importerId, AbstractComLegacyHandler handler)
	{
		s_legacyHandlers.putIfAbsent(importerId, handler);
	}

	/** A new instance of the importer registered under the ID. */
	public static synchronized AbstractComImporter createImporter(String importerId)
	{
		try
		{
			return s_importers.get(importerId).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException | NullPointerException e)
		{
			throw new IllegalStateException("No importer registered as " + importerId, e);
		}
	}

	public static synchronized AbstractComLegacyHandler getLegacyHandler(String importerId)
	{
		return s_legacyHandlers.get(importerId);
	}
}
