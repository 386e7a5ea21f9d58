/* Stand-in for the host's ImporterExporterTemplate: a saved importer template, its name, the
 * importer it runs and the values its dialog saved. */
package lorlara.tresos.launcher2.importexport.template;

import lorlara.tresos.launcher2.gui.template.AbstractTemplateAddition;

public class ImporterExporterTemplate
{
	private final String m_name;
	private final String m_importerId;
	private AbstractTemplateAddition m_addition;

	public ImporterExporterTemplate(String name, String importerId)
	{
		m_name = name;
		m_importerId = importerId;
	}

	public String getName()
	{
		return m_name;
	}

	public String getImporterId()
	{
		return m_importerId;
	}

	public AbstractTemplateAddition getTemplateAddition()
	{
		return m_addition;
	}

	public void setTemplateAddition(AbstractTemplateAddition addition)
	{
		m_addition = addition;
	}
}
