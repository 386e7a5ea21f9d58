/* Stand-in for the host's IComParserModelAccessor: read access to an imported model. */
package lorlara.tresos.comimporter.api.internal.parser;

import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.IEntity;

public interface IComParserModelAccessor
{
	/** The first system of the model, or null when it has none. */
	IEntity getFirstSystem(OperationStatus status);
}
