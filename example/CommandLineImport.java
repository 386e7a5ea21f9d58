/*
 * Example start. It plays the host's part for a command-line import: reads the plug-in's
 * plugin.xml, takes the DBC file given as argument and the options given as -D system properties
 * (packageDBC, selectorFieldHandlingDBC, importSignalEnumsDBC), imports the file through the
 * plug-in's legacy handler and prints the model, the system path and every status.
 */
import java.io.File;
import java.util.Map;

import lorlara.tresos.comimporter.api.internal.handler.AbstractComLegacyHandler;
import lorlara.tresos.comimporter.api.internal.registry.ComImporterRegistry;
import lorlara.tresos.dbcimporter.importer.DBCImporter;
import lorlara.tresos.launcher2.plugin.PluginLoader;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.TresosDB;

public class CommandLineImport
{
	public static void main(String[] args)
	{
		if (args.length != 1)
		{
			System.err.println("usage: CommandLineImport <file.dbc>");
			System.exit(2);
		}
		PluginLoader.load(new File("plugin.xml"));
		AbstractComLegacyHandler handler = ComImporterRegistry.getLegacyHandler(DBCImporter.IMPORTER_ID);

		System.out.println("Options:");
		for (Map.Entry<String, String> option : handler.getParserOptionDescriptions().entrySet())
			System.out.println("  -D" + option.getKey() + "  " + option.getValue());

		OperationStatus status = OperationStatus.getOkStatus();
		TresosDB model = handler.importFile(new File(args[0]), status);
		if (model != null)
			System.out.println(model.print());
		System.out.println("System path: " + handler.getImportedSystemPath());
		System.out.println("Statuses:");
		for (OperationStatus child : status.getChildren())
			System.out.println("  " + child);
	}
}
