/* Stand-in for the host's Pair: only the members the plug-in calls. */
package lorlara.tresos.lib2.api.util;

public class Pair<F, L>
{
	private final F m_first;
	private final L m_last;

	public Pair(F first, L last)
	{
		m_first = first;
		m_last = last;
	}

	public F getFirst()
	{
		return m_first;
	}

	public L getLast()
	{
		return m_last;
	}
}
