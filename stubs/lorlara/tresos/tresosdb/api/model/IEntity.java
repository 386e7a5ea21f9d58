/* Stand-in for the host's IEntity: the root type of all model elements; the plug-in calls no member on it. */
package lorlara.tresos.tresosdb.api.model;

public interface IEntity {
}
