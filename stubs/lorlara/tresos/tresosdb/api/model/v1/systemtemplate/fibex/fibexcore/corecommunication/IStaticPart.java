/* Stand-in for the host's IStaticPart: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

public interface IStaticPart extends IMultiplexedPart {
}
