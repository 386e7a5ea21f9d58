/*
 * Adds a drop-down list to the import dialog for choosing how MUX selector signals are mapped. It
 * offers three stored values with localized labels, and DBCParserOptions turns the chosen value
 * into a numeric mode.
 */
package lorlara.tresos.dbcimporter.importer;

import lorlara.tresos.comimporter.gui.AbstractListDataProvider;
import lorlara.tresos.dbcimporter.generated.nls.DbcImporterNLS;
import lorlara.tresos.launcher2.importexport.tab.AbstractImporterExporterTabAddition;

public class MUXSwitchSignalDataProvider extends AbstractListDataProvider
{
    /**
     * Equal to DBCParserOptions.PARSER_OPTION_MUX_SWITCH_DBC, so the selection is stored under the
     * options-map key that the parser options read.
     */
    public static final String ID = "selectorFieldAsComSignal";

    /**
     * DBCParserOptions maps these three strings to modes 0, 1 and 2, in this order.
     */
    public static final String VAL_MAP_NO_SELECTOR_TO_COMSIGNAL = "NoComSignalForSelector";
    public static final String VAL_MAP_SELECTOR_TO_COMSIGNAL = "ComSignalForSelector";
    public static final String VAL_MAP_SELECTOR_AUTOSAR = "AutosarCompliant";

    @Override
    public String getDefaultValue()
    {
        return VAL_MAP_NO_SELECTOR_TO_COMSIGNAL;
    }

    @Override
    protected String[] getItemLabels()
    {
        // Labels pair with getItems by index, so both arrays must keep the same order and length.
        return new String[] { DbcImporterNLS.TXT_COMBO_MAP_NO_SELECTOR_TO_COMSIGNAL(),
                DbcImporterNLS.TXT_COMBO_MAP_SELECTOR_TO_COMSIGNAL(), DbcImporterNLS.TXT_COMBO_SELECTOR_AUTOSAR() };
    }

    @Override
    protected String[] getItems()
    {
        return new String[] { VAL_MAP_NO_SELECTOR_TO_COMSIGNAL, VAL_MAP_SELECTOR_TO_COMSIGNAL, VAL_MAP_SELECTOR_AUTOSAR };
    }

    public void tabAdditionChanged(AbstractImporterExporterTabAddition addition)
    {
        // nothing to be done
    }

    @Override
    public String getLabel()
    {
        return DbcImporterNLS.LABEL_MUX_SWITCH_HANDLING();
    }
}
