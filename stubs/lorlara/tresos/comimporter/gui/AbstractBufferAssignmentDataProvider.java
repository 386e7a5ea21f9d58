/* Stand-in for the host's AbstractBufferAssignmentDataProvider: the dialog field naming the
 * buffer assignment attribute. */
package lorlara.tresos.comimporter.gui;

import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;

public abstract class AbstractBufferAssignmentDataProvider extends AbstractTextDataProvider
{
	@Override
	public String getLabel()
	{
		return "Buffer assignment attribute";
	}

	@Override
	public void tabAdditionChanged(AbstractImporterExporterTabAddition addition)
	{
	}
}
