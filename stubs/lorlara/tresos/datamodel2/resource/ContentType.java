/* Stand-in for the host's ContentType: the kind of a resource's content, known by its name. */
package lorlara.tresos.datamodel2.resource;

public class ContentType
{
	private final String m_name;

	public ContentType(String name)
	{
		m_name = name;
	}

	public String getName()
	{
		return m_name;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ContentType && m_name.equals(((ContentType) other).m_name);
	}

	@Override
	public int hashCode()
	{
		return m_name.hashCode();
	}

	@Override
	public String toString()
	{
		return m_name;
	}
}
