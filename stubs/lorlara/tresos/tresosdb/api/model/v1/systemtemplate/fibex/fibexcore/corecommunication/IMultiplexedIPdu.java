/* Stand-in for the host's IMultiplexedIPdu: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.commonpatterns.enumerations.ByteOrderEnum;

public interface IMultiplexedIPdu extends IIPdu {
    void setSelectorFieldLength(int length);
    void setSelectorFieldStartPosition(int startPosition);
    void setSelectorFieldByteOrder(ByteOrderEnum byteOrder);
}
