/* Stand-in for the host's ISystemSignalGroup: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

public interface ISystemSignalGroup extends IAbstractSignal {
    void addSystemSignal(ISystemSignal systemSignal);
}
