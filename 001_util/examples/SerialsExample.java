/*
 * Reads a captions-and-patterns document from a file and builds issue documents with issue(). It
 * asks InBetweenNumbers for the issues lying between v.5 no.11 of November 2001 and v.6 no.2 of
 * February 2002. It then hands a run of five issues to the shared IssuesImprovedCompressor and
 * prints the compressed and itemized strings that the compressor keeps.
 */
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import compression.IssuesImprovedCompressor;
import util.InBetweenNumbers;

/**
 * Lists the issues in between two issues of the sample monthly pattern, then prints the
 * compressed and itemized string of a run of issues.
 */
public class SerialsExample {

	/**
	 * Level a is named v and level b is named no; chronology level i is YEAR and level j is MONTH;
	 * values are pasted in as given, with no XML escaping.
	 */
	static String issue(String v, String no, String year, String month) {
		return "<EnumerationDef><Enumeration code=\"a\" name=\"v\">" + v + "</Enumeration>"
				+ "<Enumeration code=\"b\" name=\"no\">" + no + "</Enumeration>"
				+ "<Chronology code=\"i\" name=\"YEAR\">" + year + "</Chronology>"
				+ "<Chronology code=\"j\" name=\"MONTH\">" + month + "</Chronology></EnumerationDef>";
	}

	public static void main(String[] args) throws Exception {
		String captions = new String(Files.readAllBytes(Paths.get("D:/patest/captions.xml")), "UTF-8");

		InBetweenNumbers inBetween = new InBetweenNumbers();
		// getInBetweenNumbersXML takes no arguments and returns what this call worked out, so this
		// call has to come first.
		inBetween.getInBetweenNumbers(captions, issue("5", "11", "2001", "11"), issue("6", "2", "2002", "2"));
		System.out.println("In between: " + inBetween.getInBetweenNumbersXML());

		// The run is not in date order: no.10 comes before no.9, and no.11 is missing.
		Vector run = new Vector();
		run.add(issue("5", "10", "2001", "10"));
		run.add(issue("5", "9", "2001", "9"));
		run.add(issue("5", "12", "2001", "12"));
		run.add(issue("6", "1", "2002", "1"));
		run.add(issue("6", "2", "2002", "2"));
		IssuesImprovedCompressor compressor = IssuesImprovedCompressor.getInstance();
		// Both flags are set, so both getters below have a result.
		compressor.setCompressedIssuesOrAndItemizedIssues(run, captions, true, true);
		System.out.println("Compressed: " + compressor.getCompressedIssues());
		System.out.println("Itemized: " + compressor.getItemizedIssues());
	}
}
