/* Stand-in for the host's ParserFactoryRegistry: keeps the parser factories that plug-ins
 * declare in their plugin.xml. */
package lorlara.tresos.datamodel2.parser;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.datamodel2.resource.ContentType;

public class ParserFactoryRegistry
{
	private static final List<AbstractParserFactory> s_factories = new ArrayList<AbstractParserFactory>();

	/** Registers the factory unless one of its class is registered already. */
	public static synchronized void register(AbstractParserFactory factory)
	{
		if (getFactoryInstance(factory.getClass()) == null)
			s_factories.add(factory);
	}

	/** The registered instance of the factory class, or null. */
	public static synchronized AbstractParserFactory getFactoryInstance(Class<?> factoryClass)
	{
		for (AbstractParserFactory factory : s_factories)
		{
			if (factory.getClass() == factoryClass)
				return factory;
		}
		return null;
	}

	/** The first registered factory that supports the content type, or null. */
	public static synchronized AbstractParserFactory getFactory(ContentType contentType)
	{
		for (AbstractParserFactory factory : s_factories)
		{
			for (ContentType supported : factory.getSupportedContentTypes())
			{
				if (supported.equals(contentType))
					return factory;
			}
		}
		return null;
	}
}
