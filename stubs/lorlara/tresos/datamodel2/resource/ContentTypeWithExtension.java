/* Stand-in for the host's ContentTypeWithExtension: a content type with its file extensions. */
package lorlara.tresos.datamodel2.resource;

public class ContentTypeWithExtension extends ContentType
{
	private final String[] m_extensions;

	public ContentTypeWithExtension(String name, String[] extensions)
	{
		super(name);
		m_extensions = extensions;
	}

	public String[] getExtensions()
	{
		return m_extensions;
	}
}
