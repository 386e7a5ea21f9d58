/*
 * Builds the AUTOSAR signal PDU content for one CAN message. createComponents walks the message's
 * signals and signal groups and creates three things for each: a signal-to-PDU mapping inside the
 * PDU, an ISignal registered in the system model and signal package, and a signal triggering on
 * the physical channel. The triggerings go into the shared signal-to-triggering map, which
 * doCreatePort later reads to attach a port per sent signal or per signal the ECU receives. Ports
 * can therefore be created only after createComponents has filled that map for those signals. The
 * shared iSignalMap keeps ISignal names unique across messages.
 */
package lorlara.tresos.dbcimporter.builders;

import lorlara.tresos.dbcimporter.parser.dbcClasses.AbstractSignal;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Ecu;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Signal;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.v1.factory.TresosDBFactory;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.CommunicationDirectionType;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IAbstractSignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IIPdu;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignalToIPduMapping;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignalTriggering;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.ISignalIPdu;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.ISignalPort;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.ICommunicationConnector;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IPhysicalChannel;

import java.util.Collection;
import java.util.Map;

/**
 * Class for creating AR ISignalIPDU and its internal representation 
 *
 */
public class SignalIPduBuilder extends IPduBuilder {

	/**
	 * Constructor for SignalIPduBuilder 
	 *
	 */
	public SignalIPduBuilder(boolean enableMuxHandlingInAutosar4Mode, OperationStatus operationStatus)
	{
		super(enableMuxHandlingInAutosar4Mode, operationStatus);
	}
	
	/**
     * Create internal representation of ISignalIpdu
     * 
     * @param name
     * @param tresosDBfactory
     * @return return new instance if IIPdu
     */
	@Override
	protected IIPdu doCreatePdu(String name,TresosDBFactory tresosDBfactory) {
		// Only the empty PDU object is created here; its signal mappings are added afterwards by
		// createComponents.
		return tresosDBfactory.createSignalIPdu(name);
	}
	
    
    /**
     * Return ISignalToIPduMapping
     *  
     * @param tresosDBfactory
     * @param pdu
     * @param startBit
     * @param signalName
     * @return signalToIPduMapping
     */
    
	private IISignalToIPduMapping createSignalToPduMapping(TresosDBFactory tresosDBfactory, ISignalIPdu pdu, Integer startBit, ByteOrderEnum packingByteOrder, String signalName)
	{
		// The mapping is attached to the PDU at once. Start position and byte order are set only
		// when given: createComponents passes both for plain signals and passes null for both for
		// signal groups.
		IISignalToIPduMapping signalToPduMapping=tresosDBfactory.createISignalToIPduMapping(signalName);
		pdu.addSignalToPduMapping(signalToPduMapping);
		if (startBit!=null) signalToPduMapping.setStartPosition(startBit.longValue());
		if (packingByteOrder!=null) signalToPduMapping.setPackingByteOrder(packingByteOrder);
	
		return signalToPduMapping;
	}
	
    /**
     * Return ISignalTriggering.
     *   
     * @param pduName
     * @param dbcSignalToISignalTrgMap
     * @param channel
     * @param tdbFac
     * @param signal
     * @param signalName
     * @param s2pMapping
     * @return signalTriggering
     */

	private IISignalTriggering createSignalTriggering(String pduName,
                                                      Map<AbstractSignal, IISignalTriggering> dbcSignalToISignalTrgMap,
                                                      IPhysicalChannel channel, TresosDBFactory tdbFac,
                                                      AbstractSignal signal, String signalName,
                                                      IISignalToIPduMapping s2pMapping,
                                                      IISignal iSignal)
	{
        // Example: signal EngSpeed in message Msg1 gives the triggering name ST_EngSpeed_Msg1.
        String sigTrgName = "ST_"+signalName+"_"+pduName;
		IISignalTriggering sigTrg=tdbFac.createISignalTriggering(sigTrgName);
		sigTrg.setSignal(iSignal);
		channel.addISignalTriggering(sigTrg);
		// Storing the triggering under the source signal is what lets doCreatePort find it later;
		// a signal processed a second time replaces its earlier entry.
		dbcSignalToISignalTrgMap.put(signal,sigTrg);
		// The mapping created earlier has no ISignal yet, so this links PDU position, triggering
		// and ISignal to the same object.
		s2pMapping.setSignal(iSignal);

		return sigTrg;
	}

    /**
     * Return ISignal
     *  
     * @param signalName
     * @param systemSignal
     * @param tresosDBfactory
     * @return ISignal
     */
	private IISignal createISignal(SystemInfo system, String signalName, IAbstractSignal systemSignal, TresosDBFactory tresosDBfactory)
	{
		// The ISignal is placed in the system's signal package and added to the model before it is
		// linked to its system signal.
		IISignal iSignal = tresosDBfactory.createISignal(signalName);
		iSignal.setARPackage(system.getSignalPackage());
		system.getModel().addISignal(iSignal);
		iSignal.setSystemSignal(systemSignal);

		return iSignal;
	}

    /**
     * Creates one SignalPort for each sent signal, or each signal received by the ecu
     *  
     * @param ecu
     * @param signals
     * @param sigTrg (signal must be contained in this map)
     * @param dir
     * @param connector
     * @param fac
     */
	@Override
    protected void doCreatePort(Ecu ecu, Collection<AbstractSignal> signals,
                                Map<AbstractSignal, IISignalTriggering> sigTrg,
                                CommunicationDirectionType dir, ICommunicationConnector connector, TresosDBFactory fac) {

		for (AbstractSignal sig : signals) {
			// With direction OUT every signal gets a port; for any other direction only signals
			// that list this ECU as a receiver get one.
			if (dir.equals(CommunicationDirectionType.OUT) || sig.hasReceiver(ecu)) 
			{
				// The signal must already have a triggering in this map, as filled by
				// createComponents; otherwise the next line calls getShortName on null.
				IISignalTriggering iSigTrg = sigTrg.get(sig);
				// Example: triggering ST_A_M1 on connector C1 with direction OUT gives
				// SP_ST_A_M1_C1_Tx; any other direction ends in _Rx.
				String sigPortName = "SP_"+iSigTrg.getShortName() + "_" + connector.getShortName() + (dir.equals(CommunicationDirectionType.OUT)?"_Tx":"_Rx");
				ISignalPort sigPort = fac.createSignalPort(sigPortName);
				// The port is linked to both the triggering and the connector before its direction
				// is set.
				iSigTrg.addISignalPort(sigPort);
				connector.addEcuCommPortInstance(sigPort);
				sigPort.setCommunicationDirection(dir);
			}
		}
	}

    /**
     * For each signal or signal group, the mapping is created first, then the ISignal, then the
     * triggering, because the triggering step links the mapping to the ISignal.
     */
    @Override
    protected void createComponents(IIPdu pdu, CanMessageInfo message,
                                    Map<String, ICommunicationConnector> ecuMap,
                                    Map<String, IAbstractSignal> systemSignalMap,
                                    Map<Signal,Integer> signalToOffsetMap,
                                    Map<AbstractSignal, IISignalTriggering> dbcSignalToISignalTrgMap,
                                    Map<String, IISignal> iSignalMap,
                                    SystemInfo systemInfo, IPhysicalChannel channel, TresosDBFactory tdbFac)
    {

        // The cast holds because doCreatePdu of this builder creates a signal PDU.
        ISignalIPdu sPdu=(ISignalIPdu) pdu;
		// create ISignals with unique names
		for (AbstractSignal sig : message.getSignalsAndSignalGroups())
		{
			String originalSignalName = sig.getIdentifier();
			// Each source identifier must be a key in systemSignalMap; the short name of the
			// matching system signal is the base of the ISignal name.
			IAbstractSignal aisig = systemSignalMap.get(originalSignalName);
			String signalName = aisig.getShortName();
			String mangledSignalName = signalName;
			int postfix = 1;
			// Appends the first free numeric suffix: if A and A_1 are taken, the loop tries A_1,
			// then A_2, and stops there.
			while (iSignalMap.containsKey(mangledSignalName)) {
				mangledSignalName = signalName + "_" + postfix;
				postfix++;
			}

			IISignalToIPduMapping s2pMapping = null;

			if (sig instanceof Signal) {
				Signal signal = (Signal) sig;
				// A precomputed offset from signalToOffsetMap overrides the DBC start bit.
				// Little-endian signals pack as most significant byte last, all others as most
				// significant byte first.
				Integer valOffset=signalToOffsetMap.get(sig);
				s2pMapping=createSignalToPduMapping(tdbFac, sPdu, valOffset!=null ? valOffset : signal.getStartBit(),
						signal.isLittleEndian() ? ByteOrderEnum.MOSTSIGNIFICANTBYTELAST : ByteOrderEnum.MOSTSIGNIFICANTBYTEFIRST, mangledSignalName);
			} else {
				// Signal groups get no start position or byte order of their own.
				s2pMapping=createSignalToPduMapping(tdbFac, sPdu, null, null, mangledSignalName);
			}

			IISignal iSignal=createISignal(systemInfo,mangledSignalName, aisig, tdbFac);
			// Registering the name right away keeps later signals, in this message or in others
			// sharing the map, from reusing it.
			iSignalMap.put(mangledSignalName, iSignal);

			createSignalTriggering(message.getName(), dbcSignalToISignalTrgMap, channel, tdbFac, sig, mangledSignalName, s2pMapping,iSignal);
		}
	}

}
