package pa;

import java.util.Calendar;
import java.util.Hashtable;

/**
 * Builds the captions-and-patterns and the enumeration-and-chronology documents of the tests.
 */
public class SerialsXml {

	/** Caption a "v", numbered on across volumes. */
	public static final String VOLUME = "<Caption code=\"a\"><subfield code=\"a\">v</subfield><subfield code=\"v\">c</subfield></Caption>";

	/** Caption b "no", 12 to a volume, restarting at 1. */
	public static final String NUMBER = number("12", "r");

	public static String number(String u, String v) {
		return "<Caption code=\"b\"><subfield code=\"b\">no</subfield><subfield code=\"u\">" + u
				+ "</subfield><subfield code=\"v\">" + v + "</subfield></Caption>";
	}

	/**
	 * chronology names the captions of levels i, j, k: "YEAR,MONTH" or "YEAR,MONTH,DAY".
	 */
	public static String captions(String frequency, String captionsXml, String chronology, String pattern) {
		String xml = "<CaptionsAndPatterns><frequency>" + frequency + "</frequency>" + captionsXml + "<Chronology>";
		String[] names = chronology.split(",");
		for (int i = 0; i < names.length; i++) {
			xml += "<subfield code=\"" + (char)('i' + i) + "\">" + names[i] + "</subfield>";
		}
		xml += "</Chronology>";
		if (pattern != null) {
			xml += "<RegularityPattern>" + pattern + "</RegularityPattern>";
		}
		return xml + "</CaptionsAndPatterns>";
	}

	public static String monthly(String pattern) {
		return captions("m", VOLUME + NUMBER, "YEAR,MONTH", pattern);
	}

	/**
	 * enumeration "5,12" is v.5 no.12 and chronology "2001,12" is December 2001; "" leaves a part out.
	 */
	public static String issue(String enumeration, String chronology) {
		String xml = "<EnumerationDef>";
		String[] names = {"v", "no"};
		String[] values = enumeration.split(",");
		for (int i = 0; i < values.length && !enumeration.equals(""); i++) {
			xml += "<Enumeration code=\"" + (char)('a' + i) + "\" name=\"" + names[i] + "\">" + values[i] + "</Enumeration>";
		}
		values = chronology.split(",");
		for (int i = 0; i < values.length; i++) {
			xml += "<Chronology code=\"" + (char)('i' + i) + "\">" + values[i] + "</Chronology>";
		}
		return xml + "</EnumerationDef>";
	}

	/** The values of a level table from level 1 on, joined with ",". */
	public static String levels(Hashtable ht) {
		String joined = "";
		for (int i = 1; i <= ht.size(); i++) {
			joined += (i > 1 ? "," : "") + ht.get(new Integer(i));
		}
		return joined;
	}

	public static long millis(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, day);
		return cal.getTimeInMillis();
	}
}
