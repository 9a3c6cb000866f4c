/*
 * Orders two EnumerationAndChronologyParser results, first by their chronology levels and then, on
 * a tie, by their enumeration levels. Each level value is reduced by
 * CombinedIssueStringProcessor.getTheLesserInteger and then compared numerically, with levels
 * visited in ascending key order.
 */
package util;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

import pa.EnumerationAndChronologyParser;

public class EnumerationChronologyComparator implements Comparator {

    /**
     * One processor per comparator instance, reused for every value this comparator reduces.
     */
    CombinedIssueStringProcessor cisp = new CombinedIssueStringProcessor();
    
    /**
     * @return -1, 0 or 1 as the first is less than, equal to or greater than the second
     */
    @Override
    public int compare(Object o1, Object o2) {
        int returnValue = 0;
        
        EnumerationAndChronologyParser ecp1 = (EnumerationAndChronologyParser)o1;
        EnumerationAndChronologyParser ecp2 = (EnumerationAndChronologyParser)o2;
        Hashtable htchrono1 = ecp1.getHtChronology();
        Hashtable htchrono2 = ecp2.getHtChronology();
        
        // chronology values are compared key by key, from level 1 (year) upward; stops
        // as soon as the 1st and 2nd values differ
        
        for (Iterator keys = new TreeSet(htchrono1.keySet()).iterator(); keys.hasNext();) {
            // Keys are taken only from the first object's table and are sorted by the TreeSet, so
            // levels are visited 1, 2, 3 upward whatever the Hashtable's own order.
            Integer key = (Integer)keys.next();
            String value1 = htchrono1.get(key).toString();
            value1 = cisp.getTheLesserInteger(value1);
            String value2 = htchrono2.get(key).toString();
            value2 = cisp.getTheLesserInteger(value2);
            
            // A value that does not parse as an integer counts as 0, so for example "x" and "0"
            // compare equal at that level.
            int value1int = 0;
            int value2int = 0;
            try {
                value1int = Integer.parseInt(value1);
            } catch (Exception exception) {
            }
            try {
                value2int = Integer.parseInt(value2);
            } catch (Exception exception) {
            }
            // Example: chronology {1:"10", 2:"3"} against {1:"10", 2:"5"}, if both values reduce
            // unchanged. Level 1 ties and the loop continues, then level 2 gives 3 < 5, so -1 is
            // returned and enumeration is never consulted.
            if (value1int == value2int) {
                returnValue = 0;
                continue;
            }
            else if (value1int > value2int) {
                returnValue = 1;
                break;
            }
            else if (value1int < value2int) {
                returnValue = -1;
                break;
            }
        }

        // enumeration is compared only if returnValue == 0.
        Hashtable htenum1 = ecp1.getHtEnumeration();
        Hashtable htenum2 = ecp2.getHtEnumeration();
        
        // Enumeration is consulted only when the chronology is equal, from level 1 upward.
        if (returnValue == 0) {
            // Uses the same reduce, parse and compare steps as the chronology loop, again keyed by
            // the first object's enumeration levels.
            for (Iterator keys = new TreeSet(htenum1.keySet()).iterator(); keys.hasNext();) {
                Integer key = (Integer)keys.next();
                String value1 = htenum1.get(key).toString();
                value1 = cisp.getTheLesserInteger(value1);
                String value2 = htenum2.get(key).toString();
                value2 = cisp.getTheLesserInteger(value2);
                
                int value1int = 0;
                int value2int = 0;
                try {
                    value1int = Integer.parseInt(value1);
                } catch (Exception exception) {
                }
                try {
                    value2int = Integer.parseInt(value2);
                } catch (Exception exception) {
                }
                if (value1int == value2int) {
                    returnValue = 0;
                    continue;
                }
                else if (value1int > value2int) {
                    returnValue = 1;
                    break;
                }
                else if (value1int < value2int) {
                    returnValue = -1;
                    break;
                }
            }
        }
        // 0 means every level in the first object's tables tied.
        return returnValue;
    }
}
