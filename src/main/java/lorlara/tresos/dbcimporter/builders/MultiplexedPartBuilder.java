/*
 * Collects the bits of one multiplexed area into a chain of parts linked through m_Next, each link
 * holding its own first and last frame bit, its signals and a shift. Bits must arrive in ascending
 * order through handleBit, which always lands on the tail link. adjustOffsetTo must then run from
 * the head, so each link's shift and offsets are set before getSignalToOffsetMap,
 * getMinimumPduSize, copyFor or build are used. build turns each link into a static or dynamic
 * part of the multiplexed PDU.
 */
package lorlara.tresos.dbcimporter.builders;

import lorlara.tresos.dbcimporter.parser.dbcClasses.Signal;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.v1.factory.TresosDBFactory;
import lorlara.tresos.tresosdb.api.model.v1.genericstructure.commonpatterns.enumerations.ByteOrderEnum;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IDynamicPart;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IMultiplexedIPdu;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IMultiplexedPart;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.ISignalIPdu;
import lorlara.tresos.tresosdb.api.model.v1.systemtemplate.fibex.fibexcore.corecommunication.IStaticPart;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Builder for parts.
 *
 */
public class MultiplexedPartBuilder extends Builder {
	private final Set<Signal> m_Signals = new HashSet<Signal>();
	private final Map<Signal, Integer> m_SignalToOffsetMap = new TreeMap<Signal, Integer>(new SignalComparator());
	private MultiplexedPartBuilder m_Next = null;
	/**
	 * -1 marks a link that has not received a bit yet; the first handled bit sets both bounds.
	 */
	private int m_LeastSignificantBitInFrame = -1;
	private int m_MostSignificantBitInFrame = -1;
	/**
	 * Bits the part is moved toward the frame start; stays 0 unless stuffing and shifting is
	 * enabled.
	 */
	private int m_Shift = 0;

	public MultiplexedPartBuilder(boolean muxHandlingAutosar4, OperationStatus status) {
		super(muxHandlingAutosar4, status);
	}

	/**
	 * Creates a new MultiplexedPartBuilder, with signals, offsets and other stuff restricted to the signals of has the multiplex value selectorValue.
	 * 
	 * @param selectorValue the multiplex value the copy is restricted to
	 * @return the restricted copy
	 */
	public MultiplexedPartBuilder copyFor(int selectorValue) {
		MultiplexedPartBuilder result = new MultiplexedPartBuilder(isMuxHandlingAutosar4(), getStatus());
		for(Signal signal : m_Signals) {
			if(signal.getMultiplex() == selectorValue) {
				result.m_Signals.add(signal);
			}
		}
		for (Map.Entry<Signal, Integer> entry : m_SignalToOffsetMap.entrySet()) {
			if(entry.getKey().getMultiplex() == selectorValue) {
				result.m_SignalToOffsetMap.put(entry.getKey(), entry.getValue());
			}
		}
		// Bounds and shift are copied unchanged, so a copy for one selector keeps the span of the
		// whole area even where its own signals cover less.
		result.m_LeastSignificantBitInFrame = m_LeastSignificantBitInFrame;
		result.m_MostSignificantBitInFrame = m_MostSignificantBitInFrame;
		result.m_Shift = m_Shift;
		if(m_Next != null) {
			result.m_Next = m_Next.copyFor(selectorValue);
		}
		return result;
	}

	/**
	 * Appends an empty link at the tail, however long the chain is, so that later bits go to it.
	 */
	public void createNewPart() {
		if (m_Next == null) {
			m_Next = new MultiplexedPartBuilder(isMuxHandlingAutosar4(), getStatus());
		} else {
			m_Next.createNewPart();
		}
	}

	public void handleBit(int bitIndex, Signal signal) {
		if (m_LeastSignificantBitInFrame < 0) {
			m_LeastSignificantBitInFrame = bitIndex;
			m_MostSignificantBitInFrame = bitIndex;
		}
		// Only the tail link collects bits; earlier links keep the bounds they had when the next
		// part began.
		if (m_Next != null) {
			m_Next.handleBit(bitIndex, signal);
		} else if (shallCreateNewPart(bitIndex)) {
			createNewPart();
			m_Next.handleBit(bitIndex, signal);
		} else {
			if (!m_Signals.contains(signal)) {
				m_Signals.add(signal);
			}
			m_MostSignificantBitInFrame = bitIndex;
		}
	}

	/**
	 * Splits only with stuffing and shifting enabled and at least one whole byte between: last bit
	 * 7 and bit 16 (bytes 0 and 2) split, bit 15 does not.
	 */
	private boolean shallCreateNewPart(int bitIndex) {
		if(isMuxPartStuffingAndShiftingEnabled()) {
			return isCompleteEmptyByteBetween(m_MostSignificantBitInFrame, bitIndex);
		}
		else {
			return false;
		}
	}
	public void adjustOffsetTo(MultiplexedPartBuilder previous) {
		if(isMuxPartStuffingAndShiftingEnabled()) {
			int leftByte = previous == null ? -1 : previous.getEndPositionDemux() / 8;
			int rightByte = m_LeastSignificantBitInFrame / 8;
			// Moves the part to start in the byte after the previous part's shifted end: a head
			// starting at bit 16 gets (2-0)*8 = 16; a next link at bit 40 after a shifted end of 7
			// gets (5-1)*8 = 32.
			m_Shift = (rightByte - (leftByte + 1)) * 8;
		}
		for (Signal signal : m_Signals) {
			// Offsets come from each signal's start bit, not from the bits seen during the scan.
			m_SignalToOffsetMap.put(signal, signal.getStartBit() - m_Shift);
		}
		if(m_Next != null) {
			m_Next.adjustOffsetTo(this);
		}
	}
	public void build(IMultiplexedIPdu pdu, Integer selectorFieldCode, Map<Integer, ISignalIPdu> signalPdus, TresosDBFactory tdbFactory) {
		// Links without signals produce no part unless AUTOSAR 4 handling is on, but the rest of
		// the chain is still built.
		if ((!m_Signals.isEmpty()) || isMuxHandlingAutosar4()) {
			long mux = selectorFieldCode.longValue();
			IMultiplexedPart part = doBuild(mux, pdu, tdbFactory);
			part.setBitLength(m_MostSignificantBitInFrame - m_LeastSignificantBitInFrame + 1);
			part.setPduMultiplexerDataPartByteOrder(ByteOrderEnum.MOSTSIGNIFICANTBYTELAST); // hard coded value
			part.setStartPosition(m_LeastSignificantBitInFrame);
			// Every link of one chain refers to the same signal PDU, the one stored under this
			// selector code.
			part.setIPdu(signalPdus.get(selectorFieldCode));
			part.setCustomAttribute("startPositionDemux", Integer.toString(getStartPositionDemux()));
		}
		if (m_Next != null) {
			m_Next.build(pdu, selectorFieldCode, signalPdus, tdbFactory);
		}
	}

	private IMultiplexedPart doBuild(long selectorFieldCode, IMultiplexedIPdu pdu, TresosDBFactory tdbFactory) {
		if(selectorFieldCode == DbcHelper.MUX_STATIC) {
			IStaticPart part = tdbFactory.createStaticPart();
			part.setMultiplexedIPdu(pdu);
			return part;
		}
		else {
			IDynamicPart part = tdbFactory.createDynamicPart();
			part.setMultiplexedIPdu(pdu);
			part.setSelectorFieldCode(selectorFieldCode);
			return part;
		}
	}

	private boolean isCompleteEmptyByteBetween(int leftBit, int rightBit) {
		int leftByte = leftBit / 8;
		int rightByte = rightBit / 8;
		return rightByte - leftByte > 1;
	}

	private int getStartPositionDemux() {
		return m_LeastSignificantBitInFrame - m_Shift;
	}
	private int getEndPositionDemux() {
		return m_MostSignificantBitInFrame - m_Shift;
	}

	/**
	 * Returns the mapping from signals to offsets after optional bit/byte stuffing, shifting, etc. of this part builder and its following part builders.
	 * 
	 * @return A map from signals to their offsets.
	 */
	public final Map<Signal, Integer> getSignalToOffsetMap() {
		if(m_Next == null) {
			return m_SignalToOffsetMap;
		}
		else {
			// If two links hold signals the comparator treats as equal, the later link's offset
			// wins.
			Map<Signal, Integer> result = new TreeMap<Signal, Integer>(new SignalComparator());
			result.putAll(m_SignalToOffsetMap);
			result.putAll(m_Next.getSignalToOffsetMap());
			return result;
		}
	}
	/**
	 * Returns the minimum size of the PDU used for building this part (builder) and its following part builders, not allowing stuffed bytes being shifted away. 
	 * @return the minimum PDU size in bits, rounded up to whole bytes
	 */
	public final int getMinimumPduSize() {
		return m_Next == null ? ((1 + m_MostSignificantBitInFrame - m_Shift + 7) / 8) * 8 : m_Next.getMinimumPduSize();
	}
	public MultiplexedPartBuilder getNext() {
		return m_Next;
	}
}
