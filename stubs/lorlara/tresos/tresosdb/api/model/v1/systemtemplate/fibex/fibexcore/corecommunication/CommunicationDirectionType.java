/* Stand-in for the host's CommunicationDirectionType: only the constants the plug-in uses. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

public enum CommunicationDirectionType {
    IN, OUT
}
