/* Stand-in for the host's AbstractDataProvider: one field of the import dialog, supplied by a
 * plug-in. */
package lorlara.tresos.comimporter.gui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Composite;

import lorlara.tresos.comimporter.importer.ComImporterTemplateAddition;
import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;
import lorlara.tresos.lib2.util.swt.combo.IValueWidget;

public abstract class AbstractDataProvider
{
	private ComImporterTemplateAddition m_addition;

	/** The provider's ID: the value of its class's static ID field. */
	public String getId()
	{
		try
		{
			return (String) getClass().getField("ID").get(null);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(getClass().getName() + " has no ID field", e);
		}
	}

	public abstract String getLabel();

	public String getDefaultValue()
	{
		return "";
	}

	/** Makes the provider's SWT control in the parent and hands back its value widget. */
	public abstract IValueWidget createControl(Composite parent);

	/** The error messages for the value; none when it is valid. */
	public List<String> validate(ComImporterTemplateAddition addition, String value)
	{
		return new ArrayList<String>();
	}

	public abstract void tabAdditionChanged(AbstractImporterExporterTabAddition addition);

	/** Tells the dialog that the provider's data changed, so that its control shows them anew. */
	protected void notifyDataChanged()
	{
	}

	public ComImporterTemplateAddition getComImporterTemplateAddition()
	{
		return m_addition;
	}

	void setComImporterTemplateAddition(ComImporterTemplateAddition addition)
	{
		m_addition = addition;
	}
}
