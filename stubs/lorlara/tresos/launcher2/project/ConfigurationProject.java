/* Stand-in for the host's ConfigurationProject: only the members the plug-in calls. */
package lorlara.tresos.launcher2.project;

public class ConfigurationProject
{
	private final String m_name;
	private final String[] m_modelTypes;

	public ConfigurationProject(String name, String[] modelTypes)
	{
		m_name = name;
		m_modelTypes = modelTypes;
	}

	public String getName()
	{
		return m_name;
	}

	public String[] getModelTypes()
	{
		return m_modelTypes;
	}
}
