/* Stand-in for the host's licensed features: only the one the plug-in names. */
package lorlara.tresos.launcher2.internal.licprot;

public enum Feature
{
	IMPORTER_DBC
}
