/* Stand-in for the host's AbstractTemplateAddition: what an importer template saves beside its
 * name. */
package lorlara.tresos.launcher2.gui.template;

public abstract class AbstractTemplateAddition
{
}
