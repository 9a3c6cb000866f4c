/*
 * Checks PredictionAlgorithm, which takes captions, one issue and that issue's date in
 * milliseconds. getPredictedIssueDetails returns a table: ENUMERATION and CHRONOLOGY map level
 * numbers from 1 to values, and PREDICTED_DATE holds a Long. Inputs come from SerialsXml, and
 * levels are compared joined with ",".
 */
package pa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pa.SerialsXml.captions;
import static pa.SerialsXml.issue;
import static pa.SerialsXml.levels;
import static pa.SerialsXml.millis;
import static pa.SerialsXml.monthly;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

public class PredictionAlgorithmTest {

	private Hashtable predict(String captions, String issue, long reference) {
		return new PredictionAlgorithm(captions, issue, new Long(reference)).getPredictedIssueDetails();
	}

	private void assertPrediction(String enumeration, String chronology, long date, Hashtable details) {
		assertEquals(enumeration, levels((Hashtable)details.get("ENUMERATION")));
		assertEquals(chronology, levels((Hashtable)details.get("CHRONOLOGY")));
		assertEquals(new Long(date), details.get("PREDICTED_DATE"));
	}

	@Test
	public void monthlyStepAddsOneNumberAndOneMonth() {
		// A plain monthly step: no.3 of 10 March 2001 gives no.4 on 10 April 2001, the same day of
		// the month.
		assertPrediction("5,4", "2001,4", millis(2001, 4, 10),
				predict(monthly(null), issue("5,3", "2001,3"), millis(2001, 3, 10)));
	}

	@Test
	public void lastNumberOfAContinuousLevelGoesOnAndRaisesTheVolume() {
		// With continuing numbering and 12 to a volume, no.12 is followed by no.13, while the
		// volume still moves from 5 to 6 with the new year.
		String captions = captions("m", SerialsXml.VOLUME + SerialsXml.number("12", "c"), "YEAR,MONTH", null);
		assertPrediction("6,13", "2002,1", millis(2002, 1, 10),
				predict(captions, issue("5,12", "2001,12"), millis(2001, 12, 10)));
	}

	@Test
	public void calendarChangeRaisesTheVolumeAndRestartsTheNumber() {
		// This volume caption adds subfield x and gives the number no count per volume. The
		// January issue after no.7 of December is therefore v.6 no.1.
		String volume = "<Caption code=\"a\"><subfield code=\"a\">v</subfield><subfield code=\"v\">c</subfield>"
				+ "<subfield code=\"x\">01</subfield></Caption>";
		String captions = captions("m", volume + SerialsXml.number("", "r"), "YEAR,MONTH", null);
		assertPrediction("6,1", "2002,1", millis(2002, 1, 10),
				predict(captions, issue("5,7", "2001,12"), millis(2001, 12, 10)));
	}

	@Test
	public void regularityPatterns() {
		// January and February come out combined, and the date moves on by both
		assertPrediction("5,8", "2002,01/02", millis(2002, 3, 10),
				predict(monthly("cm01/02"), issue("5,7", "2001,12"), millis(2001, 12, 10)));
		// July is not published: August follows June
		assertPrediction("5,7", "2001,8", millis(2001, 8, 10),
				predict(monthly("om07"), issue("5,6", "2001,6"), millis(2001, 6, 10)));
		// no.7 is not published: no.8 follows no.6
		assertPrediction("5,8", "2001,7", millis(2001, 7, 10),
				predict(monthly("oe207"), issue("5,6", "2001,6"), millis(2001, 6, 10)));
		// 24 and 25 December come out combined, whichever of them the issue falls on
		Hashtable details = predict(captions("d", "", "YEAR,MONTH,DAY", "cd1224/1225"), issue("", "2024,12,23"),
				millis(2024, 12, 23));
		// The day level comes back as the combined value "24/25".
		assertEquals("2024,12,24/25", levels((Hashtable)details.get("CHRONOLOGY")));
	}

	@Test
	public void omittedMondayOfADailyIsPassedOver() {
		String captions = captions("d", "", "YEAR,MONTH,DAY", "odmo");
		// Sunday 14 January 2024: the next issue would fall on Monday 15
		Hashtable details = predict(captions, issue("", "2024,1,14"), millis(2024, 1, 14));
		// Monday 15 is omitted, so the prediction moves on to Tuesday 16.
		assertEquals("2024,1,16", levels((Hashtable)details.get("CHRONOLOGY")));
	}
}
