/* Stand-in for the host's AbstractComParserV1: a communication parser building the v1 model. */
package lorlara.tresos.comimporter.api.internal.parser.v1;

import lorlara.tresos.comimporter.api.internal.parser.AbstractComParser;
import lorlara.tresos.datamodel2.resource.AbstractResource;
import lorlara.tresos.tresosdb.api.model.v1.factory.TresosDBFactory;

public abstract class AbstractComParserV1 extends AbstractComParser
{
	protected static final TresosDBFactory FACTORY = new TresosDBFactory();

	protected AbstractComParserV1(AbstractResource resource)
	{
		super(resource);
	}
}
