/*
 * Turns one parsed CAN message into a frame in the system model, plus a CAN frame triggering on
 * the given channel and frame ports for the sending and receiving ECUs. The frame is created first
 * and handed to the triggering, and the ports are then attached to that triggering, outgoing for
 * senders and incoming for receivers. ECUs are matched to communication connectors by name through
 * the supplied map, and no status entries are recorded here.
 */
package lorlara.tresos.dbcimporter.builders;

import lorlara.tresos.dbcimporter.parser.dbcClasses.Ecu;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Message;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.v1.factory.TresosDBFactory;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.infrastructure.autosar.IARPackage;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.ISystem;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cancommunication.CanAdressingModeType;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibex4can.cancommunication.ICanFrameTriggering;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.CommunicationDirectionType;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IFrame;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IFramePort;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.ICommunicationConnector;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IPhysicalChannel;

import java.util.Map;
import java.util.TreeMap;

public class FrameBuilder extends Builder {

	public FrameBuilder(final boolean muxHandlingAutosar4, final OperationStatus status) {
		super(muxHandlingAutosar4, status);
	}


	/**
	 * The frame is created before the triggering because the triggering takes it as an argument;
	 * the returned frame is already added to the system model and linked to the channel through
	 * the triggering.
	 */
	public IFrame build(
			final Message canMessage,
			final ISystem sysModel,
			final IARPackage framePackage,
			final IPhysicalChannel channel,
			final Map<String, ICommunicationConnector> ecuMap,
			final TresosDBFactory tdbFactory)
	{
		final String frameName = canMessage.getName();

		final IFrame frame = this.createFrame(canMessage, sysModel, framePackage, frameName, tdbFactory);
		final ICanFrameTriggering frameTriggering = this.createTriggering(canMessage, channel, frameName, frame, tdbFactory);

		this.createPorts(
				ecuMap,
				frameTriggering,
				CommunicationDirectionType.OUT,
				canMessage.getSenders(),
				tdbFactory);

		this.createPorts(
				ecuMap,
				frameTriggering,
				CommunicationDirectionType.IN,
				canMessage.getReceivers(),
				tdbFactory);

		return frame;
	}


	/**
	 * For each sender or receiver name found in ecuMap, creates a port named FP_ plus the
	 * triggering name, the connector name and _Tx for OUT or _Rx otherwise, e.g.
	 * FP_FT_Msg1_<connector>_Tx, and registers it on both the connector and the triggering. A null
	 * ECU map creates nothing, and names without a connector are skipped silently.
	 */
	private void createPorts(
			final Map<String, ICommunicationConnector> ecuMap,
			final ICanFrameTriggering frameTriggering,
			final CommunicationDirectionType direction,
			final TreeMap<String, Ecu> ecus,
			final TresosDBFactory tdbFactory)
	{
		if (ecus != null) {
			for (final String ecuName : ecus.keySet()) {
				final ICommunicationConnector connector = ecuMap.get(ecuName);
				if (connector != null) {
					final IFramePort port =
							tdbFactory.createFramePort("FP_" +
									frameTriggering.getShortName() +
									"_" +
									connector.getShortName() +
									(direction.equals(CommunicationDirectionType.OUT) ? "_Tx" : "_Rx"));

					connector.addEcuCommPortInstance(port);
					port.setCommunicationDirection(direction);
					frameTriggering.addFramePort(port);
				}
			}
		}
	}


	private ICanFrameTriggering createTriggering(
			final Message canMessage,
			final IPhysicalChannel channel,
			final String frameName,
			final IFrame frame,
			final TresosDBFactory tdbFactory)
	{
		// The triggering carries the message identifier, uses extended addressing when the message
		// has an extended identifier and standard otherwise, and is added to the channel.
		final ICanFrameTriggering frameTriggering = tdbFactory.createCanFrameTriggering("FT_" + frameName);
		frameTriggering.setIdentifier(canMessage.getIdentifier());
		frameTriggering.setFrame(frame);
		frameTriggering.setCanAddressingMode(canMessage.isExtendedId() ? CanAdressingModeType.EXTENDED : CanAdressingModeType.STANDARD);
		channel.addFrameTriggerings(frameTriggering);
		return frameTriggering;
	}


	private IFrame createFrame(
			final Message canMessage,
			final ISystem sysModel,
			final IARPackage framePackage,
			final String frameName,
			final TresosDBFactory tdbFactory)
	{
		// Frame length is taken from the message byte size, and the frame is placed in the given
		// package and added to the system model.
		final IFrame frame = tdbFactory.createFrame(frameName);
		frame.setARPackage(framePackage);
		frame.setFrameLength(canMessage.getByteSize());
		sysModel.addFrame(frame);
		return frame;
	}
}
