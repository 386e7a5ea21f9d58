package lorlara.tresos.dbcimporter.builders;

import lorlara.tresos.dbcimporter.parser.dbcClasses.Message;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.v1.factory.TresosDBFactory;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar.IARPackage;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.ISystem;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IAbstractSignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IFrame;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IIPdu;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.ICommunicationConnector;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IPhysicalChannel;

import java.util.Map;

/**
 * Class for building an IPdu and the corresponding Frame.
 * 
 */
public class PduAndFrameBuilder extends Builder {
	public PduAndFrameBuilder(boolean muxHandlingAutosar4, OperationStatus status) {
		super(muxHandlingAutosar4, status);
	}
	/**
	 * Builds the frame and the PDU for the given CAN message and copies the DBC attributes to the PDU.
	 */
	public final void build(Message canMessage, ISystem sysModel,
			IARPackage framePackage, IARPackage pduPackage, IARPackage iSignalPackage,
			IPhysicalChannel channel,
			Map<String, ICommunicationConnector> ecus,
			Map<String, IAbstractSignal> systemSignalMap,
			Map<String, IISignal> iSignalMap,
			TresosDBFactory tdbFactory) {
		// The frame is built first because the PDU builder takes it as an argument. DBC attributes
		// are copied only after the PDU exists.
		FrameBuilder frameBuilder = new FrameBuilder(isMuxHandlingAutosar4(), getStatus());
		IPduBuilder pduBuilder = createPduBuilder(canMessage);
		IFrame frame = frameBuilder.build(canMessage, sysModel, framePackage, channel,
				ecus, tdbFactory);
		// The PDU receives the whole message size and all signals and signal groups; a multiplexed
		// builder splits them further itself.
		IIPdu pdu = pduBuilder.build(
				new CanMessageInfo(canMessage.getName(), canMessage.getBitSize(),
						canMessage.getSenders(), canMessage.getReceivers(),
						canMessage.getSignals().values(),
						canMessage.getSignalGroups().values()),
				new SystemInfo(sysModel, pduPackage, iSignalPackage), channel, frame,
				ecus, systemSignalMap, iSignalMap, tdbFactory);
		DbcHelper.copyDbcAttributes(canMessage, pdu);
	}

	/**
	 * Create a PDU Builder, dependent on the possible multiplex value of canMessage.
	 */
	private IPduBuilder createPduBuilder(Message canMessage) {
		// Multiplexed messages get a multiplexed PDU with one signal PDU per selector; all other
		// messages get a single signal PDU.
		if (canMessage.isMultiplexMessage()) {
			return new MultiplexedIPduBuilder(isMuxHandlingAutosar4(), getStatus());
		} else {
			return new SignalIPduBuilder(isMuxHandlingAutosar4(), getStatus());
		}
	}
}
