/* Stand-in for the host's IISignalToIPduMapping: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface IISignalToIPduMapping extends IIdentifiable {
    void setStartPosition(long startPosition);
    void setPackingByteOrder(ByteOrderEnum byteOrder);
    void setSignal(IISignal signal);
}
