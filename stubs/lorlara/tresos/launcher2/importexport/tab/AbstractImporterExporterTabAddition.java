/* Stand-in for the host's AbstractImporterExporterTabAddition: the dialog tab that edits a
 * template's addition. */
package lorlara.tresos.launcher2.importexport.tab;

import lorlara.tresos.launcher2.gui.template.AbstractTemplateAddition;
import lorlara.tresos.lib2.util.OperationStatus;

public class AbstractImporterExporterTabAddition
{
	private final AbstractTemplateAddition m_templateAddition;

	public AbstractImporterExporterTabAddition(AbstractTemplateAddition templateAddition)
	{
		m_templateAddition = templateAddition;
	}

	public AbstractTemplateAddition getTemplateAddition(OperationStatus status)
	{
		return m_templateAddition;
	}
}
