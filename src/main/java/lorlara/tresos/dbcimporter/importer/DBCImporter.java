/*
 * Sets up the DBC importer for the shared COM import framework. getParserOptions reads the user's
 * choices from the template addition, which are the MUX selector mode, the signal-enum flag, the
 * package and the merge settings. It combines them with the project's name and model types into
 * one DBCParserOptions. getParserContentType and getFeature tie the importer to the DBC parser and
 * to its license feature.
 */
package lorlara.tresos.dbcimporter.importer;

import lorlara.tresos.comimporter.api.internal.importer.AbstractComImporter;
import lorlara.tresos.comimporter.gui.AbstractDataProvider;
import lorlara.tresos.comimporter.gui.DataProviderRegistry;
import lorlara.tresos.comimporter.importer.ComImporterTemplateAddition;
import lorlara.tresos.datamodel2.resource.ContentType;
import lorlara.tresos.dbcimporter.parser.DBCParser;
import lorlara.tresos.dbcimporter.parser.DBCParserOptions;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.internal.licprot.Feature;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.converters.BooleanValues;

public class DBCImporter extends AbstractComImporter
{

	/** id of this importer */
	public static final String IMPORTER_ID = "lorlara.tresos.dbcimporter.plugin.importer";

	@Override
	public void init(ConfigurationProject project, ImporterExporterTemplate template, OperationStatus status)
	{
		// Only passes the arguments to the superclass; there is no DBC-specific setup.
		super.init(project, template, status);
	}

	protected ContentType getParserContentType()
	{
		return DBCParser.CONTENT_TYPE_DBC;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected DBCParserOptions getParserOptions(OperationStatus status)
	{
		final ComImporterTemplateAddition templateAddition = getComImporterTemplateAddition(status);

		// The data providers are looked up by the same IDs their classes declare, so the custom
		// parameter values read below are the ones stored for those GUI controls.
		final AbstractDataProvider muxSwitchDataProvider = DataProviderRegistry.getDataProvider(templateAddition, MUXSwitchSignalDataProvider.ID);
		final AbstractDataProvider sigEnumsDataProvider = DataProviderRegistry.getDataProvider(templateAddition, ImportSignalEnumsDataProvider.ID);
		
		final String preTransformHookId = templateAddition.getPreTransformHook();
		// The raw mode string is passed on unchanged, and DBCParserOptions turns it into a number.
		// A value it does not recognize, such as an empty string, ends up as the no-selector mode.
		final String muxSwitchHandling = templateAddition.getCustomParameter(muxSwitchDataProvider);
		final String sigEnums = templateAddition.getCustomParameter(sigEnumsDataProvider);
		
		boolean importSignalEnums;
		
		// If the stored value is not accepted as a boolean, the default (true) is used. If it is
		// accepted, for example "false", it is converted, giving false.
		if (!BooleanValues.isBoolean(sigEnums))
		{
		    importSignalEnums = DBCParserOptions.DEFAULT_IMPORT_SIGNAL_ENUMS;
		}
		else
		{
		    importSignalEnums = BooleanValues.toBoolean(sigEnums, DBCParserOptions.DEFAULT_IMPORT_SIGNAL_ENUMS);
		}
		
		final boolean overwriteSystemModel = templateAddition.isOverwriteSystemModel();
		boolean useAtpSplitableMerge = templateAddition.isUseAtpSplitableSystemModelMerge();
		final String packageName = templateAddition.getPackageName();
		final String projectName = getConfigurationProject().getName();
		final String importerId = templateAddition.getImporterExporterTemplate().getName();

		// The system model import is always enabled from this path. The project's model types are
		// passed through as the target model types.
		return new DBCParserOptions(preTransformHookId, muxSwitchHandling, importSignalEnums, true /* enableSystemModelImport */,
				overwriteSystemModel, useAtpSplitableMerge, packageName, getConfigurationProject().getModelTypes(), projectName, importerId, status);
	}

	@Override
	protected Feature getFeature()
	{
		return Feature.IMPORTER_DBC;
	}
}
