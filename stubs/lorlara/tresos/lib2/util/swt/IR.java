/* Stand-in for the host's IR: a runnable that may throw. */
package lorlara.tresos.lib2.util.swt;

public interface IR
{
	void r() throws Exception;
}
