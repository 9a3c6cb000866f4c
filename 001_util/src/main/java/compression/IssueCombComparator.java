package compression;

import java.util.Comparator;
import java.util.Hashtable;

import util.CombinedIssueStringProcessor;

/**
 * Orders {enumeration, chronology, title} arrays level by level, comparing numbers rather than
 * strings so 10 sorts after 9.
 */
public class IssueCombComparator implements Comparator {
	
	@Override
	public int compare(Object o1, Object o2) {
		int returnVal = 0 ;

		CombinedIssueStringProcessor cis = CombinedIssueStringProcessor.getInstance() ;
		try{
			Object[] obj1	= (Object[]) o1 ;
			Hashtable htEnum1 = (Hashtable) obj1[0];
			Hashtable htChrono1 = (Hashtable) obj1[1];

			Object[] obj2	= (Object[]) o2 ;
			Hashtable htEnum2 = (Hashtable) obj2[0];
			Hashtable htChrono2 = (Hashtable) obj2[1];
			
			// Enumerations are compared only when both have them, and only over the levels that
			// both have, so swapping the arguments swaps the sign.
			boolean onlyChronology = false  ;
			if (htEnum1 != null && htEnum1.size() != 0 && htEnum2 != null && htEnum2.size() != 0 ){
				onlyChronology = false ; 	
			}
			else{
				onlyChronology = true ;
			}

			if (onlyChronology) { 
				// Compare only chronology values if enumeration level is not present .
				int size = Math.min(htChrono1.size(), htChrono2.size()) ;

				for (int i=0 ; i<size ; i++){ 

					String val1  = cis.getLastNumber(htChrono1.get(new Integer(i+1)).toString()) ;
					String val2  = cis.getLastNumber(htChrono2.get(new Integer(i+1)).toString()) ;

					Integer valInt1 = new Integer(val1) ;
					Integer valInt2 = new Integer(val2) ;
					 
					int comp = valInt1.compareTo(valInt2) ;
					returnVal =  comp ;
				
					if (comp != 0) {
						break ;
					}
				}
			}
			else{ 
				// Compare both enumeration and chronology values if enumeration level is present.
				int size =  Math.min(htEnum1.size(), htEnum2.size()) ;
								
				// Iterate thru enumeration levels.
				for (int i=0 ; i < size ; i++){

					String val1  = cis.getLastNumber(htEnum1.get(new Integer(i+1)).toString()) ;
					String val2  = cis.getLastNumber(htEnum2.get(new Integer(i+1)).toString()) ;
					
					Integer valInt1 = new Integer(val1) ;
					Integer valInt2 = new Integer(val2) ;
						
					int comp = valInt1.compareTo(valInt2) ;
					
					returnVal =  comp ;
					
					if (comp != 0 ) {
						break ;
					}
				}

				if (returnVal ==0 ) { // That is if enumeration level values are same then continue with chrono comparison.
					
					size = Math.min(htChrono1.size(), htChrono2.size()) ;

					// Iterate thru chronology levels.
					for (int i=0 ; i < size ; i++){
						
						String val1  = cis.getLastNumber(htChrono1.get(new Integer(i+1)).toString()) ;
						String val2  = cis.getLastNumber(htChrono2.get(new Integer(i+1)).toString()) ;

						Integer valInt1 = new Integer(val1) ;
						Integer valInt2 = new Integer(val2) ;

				 
						int comp = valInt1.compareTo(valInt2) ;
						returnVal =  comp ;
					
						if (comp != 0 ) {
							break ; 
						}
					}
				}
			}
		}
		catch(Exception exp){
			 // A non-numeric value ends the comparison here; the result of the last compared
			 // level, or 0, is returned.
			 exp.printStackTrace() ;	
			}

		return returnVal ;	 
	}
}
