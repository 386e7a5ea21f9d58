/* Stand-in for the host's CheckBox: an SWT check button whose value is "true" or "false". */
package lorlara.tresos.lib2.util.swt.combo;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CheckBox implements IValueWidget
{
	public static final String VALUE_TRUE = "true";
	public static final String VALUE_FALSE = "false";

	private final Button m_button;

	public CheckBox(Composite parent, String text)
	{
		m_button = new Button(parent, SWT.CHECK);
		m_button.setText(text);
	}

	public Control getControl()
	{
		return m_button;
	}

	public void setEnabled(boolean enabled)
	{
		m_button.setEnabled(enabled);
	}

	public boolean isEnabled()
	{
		return m_button.isEnabled();
	}

	public String getValue()
	{
		return m_button.getSelection() ? VALUE_TRUE : VALUE_FALSE;
	}

	public void setValue(String value)
	{
		m_button.setSelection(VALUE_TRUE.equals(value));
	}
}
