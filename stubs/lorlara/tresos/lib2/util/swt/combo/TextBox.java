/* Stand-in for the host's TextBox: an SWT text field. */
package lorlara.tresos.lib2.util.swt.combo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class TextBox implements IValueWidget
{
	private final Text m_text;

	public TextBox(Composite parent)
	{
		m_text = new Text(parent, SWT.BORDER | SWT.SINGLE);
	}

	public Control getControl()
	{
		return m_text;
	}

	public void setEnabled(boolean enabled)
	{
		m_text.setEnabled(enabled);
	}

	public boolean isEnabled()
	{
		return m_text.isEnabled();
	}

	public String getValue()
	{
		return m_text.getText();
	}

	public void setValue(String value)
	{
		m_text.setText(value == null ? "" : value);
	}
}
