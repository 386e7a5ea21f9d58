/* Stand-in for the host's IFramePort: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IEcuCommPortInstance;

public interface IFramePort extends IEcuCommPortInstance {
}
