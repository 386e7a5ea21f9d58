/* Stand-in for the host's AbstractComImporter: runs an import from a saved importer template,
 * behind the host's licence check. */
package lorlara.tresos.comimporter.api.internal.importer;

import java.io.File;

import lorlara.tresos.comimporter.api.internal.parser.AbstractComParser;
import lorlara.tresos.comimporter.importer.ComImporterTemplateAddition;
import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.internal.licprot.LicenseCheck;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.TresosDB;

public abstract class AbstractComImporter
{
	private ConfigurationProject m_project;
	private ImporterExporterTemplate m_template;

	public void init(ConfigurationProject project, ImporterExporterTemplate template, OperationStatus status)
	{
		m_project = project;
		m_template = template;
	}

	protected abstract ContentType getParserContentType();

	protected abstract AbstractComParserOptions getParserOptions(OperationStatus status);

	/** The licensed feature the import needs. */
	protected abstract Feature getFeature();

	protected ConfigurationProject getConfigurationProject()
	{
		return m_project;
	}

	protected ComImporterTemplateAddition getComImporterTemplateAddition(OperationStatus status)
	{
		return (ComImporterTemplateAddition) m_template.getTemplateAddition();
	}

	/**
	 * The host's run of the importer: the licence for getFeature() is checked first; behind it
	 * the template's file is parsed with getParserOptions. Null when refused or failed.
	 */
	public TresosDB run(OperationStatus status)
	{
		if (!LicenseCheck.checkFeature(getFeature(), status))
			return null;
		AbstractComParserOptions options = getParserOptions(status);
		AbstractComParser parser = AbstractComParser.forFile(new File(getComImporterTemplateAddition(status).getFileName()),
				getParserContentType(), status);
		if (!status.isOk())
			return null;
		return parser.parse(options, status);
	}
}
