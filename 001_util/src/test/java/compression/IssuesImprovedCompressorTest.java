/*
 * Checks IssuesImprovedCompressor against captions built by SerialsXml, mostly monthly ones with
 * volume v and twelve numbers to a volume. A compressed string joins consecutive issues with "-"
 * and separates gaps with ", ", and only its first issue carries the caption names. An itemized
 * string joins issues with "#". Results come from the two-argument constructor or from
 * setCompressedIssuesOrAndItemizedIssues and are read back with the two getters.
 */
package compression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pa.SerialsXml.captions;
import static pa.SerialsXml.issue;
import static pa.SerialsXml.monthly;

import java.util.Vector;

import org.junit.jupiter.api.Test;

public class IssuesImprovedCompressorTest {

	/**
	 * Takes pairs: each even index holds "v,no" (or "" for no enumeration), and the odd index
	 * after it holds "year,month"; an array of odd length throws ArrayIndexOutOfBoundsException on
	 * issues[i + 1].
	 */
	private Vector run(String[] issues) {
		Vector vec = new Vector();
		for (int i = 0; i < issues.length; i += 2) {
			vec.add(issue(issues[i], issues[i + 1]));
		}
		return vec;
	}

	@Test
	public void compressesARunWithAGapAndItemizesItInOrder() {
		IssuesImprovedCompressor compressor = new IssuesImprovedCompressor();
		// The result starts at no.9 even though no.10 is given first. Because no.11 is missing,
		// the run splits into 9-10 and 12 through v.6 no.2, and the second range crosses the
		// volume because numbering restarts after 12.
		compressor.setCompressedIssuesOrAndItemizedIssues(run(new String[] {"5,10", "2001,10", "5,9", "2001,9",
				"5,12", "2001,12", "6,1", "2002,1", "6,2", "2002,2"}), monthly(null), true, true);
		assertEquals("v.5:no.9(2001:Sep)-5:10(2001:Oct), 5:12(2001:Dec)-6:2(2002:Feb)", compressor.getCompressedIssues());
		// With these flags the itemized list is in date order, unlike the constructor's list in
		// constructorItemizesInTheOrderGiven.
		assertEquals("v.5:no.9(2001:Sep)#v.5:no.10(2001:Oct)#v.5:no.12(2001:Dec)#v.6:no.1(2002:Jan)#v.6:no.2(2002:Feb)",
				compressor.getItemizedIssues());
	}

	@Test
	public void aSingleIssueBeforeAGapIsWrittenOnce() {
		IssuesImprovedCompressor compressor = new IssuesImprovedCompressor(run(new String[] {"5,1", "2001,1", "5,3", "2001,3",
				"5,4", "2001,4"}), monthly(null));
		// No.2 is missing, so no.1 stands alone with no range; the range after it loses the "v."
		// and "no." captions.
		assertEquals("v.5:no.1(2001:Jan), 5:3(2001:Mar)-5:4(2001:Apr)", compressor.getCompressedIssues());
	}

	@Test
	public void aRunThatCannotBeCompressedKeepsNoEarlierResult() {
		IssuesImprovedCompressor compressor = new IssuesImprovedCompressor();
		Vector issues = run(new String[] {"5,1", "2001,1", "5,3", "2001,3"});
		compressor.setCompressedIssuesOrAndItemizedIssues(issues, monthly(null), true, false);
		// the caption "no" without its count per volume
		compressor.setCompressedIssuesOrAndItemizedIssues(issues, captions("m", pa.SerialsXml.VOLUME
				+ pa.SerialsXml.number("", "r"), "YEAR,MONTH", null), true, false);
		// The second call replaces the first call's result: with no count per volume nothing is
		// compressed, and the string is empty instead of holding the earlier one.
		assertEquals("", compressor.getCompressedIssues());
	}

	@Test
	public void itemizesEnumeratedAndChronologyOnlyIssuesByDate() {
		IssuesImprovedCompressor compressor = new IssuesImprovedCompressor();
		// The first issue has only a chronology. Sorted by date, February comes first, and the
		// chronology-only issue prints with no parentheses.
		compressor.setCompressedIssuesOrAndItemizedIssues(run(new String[] {"", "2001,3", "5,2", "2001,2"}), monthly(null),
				false, true);
		assertEquals("v.5:no.2(2001:Feb)#2001:Mar", compressor.getItemizedIssues());
	}

	@Test
	public void constructorItemizesInTheOrderGiven() {
		IssuesImprovedCompressor compressor = new IssuesImprovedCompressor(run(new String[] {"5,2", "2001,2",
				"5,1", "2001,1"}), monthly(null));
		// The compressed form is sorted (no.1 then no.2), while the itemized form below keeps the
		// order the issues were given in.
		assertEquals("v.5:no.1(2001:Jan)-5:2(2001:Feb)", compressor.getCompressedIssues());
		assertEquals("v.5:no.2(2001:Feb)#v.5:no.1(2001:Jan)", compressor.getItemizedIssues());
	}

	@Test
	public void compressesAChronologyOnlyRun() {
		IssuesImprovedCompressor compressor = new IssuesImprovedCompressor(run(new String[] {"", "2001,1", "", "2001,2",
				"", "2001,5"}), captions("m", "", "YEAR,MONTH", null));
		// With no enumeration, the months decide: January and February are consecutive and May
		// follows a gap.
		assertEquals("2001:Jan-2001:Feb, 2001:May", compressor.getCompressedIssues());
		assertEquals("2001:Jan#2001:Feb#2001:May", compressor.getItemizedIssues());
	}
}
