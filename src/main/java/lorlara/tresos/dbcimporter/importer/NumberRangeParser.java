/*
 * Parses a semicolon-separated filter of numbers and inclusive ranges, then tests values against
 * it. Each entry is split on '-'; one part is stored as a single value with max -1, and two parts
 * as a min/max pair. Integer.decode accepts decimal, hex and octal forms. Errors are added to the
 * supplied status; most make getRangePairs return null, while entries with more than two parts are
 * skipped.
 */
package lorlara.tresos.dbcimporter.importer;

import lorlara.tresos.dbcimporter.generated.operationstatus.DbcImporterOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

import java.util.Vector;

public class NumberRangeParser 
{
	public NumberRangeParser()
	{
		m_Ranges = new Vector<MinMax>();
	}
		
	public static NumberRangeParser getRangePairs(String value, OperationStatus operationStatus)
	{
		NumberRangeParser instance = new NumberRangeParser();		
		
		// Null or empty input yields an empty parser, which matches no value.
		if (value == null)
		{
			return instance;
		}
		
		if (value.length() == 0)
		{
			return instance;
		}
		
		String[] ranges = value.split(";");
		for (String range : ranges)
		{
			String[] values;
			try
			{
				values = range.split("-");
				// "-" splits to an empty array; "5-" drops its trailing empty part and becomes the
				// single value 5.
				if (values.length == 0)
				{
					operationStatus.addStatus(DbcImporterOperationStatus.MSG_ERROR_CAN_ID_FILTER_PARSE_INT(range));
					return null;
				}
				if (values.length > 2)
				{
					operationStatus.addStatus(DbcImporterOperationStatus.MSG_ERROR_CAN_ID_FILTER_NEGATIVE_VAL(range));
					continue;
				}
				
				if (values.length == 1)
				{
					int singleRange = Integer.decode(values[0]);
					instance.m_Ranges.add(instance.new MinMax(singleRange, -1));
					continue;										
				}
				
				// "-5" splits to an empty first part and is rejected.
				if (values[0].length() == 0)
				{
					operationStatus.addStatus(DbcImporterOperationStatus.MSG_ERROR_CAN_ID_FILTER_NEGATIVE_VAL(range));
					return null;									
				}
				
				int minValue = Integer.decode(values[0]);
				int maxValue = Integer.decode(values[1]);
				
				if (minValue > maxValue)
				{
					operationStatus.addStatus(DbcImporterOperationStatus.MSG_ERROR_CAN_ID_FILTER_WRONG_RANGE(values[0], values[1]));
					return null;				
				}
				
				instance.m_Ranges.add(instance.new MinMax(minValue, maxValue));
			}
			catch (NumberFormatException ex)
			{
				operationStatus.addStatus(DbcImporterOperationStatus.MSG_ERROR_CAN_ID_FILTER_PARSE_INT(range), ex);
				return null;
			}
		}
		
		return instance;
	}
	
	public boolean liesWithinRange(int value)
	{
		for (MinMax minMax : m_Ranges)
		{
			// The -1 marker cannot clash with a parsed maximum: parts never contain '-', so every
			// decoded value is non-negative.
			if (minMax.m_Max == -1)
			{
				if (value == minMax.m_Min)
				{
					return true;
				}
			}
			else
			{
				if (value < minMax.m_Min)
				{
					continue;
				}
				
				if (value <= minMax.m_Max)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	private Vector<MinMax> m_Ranges = null;
	
	class MinMax
	{
		public MinMax(int min, int max)
		{
			m_Min = min;
			m_Max = max;
		}
		
		public int m_Min;
		
		public int m_Max;
	}
}
