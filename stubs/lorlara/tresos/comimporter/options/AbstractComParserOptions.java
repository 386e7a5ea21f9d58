/* Stand-in for the host's AbstractComParserOptions: the generic options of a communication
 * import, given directly, as a map or as system properties. */
package lorlara.tresos.comimporter.options;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.SystemProperties;

public abstract class AbstractComParserOptions
{
	/** Keys of the generic options, in maps and as system properties. */
	public static final String OPTION_PRE_TRANSFORM_HOOK = "preTransformHook";
	public static final String OPTION_ENABLE_SYSTEM_MODEL_IMPORT = "enableSystemModelImport";
	public static final String OPTION_OVERWRITE_SYSTEM_MODEL = "overwriteSystemModel";
	public static final String OPTION_USE_ATP_SPLITABLE_MERGE = "useAtpSplitableMerge";
	public static final String OPTION_PACKAGE_NAME = "package";
	public static final String OPTION_TARGET_MODEL_TYPES = "targetModelTypes";
	public static final String OPTION_PROJECT_NAME = "projectName";
	public static final String OPTION_IMPORTER_ID = "importerId";
	public static final String OPTION_VALIDATION_CONFIGURATION = "validationConfiguration";

	private final String m_preTransformHookId;
	private final boolean m_enableSystemModelImport;
	private final boolean m_overwriteSystemModel;
	private final boolean m_useAtpSplitableMerge;
	private final String m_packageName;
	private final String[] m_targetModelTypes;
	private final String m_projectName;
	private final String m_importerId;
	private final String m_validationConfiguration;
	private final boolean m_validate;

	protected AbstractComParserOptions(String preTransformHookId, boolean enableSystemModelImport,
			boolean overwriteSystemModel, boolean useAtpSplitableMerge, String packageName, String[] targetModelTypes,
			String projectName, String importerId, String validationConfiguration, boolean validate)
	{
		m_preTransformHookId = preTransformHookId;
		m_enableSystemModelImport = enableSystemModelImport;
		m_overwriteSystemModel = overwriteSystemModel;
		m_useAtpSplitableMerge = useAtpSplitableMerge;
		m_packageName = packageName;
		m_targetModelTypes = targetModelTypes == null ? new String[0] : targetModelTypes;
		m_projectName = projectName;
		m_importerId = importerId;
		m_validationConfiguration = validationConfiguration;
		m_validate = validate;
	}

	/** Reads the generic options from a map made by getOptionsMap. */
	protected AbstractComParserOptions(Map<String, String> options)
	{
		this(options.get(OPTION_PRE_TRANSFORM_HOOK), !"false".equals(options.get(OPTION_ENABLE_SYSTEM_MODEL_IMPORT)),
				"true".equals(options.get(OPTION_OVERWRITE_SYSTEM_MODEL)), "true".equals(options.get(OPTION_USE_ATP_SPLITABLE_MERGE)),
				options.get(OPTION_PACKAGE_NAME), split(options.get(OPTION_TARGET_MODEL_TYPES)), options.get(OPTION_PROJECT_NAME),
				options.get(OPTION_IMPORTER_ID), options.get(OPTION_VALIDATION_CONFIGURATION), false);
	}

	/** Reads the generic options from system properties, the package name from packageNameKey. */
	protected AbstractComParserOptions(String packageNameKey)
	{
		this(SystemProperties.getString(OPTION_PRE_TRANSFORM_HOOK, null), !"false".equals(SystemProperties.getString(OPTION_ENABLE_SYSTEM_MODEL_IMPORT, null)),
				"true".equals(SystemProperties.getString(OPTION_OVERWRITE_SYSTEM_MODEL, null)), "true".equals(SystemProperties.getString(OPTION_USE_ATP_SPLITABLE_MERGE, null)),
				SystemProperties.getString(packageNameKey, null), split(SystemProperties.getString(OPTION_TARGET_MODEL_TYPES, null)), SystemProperties.getString(OPTION_PROJECT_NAME, null),
				SystemProperties.getString(OPTION_IMPORTER_ID, null), SystemProperties.getString(OPTION_VALIDATION_CONFIGURATION, null), false);
	}

	private static String[] split(String value)
	{
		return value == null || value.isEmpty() ? new String[0] : value.split(",");
	}

	protected abstract String getDefaultPackageName();

	protected abstract boolean doIsSameAs(AbstractComParserOptions options);

	/** The package to import into; the default package when none is given. */
	public String getPackageName()
	{
		return m_packageName == null || m_packageName.isEmpty() ? getDefaultPackageName() : m_packageName;
	}

	public boolean isValidationEnabled()
	{
		return m_validate;
	}

	/** True when both options would give the same import, so that no new import is needed. */
	public final boolean isSameAs(AbstractComParserOptions options)
	{
		return options != null && getClass() == options.getClass()
				&& Objects.equals(m_preTransformHookId, options.m_preTransformHookId)
				&& m_enableSystemModelImport == options.m_enableSystemModelImport
				&& m_overwriteSystemModel == options.m_overwriteSystemModel
				&& m_useAtpSplitableMerge == options.m_useAtpSplitableMerge
				&& getPackageName().equals(options.getPackageName())
				&& Arrays.equals(m_targetModelTypes, options.m_targetModelTypes)
				&& doIsSameAs(options);
	}

	/** The options as a map that the map constructor reads back. */
	public Map<String, String> getOptionsMap()
	{
		Map<String, String> options = new LinkedHashMap<String, String>();
		if (m_preTransformHookId != null)
			options.put(OPTION_PRE_TRANSFORM_HOOK, m_preTransformHookId);
		options.put(OPTION_ENABLE_SYSTEM_MODEL_IMPORT, Boolean.toString(m_enableSystemModelImport));
		options.put(OPTION_OVERWRITE_SYSTEM_MODEL, Boolean.toString(m_overwriteSystemModel));
		options.put(OPTION_USE_ATP_SPLITABLE_MERGE, Boolean.toString(m_useAtpSplitableMerge));
		options.put(OPTION_PACKAGE_NAME, getPackageName());
		options.put(OPTION_TARGET_MODEL_TYPES, String.join(",", m_targetModelTypes));
		if (m_projectName != null)
			options.put(OPTION_PROJECT_NAME, m_projectName);
		if (m_importerId != null)
			options.put(OPTION_IMPORTER_ID, m_importerId);
		if (m_validationConfiguration != null)
			options.put(OPTION_VALIDATION_CONFIGURATION, m_validationConfiguration);
		return options;
	}

	/** The stand-in host has no generic option whose value it checks. */
	public void validate(OperationStatus status)
	{
	}
}
