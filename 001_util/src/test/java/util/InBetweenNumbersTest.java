/*
 * Checks InBetweenNumbers, which returns the issues lying strictly between two bounding issues as
 * an XML document with one child per issue. Also checks EnumerationChronologyComparator, which
 * orders parsed issues by chronology first and by enumeration only when the dates are equal.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pa.SerialsXml.issue;
import static pa.SerialsXml.monthly;

import java.io.StringReader;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.jupiter.api.Test;

import pa.EnumerationAndChronologyParser;

public class InBetweenNumbersTest {

	@Test
	public void listsTheIssuesAcrossTheYearBoundary() throws Exception {
		InBetweenNumbers inBetween = new InBetweenNumbers();
		inBetween.getInBetweenNumbers(monthly(null), issue("5,11", "2001,11"), issue("6,2", "2002,2"));
		// Each child of the root is written back to text, because EnumerationAndChronologyParser
		// is built from a string.
		List issues = new SAXBuilder().build(new StringReader(inBetween.getInBetweenNumbersXML())).getRootElement().getChildren();
		String found = "";
		for (int i = 0; i < issues.size(); i++) {
			EnumerationAndChronologyParser parser = new EnumerationAndChronologyParser(
					new org.jdom.output.XMLOutputter().outputString((Element)issues.get(i)));
			found += pa.SerialsXml.levels(parser.getHtEnumeration()) + "(" + pa.SerialsXml.levels(parser.getHtChronology()) + ") ";
		}
		// Both bounds are left out: between no.11 and v.6 no.2 only no.12 and v.6 no.1 remain,
		// crossing both the year and the volume.
		assertEquals("5,12(2001,12) 6,1(2002,1) ", found);
	}

	@Test
	public void chronologyDecidesFromTheYearOnAndEnumerationOnlyWhenItIsEqual() {
		// compare gives -1 when the first issue sorts earlier and 1 when it sorts later.
		EnumerationChronologyComparator comparator = new EnumerationChronologyComparator();
		// a later year wins over an earlier month
		assertEquals(-1, comparator.compare(new EnumerationAndChronologyParser(issue("5,11", "2001,11")),
				new EnumerationAndChronologyParser(issue("6,2", "2002,2"))));
		// a higher volume does not overrule an earlier date
		assertEquals(-1, comparator.compare(new EnumerationAndChronologyParser(issue("7,1", "2001,11")),
				new EnumerationAndChronologyParser(issue("6,2", "2002,2"))));
		// on the same date the volume decides before the number
		assertEquals(1, comparator.compare(new EnumerationAndChronologyParser(issue("6,1", "2002,2")),
				new EnumerationAndChronologyParser(issue("5,2", "2002,2"))));
	}
}
