/* Stand-in for the host's combo box: an SWT read-only combo showing labels for item values. */
package lorlara.tresos.lib2.util.swt.combo;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ComboBox implements IValueWidget
{
	private final Combo m_combo;
	private String[] m_items = new String[0];

	public ComboBox(Composite parent)
	{
		m_combo = new Combo(parent, SWT.READ_ONLY | SWT.DROP_DOWN);
	}

	/** Shows the labels; the value of the entry at index i is items[i]. */
	public void setItems(String[] items, String[] labels)
	{
		m_items = items;
		m_combo.setItems(labels);
	}

	public Control getControl()
	{
		return m_combo;
	}

	public void setEnabled(boolean enabled)
	{
		m_combo.setEnabled(enabled);
	}

	public boolean isEnabled()
	{
		return m_combo.isEnabled();
	}

	public String getValue()
	{
		int index = m_combo.getSelectionIndex();
		return index < 0 ? "" : m_items[index];
	}

	public void setValue(String value)
	{
		m_combo.select(Arrays.asList(m_items).indexOf(value));
	}
}
