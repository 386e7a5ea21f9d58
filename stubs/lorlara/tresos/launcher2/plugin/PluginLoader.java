/* Stand-in for the host's extension registry: reads a plug-in's plugin.xml, creates the classes it
 * declares and registers them with the host's registries. */
package lorlara.tresos.launcher2.plugin;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import lorlara.tresos.comimporter.api.internal.handler.AbstractComLegacyHandler;
import lorlara.tresos.comimporter.api.internal.importer.AbstractComImporter;
import lorlara.tresos.comimporter.api.internal.registry.ComImporterRegistry;
import lorlara.tresos.comimporter.gui.AbstractDataProvider;
import lorlara.tresos.comimporter.gui.DataProviderRegistry;
import lorlara.tresos.datamodel2.parser.AbstractParserFactory;
import lorlara.tresos.datamodel2.parser.ParserFactoryRegistry;

public class PluginLoader
{
	public static final String POINT_PARSER_FACTORIES = "lorlara.tresos.datamodel2.parserFactories";
	public static final String POINT_IMPORTERS = "lorlara.tresos.comimporter.importers";
	public static final String POINT_DATA_PROVIDERS = "lorlara.tresos.comimporter.dataProviders";

	/** Registers every extension that the plugin.xml file declares. */
	public static void load(File pluginXml)
	{
		try
		{
			NodeList extensions = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pluginXml)
					.getElementsByTagName("extension");
			for (int i = 0; i < extensions.getLength(); i++)
			{
				Element extension = (Element) extensions.item(i);
				NodeList elements = extension.getElementsByTagName("*");
				for (int j = 0; j < elements.getLength(); j++)
				{
					register(extension.getAttribute("point"), (Element) elements.item(j));
				}
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Cannot load " + pluginXml, e);
		}
	}

	private static void register(String point, Element element) throws ReflectiveOperationException
	{
		Class<?> declared = Class.forName(element.getAttribute("class"));
		if (POINT_PARSER_FACTORIES.equals(point))
		{
			ParserFactoryRegistry.register((AbstractParserFactory) declared.getDeclaredConstructor().newInstance());
		}
		else if (POINT_IMPORTERS.equals(point))
		{
			String id = element.getAttribute("id");
			ComImporterRegistry.registerImporter(id, declared.asSubclass(AbstractComImporter.class));
			ComImporterRegistry.registerLegacyHandler(id, (AbstractComLegacyHandler) Class.forName(element.getAttribute("legacyHandler"))
					.getDeclaredConstructor().newInstance());
		}
		else if (POINT_DATA_PROVIDERS.equals(point))
		{
			DataProviderRegistry.register(element.getAttribute("importer"), declared.asSubclass(AbstractDataProvider.class));
		}
	}
}
