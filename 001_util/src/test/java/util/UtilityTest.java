/*
 * Checks the display strings of Utility, the index string of EnumChronoToIndexString and the order
 * given by LocationComparator. A display string comes from an issue whose elements carry caption
 * names, or from captions plus a bare issue. Months print as three-letter names, a year alone
 * prints without a month, and a day is added as a number. Text that is not an issue document comes
 * back unchanged, while an unfinished document gives "".
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pa.SerialsXml.issue;
import static pa.SerialsXml.monthly;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

public class UtilityTest {

	@Test
	public void displayStringsOfAnIssue() {
		String named = "<EnumerationDef><Enumeration code=\"a\" name=\"v\">5</Enumeration>"
				+ "<Enumeration code=\"b\" name=\"no\">3</Enumeration><Chronology code=\"i\">2001</Chronology>"
				+ "<Chronology code=\"j\">3/4</Chronology></EnumerationDef>";
		// The month value "3/4" prints as both months, Mar/Apr.
		assertEquals("v.5:no.3(2001:Mar/Apr)", Utility.getInstance().getEnumChronoDisplayString(named));
		assertEquals("v.5:no.3(2001:Mar)", Utility.getInstance().getEnumChronoDisplayString(monthly(null), issue("5,3", "2001,3")));
		assertEquals("v.5:no.3(2001)", Utility.getInstance().getEnumChronoDisplayString(monthly(null), issue("5,3", "2001")));
		assertEquals("v.5:no.3(2001:Mar:15)",
				Utility.getInstance().getEnumChronoDisplayString(monthly(null), issue("5,3", "2001,3,15")));
		// Renaming EnumerationDef to From and To builds one range; both ends print in full with
		// captions, joined by "-".
		String range = "<Ranges><Range>" + issue("5,1", "2001,1").replace("EnumerationDef", "From")
				+ issue("5,3", "2001,3").replace("EnumerationDef", "To") + "</Range></Ranges>";
		assertEquals("v.5:no.1(2001:Jan)-v.5:no.3(2001:Mar)",
				Utility.getInstance().getEnumChronoDisplayStringWithCompressed(monthly(null), range));
		assertEquals("v.5 no.3", Utility.getInstance().getEnumChronoDisplayString("v.5 no.3"));
	}

	@Test
	public void malformedXmlGivesAnEmptyDisplayString() {
		String broken = "<EnumerationDef>";
		assertEquals("", Utility.getInstance().getEnumChronoDisplayString(broken));
		assertEquals("", Utility.getInstance().getEnumChronoDisplayString(monthly(null), broken));
		assertEquals("", Utility.getInstance().getEnumChronoDisplayStringWithCompressed(monthly(null), broken));
	}

	@Test
	public void holdingStringWithAndWithoutCaptions() {
		Hashtable ht = new Hashtable();
		ht.put("a", new String[] {"v", "3"});
		ht.put("b", new String[] {"no", "2"});
		ht.put("i", new String[] {"year", "2001"});
		ht.put("j", new String[] {"month", "4"});
		// Each code maps to a pair of caption and value. With the flag set, enumeration values get
		// their caption and a dot; chronology values print bare either way.
		assertEquals("v.3:no.2(2001:4)", Utility.getInstance().getHoldingStringDisplay(ht, true));
		assertEquals("3:2(2001:4)", Utility.getInstance().getHoldingStringDisplay(ht, false));
		ht.remove("a");
		// without level a, no enumeration is shown
		assertEquals("2001:4", Utility.getInstance().getHoldingStringDisplay(ht, true));
	}

	@Test
	public void indexStringHasASlotForEveryCode() {
		String xml = "<EnumerationDef><Enumeration code=\"a\">1</Enumeration><Enumeration code=\"g\">5</Enumeration>"
				+ "<Chronology code=\"i\">2001</Chronology><Chronology code=\"j\">3</Chronology></EnumerationDef>";
		// Every code from a to m gets a slot ended by ";", left empty when the issue has no value
		// for it.
		assertEquals("a=1;b=;c=;d=;e=;f=;g=5;h=;i=2001;j=3;k=;l=;m=;",
				EnumChronoToIndexString.getInstance().generateEnumChronoToIndexString(xml));
	}

	@Test
	public void locationsSortBySecondElement() {
		java.util.Vector shelfB = new java.util.Vector();
		shelfB.add("1");
		shelfB.add("B");
		java.util.Vector shelfA = new java.util.Vector();
		shelfA.add("2");
		shelfA.add("A");
		java.util.Vector none = new java.util.Vector();
		none.add("3");
		none.add(null);
		java.util.Vector all = new java.util.Vector();
		all.add(shelfB);
		all.add(shelfA);
		// Vectors are ordered by their second element, so shelf A sorts before shelf B whatever
		// its first element.
		java.util.Collections.sort(all, new LocationComparator());
		assertEquals(shelfA, all.get(0));
		// A null second element compares as equal (0), not as smaller or larger.
		assertEquals(0, new LocationComparator().compare(none, shelfA));
	}
}
