/* Stand-in for the host's model accessor over an imported model. */
package lorlara.tresos.comimporter.api.internal.parser;

import java.util.List;

import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.api.model.TresosDB;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.ISystem;

public class ComParserModelAccessor implements IComParserModelAccessor
{
	private final TresosDB m_model;

	public ComParserModelAccessor(TresosDB model)
	{
		m_model = model;
	}

	public IEntity getFirstSystem(OperationStatus status)
	{
		List<ISystem> systems = m_model.getElements(ISystem.class);
		return systems.isEmpty() ? null : systems.get(0);
	}
}
