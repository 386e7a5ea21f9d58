/* Stand-in for the host's IDynamicPart: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

public interface IDynamicPart extends IMultiplexedPart {
    void setSelectorFieldCode(long selectorFieldCode);
}
