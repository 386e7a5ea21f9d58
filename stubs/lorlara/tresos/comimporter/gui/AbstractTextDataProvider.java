/* Stand-in for the host's AbstractTextDataProvider: a dialog field holding a text. */
package lorlara.tresos.comimporter.gui;

import org.eclipse.swt.widgets.Composite;

import lorlara.tresos.lib2.util.swt.combo.IValueWidget;
import lorlara.tresos.lib2.util.swt.combo.TextBox;

public abstract class AbstractTextDataProvider extends AbstractDataProvider
{
	private TextBox m_textBox;

	@Override
	public IValueWidget createControl(Composite parent)
	{
		m_textBox = new TextBox(parent);
		m_textBox.setValue(getDefaultValue());
		return m_textBox;
	}

	/** The text box, once the control is made; null before. */
	protected TextBox getTextBox()
	{
		return m_textBox;
	}
}
