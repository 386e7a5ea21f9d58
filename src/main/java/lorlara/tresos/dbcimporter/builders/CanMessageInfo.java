/*
 * Holder, with final fields, of one CAN message's name, bit size, sending and receiving ECUs keyed
 * by name, signals and signal groups, which the PDU builders read when building a PDU and its
 * ports.
 */
package lorlara.tresos.dbcimporter.builders;

import lorlara.tresos.dbcimporter.parser.dbcClasses.AbstractSignal;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Ecu;
import lorlara.tresos.dbcimporter.parser.dbcClasses.Signal;
import lorlara.tresos.dbcimporter.parser.dbcClasses.SignalGroup;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;

public class CanMessageInfo {

	private final String m_Name;

	private final int m_BitSize;

	private final Map<String, Ecu> m_Receivers;

	private final Map<String, Ecu> m_Senders;

	private final Collection<Signal> m_Signals;

	private final Collection<SignalGroup> m_SignalGroups;


	/**
	 * Keeps the given maps and collections by reference, so later changes made by the caller are
	 * visible through the getters.
	 */
	public CanMessageInfo(
			final String name,
			final int bitSize,
			final Map<String, Ecu> senders,
			final Map<String, Ecu> receivers,
			final Collection<Signal> signals,
			final Collection<SignalGroup> signalGroups)
	{
		this.m_Name = name;
		this.m_BitSize = bitSize;
		this.m_Senders = senders;
		this.m_Receivers = receivers;
		this.m_Signals = signals;
		this.m_SignalGroups = signalGroups;
	}

	public String getName() {
		return this.m_Name;
	}

	public int getBitSize() {
		return this.m_BitSize;
	}

	public Map<String, Ecu> getSenders() {
		return this.m_Senders;
	}

	public Map<String, Ecu> getReceivers() {
		return this.m_Receivers;
	}

	public Collection<Signal> getSignals() {
		return this.m_Signals;
	}

	public Collection<SignalGroup> getSignalGroups() {
		return this.m_SignalGroups;
	}

	/**
	 * Builds a fresh set on each call with signals first and then signal groups in their iteration
	 * order; an entry equal to an earlier one is dropped, and changes to the result do not affect
	 * this message.
	 */
	public Collection<AbstractSignal> getSignalsAndSignalGroups() {
		final Collection<AbstractSignal> ret = new LinkedHashSet<AbstractSignal>();
		ret.addAll(this.m_Signals);
		ret.addAll(this.m_SignalGroups);
		return ret;
	}

}
