/* Stand-in for the host's CanAdressingModeType: only the constants the plug-in uses. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cancommunication;

public enum CanAdressingModeType {
    STANDARD, EXTENDED
}
