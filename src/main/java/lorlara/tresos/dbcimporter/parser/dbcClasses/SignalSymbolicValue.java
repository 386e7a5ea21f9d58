/*
 * Pairs a numeric signal value with its symbol text; both are set only by the constructor and then
 * read through getters.
 */
package lorlara.tresos.dbcimporter.parser.dbcClasses;

import java.math.BigDecimal;

public class SignalSymbolicValue {
	
	private BigDecimal m_value;
	private String m_symbol;
	
	public SignalSymbolicValue(BigDecimal value, String symbol) {
		this.m_value = value;
		this.m_symbol = symbol;
	}
	
	public BigDecimal getValue() {
		return m_value;
	}
	
	public String getSymbol() {
		return m_symbol;
	}
}
