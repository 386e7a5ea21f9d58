/*
 * Adds a checkbox to the import dialog that turns the import of DBC signal value enumerations on
 * or off. It starts checked.
 */
package lorlara.tresos.dbcimporter.importer;

import lorlara.tresos.comimporter.gui.AbstractCheckBoxDataProvider;
import lorlara.tresos.dbcimporter.generated.nls.DbcImporterNLS;
import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;
import lorlara.tresos.lib2.util.swt.combo.CheckBox;

public class ImportSignalEnumsDataProvider extends AbstractCheckBoxDataProvider
{
    /**
     * Same string as DBCParserOptions.PARSER_OPTION_IMPORT_SIGNAL_ENUMS, so the stored checkbox
     * value and the options map share one key.
     */
    public static final String ID = "dbcImporter.importSignalEnumerationConstants";

    @Override
    public String getDefaultValue()
    {
        // Checked by default, matching DBCParserOptions.DEFAULT_IMPORT_SIGNAL_ENUMS.
        return CheckBox.VALUE_TRUE;
    }

    public void tabAdditionChanged(AbstractImporterExporterTabAddition addition)
    {
        // nothing to be done
    }

    @Override
    protected String getButtonText()
    {
        return DbcImporterNLS.LABEL_OPTION_IMPORT_SIGNAL_ENUMS();
    }
}
