/*
 * Orders Vector rows lexicographically by the string form of element 1. A null there, or any
 * exception such as a too-short Vector, makes the rows compare equal (0).
 */
package util;

import java.util.Comparator;
import java.util.Vector;

public class LocationComparator implements Comparator{
    @Override
    public int compare(Object o1, Object o2){
        try{
            Vector v1 = (Vector)o1;
            Vector v2 = (Vector)o2;
            if(v1.get(1)==null || v2.get(1)==null) {
            	return 0;
            }
            
            String s1 = v1.get(1).toString();
            String s2 = v2.get(1).toString();
            return s1.compareTo(s2);
        }catch(Exception e){
            e.printStackTrace();
        }
        return 0;
    }
}
