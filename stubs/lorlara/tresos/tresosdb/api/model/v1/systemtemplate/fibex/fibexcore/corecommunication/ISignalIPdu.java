/* Stand-in for the host's ISignalIPdu: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

public interface ISignalIPdu extends IIPdu {
    void addSignalToPduMapping(IISignalToIPduMapping mapping);
}
