/*
 * Tests the import from a saved template. The registry creates the importer for the DBC id, init
 * binds it to a configuration project and the template, and then run or getParserOptions work from
 * the values the template addition stored. The licence test shows run returning null with a
 * LICENSE status before any model type is read. The options test shows how the stored custom
 * parameters, package name, overwrite flag and project turn into DBCParserOptions.
 */
package lorlara.tresos.dbcimporter.importer;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import lorlara.tresos.comimporter.api.internal.importer.AbstractComImporter;
import lorlara.tresos.comimporter.api.internal.registry.ComImporterRegistry;
import lorlara.tresos.comimporter.importer.ComImporterTemplateAddition;
import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.dbcimporter.parser.DBCParserOptions;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.plugin.PluginLoader;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.util.OperationStatus;

/** Import from a saved importer template. */
public class DBCImporterTest
{
	@BeforeClass
	public static void loadPlugin()
	{
		// Loaded once for the class, before the registry is asked for an importer.
		PluginLoader.load(new File("plugin.xml"));
	}

	@Test
	public void templateImportStopsAtTheLicenceCheck()
	{
		ImporterExporterTemplate template = new ImporterExporterTemplate("DbcTemplate", DBCImporter.IMPORTER_ID);
		new ComImporterTemplateAddition(template).setFileName("example/sample.dbc");
		// A one-element array lets the anonymous subclass set the flag while the variable stays
		// final.
		final boolean[] optionsAsked = { false };
		ConfigurationProject project = new ConfigurationProject("Proj", new String[] { "SYSTEM" })
		{
			@Override
			public String[] getModelTypes()
			{
				optionsAsked[0] = true; // only getParserOptions reads the model types
				return super.getModelTypes();
			}
		};
		OperationStatus status = OperationStatus.getOkStatus();
		AbstractComImporter importer = ComImporterRegistry.createImporter(DBCImporter.IMPORTER_ID);
		assertTrue(importer instanceof DBCImporter);
		importer.init(project, template, status);
		// run gives no model and a failing status whose first child has the LICENSE code, and the
		// flag still false shows that parser options were never built.
		assertNull(importer.run(status));
		assertFalse(status.isOk());
		assertEquals("LICENSE", status.getChildren().get(0).getCode());
		assertFalse(optionsAsked[0]);
	}

	@Test
	public void parserOptionsFromTheSavedValues()
	{
		ImporterExporterTemplate template = new ImporterExporterTemplate("DbcTemplate", DBCImporter.IMPORTER_ID);
		ComImporterTemplateAddition addition = new ComImporterTemplateAddition(template);
		// The AUTOSAR selector value is expected to come out as mux mode 2.
		addition.setCustomParameter(MUXSwitchSignalDataProvider.ID, MUXSwitchSignalDataProvider.VAL_MAP_SELECTOR_AUTOSAR);
		addition.setCustomParameter(ImportSignalEnumsDataProvider.ID, "false");
		addition.setPackageName("MyPackage");
		addition.setOverwriteSystemModel(true);
		OperationStatus status = OperationStatus.getOkStatus();
		DBCImporter importer = (DBCImporter) ComImporterRegistry.createImporter(DBCImporter.IMPORTER_ID);
		// The project's model types are expected back joined by a comma, "SYSTEM,ECUC", in
		// OPTION_TARGET_MODEL_TYPES.
		importer.init(new ConfigurationProject("Proj", new String[] { "SYSTEM", "ECUC" }), template, status);

		// Each getParserOptions call reads the addition's current values: the loop below changes
		// the enum parameter and calls it again.
		DBCParserOptions options = importer.getParserOptions(status);
		assertEquals(2, options.getMuxSwitchHandling());
		assertFalse(options.isImportSignalEnums());
		assertEquals("MyPackage", options.getPackageName());
		Map<String, String> map = options.getOptionsMap();
		assertEquals("true", map.get(AbstractComParserOptions.OPTION_OVERWRITE_SYSTEM_MODEL));
		// System model import comes back enabled, although the test never sets it.
		assertEquals("true", map.get(AbstractComParserOptions.OPTION_ENABLE_SYSTEM_MODEL_IMPORT));
		assertEquals("Proj", map.get(AbstractComParserOptions.OPTION_PROJECT_NAME));
		assertEquals("SYSTEM,ECUC", map.get(AbstractComParserOptions.OPTION_TARGET_MODEL_TYPES));

		// A missing parameter (null) and "yes" both leave signal enums on; of the values tried,
		// only "false" turns them off.
		for (String enums : new String[] { null, "yes" })
		{
			addition.setCustomParameter(ImportSignalEnumsDataProvider.ID, enums);
			assertTrue(enums, importer.getParserOptions(status).isImportSignalEnums());
		}
		// None of the calls recorded a problem.
		assertTrue(status.isOk());
	}
}
