/* Stand-in for the host's ISignalPort: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IEcuCommPortInstance;

public interface ISignalPort extends IEcuCommPortInstance {
}
