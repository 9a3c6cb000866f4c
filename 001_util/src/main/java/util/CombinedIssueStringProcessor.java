package util;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Reads a combined issue value, whose parts are joined with "/", e.g. "3/4", "01/02", "mo/tu" or
 * "1224/1225". Every part comes back as written; a value with no numeric part comes back as given.
 */
public class CombinedIssueStringProcessor {

	private static CombinedIssueStringProcessor thisInstance;

	public CombinedIssueStringProcessor() {
	}

	public static CombinedIssueStringProcessor getInstance() {
		if (thisInstance == null) {
			thisInstance = new CombinedIssueStringProcessor();
		}
		return thisInstance;
	}

	public ArrayList getListOfCombined(String combined) {
		ArrayList al = new ArrayList();
		StringTokenizer stk = new StringTokenizer(combined, "/");
		while (stk.hasMoreTokens()) {
			al.add(stk.nextToken());
		}
		return al;
	}

	public String getFirstNumber(String combined) {
		ArrayList al = getListOfCombined(combined);
		if (al.size() == 0) {
			return combined;
		}
		return al.get(0).toString();
	}

	public String getLastNumber(String combined) {
		ArrayList al = getListOfCombined(combined);
		if (al.size() == 0) {
			return combined;
		}
		return al.get(al.size() - 1).toString();
	}

	public String getTheLesserInteger(String combined) {
		return getIntegerPart(combined, true);
	}

	public String getTheGreaterInteger(String combined) {
		return getIntegerPart(combined, false);
	}

	/**
	 * The part with the smallest (lesser true) or largest integer value; parts that are not
	 * numbers are passed over.
	 */
	private String getIntegerPart(String combined, boolean lesser) {
		String part = combined;
		int partValue = 0;
		boolean found = false;
		ArrayList al = getListOfCombined(combined);
		for (int i = 0; i < al.size(); i++) {
			String one = al.get(i).toString();
			try {
				int value = Integer.parseInt(one);
				if (!found || (lesser && value < partValue) || (!lesser && value > partValue)) {
					part = one;
					partValue = value;
					found = true;
				}
			} catch (Exception exp) {
				// not a number
			}
		}
		return part;
	}
}
