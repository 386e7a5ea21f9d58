/*
 * Tests NumberRangeParser, which turns a CAN-ID filter of ranges and single values joined by
 * semicolons into ranges. A valid filter leaves the status OK and liesWithinRange answers the
 * membership of each value. Each kind of bad input returns null, with its own code on the first
 * child status.
 */
package lorlara.tresos.dbcimporter.importer;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.Test;

import lorlara.tresos.dbcimporter.generated.operationstatus.DbcImporterOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;

/** CAN-ID filter ranges. */
public class NumberRangeParserTest
{
	@Test
	public void singleValuesAndRanges()
	{
		OperationStatus status = OperationStatus.getOkStatus();
		NumberRangeParser ranges = NumberRangeParser.getRangePairs("0x100-0x1FF;0x300;42", status);
		assertTrue(status.isOk());
		// Range ends are inclusive and hex and decimal values mix: 0x1FF and 42 lie inside, while
		// 0x200 and 41 lie just outside.
		for (int inside : new int[] { 0x100, 0x150, 0x1FF, 0x300, 42 })
			assertTrue(Integer.toHexString(inside), ranges.liesWithinRange(inside));
		for (int outside : new int[] { 0xFF, 0x200, 0x2FF, 0x301, 41 })
			assertFalse(Integer.toHexString(outside), ranges.liesWithinRange(outside));
	}

	@Test
	public void errorStatuses()
	{
		// Map.of gives no iteration order, but each entry gets its own status, so the order does
		// not change any result.
		Map<String, String> codes = Map.of(
				"abc", DbcImporterOperationStatus.CODE_MSG_ERROR_CAN_ID_FILTER_PARSE_INT,
				"-5", DbcImporterOperationStatus.CODE_MSG_ERROR_CAN_ID_FILTER_NEGATIVE_VAL,
				"0x1FF-0x100", DbcImporterOperationStatus.CODE_MSG_ERROR_CAN_ID_FILTER_WRONG_RANGE);
		for (Map.Entry<String, String> entry : codes.entrySet())
		{
			OperationStatus status = OperationStatus.getOkStatus();
			assertNull(entry.getKey(), NumberRangeParser.getRangePairs(entry.getKey(), status));
			assertFalse(entry.getKey(), status.isOk());
			assertEquals(entry.getKey(), entry.getValue(), status.getChildren().get(0).getCode());
		}
	}
}
