/*
 * Declares a single shared string constant used as a content key.
 */
package lorlara.tresos.dbcimporter;

public interface IConstants {

	public static final String CONTENT_INFORMATION_CONTROLLERS = "controllersDBC";
}
