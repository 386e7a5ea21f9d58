package lorlara.tresos.dbcimporter.builders;

import lorlara.tresos.dbcimporter.generated.operationstatus.DbcImporterOperationStatus;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Signal;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Stores information about the bit mapping (signal order) of a message: which signals occupy which bits,
 * which bits each signal occupies and the type of each bit.
 *
 */
public class SignalBitOccupationInfo 
{
    
    /**
     * Array with Set which holds info which signal is located at particular bit position in message.
     */
	private final Vector<Set<Signal>> m_SignalsPerBitCache=new Vector<Set<Signal>>();
    /**
     * Map with Vector which holds the bit positions occupied by each signal.
     */

    private final Map<Signal, Vector<Integer>> m_BitsPerSignalCache=new LinkedHashMap<Signal, Vector<Integer>>();
     /**
      * Type of bit (-3 for a free bit).
     */
	 private final Vector<Integer> m_TypePerBitCache=new Vector<Integer>();

	 /**
	  * Bit count of the message. It sizes both per-bit vectors and is reported in the length
	  * error.
	  */
	 private final int m_messageBitSize;

	
	/**
	 * Contructor for SignalBitOccupationInfo - initialization of array based on bit number.
	 *  
	 * @param signals
	 * @param messageBitSize
	 * @param operationStatus
	 */
	
	public SignalBitOccupationInfo(Collection<Signal> signals,int messageBitSize,OperationStatus operationStatus) 
	{
		m_messageBitSize=messageBitSize;
		// Every bit starts with no signals and type -3 (free). With a size of 0 or less, every
		// recorded signal reports that it exceeds the message length.
		for(int i=0;i<m_messageBitSize;i++){
			m_SignalsPerBitCache.add(new LinkedHashSet<Signal>());
            m_TypePerBitCache.add(DbcHelper.MUX_UNDEFINED);
		}

		// Signals are processed in collection order. The first signal to claim a bit fixes that
		// bit's type.
		for (Signal signal : signals) {
			initializeOccupiedBitsForSignal(signal,operationStatus);
		}

	}
	
    /**
     * Initialization of occupied bits of signal and mapping bit - signal. 
     *  
     * @param signal
     * @param operationStatus
     */
	
	private void initializeOccupiedBitsForSignal(Signal signal,OperationStatus operationStatus)
	{
        

		// only signals with multiplex value -2 or >= 0 are recorded
        int mux=signal.getMultiplex();
        // Signals with any other negative multiplex value get no entry in any cache, so the LSB
        // and MSB getters must not be called for them.
        if (mux<0 && mux!=DbcHelper.MUX_STATIC) return;
    	boolean bIsLittleEndian=signal.isLittleEndian();
    	int lsbInFrame = signal.getStartBit();
    	if (!bIsLittleEndian) 
    	{
    		// For Motorola order, the start bit goes through DbcHelper.transformRepresentation
    		// before the length is added. Each position in the loop goes through the same call
    		// again before it is stored.
    		lsbInFrame=DbcHelper.transformRepresentation(lsbInFrame);
    	}
    	// Example: start 8, length 4 gives 8..11. A length of 0 gives an empty range, and an empty
    	// vector is stored.
    	int msbInFrame = lsbInFrame + signal.getBitLength() - 1;
    	
    	Vector<Integer> occupiedBits = new Vector<Integer>();
    	int lastMux;
    	for(int j=lsbInFrame;j<=msbInFrame;j++) {
    		
    		int bitInFrame=j;  
    		
    		// transform bit position if Motorola byte order
    		if( !bIsLittleEndian )
    		{
    			bitInFrame=DbcHelper.transformRepresentation(bitInFrame);
    		}

    		// add to occupied bits
    		occupiedBits.add(bitInFrame);
      		
    		// check that the bit lies within the message
    		if(m_TypePerBitCache.size()<=bitInFrame) 
    		{
    			// The bit position has already been added to occupiedBits. Bits before this one
    			// keep their type and signal entries, but the signal gets no bit list because of
    			// the early return.
    			operationStatus.addStatus(DbcImporterOperationStatus.MESSAGE_EXCEEDS_MAXIMUM_LENGTH(
    					signal.getIdentifier(), signal.getMessage().getName(), m_messageBitSize));
    			return;
    		}
    		lastMux=m_TypePerBitCache.get(bitInFrame);
    		// Stored types are only 0 or -2. A report is made only when one side is -2 and the
    		// other is a multiplexed signal. Two multiplexed signals with different values are not
    		// reported.
    		if (lastMux!=DbcHelper.MUX_UNDEFINED && lastMux!=mux && (lastMux<0 || mux<0)) {
    			// static and dynamic signals occupying the same space in the frame data 
    		    operationStatus.addStatus(DbcImporterOperationStatus.STATIC_AND_DYNAMIC_SIGNALS_AT_SAME_BIT_POSITIN_IN_FRAME(bitInFrame));
    		}
    		
    		// change type if the bit is still free
    		if(lastMux==DbcHelper.MUX_UNDEFINED) 
    		{
    		    // All multiplex values of 0 or more are stored as 0, so the type only separates -2
    		    // signals from multiplexed ones.
    		    m_TypePerBitCache.set(bitInFrame,(mux>=0) ? DbcHelper.MUX_DYNAMIC_MIN : mux);
    		}

    		// add signal reference to bit position
    		if (mux==DbcHelper.MUX_STATIC || mux>=0) 
    		{
                // Overlapping signals all stay at the bit in insertion order. Adding the same
                // signal twice keeps one entry.
                m_SignalsPerBitCache.get(bitInFrame).add(signal);
    		}
    	}
    	
    	// store bit occupation for signal
    	m_BitsPerSignalCache.put(signal, occupiedBits);

	}

	/**
	 * Return index of bit of supplied signal in container. Signal must be in same frame as this.
	 * 
     * @param inSignal
     * @return index of bit in entire container
     */
	public int getLeastSignificantBitInFrameForSignal(Signal inSignal) 
	{
		Vector<Integer> bits = getBitsCacheForSignal(inSignal);
		// Precondition: the signal has a non-empty bit list. Otherwise get(0) on the empty vector
		// throws ArrayIndexOutOfBoundsException.
		return bits.get(0);
	}	

	/**
	 * Return index of bit of supplied signal in container. Signal must be in same frame as this.
	 * 
     * @param inSignal
     * @return index of bit in entire container
     */
	public int getMostSignificantBitInFrameForSignal(Signal inSignal) 
	{
		Vector<Integer> bits = getBitsCacheForSignal(inSignal);
		// The last stored position belongs to the last bit of the loop range.
		return bits.get(bits.size()-1);
	}

	/**
     * Returns a Vector representing all bit positions of a Signal in this message
     * @param inSignal the signal we want to get the bit positions for
     */
    private Vector<Integer> getBitsCacheForSignal(Signal inSignal)
    {
    	// Unknown or skipped signals get a new empty vector, not a cache entry.
    	if (!m_BitsPerSignalCache.containsKey(inSignal)) return new Vector<Integer>();
        return m_BitsPerSignalCache.get(inSignal);
    }

    /**
     * 
     * @param bitIndex index of bit, index is 0 based
     * @return set which contains all Signals which uses this bit
     */
	public Set<Signal> getSignalsAtBit(int bitIndex)
    {
    	// Out of range gives a fresh empty set. In range gives the cached set itself, so changes
    	// by the caller alter the cache.
    	if (bitIndex<0 || bitIndex >= m_SignalsPerBitCache.size()) return new TreeSet<Signal>();
    	return m_SignalsPerBitCache.get(bitIndex);
        
    }

    /**
     * 
     * @param bitIndex index of bit, index is 0 based
     * @return type of bit.
     */
    public int getTypeAtBit(int bitIndex) {
        // Out of range reports the same -3 as a free bit.
        if (bitIndex<0 || bitIndex >= m_TypePerBitCache.size()) return DbcHelper.MUX_UNDEFINED;
    	return m_TypePerBitCache.get(bitIndex);
    }
    
}
