/*
 * Example start. It plays the host's part for the import dialog and the import from a saved
 * template: reads the plug-in's plugin.xml, makes a template of the DBC importer for the DBC file
 * given as argument and opens its import dialog. Import saves the fields, prints their validation
 * messages and runs the template's importer as the host does; the licence check refuses it.
 * Closing the window ends the program. Needs GTK 3 and a display.
 */
import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import lorlara.tresos.comimporter.api.internal.importer.AbstractComImporter;
import lorlara.tresos.comimporter.api.internal.registry.ComImporterRegistry;
import lorlara.tresos.comimporter.gui.ComImporterDialog;
import lorlara.tresos.comimporter.importer.ComImporterTemplateAddition;
import lorlara.tresos.dbcimporter.importer.DBCImporter;
import lorlara.tresos.launcher2.importexport.template.ImporterExporterTemplate;
import lorlara.tresos.launcher2.plugin.PluginLoader;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.TresosDB;

public class ImportDialog
{
	public static void main(String[] args)
	{
		if (args.length != 1)
		{
			System.err.println("usage: ImportDialog <file.dbc>");
			System.exit(2);
		}
		PluginLoader.load(new File("plugin.xml"));
		final ImporterExporterTemplate template = new ImporterExporterTemplate("DbcTemplate", DBCImporter.IMPORTER_ID);
		ComImporterTemplateAddition addition = new ComImporterTemplateAddition(template);
		addition.setFileName(args[0]);

		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("DBC import: " + args[0]);
		shell.setLayout(new GridLayout(1, false));
		final ComImporterDialog dialog = new ComImporterDialog(addition, new Composite(shell, SWT.NONE));
		Button importButton = new Button(shell, SWT.PUSH);
		importButton.setText("Import");
		importButton.addListener(SWT.Selection, event -> {
			System.out.println("Messages:");
			for (String message : dialog.save())
				System.out.println("  " + message);

			OperationStatus status = OperationStatus.getOkStatus();
			AbstractComImporter importer = ComImporterRegistry.createImporter(template.getImporterId());
			importer.init(new ConfigurationProject("Project", new String[] { "SYSTEM" }), template, status);
			TresosDB model = importer.run(status);
			if (model != null)
				System.out.println(model.print());
			System.out.println("Statuses:");
			for (OperationStatus child : status.getChildren())
				System.out.println("  " + child);
		});

		shell.pack();
		shell.open();
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
				display.sleep();
		}
		display.dispose();
	}
}
