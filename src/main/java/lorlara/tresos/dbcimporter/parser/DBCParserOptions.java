package lorlara.tresos.dbcimporter.parser;

import static lorlara.tresos.dbcimporter.internal.IMuxHandlingOption.VAL_MUXHANDLING_MAP_NO_SELECTOR_TO_COMSIGNAL;
import static lorlara.tresos.dbcimporter.internal.IMuxHandlingOption.VAL_MUXHANDLING_MAP_SELECTOR_AUTOSAR;
import static lorlara.tresos.dbcimporter.internal.IMuxHandlingOption.VAL_MUXHANDLING_MAP_SELECTOR_TO_COMSIGNAL;

import lorlara.tresos.comimporter.options.AbstractComParserOptions;
import lorlara.tresos.dbcimporter.importer.MUXSwitchSignalDataProvider;
import lorlara.tresos.lib2.api.util.Pair;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.SystemProperties;
import lorlara.tresos.lib2.util.converters.BooleanValues;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * DBC parser options: MUX selector handling and signal enum import, on top of the common options.
 * Each constructor ends by running validate.
 */
public class DBCParserOptions extends AbstractComParserOptions
{
	/** maps MUX switch handling option strings to their numeric values */
	private static final List<Pair<String, Integer>> m_muxHandlingMap = new LinkedList<Pair<String, Integer>>();

	/** option keys */
	public static final String COMMANDLINE_OPTION_PACKAGE_NAME_DBC = "packageDBC";
	/**
	 * Key used in options maps, equal to MUXSwitchSignalDataProvider.ID. The COMMANDLINE_ keys are
	 * system property names instead.
	 */
	public static final String PARSER_OPTION_MUX_SWITCH_DBC = "selectorFieldAsComSignal";
	public static final String COMMANDLINE_OPTION_MUX_SWITCH_DBC = "selectorFieldHandlingDBC";
	public static final String PARSER_OPTION_IMPORT_SIGNAL_ENUMS = "dbcImporter.importSignalEnumerationConstants";
	public static final String COMMANDLINE_OPTION_IMPORT_SIGNAL_ENUMS_DBC = "importSignalEnumsDBC";
	public static final boolean DEFAULT_IMPORT_SIGNAL_ENUMS = true;

	/**
	 * Each string and each number appears once, so the lookups in both directions give a single
	 * answer.
	 */
	static
	{
		m_muxHandlingMap.add(new Pair<String, Integer>(MUXSwitchSignalDataProvider.VAL_MAP_NO_SELECTOR_TO_COMSIGNAL, VAL_MUXHANDLING_MAP_NO_SELECTOR_TO_COMSIGNAL));
		m_muxHandlingMap.add(new Pair<String, Integer>(MUXSwitchSignalDataProvider.VAL_MAP_SELECTOR_TO_COMSIGNAL, VAL_MUXHANDLING_MAP_SELECTOR_TO_COMSIGNAL));
		m_muxHandlingMap.add(new Pair<String, Integer>(MUXSwitchSignalDataProvider.VAL_MAP_SELECTOR_AUTOSAR, VAL_MUXHANDLING_MAP_SELECTOR_AUTOSAR));
	}

	/** default package name under which imported definition shall be stored */
	private static final String DEFAULT_AR_PACKAGE = "DBCImport";

	/** mapping strategy to do with MUX signals */
	private final int m_muxSwitchHandling;

	/** import signal enums as enumeration constants? */
	private final boolean m_importSignalEnums;

	public DBCParserOptions(String preTransformHookId, String muxSwitchHandling, boolean importSignalEnums, boolean enableSystemModelImport,
			boolean overwriteSystemModel, boolean useAtpSplitableMerge, String packageName, String[] targetModelTypes,
			String projectName, String importerId, OperationStatus status)
	{		
		super(preTransformHookId, enableSystemModelImport, overwriteSystemModel, useAtpSplitableMerge, packageName, targetModelTypes, projectName, importerId, null, false);

		// A null or unknown string gives VAL_MUXHANDLING_MAP_NO_SELECTOR_TO_COMSIGNAL (0).
		m_muxSwitchHandling = getMuxSwitchHandlingOptionFromString(muxSwitchHandling);
		m_importSignalEnums = importSignalEnums;

		validate(status);
	}

	private int getMuxSwitchHandlingOptionFromString(String option)
	{
		for (Pair<String, Integer> entry : m_muxHandlingMap)
		{
			// equals is called on the table entry, so a null option simply finds no match.
			if (entry.getFirst().equals(option))
				return entry.getLast();
		}

		return VAL_MUXHANDLING_MAP_NO_SELECTOR_TO_COMSIGNAL;
	}

	private String getMuxSwitchHandlingOptionString(int option)
	{
		for (Pair<String, Integer> entry : m_muxHandlingMap)
		{
			// getLast() is unboxed, so this compares numeric values, not Integer identity.
			if (option == entry.getLast())
				return entry.getFirst();
		}

		// An int outside the table maps back to the "no selector" string, matching the fallback in
		// the other direction.
		return MUXSwitchSignalDataProvider.VAL_MAP_NO_SELECTOR_TO_COMSIGNAL;
	}

	/**
	 * constructor for creating options instance from a map with options
	 * 
	 * @param options map of options (keys are option id strings)
	 * @param status operation status for reporting possible errors
	 */
	private DBCParserOptions(Map<String, String> options, OperationStatus status)
	{
		super(options);
		m_muxSwitchHandling = getMuxSwitchHandlingOptionFromString(options.get(PARSER_OPTION_MUX_SWITCH_DBC));
		
		String importSignalEnums = options.get(PARSER_OPTION_IMPORT_SIGNAL_ENUMS);
		// An absent or non-boolean value keeps the default true.
		if (importSignalEnums == null || !BooleanValues.isBoolean(importSignalEnums))
		{
		    m_importSignalEnums = DEFAULT_IMPORT_SIGNAL_ENUMS; 
		}
		else
		{
		    m_importSignalEnums = BooleanValues.toBoolean(importSignalEnums,
                DEFAULT_IMPORT_SIGNAL_ENUMS);
		}

		validate(status);
	}
	
	/**
	 * retrieves configuration properties from system properties and returns an options instance
	 * 
	 * NOTE: package to import to is retrieved under property "packageDBC"
	 * 
	 * @param status operation status for reporting possible errors
	 */
	private DBCParserOptions(OperationStatus status)
	{
		// The base class reads the generic options from system properties, with the package name
		// under "packageDBC".
		super(COMMANDLINE_OPTION_PACKAGE_NAME_DBC);

		// retrieve mux switch option
		m_muxSwitchHandling = getMuxSwitchHandlingOptionFromString(SystemProperties.getString(COMMANDLINE_OPTION_MUX_SWITCH_DBC, null));
		
		// Unlike the MUX mode, this value is checked with BooleanValues. Text it does not accept
		// keeps the default.
		String importSignalEnums = SystemProperties.getString(COMMANDLINE_OPTION_IMPORT_SIGNAL_ENUMS_DBC, null);
		if (importSignalEnums == null || !BooleanValues.isBoolean(importSignalEnums))
        {
            m_importSignalEnums = DEFAULT_IMPORT_SIGNAL_ENUMS; 
        }
        else
        {
            m_importSignalEnums = BooleanValues.toBoolean(importSignalEnums,
                DEFAULT_IMPORT_SIGNAL_ENUMS);
        }
		
		validate(status);
	}

	/**
	 * factory method for creating options object from a map with options
	 * 
	 * @param options map with options
	 * @param status operation status for reporting possible errors
	 * @return instance of options
	 */
	public static DBCParserOptions createFromOptionsMap(Map<String, String> options, OperationStatus status)
	{
		// A null map is treated as empty, so every option takes its default.
		if (options == null)
			options = new HashMap<String, String>();
		return new DBCParserOptions(options, status);
	}

	/**
	 * retrieves configuration properties from system properties and returns an options instance
	 * 
	 * @param status operation status for reporting possible errors
	 */
	public static DBCParserOptions createFromSystemProperties(OperationStatus status)
	{
		return new DBCParserOptions(status);
	}

	/** DBC options do not provide any validation functionality */
	public boolean isValidationEnabled()
	{
		return false;
	}
	
	public int getMuxSwitchHandling()
	{
		return m_muxSwitchHandling;
	}
	
	public boolean isImportSignalEnums()
    {
        return m_importSignalEnums;
    }

	@Override
	protected String getDefaultPackageName()
	{
		return DEFAULT_AR_PACKAGE;
	}

	@Override
	protected boolean doIsSameAs(AbstractComParserOptions options)
	{
		// Beyond the base options, two instances match only when both the MUX mode and the enum
		// flag agree. Objects of any other options class never match.
		if (!(options instanceof DBCParserOptions))
			return false;

		if (m_muxSwitchHandling != ((DBCParserOptions) options).m_muxSwitchHandling)
			return false;
		
		
		if (isImportSignalEnums() != ((DBCParserOptions) options).isImportSignalEnums())
            return false;
		
		return true;
	}

	/**
	 * retrieves options from the options instance and creates a map with these options
	 * 
	 * @return a map with values from the options instance
	 */
	@Override
	public Map<String, String> getOptionsMap()
	{
		Map<String, String> options = super.getOptionsMap();

		// Stored as the string form so the map constructor can read it back. For example, mode 2
		// is stored as "AutosarCompliant".
		String muxHandling = getMuxSwitchHandlingOptionString(m_muxSwitchHandling);
		options.put(PARSER_OPTION_MUX_SWITCH_DBC, muxHandling);
		
		options.put(PARSER_OPTION_IMPORT_SIGNAL_ENUMS, m_importSignalEnums ? "true" : "false");


		return options;
	}

	@Override
	public final void validate(OperationStatus status)
	{
		super.validate(status);
	}
}
