/* Stand-in for the host's IValueWidget: an SWT control of the import dialog holding one value. */
package lorlara.tresos.lib2.util.swt.combo;

import org.eclipse.swt.widgets.Control;

public interface IValueWidget
{
	Control getControl();

	void setEnabled(boolean enabled);

	boolean isEnabled();

	String getValue();

	void setValue(String value);
}
