/* Stand-in for the host's AbstractCheckBoxDataProvider: a dialog field that is a check box. */
package lorlara.tresos.comimporter.gui;

import org.eclipse.swt.widgets.Composite;

import lorlara.tresos.lib2.util.swt.combo.CheckBox;
import lorlara.tresos.lib2.util.swt.combo.IValueWidget;

public abstract class AbstractCheckBoxDataProvider extends AbstractDataProvider
{
	/** The text beside the check box. */
	protected abstract String getButtonText();

	/** The text stands on the button itself, so the field has no label of its own. */
	@Override
	public String getLabel()
	{
		return "";
	}

	@Override
	public IValueWidget createControl(Composite parent)
	{
		CheckBox checkBox = new CheckBox(parent, getButtonText());
		checkBox.setValue(getDefaultValue());
		return checkBox;
	}
}
