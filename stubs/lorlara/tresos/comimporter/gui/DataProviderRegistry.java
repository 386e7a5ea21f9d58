/* Stand-in for the host's DataProviderRegistry: keeps the data provider classes that plug-ins
 * declare for an importer in their plugin.xml. */
package lorlara.tresos.comimporter.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorlara.tresos.comimporter.importer.ComImporterTemplateAddition;

public class DataProviderRegistry
{
	private static final Map<String, List<Class<? extends AbstractDataProvider>>> s_providers = new LinkedHashMap<String, List<Class<? extends AbstractDataProvider>>>();

	/** Registers the provider class for the importer, once. */
	public static synchronized void register(String importerId, Class<? extends AbstractDataProvider> providerClass)
	{
		List<Class<? extends AbstractDataProvider>> classes = s_providers.computeIfAbsent(importerId, k -> new ArrayList<Class<? extends AbstractDataProvider>>());
		if (!classes.contains(providerClass))
			classes.add(providerClass);
	}

	/** New instances of the importer's providers, in the order declared, working for addition. */
	public static synchronized List<AbstractDataProvider> createDataProviders(String importerId, ComImporterTemplateAddition addition)
	{
		List<AbstractDataProvider> providers = new ArrayList<AbstractDataProvider>();
		List<Class<? extends AbstractDataProvider>> classes = s_providers.get(importerId);
		for (Class<? extends AbstractDataProvider> providerClass : classes == null ? new ArrayList<Class<? extends AbstractDataProvider>>() : classes)
		{
			try
			{
				AbstractDataProvider provider = providerClass.getDeclaredConstructor().newInstance();
				provider.setComImporterTemplateAddition(addition);
				providers.add(provider);
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException("Cannot create data provider " + providerClass.getName(), e);
			}
		}
		return providers;
	}

	/** The addition's first provider registered under the ID, or null. */
	public static AbstractDataProvider getDataProvider(ComImporterTemplateAddition addition, String id)
	{
		for (AbstractDataProvider provider : addition.getDataProviders())
		{
			if (provider.getId().equals(id))
				return provider;
		}
		return null;
	}
}
