package lorlara.tresos.dbcimporter.generated.nls;

import lorlara.tresos.lib2.nls.NLS;
import lorlara.tresos.lib2.util.ResourceHandler;

/**
 * Message accessors for the DBC importer. Each bundle key has two accessors: a localized one and a
 * NONLS_ one. Both read the same entry through the bundle registered below.
 */
public class DbcImporterNLS 
extends NLS {
    /**
     * This is the name the bundle is registered under, not its resource path. It must match the
     * first argument at registration and in every accessor, or lookups would target a different
     * bundle.
     */
    private static final String RESOURCE_BUNDLE = "DbcImporterNLS";
    /**
     * Each ID constant equals its bundle key. The accessors pass the key as a literal rather than
     * through these constants, so renaming a key means editing the constant, both accessors and
     * the bundle file together.
     */
    public static final String ID_LABEL_MUX_SWITCH_HANDLING = "LABEL_MUX_SWITCH_HANDLING";
    public static final String ID_LABEL_OPTION_IMPORT_SIGNAL_ENUMS = "LABEL_OPTION_IMPORT_SIGNAL_ENUMS";
    public static final String ID_MSG_ERROR_ECU_ID_EMPTY = "MSG_ERROR_ECU_ID_EMPTY";
    public static final String ID_MSG_ERROR_SELECTED_ECU_ID_NOT_EXIST = "MSG_ERROR_SELECTED_ECU_ID_NOT_EXIST";
    public static final String ID_MSG_WARNING_DEFAULT_ENUM_VALUE_NOT_VALID = "MSG_WARNING_DEFAULT_ENUM_VALUE_NOT_VALID";
    public static final String ID_TXT_PARSER_OPTION_PACKAGE_NAME_DBC = "TXT_PARSER_OPTION_PACKAGE_NAME_DBC";
    public static final String ID_TXT_PARSER_OPTION_MUX_SWITCH_DBC = "TXT_PARSER_OPTION_MUX_SWITCH_DBC";
    public static final String ID_TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_DBC = "TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_DBC";
    public static final String ID_TXT_COMBO_MAP_NO_SELECTOR_TO_COMSIGNAL = "TXT_COMBO_MAP_NO_SELECTOR_TO_COMSIGNAL";
    public static final String ID_TXT_COMBO_MAP_SELECTOR_TO_COMSIGNAL = "TXT_COMBO_MAP_SELECTOR_TO_COMSIGNAL";
    public static final String ID_TXT_COMBO_SELECTOR_AUTOSAR = "TXT_COMBO_SELECTOR_AUTOSAR";
    public static final String ID_LABEL_CAN_ID_FILTER_VALUE = "LABEL_CAN_ID_FILTER_VALUE";
    public static final String ID_TOOLTIP_CAN_ID_FILTER_VALUE = "TOOLTIP_CAN_ID_FILTER_VALUE";
    public static final String ID_MSG_INFO_CAN_ID_FILTER = "MSG_INFO_CAN_ID_FILTER";
    public static final String ID_LABEL_CONTROLLER = "LABEL_CONTROLLER";

    static {
      // This runs during class initialization, which Java completes before any static accessor
      // body executes, so the bundle is always registered before the first lookup. Passing this
      // class's loader lets the resource be found next to this class.
      ResourceHandler.registerResourceBundle(RESOURCE_BUNDLE, "lorlara.tresos.dbcimporter.generated.resources.DbcImporterNLS", DbcImporterNLS.class.getClassLoader());
    }

    /**
     * Returns the String for the ID "LABEL_MUX_SWITCH_HANDLING".
     * This String may depend on the currently set GUI locale.
     * @return the localized String
     */
    public static final String LABEL_MUX_SWITCH_HANDLING() {
      // An empty argument array means no placeholders are filled, so the bundle text for this key
      // is expected to have none.
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "LABEL_MUX_SWITCH_HANDLING", new Object[0]);
    }
    
    /**
     * Returns the String for the ID "LABEL_MUX_SWITCH_HANDLING".
     * This one does NOT use the NLS handling.
     * @return the String from the resource bundle
     */
    public static final String NONLS_LABEL_MUX_SWITCH_HANDLING() {
      // This uses the same key as the localized accessor above. Only the lookup call differs: per
      // its Javadoc, it bypasses the locale-dependent NLS handling.
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "LABEL_MUX_SWITCH_HANDLING", new Object[0]);
    }

    /**
     * Returns the String for the ID "LABEL_OPTION_IMPORT_SIGNAL_ENUMS".
     * This String may depend on the currently set GUI locale.
     * @return the localized String
     */
    public static final String LABEL_OPTION_IMPORT_SIGNAL_ENUMS() {
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "LABEL_OPTION_IMPORT_SIGNAL_ENUMS", new Object[0]);
    }
    
    /**
     * Returns the String for the ID "LABEL_OPTION_IMPORT_SIGNAL_ENUMS".
     * This one does NOT use the NLS handling.
     * @return the String from the resource bundle
     */
    public static final String NONLS_LABEL_OPTION_IMPORT_SIGNAL_ENUMS() {
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "LABEL_OPTION_IMPORT_SIGNAL_ENUMS", new Object[0]);
    }

    /**
     * Returns the String for the ID "MSG_ERROR_ECU_ID_EMPTY".
     * This String may depend on the currently set GUI locale.
     * @return the localized String
     */
    public static final String MSG_ERROR_ECU_ID_EMPTY() {
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "MSG_ERROR_ECU_ID_EMPTY", new Object[0]);
    }
    
    /**
     * Returns the String for the ID "MSG_ERROR_ECU_ID_EMPTY".
     * This one does NOT use the NLS handling.
     * @return the String from the resource bundle
     */
    public static final String NONLS_MSG_ERROR_ECU_ID_EMPTY() {
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "MSG_ERROR_ECU_ID_EMPTY", new Object[0]);
    }

    /**
     * Returns the String for the ID "MSG_ERROR_SELECTED_ECU_ID_NOT_EXIST".
     * This String may depend on the currently set GUI locale.
     * @param ecu
     * @return the localized String
     */
    public static final String MSG_ERROR_SELECTED_ECU_ID_NOT_EXIST(String ecu) {
      // The ecu value becomes placeholder index 0 in the bundle text.
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "MSG_ERROR_SELECTED_ECU_ID_NOT_EXIST", new Object[] { ecu });
    }
    
    /**
     * Returns the String for the ID "MSG_ERROR_SELECTED_ECU_ID_NOT_EXIST".
     * This one does NOT use the NLS handling.
     * @param ecu
     * @return the String from the resource bundle
     */
    public static final String NONLS_MSG_ERROR_SELECTED_ECU_ID_NOT_EXIST(String ecu) {
      // This fills the same placeholder as the localized variant, so both texts see identical
      // arguments.
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "MSG_ERROR_SELECTED_ECU_ID_NOT_EXIST", new Object[] { ecu });
    }

    /**
     * Returns the String for the ID "MSG_WARNING_DEFAULT_ENUM_VALUE_NOT_VALID".
     * This String may depend on the currently set GUI locale.
     * @param defaultEnum
     * @param listValidEnums
     * @param attribute
     * @return the localized String
     */
    public static final String MSG_WARNING_DEFAULT_ENUM_VALUE_NOT_VALID(String defaultEnum, String listValidEnums, String attribute) {
      // Array order fixes placeholder indexes: defaultEnum is 0, listValidEnums is 1, attribute is
      // 2. Reordering the parameters or the array swaps values in the rendered message.
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "MSG_WARNING_DEFAULT_ENUM_VALUE_NOT_VALID", new Object[] { defaultEnum, listValidEnums, attribute });
    }
    
    /**
     * Returns the String for the ID "MSG_WARNING_DEFAULT_ENUM_VALUE_NOT_VALID".
     * This one does NOT use the NLS handling.
     * @param defaultEnum
     * @param listValidEnums
     * @param attribute
     * @return the String from the resource bundle
     */
    public static final String NONLS_MSG_WARNING_DEFAULT_ENUM_VALUE_NOT_VALID(String defaultEnum, String listValidEnums, String attribute) {
      // This must use the same argument order as the localized variant above, so both render the
      // same message.
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "MSG_WARNING_DEFAULT_ENUM_VALUE_NOT_VALID", new Object[] { defaultEnum, listValidEnums, attribute });
    }

    /**
     * Returns the String for the ID "TXT_PARSER_OPTION_PACKAGE_NAME_DBC".
     * This String may depend on the currently set GUI locale.
     * @return the localized String
     */
    public static final String TXT_PARSER_OPTION_PACKAGE_NAME_DBC() {
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TXT_PARSER_OPTION_PACKAGE_NAME_DBC", new Object[0]);
    }
    
    /**
     * Returns the String for the ID "TXT_PARSER_OPTION_PACKAGE_NAME_DBC".
     * This one does NOT use the NLS handling.
     * @return the String from the resource bundle
     */
    public static final String NONLS_TXT_PARSER_OPTION_PACKAGE_NAME_DBC() {
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TXT_PARSER_OPTION_PACKAGE_NAME_DBC", new Object[0]);
    }

    /**
     * Returns the String for the ID "TXT_PARSER_OPTION_MUX_SWITCH_DBC".
     * This String may depend on the currently set GUI locale.
     * @return the localized String
     */
    public static final String TXT_PARSER_OPTION_MUX_SWITCH_DBC() {
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TXT_PARSER_OPTION_MUX_SWITCH_DBC", new Object[0]);
    }
    
    /**
     * Returns the String for the ID "TXT_PARSER_OPTION_MUX_SWITCH_DBC".
     * This one does NOT use the NLS handling.
     * @return the String from the resource bundle
     */
    public static final String NONLS_TXT_PARSER_OPTION_MUX_SWITCH_DBC() {
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TXT_PARSER_OPTION_MUX_SWITCH_DBC", new Object[0]);
    }

    /**
     * Returns the String for the ID "TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_DBC".
     * This String may depend on the currently set GUI locale.
     * @return the localized String
     */
    public static final String TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_DBC() {
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_DBC", new Object[0]);
    }
    
    /**
     * Returns the String for the ID "TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_DBC".
     * This one does NOT use the NLS handling.
     * @return the String from the resource bundle
     */
    public static final String NONLS_TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_DBC() {
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TXT_PARSER_OPTION_IMPORT_SIGNAL_ENUMS_DBC", new Object[0]);
    }

    /**
     * Returns the String for the ID "TXT_COMBO_MAP_NO_SELECTOR_TO_COMSIGNAL".
     * This String may depend on the currently set GUI locale.
     * @return the localized String
     */
    public static final String TXT_COMBO_MAP_NO_SELECTOR_TO_COMSIGNAL() {
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TXT_COMBO_MAP_NO_SELECTOR_TO_COMSIGNAL", new Object[0]);
    }
    
    /**
     * Returns the String for the ID "TXT_COMBO_MAP_NO_SELECTOR_TO_COMSIGNAL".
     * This one does NOT use the NLS handling.
     * @return the String from the resource bundle
     */
    public static final String NONLS_TXT_COMBO_MAP_NO_SELECTOR_TO_COMSIGNAL() {
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TXT_COMBO_MAP_NO_SELECTOR_TO_COMSIGNAL", new Object[0]);
    }

    /**
     * Returns the String for the ID "TXT_COMBO_MAP_SELECTOR_TO_COMSIGNAL".
     * This String may depend on the currently set GUI locale.
     * @return the localized String
     */
    public static final String TXT_COMBO_MAP_SELECTOR_TO_COMSIGNAL() {
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TXT_COMBO_MAP_SELECTOR_TO_COMSIGNAL", new Object[0]);
    }
    
    /**
     * Returns the String for the ID "TXT_COMBO_MAP_SELECTOR_TO_COMSIGNAL".
     * This one does NOT use the NLS handling.
     * @return the String from the resource bundle
     */
    public static final String NONLS_TXT_COMBO_MAP_SELECTOR_TO_COMSIGNAL() {
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TXT_COMBO_MAP_SELECTOR_TO_COMSIGNAL", new Object[0]);
    }

    /**
     * Returns the String for the ID "TXT_COMBO_SELECTOR_AUTOSAR".
     * This String may depend on the currently set GUI locale.
     * @return the localized String
     */
    public static final String TXT_COMBO_SELECTOR_AUTOSAR() {
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TXT_COMBO_SELECTOR_AUTOSAR", new Object[0]);
    }
    
    /**
     * Returns the String for the ID "TXT_COMBO_SELECTOR_AUTOSAR".
     * This one does NOT use the NLS handling.
     * @return the String from the resource bundle
     */
    public static final String NONLS_TXT_COMBO_SELECTOR_AUTOSAR() {
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TXT_COMBO_SELECTOR_AUTOSAR", new Object[0]);
    }

    /**
     * Returns the String for the ID "LABEL_CAN_ID_FILTER_VALUE".
     * This String may depend on the currently set GUI locale.
     * @return the localized String
     */
    public static final String LABEL_CAN_ID_FILTER_VALUE() {
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "LABEL_CAN_ID_FILTER_VALUE", new Object[0]);
    }
    
    /**
     * Returns the String for the ID "LABEL_CAN_ID_FILTER_VALUE".
     * This one does NOT use the NLS handling.
     * @return the String from the resource bundle
     */
    public static final String NONLS_LABEL_CAN_ID_FILTER_VALUE() {
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "LABEL_CAN_ID_FILTER_VALUE", new Object[0]);
    }

    /**
     * Returns the String for the ID "TOOLTIP_CAN_ID_FILTER_VALUE".
     * This String may depend on the currently set GUI locale.
     * @return the localized String
     */
    public static final String TOOLTIP_CAN_ID_FILTER_VALUE() {
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TOOLTIP_CAN_ID_FILTER_VALUE", new Object[0]);
    }
    
    /**
     * Returns the String for the ID "TOOLTIP_CAN_ID_FILTER_VALUE".
     * This one does NOT use the NLS handling.
     * @return the String from the resource bundle
     */
    public static final String NONLS_TOOLTIP_CAN_ID_FILTER_VALUE() {
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "TOOLTIP_CAN_ID_FILTER_VALUE", new Object[0]);
    }

    /**
     * Returns the String for the ID "MSG_INFO_CAN_ID_FILTER".
     * This String may depend on the currently set GUI locale.
     * @return the localized String
     */
    public static final String MSG_INFO_CAN_ID_FILTER() {
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "MSG_INFO_CAN_ID_FILTER", new Object[0]);
    }
    
    /**
     * Returns the String for the ID "MSG_INFO_CAN_ID_FILTER".
     * This one does NOT use the NLS handling.
     * @return the String from the resource bundle
     */
    public static final String NONLS_MSG_INFO_CAN_ID_FILTER() {
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "MSG_INFO_CAN_ID_FILTER", new Object[0]);
    }

    /**
     * Returns the String for the ID "LABEL_CONTROLLER".
     * This String may depend on the currently set GUI locale.
     * @return the localized String
     */
    public static final String LABEL_CONTROLLER() {
      return getLocalizedMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "LABEL_CONTROLLER", new Object[0]);
    }
    
    /**
     * Returns the String for the ID "LABEL_CONTROLLER".
     * This one does NOT use the NLS handling.
     * @return the String from the resource bundle
     */
    public static final String NONLS_LABEL_CONTROLLER() {
      return getMessage(RESOURCE_BUNDLE, DbcImporterNLS.class.getClassLoader(), "LABEL_CONTROLLER", new Object[0]);
    }

    /**
     * Returns the String form of the given object.
     * @return the String form of the parameter
     */
    public static final String DUMMY( Object param1 ) {
        // A null argument throws NullPointerException here, because toString is called directly.
        return param1.toString();
    }
    /**
     * Joins the String forms of the given objects, separated by ", ".
     * @return the joined String
     */
    public static final String DUMMY( Object... params ) {
      // A call with one non-array argument resolves to the single-parameter overload above, while
      // a lone Object[] argument comes here. Example: DUMMY(1, "a", 2.5) returns "1, a, 2.5".
      StringBuffer result = new StringBuffer();
      // With zero arguments the result is the empty string, not a bare separator.
      if( params.length > 0 ){
        result.append( params[0].toString());
        // Starting at index 1 puts ", " only between elements, never before the first or after the
        // last. Any null element throws NullPointerException.
        for( int i=1; i<params.length; i++ ){
          result.append( ", " );
          result.append( params[i].toString());
        }
      }
      return result.toString();
    }
}
