/*
 * Runs NewMain.main with standard output captured and checks the printed prediction. The output
 * must hold the predicted levels after the sample issue and end with a date of the form day or
 * month digits, slash, digits, slash, four-digit year.
 */
package dev;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class NewMainTest {

	@Test
	public void predictsTheIssueAfterTheSampleIssue() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is restored in finally, so a main that throws still leaves System.out working for
		// later tests.
		System.setOut(new PrintStream(printed));
		try {
			NewMain.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// the sample issue is v.5 no.12 of December 2001
		String text = printed.toString();
		assertTrue(text.contains("{ENUMERATION={2=1, 1=6}, CHRONOLOGY={2=1, 1=2002}, PREDICTED_DATE="), text);
		assertTrue(text.matches("(?s).*Predicted date: \\d+/\\d+/\\d{4}\\s*"), text);
	}
}
