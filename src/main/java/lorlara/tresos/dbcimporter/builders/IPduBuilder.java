/*
 * Abstract builder that turns one CAN message into an I-PDU in the system model: it creates the
 * PDU, a PDU triggering on the channel and, when a frame is given, a mapping of the PDU into that
 * frame, then lets a subclass fill the PDU contents before adding PDU ports for senders and
 * receivers. Subclasses supply the concrete PDU type through doCreatePdu, the contents through
 * createComponents and signal-level ports through doCreatePort. The last two are linked by a map
 * from DBC signal to signal triggering that is filled during content creation.
 */
package lorlara.tresos.dbcimporter.builders;

import lorlara.tresos.dbcimporter.parser.dbcClasses.AbstractSignal;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Ecu;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Signal;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.internal.model.TresosDBUtils;
import lorlara.tresos.tresosdb.api.model.v1.factory.TresosDBFactory;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.CommunicationDirectionType;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IAbstractSignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IFrame;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IIPdu;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IIPduPort;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IIPduTriggering;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignalTriggering;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IPduToFrameMapping;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.ICommunicationConnector;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IPhysicalChannel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class IPduBuilder extends Builder {

	public IPduBuilder(final boolean muxHandlingAutosar4, final OperationStatus status) {
		super(muxHandlingAutosar4, status);
	}


	/**
	 * Uses each signal's start bit as its offset and maps the PDU into the given frame.
	 */
	public IIPdu build(
			final CanMessageInfo message,
			final SystemInfo system,
			final IPhysicalChannel channel,
			final IFrame frame,
			final Map<String, ICommunicationConnector> ecus,
			final Map<String, IAbstractSignal> systemSignalMap,
			final Map<String, IISignal> iSignalMap,
			final TresosDBFactory tdbFactory)
	{
		// A fresh offset map is built on each call; if two signals are equal keys, the later start
		// bit wins.
		final Map<Signal, Integer> signalToOffsetMap = new HashMap<Signal, Integer>();
		for (final Signal signal : message.getSignals()) {
			signalToOffsetMap.put(signal, signal.getStartBit());
		}

		return this.doBuild(message, signalToOffsetMap, system, channel, frame, ecus, systemSignalMap, iSignalMap, tdbFactory);
	}


	/**
	 * Takes the offsets from the caller and passes a null frame, so no PDU to frame mapping is
	 * created.
	 */
	public IIPdu build(
			final CanMessageInfo message,
			final Map<Signal, Integer> signalToOffsetMap,
			final SystemInfo system,
			final IPhysicalChannel channel,
			final Map<String, ICommunicationConnector> ecus,
			final Map<String, IAbstractSignal> systemSignalMap,
			final Map<String, IISignal> iSignalMap,
			final TresosDBFactory tdbFactory)
	{
		return this.doBuild(message, signalToOffsetMap, system, channel, null, ecus, systemSignalMap, iSignalMap, tdbFactory);
	}


	private IIPdu doBuild(
			final CanMessageInfo message,
			final Map<Signal, Integer> signalToOffsetMap,
			final SystemInfo system,
			final IPhysicalChannel channel,
			final IFrame frame,
			final Map<String, ICommunicationConnector> ecus,
			final Map<String, IAbstractSignal> systemSignalMap,
			final Map<String, IISignal> iSignalMap,
			final TresosDBFactory tdbFactory)
	{
		final String pduName = message.getName();

		final IIPdu pdu = this.createPdu(pduName, system, message.getBitSize(), tdbFactory);
		final IIPduTriggering pduTriggering = this.createTriggering(channel, pdu, pduName, tdbFactory);
		// Without a frame the PDU is still created and triggered, just not mapped into any frame.
		if (frame != null) {
			this.createPduToFrameMapping(frame, pdu, tdbFactory);
		}

		// Keys are compared with SignalComparator rather than equals, so two signals it ranks
		// equal share one entry.
		final TreeMap<AbstractSignal, IISignalTriggering> dbcSignalToISignalTrgMap = new TreeMap<AbstractSignal, IISignalTriggering>(new SignalComparator());

		// Must run before createPorts, which reads the triggering map that this call fills.
		this.createComponents(pdu, message, ecus, systemSignalMap, signalToOffsetMap, dbcSignalToISignalTrgMap, iSignalMap, system, channel, tdbFactory);

		this.createPorts(
				message.getSenders(),
				message.getSignalsAndSignalGroups(),
				ecus,
				pdu,
				pduTriggering,
				dbcSignalToISignalTrgMap,
				CommunicationDirectionType.OUT,
				tdbFactory);

		this.createPorts(
				message.getReceivers(),
				message.getSignalsAndSignalGroups(),
				ecus,
				pdu,
				pduTriggering,
				dbcSignalToISignalTrgMap,
				CommunicationDirectionType.IN,
				tdbFactory);

		return pdu;
	}


	/**
	 * For each ECU name that has a connector, adds a PDU port named PP_ plus the triggering name,
	 * the connector name and _Tx or _Rx, e.g. PP_PT_Msg1_<connector>_Rx for a receiver, to both
	 * the connector and the triggering, then asks the subclass for that ECU's signal ports. A null
	 * ECU map creates nothing, and names without a connector are skipped without any status entry.
	 */
	private void createPorts(
			final Map<String, Ecu> ecus,
			final Collection<AbstractSignal> signals,
			final Map<String, ICommunicationConnector> ecu2ConnMap,
			final IIPdu pdu,
			final IIPduTriggering pduTriggering,
			final Map<AbstractSignal, IISignalTriggering> dbcSignalToISignalTrgMap,
			final CommunicationDirectionType direction,
			final TresosDBFactory tdbFactory)
	{
		if (ecus != null) {
			for (final String ecuName : ecus.keySet()) {
				final ICommunicationConnector connector = ecu2ConnMap.get(ecuName);
				if (connector != null) {
					final String pduPortName =
							"PP_" +
									pduTriggering.getShortName() +
									"_" +
									connector.getShortName() +
									(direction.equals(CommunicationDirectionType.OUT) ? "_Tx" : "_Rx");

					final IIPduPort pduPort = tdbFactory.createIPduPort(pduPortName);
					pduPort.setCommunicationDirection(direction);
					connector.addEcuCommPortInstance(pduPort);

					pduTriggering.addIPduPort(pduPort);

					// The full signal collection and the shared triggering map are handed over for
					// every ECU, together with the ECU object itself.
					this.doCreatePort(ecus.get(ecuName), signals, dbcSignalToISignalTrgMap, direction, connector, tdbFactory);
				}
			}
		}
	}


	/**
	 * Creates the ports of the given signals for one ECU connector.
	 */
	protected abstract void doCreatePort(
			Ecu ecu,
			Collection<AbstractSignal> signals,
			Map<AbstractSignal, IISignalTriggering> signalToISignalTrgMap,
			CommunicationDirectionType direction,
			ICommunicationConnector connector,
			TresosDBFactory tdbFactory);


	private void createPduToFrameMapping(
			final IFrame frame,
			final IIPdu pdu,
			final TresosDBFactory tdbFactory)
	{
		// The PDU always starts at position 0 of the frame, and the same value feeds the mapping
		// short name.
		final int startPosition = 0;

		// A null PDU yields an empty name for the mapping short name instead of failing at this
		// point.
		final String pduName = (pdu != null) ? pdu.getShortName() : "";
		final String shortName = TresosDBUtils.getPduToFrameMappingShortName(pduName, startPosition);
		final IPduToFrameMapping pduToFrameMapping = tdbFactory.createPduToFrameMapping(shortName);
		pduToFrameMapping.setStartPosition(startPosition);
		// Packing byte order is fixed to most significant byte last for every mapping.
		pduToFrameMapping.setPackingByteOrder(ByteOrderEnum.MOSTSIGNIFICANTBYTELAST);
		pduToFrameMapping.setPdu(pdu);

		frame.addPduToFrameMapping(pduToFrameMapping);
	}


	private IIPduTriggering createTriggering(
			final IPhysicalChannel channel,
			final IIPdu pdu,
			final String pduName,
			final TresosDBFactory tdbFactory)
	{
		// The triggering is named PT_ plus the PDU name, links the PDU and is added to the
		// channel; the port names built later embed this short name.
		final IIPduTriggering pduTriggering = tdbFactory.createIPduTriggering("PT_" + pduName);
		pduTriggering.setIPdu(pdu);
		channel.addIPduTriggering(pduTriggering);
		return pduTriggering;
	}


	private IIPdu createPdu(
			final String pduName,
			final SystemInfo system,
			final int bitSize,
			final TresosDBFactory tdbFactory)
	{
		// Lets the subclass create the concrete PDU, then places it in the system's PDU package,
		// adds it to the model and sets its length to the message bit size unchanged.
		final IIPdu pdu = this.doCreatePdu(pduName, tdbFactory);
		pdu.setARPackage(system.getPduPackage());
		system.getModel().addPdu(pdu);
		pdu.setLength(bitSize);
		return pdu;
	}


	/**
	 * Creates the contents of the given PDU from the message and fills the signal to triggering map.
	 */
	protected abstract void createComponents(
			final IIPdu pdu,
			CanMessageInfo message,
			Map<String, ICommunicationConnector> ecus,
			Map<String, IAbstractSignal> systemSignalMap,
			Map<Signal, Integer> signalToOffsetMap,
			Map<AbstractSignal, IISignalTriggering> dbcSignalToISignalTrgMap,
			Map<String, IISignal> iSignalMap,
			SystemInfo system,
			IPhysicalChannel channel,
			TresosDBFactory tdbFactory);


	/**
	 * Creates the PDU instance of the concrete type.
	 * 
	 * @param pduName
	 *            short name of the PDU
	 * @param tdbFactory
	 *            factory used for the creation
	 * @return the created PDU
	 */
	protected abstract IIPdu doCreatePdu(final String pduName, final TresosDBFactory tdbFactory);

}
