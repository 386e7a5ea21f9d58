/* Stand-in for the host's AbstractListDataProvider: a dialog field choosing one of a list. */
package lorlara.tresos.comimporter.gui;

import org.eclipse.swt.widgets.Composite;

import lorlara.tresos.lib2.util.swt.combo.ComboBox;
import lorlara.tresos.lib2.util.swt.combo.IValueWidget;

public abstract class AbstractListDataProvider extends AbstractDataProvider
{
	private ComboBox m_combo;

	/** The values to choose from. */
	protected abstract String[] getItems();

	/** The labels shown for the values, in the same order. */
	protected abstract String[] getItemLabels();

	@Override
	public IValueWidget createControl(Composite parent)
	{
		m_combo = new ComboBox(parent);
		m_combo.setItems(getItems(), getItemLabels());
		m_combo.setValue(getDefaultValue());
		return m_combo;
	}

	@Override
	protected void notifyDataChanged()
	{
		if (m_combo != null)
			m_combo.setItems(getItems(), getItemLabels());
	}
}
