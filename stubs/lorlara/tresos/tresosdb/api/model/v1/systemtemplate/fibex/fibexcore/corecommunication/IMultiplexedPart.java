/* Stand-in for the host's IMultiplexedPart: only the members the plug-in calls. */
package lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication;

import lorlara.tresos.tresosdb.api.model.v1.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.identifiable.IIdentifiable;

public interface IMultiplexedPart extends IIdentifiable {
    void setMultiplexedIPdu(IMultiplexedIPdu pdu);
    void setBitLength(int bitLength);
    void setPduMultiplexerDataPartByteOrder(ByteOrderEnum byteOrder);
    void setStartPosition(int startPosition);
    void setIPdu(ISignalIPdu pdu);
}
