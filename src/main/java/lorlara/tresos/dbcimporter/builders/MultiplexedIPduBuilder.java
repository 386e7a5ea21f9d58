/*
 * Turns a multiplexed CAN message into a multiplexed PDU. Signals are grouped by multiplex value,
 * and a bit-by-bit scan of the message builds chains of part builders keyed by selector. Each
 * non-mode key gets its own signal PDU, built from the shifted offsets of its part chain. Every
 * part builder then adds static or dynamic parts to the multiplexed PDU that link to those signal
 * PDUs. The selector field's position, length and byte order come from the mode signal. Offsets
 * are adjusted inside createPartBuilders, before any signal PDU is built, because those PDUs take
 * their signals and sizes from the offsets.
 */
package lorlara.tresos.dbcimporter.builders;

import lorlara.tresos.dbcimporter.generated.operationstatus.DbcImporterOperationStatus;
import lorlara.tresos.dbcimporter.parser.dbcClasses.AbstractSignal;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Ecu;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Signal;
import lorlara.tresos.dbcimporter.parser.dbcClasses.SignalGroup;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.v1.factory.TresosDBFactory;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.CommunicationDirectionType;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IAbstractSignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IIPdu;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignal;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IISignalTriggering;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IMultiplexedIPdu;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.ISignalIPdu;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.ICommunicationConnector;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IPhysicalChannel;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Builder for MultiplexIPdu objects.
 *
 */
public class MultiplexedIPduBuilder extends IPduBuilder {

	public MultiplexedIPduBuilder(boolean muxHandlingAutosar4, OperationStatus status) {
		super(muxHandlingAutosar4, status);
	}

	/**
	 * @see lorlara.tresos.dbcimporter.builders.IPduBuilder#doCreatePdu(java.lang.String, lorlara.tresos.tresosdb.api.model.v1.factory.TresosDBFactory)
	 */
	@Override
	protected IIPdu doCreatePdu(String name, TresosDBFactory tdbFactory) {
		return tdbFactory.createMultiplexedIPdu(name);
	}

	/**
	 * @see lorlara.tresos.dbcimporter.builders.IPduBuilder#createComponents(lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IIPdu, lorlara.tresos.dbcimporter.builders.CanMessageInfo, java.util.Map, java.util.Map, java.util.Map, java.util.Map, java.util.Map, lorlara.tresos.dbcimporter.builders.SystemInfo, lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.coretopology.IPhysicalChannel, lorlara.tresos.tresosdb.api.model.v1.factory.TresosDBFactory)
	 */
	@Override
	protected void createComponents(IIPdu muxPdu, CanMessageInfo message, Map<String, ICommunicationConnector> ecus, Map<String, IAbstractSignal> systemSignalMap, Map<Signal, Integer> signalToOffsetMap, Map<AbstractSignal, IISignalTriggering> dbcSignalToISignalTrgMap, Map<String, IISignal> iSignalMap, SystemInfo system, IPhysicalChannel channel, TresosDBFactory tdbFactory) {
		// Records, per bit of the message, which signals occupy it and which multiplexer type the
		// bit has; the part scan reads it bit by bit.
		SignalBitOccupationInfo signalBitOccupationInfo = new SignalBitOccupationInfo(message.getSignals(), message.getBitSize(), getStatus());
		Map<Integer, Set<Signal>> muxValueToSignalMap = createMultiplexValueToSignalMap(message);
		Map<Integer, MultiplexedPartBuilder> partBuilders = createPartBuilders(signalBitOccupationInfo, muxValueToSignalMap, message.getBitSize());
		// Signal PDUs must exist before the parts are built, because each part links to the PDU
		// stored under its own key.
		Map<Integer, ISignalIPdu> signalPdus = createSignalPdus(message, partBuilders, ecus, systemSignalMap, system, channel, muxValueToSignalMap, iSignalMap, tdbFactory);
		if(muxValueToSignalMap.containsKey(DbcHelper.MUX_MODE)) {
			// Only the first mode signal, in the order the signals came in the message, defines
			// the selector field; the break ignores any further mode signals.
			for(Signal modeSignal : muxValueToSignalMap.get(DbcHelper.MUX_MODE)) {
				IMultiplexedIPdu multiplexedPdu = (IMultiplexedIPdu)muxPdu;
				multiplexedPdu.setSelectorFieldLength(modeSignal.getBitLength());
				multiplexedPdu.setSelectorFieldStartPosition(modeSignal.getStartBit());
				// A little-endian mode signal maps to most significant byte last, a big-endian one
				// to most significant byte first.
				multiplexedPdu.setSelectorFieldByteOrder(modeSignal.isLittleEndian() ? ByteOrderEnum.MOSTSIGNIFICANTBYTELAST : ByteOrderEnum.MOSTSIGNIFICANTBYTEFIRST);
				break;
			}
		}
		else {
			// Without a mode signal the selector field stays unset, but a status entry is recorded
			// and the parts are still built below.
			getStatus().addStatus(DbcImporterOperationStatus.MESSAGE_CONTAINS_NO_MODE_SIGNAL_BUT_DEPENDANT_SIGNALS(message.getName()));
		}
		for (Map.Entry<Integer, MultiplexedPartBuilder> entry : partBuilders.entrySet()) {
			// The map key becomes the part's selector field code, which decides whether a static
			// or a dynamic part is created.
			entry.getValue().build((IMultiplexedIPdu)muxPdu, entry.getKey(), signalPdus, tdbFactory);
		}
	}

	/**
	 * Builds one signal PDU per part builder key except the mode key, using the signals that
	 * builder placed and the signal groups with the same multiplex value; results keep the
	 * ascending key order of the part builders.
	 */
	private Map<Integer, ISignalIPdu> createSignalPdus(CanMessageInfo message, Map<Integer, MultiplexedPartBuilder> partBuilders, Map<String, ICommunicationConnector> ecus, Map<String, IAbstractSignal> systemSignalMap, SystemInfo system, IPhysicalChannel channel, Map<Integer, Set<Signal>> muxValueToSignalMap, Map<String, IISignal> iSignalMap, TresosDBFactory tdbFactory) {
		Map<Integer, ISignalIPdu> signalPdus = new LinkedHashMap<Integer, ISignalIPdu>();
		for (Map.Entry<Integer, MultiplexedPartBuilder> entry : partBuilders.entrySet()) {
			int muxValue = entry.getKey();
			// The key comes from partBuilders itself, so the lookup always hits; the size is that
			// of the last link in the chain, e.g. last bit 19 with shift 8 gives (1+19-8+7)/8*8 =
			// 16 bits.
			int pduSize = partBuilders.containsKey(muxValue) ? partBuilders.get(muxValue).getMinimumPduSize() : 0;
			if(muxValue != DbcHelper.MUX_MODE) {
				MultiplexedPartBuilder partBuilder = entry.getValue();
					Map<Signal, Integer> signalToOffsetMap = partBuilder.getSignalToOffsetMap();
					// Any negative key gets the suffix S, so message M yields M_S for such a key
					// and M_3 for selector value 3.
					String pduName = message.getName() + "_" + (muxValue >= 0 ? Integer.toString(muxValue) : "S");
					Collection<SignalGroup> muxMessageSignalGroups = new LinkedHashSet<SignalGroup>();
					for (SignalGroup signalGroup : message.getSignalGroups()) {
						if(signalGroup.getMultiplex() == muxValue) {
							muxMessageSignalGroups.add(signalGroup);
						}
					}
					// The sub-message holds exactly the signals that received an offset in the
					// part chain, so a signal the scan never placed is left out.
					CanMessageInfo muxMessage = new CanMessageInfo(pduName, pduSize, message.getSenders(), message.getReceivers(), signalToOffsetMap.keySet(), muxMessageSignalGroups);
					SignalIPduBuilder pduBuilder = new SignalIPduBuilder(isMuxHandlingAutosar4(), getStatus());
					// Uses the shifted offsets from the part builder, not the raw start bits of
					// the message.
					IIPdu pdu = pduBuilder.build(muxMessage, signalToOffsetMap, system, channel, ecus, systemSignalMap, iSignalMap, tdbFactory);
					signalPdus.put(entry.getKey(), (ISignalIPdu)pdu);
			}
		}
		return signalPdus;
	}

	/**
	 * Groups signals by multiplex value, keeping the first-seen order of values and of the signals
	 * within each group; a message without signals gives an empty map.
	 */
	private Map<Integer, Set<Signal>> createMultiplexValueToSignalMap(CanMessageInfo message) {
		Map<Integer, Set<Signal>> muxValueToSignalMap = new LinkedHashMap<Integer, Set<Signal>>();
		for (Signal signal : message.getSignals()) {
			Integer muxValue = signal.getMultiplex();
			if(!muxValueToSignalMap.containsKey(muxValue)) {
				muxValueToSignalMap.put(muxValue, new LinkedHashSet<Signal>());
			}
			muxValueToSignalMap.get(muxValue).add(signal);
		}
		return muxValueToSignalMap;
	}

	/**
	 * Scans every bit from 0 upward and feeds each signal on a bit to the builder chosen by its
	 * multiplex value (stuffing enabled) or by the bit's multiplexer type (disabled); a switch
	 * between static and dynamic bits makes that builder start a new chained part.
	 */
	private Map<Integer, MultiplexedPartBuilder> createPartBuilders(SignalBitOccupationInfo signalBitOccupationInfo, Map<Integer, Set<Signal>> muxValueToSignalMap, int messageBitSize) {
		Map<Integer, MultiplexedPartBuilder> partBuilders = new TreeMap<Integer, MultiplexedPartBuilder>();
		int oldMultiplexerType = DbcHelper.MUX_UNDEFINED;
		for(int bitIndex = 0; bitIndex < messageBitSize; ++bitIndex) {
			int newMultiplexerType = signalBitOccupationInfo.getTypeAtBit(bitIndex);
			// Unoccupied bits are skipped without updating oldMultiplexerType, so a gap between
			// two areas of the same type does not count as a switch.
			if(newMultiplexerType == DbcHelper.MUX_UNDEFINED) {
				; // Do nothing
			}
			else {
				Set<Signal> signals = signalBitOccupationInfo.getSignalsAtBit(bitIndex);
				// Builders that started a part at this bit, so that each splits once when several
				// signals share the bit.
				Set<MultiplexedPartBuilder> startedAtBit = new HashSet<MultiplexedPartBuilder>();
				for (Signal signal : signals) {
					Integer queueSelector = isMuxPartStuffingAndShiftingEnabled()? signal.getMultiplex() : newMultiplexerType;
					MultiplexedPartBuilder builder = partBuilders.containsKey(queueSelector) ? partBuilders.get(queueSelector) : null;
					// startedAtBit.add returns false for a builder already split or created at
					// this bit, so several signals sharing one bit cause only one split.
					if(builder != null && areMultiplexerTypesDifferent(oldMultiplexerType, newMultiplexerType) && startedAtBit.add(builder)) {
						builder.createNewPart();
					}
					if(builder == null) {
						builder = new MultiplexedPartBuilder(isMuxHandlingAutosar4(), getStatus());
						partBuilders.put(queueSelector, builder);
						startedAtBit.add(builder);
					}
					builder.handleBit(bitIndex, signal);
				}
				// Updated only on occupied bits, so the next switch test compares against the type
				// of the last occupied bit.
				oldMultiplexerType = newMultiplexerType;
			}
		}
		for (MultiplexedPartBuilder builder : partBuilders.values()) {
			// Offsets can only be computed once all bits are handled, since each shift depends on
			// a part's first bit; null tells the head link it has no predecessor.
			builder.adjustOffsetTo(null);
		}
		// With stuffing and shifting, the builders are already keyed by multiplex value and are
		// returned as scanned.
		if(isMuxPartStuffingAndShiftingEnabled()) {
			return partBuilders;
		}
		Map<Integer, MultiplexedPartBuilder> result = new TreeMap<Integer, MultiplexedPartBuilder>();
		if(partBuilders.containsKey(DbcHelper.MUX_STATIC)) {
			result.put(DbcHelper.MUX_STATIC, partBuilders.get(DbcHelper.MUX_STATIC));
			partBuilders.remove(DbcHelper.MUX_STATIC);
		}
		if(partBuilders.containsKey(DbcHelper.MUX_DYNAMIC_MIN)) {
			// The MUX_DYNAMIC_MIN builder serves as a template copied once per non-negative
			// selector value; each copy keeps only that selector's signals and offsets but the
			// template's bit span.
			MultiplexedPartBuilder builderPrototype = partBuilders.get(DbcHelper.MUX_DYNAMIC_MIN);
			for (Integer selectorValue : muxValueToSignalMap.keySet()) {
				int selector = selectorValue.intValue();
				if(selector >= 0) {
					result.put(selectorValue, builderPrototype.copyFor(selector));
				}
			}
			partBuilders.remove(DbcHelper.MUX_DYNAMIC_MIN);
		}
		// Any key other than MUX_STATIC and MUX_DYNAMIC_MIN still left here fails the assertion.
		Assert.assertTrue("Unexpected part builders found", partBuilders.isEmpty());
		return result;
	}

	/**
	 * True only for a move between a non-negative type and MUX_STATIC in either direction, e.g. 3
	 * then MUX_STATIC; two different non-negative types give false.
	 */
	private boolean areMultiplexerTypesDifferent(int lhsType, int rhsType) {
		return lhsType >= 0 && rhsType == DbcHelper.MUX_STATIC ||
			   lhsType == DbcHelper.MUX_STATIC && rhsType >= 0;
	}

	@Override
	protected void doCreatePort(Ecu ecu, Collection<AbstractSignal> signals, Map<AbstractSignal, IISignalTriggering> dbcSignalToISignalTrgMap, CommunicationDirectionType direction, ICommunicationConnector connector, TresosDBFactory tdbFactory) {
		
	}
}
