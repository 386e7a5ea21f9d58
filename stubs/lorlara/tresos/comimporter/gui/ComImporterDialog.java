/* Stand-in for the host's import dialog: shows the data providers of a template's importer, a
 * label and the provider's control each, and saves their values in the template. Holds only what
 * is needed. */
package lorlara.tresos.comimporter.gui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

import lorlara.tresos.comimporter.importer.ComImporterTemplateAddition;
import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;
import lorlara.tresos.lib2.util.swt.combo.IValueWidget;

public class ComImporterDialog
{
	private final ComImporterTemplateAddition m_addition;
	private final List<AbstractDataProvider> m_providers;
	private final List<IValueWidget> m_widgets = new ArrayList<IValueWidget>();

	/** Fills parent with a row per data provider of the addition's importer. */
	public ComImporterDialog(ComImporterTemplateAddition addition, Composite parent)
	{
		m_addition = addition;
		m_providers = addition.getDataProviders();
		parent.setLayout(new GridLayout(2, false));
		AbstractImporterExporterTabAddition tab = new AbstractImporterExporterTabAddition(addition);
		for (AbstractDataProvider provider : m_providers)
		{
			new Label(parent, SWT.NONE).setText(provider.getLabel());
			IValueWidget widget = provider.createControl(parent);
			widget.getControl().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			m_widgets.add(widget);
			// the host tells each provider of the tab, so that it loads its data (the controllers)
			provider.tabAdditionChanged(tab);
		}
	}

	/** Saves each field's value under its provider's ID; answers the validation messages of all. */
	public List<String> save()
	{
		for (int i = 0; i < m_providers.size(); i++)
			m_addition.setCustomParameter(m_providers.get(i).getId(), m_widgets.get(i).getValue());
		List<String> messages = new ArrayList<String>();
		for (int i = 0; i < m_providers.size(); i++)
			messages.addAll(m_providers.get(i).validate(m_addition, m_widgets.get(i).getValue()));
		return messages;
	}
}
