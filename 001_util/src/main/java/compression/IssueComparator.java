package compression;

import java.util.Comparator;
import java.util.Hashtable;

public class IssueComparator implements Comparator {

	/** Hold singleton instance */
	private static IssueComparator SINGLETON = new IssueComparator() ;

	/**
	 * Static 'instance' method
	 */
	public static IssueComparator getInstance( ) {
		return SINGLETON ;
	}

	/**
	 * Private constructor for singleton pattern
	 */
	private IssueComparator( ) {

		// To prevent external instantiation of this class.
	}

	@Override
	public int compare(Object o1, Object o2) {
		int result = 0;

		Hashtable ht1 = (Hashtable) o1;
		Hashtable ht2 = (Hashtable) o2;

		// Status, then Title, win over level numbers and are compared case-insensitively, but only
		// when both tables hold the key.
		if(ht1.get("Status")!=null && ht2.get("Status")!=null){
		
			 return ht1.get("Status").toString().compareToIgnoreCase( ht2.get("Status").toString() );
		}
		else if(ht1.get("Title")!=null && ht2.get("Title")!=null){
			 return ht1.get("Title").toString().compareToIgnoreCase( ht2.get("Title").toString() );
		}
		else{
		// Levels are keyed 1..ht1.size(); a level that fails is printed and skipped, so the next
		// level decides. The result is always -1, 0 or 1.
		for (int i = 1; i <= ht1.size(); i++) {
			try {
				// Comparing issue values should be integer compare,
				// eg. 10 should be after 9 but string compare will fail
				// in this as 10 comes after 1
				// first find last int in a level e.g. for season it is its
				// ending month
				int value1 = IssuesImprovedCompressor.getLastInt(ht1.get(new Integer(i)).toString());
				int value2 = IssuesImprovedCompressor.getLastInt(ht2.get(new Integer(i)).toString());

				if(value1 < value2) {
					result = -1;
					break;
				} else if(value1 > value2) {
					result = 1;
					break;
				} else {
					result = 0;
				}

			} catch (Exception e) {
			e.printStackTrace();
			}
		}

		ht1 = null ;
		ht2 = null ;
		}

		return result;
	}
}
