/*
 * Tests the fields of the DBC import dialog through their data providers, taken from a template
 * addition for the DBC importer without creating any widget. Each test builds a new addition, and
 * provider picks the first provider of the wanted class from it. The tests check the mux combo's
 * items against the parser's modes, the signal-enum check box's default, the CAN-ID filter's
 * messages, and the controller field's error when no controller is chosen.
 */
package lorlara.tresos.dbcimporter.importer;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import lorlara.tresos.comimporter.gui.AbstractDataProvider;
import lorlara.tresos.comimporter.gui.DataProviderRegistry;
import lorlara.tresos.comimporter.importer.ComImporterTemplateAddition;
import lorlara.tresos.dbcimporter.generated.nls.DbcImporterNLS;
import lorlara.tresos.dbcimporter.parser.DBCParserOptions;
import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.plugin.PluginLoader;
import lorlara.tresos.lib2.util.OperationStatus;

/** The import dialog's fields, with the providers made as the host makes them; no widget is created. */
public class DataProvidersTest
{
	@BeforeClass
	public static void loadPlugin()
	{
		PluginLoader.load(new File("plugin.xml"));
	}

	private static ComImporterTemplateAddition addition()
	{
		// A new template and addition on every call, so values set in one test never reach
		// another.
		return new ComImporterTemplateAddition(new ImporterExporterTemplate("DbcTemplate", DBCImporter.IMPORTER_ID));
	}

	private static <T extends AbstractDataProvider> T provider(ComImporterTemplateAddition addition, Class<T> type)
	{
		// Takes the first provider that is an instance of the type and casts it; if there is none,
		// orElseThrow throws NoSuchElementException.
		return addition.getDataProviders().stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
	}

	@Test
	public void muxComboItemsGiveTheirModes()
	{
		MUXSwitchSignalDataProvider mux = provider(addition(), MUXSwitchSignalDataProvider.class);
		String[] items = mux.getItems();
		String[] labels = mux.getItemLabels();
		// Each item has a non-blank label, and item i, passed to createFromOptionsMap under the
		// provider's id, must give mux mode i, so the item order is the mode order, e.g. the third
		// item gives mode 2.
		assertEquals(items.length, labels.length);
		for (int mode = 0; mode < items.length; mode++)
		{
			assertFalse(labels[mode].isBlank());
			OperationStatus status = OperationStatus.getOkStatus();
			assertEquals(items[mode], mode, DBCParserOptions.createFromOptionsMap(Map.of(mux.getId(), items[mode]), status).getMuxSwitchHandling());
		}
		assertEquals(3, items.length);
		// The first item, mode 0, is the default.
		assertEquals(items[0], mux.getDefaultValue());
	}

	@Test
	public void signalEnumsCheckBoxIsCheckedByDefault()
	{
		// The default is the string "true", not a Boolean.
		assertEquals("true", provider(addition(), ImportSignalEnumsDataProvider.class).getDefaultValue());
	}

	@Test
	public void canIdFilterValidation()
	{
		ComImporterTemplateAddition addition = addition();
		CanIdFilterValueDataProvider filter = provider(addition, CanIdFilterValueDataProvider.class);
		// A semicolon-separated mix of a range and a single hex value passes with no message.
		assertEquals(List.of(), filter.validate(addition, "0x100-0x1FF;0x300"));
		for (String bad : new String[] { "0x1FF-0x100", "-5", "abc" })
		{
			// A reversed range, a negative number and a non-number each give exactly one message
			// that quotes the input and ends with a newline and the filter's help text.
			List<String> messages = filter.validate(addition, bad);
			assertEquals(bad, 1, messages.size());
			assertTrue(messages.get(0), messages.get(0).contains(bad));
			assertTrue(messages.get(0), messages.get(0).endsWith("\n" + DbcImporterNLS.MSG_INFO_CAN_ID_FILTER()));
		}
	}

	@Test
	public void noControllerChosenIsAnError() throws Exception
	{
		File dbc = File.createTempFile("controllers", ".dbc");
		dbc.deleteOnExit();
		// The DBC declares the nodes Engine and Gateway under BU_, and the file is removed when
		// the JVM exits.
		Files.writeString(dbc.toPath(), "VERSION \"\"\n\nNS_ :\n\nBS_:\n\nBU_: Engine Gateway\n");
		ComImporterTemplateAddition addition = addition();
		addition.setFileName(dbc.getPath());
		AbstractDataProvider controller = DataProviderRegistry.getDataProvider(addition, ControllerDataProvider.ID);
		assertTrue(controller instanceof ControllerDataProvider);
		// The provider is told the tab addition changed, with a tab addition built over this
		// addition.
		controller.tabAdditionChanged(new AbstractImporterExporterTabAddition(addition));
		// An empty selection gives exactly the empty-ECU error, while the file itself parsed: the
		// addition records no parse error.
		assertEquals(List.of(DbcImporterNLS.MSG_ERROR_ECU_ID_EMPTY()), controller.validate(addition, ""));
		assertNull(addition.getParseError());
	}
}
