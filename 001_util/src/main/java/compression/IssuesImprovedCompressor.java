package compression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import pa.CaptionsAndPatternsParser;
import pa.EnumerationAndChronologyParser;

import util.CombinedIssueStringProcessor;

/**
 * Class contains methods which get compression, itemized, enumeration and chronology strings,
 * also contain all supporting methods.
 * 
 */
public class IssuesImprovedCompressor {

	/** Hold singleton instance of this class.*/
	private static IssuesImprovedCompressor SINGLETON = new IssuesImprovedCompressor() ;

	/** Holds compressed issues for an item. */
	private String compressedIssues;
	
	/** Holds itemized issues for an item. */
	private String itemizedIssues;
	
	/**
	 * Static 'instance' method
	 */
	public static IssuesImprovedCompressor getInstance( ) {
		// The shared instance starts with null strings; each call to
		// setCompressedIssuesOrAndItemizedIssues overwrites them for every caller.
		return SINGLETON ;
	}
	
	/**
	 * Default constructor
	 */
	public IssuesImprovedCompressor(){}
	
	public String getCompressedIssues() {
		return compressedIssues;
	}
	
	public String getItemizedIssues() {
		return itemizedIssues;
	}
	
	/**
	 * Method parses enumeration and chronology information
	 * and prepares compressed and itemized issue strings.
	 * 
	 * @param enumChronXmlVec
	 * @param capPatXml
	 */
	public IssuesImprovedCompressor( Vector enumChronXmlVec,String capPatXml  ) {
		
		CaptionsAndPatternsParser capPatParser = new CaptionsAndPatternsParser(capPatXml);
		Hashtable enumCapPatHt  = capPatParser.getEnumerations();
		Hashtable chronCapPatHt = capPatParser.getChronologies();
		Vector enumVec = new Vector(1,1) ;
		Vector chronVec = new Vector(1,1) ;
		Vector combVec = new Vector(1,1) ;
		for (int i=0 ; i < enumChronXmlVec.size() ; i++) {

			EnumerationAndChronologyParser enumChronParser = new EnumerationAndChronologyParser(enumChronXmlVec.get(i).toString()) ;

			enumVec.add(enumChronParser.getHtEnumeration()) ;
			chronVec.add(enumChronParser.getHtChronology()) ;
		
			Object[] enumChronoObj = new Object[3] ;
			enumChronoObj[0] = enumChronParser.getHtEnumeration() ;
			enumChronoObj[1] = enumChronParser.getHtChronology() ;
			enumChronoObj[2] = enumChronParser.getTypeTitle() ;
			combVec.addElement(enumChronoObj) ;
		}

		// enumVec and chronVec are sorted separately and compress pairs them by index, so both
		// hold one entry per input.
		Collections.sort(enumVec, IssueComparator.getInstance() ) ;
		Collections.sort(chronVec, IssueComparator.getInstance() ) ;	

		compress(enumCapPatHt,chronCapPatHt,enumVec,chronVec) ;
		// combVec is not sorted here, so itemized issues keep input order.
		itemizeComb(enumCapPatHt,chronCapPatHt,combVec) ;
	}
	
	/**
	 * Either output can be skipped; a skipped field keeps its previous value.
	 */
	public void setCompressedIssuesOrAndItemizedIssues( Vector enumChronXmlVec, String capPatXml, boolean setCompressedIssues, boolean setItemizedIssues){
		
		CaptionsAndPatternsParser capPatParser = new CaptionsAndPatternsParser(capPatXml);
		Hashtable enumCapPatHt  = capPatParser.getEnumerations();
		Hashtable chronCapPatHt = capPatParser.getChronologies();
		Vector enumVec = new Vector(1,1) ;
		Vector chronVec = new Vector(1,1) ;
		Vector combVec = new Vector(1,1) ;
		for (int i=0 ; i < enumChronXmlVec.size() ; i++) {

			EnumerationAndChronologyParser enumChronParser = new EnumerationAndChronologyParser(enumChronXmlVec.get(i).toString()) ;

			enumVec.add(enumChronParser.getHtEnumeration()) ;
			chronVec.add(enumChronParser.getHtChronology()) ;
	
			Object[] enumChronoObj = new Object[3] ;
			enumChronoObj[0] = enumChronParser.getHtEnumeration() ;
			enumChronoObj[1] = enumChronParser.getHtChronology() ;
			enumChronoObj[2] = enumChronParser.getTypeTitle() ;
			combVec.addElement(enumChronoObj) ;
		}
        
		Collections.sort(enumVec, IssueComparator.getInstance() ) ;
		Collections.sort(chronVec, IssueComparator.getInstance() ) ;	
		// Itemizing sorts whole entries so each enumeration stays with its own chronology and
		// title.
		Collections.sort(combVec, new IssueCombComparator()) ;

		if (setCompressedIssues)
			compress(enumCapPatHt,chronCapPatHt,enumVec,chronVec) ;
		if (setItemizedIssues)
			itemizeComb(enumCapPatHt,chronCapPatHt,combVec) ;		
	}

	/**
	 * Method moves thru the range of chronology or enumeration and chronology, prepares enumeration
	 * and chronology level wise variables, and stores the resulting compressed string.
	 *
	 * @param enumCapPatHt
	 * @param chronCapPatHt
	 * @param enumVec
	 * @param chronVec
	 */
	private void compress(Hashtable enumCapPatHt,Hashtable chronCapPatHt,Vector enumVec,Vector chronVec) {
		// On any exception the stored compressed string is cleared, so no earlier result is kept.
		try{

			String compressedIssues = "" ; 
			int enumLevels  = enumCapPatHt.size();
			int chronLevels = chronCapPatHt.size();

			Hashtable preEnumHash = new Hashtable(1,(float)1.0) ;
			Hashtable preChronHash = new Hashtable(1,(float)1.0) ;
			
			Hashtable curEnumHash = new Hashtable(1,(float)1.0) ;
			Hashtable curChronHash = new Hashtable(1,(float)1.0) ;
			Hashtable levelHash = new Hashtable(1,(float)1.0);

			// No of parts in a particular level, e.g.
			// in a three parts level, 1, 2 , 3 are parts
			int no = 0 ;
			// Levels come from the caption pattern, not the issue data; a pattern without
			// enumerations takes the chronology-only path.
			if (enumLevels > 0){ // If enumeration levels in working copy.
				
				for (int i = 0 ; i < enumVec.size() ; i++){
				
					curEnumHash = (Hashtable)enumVec.get(i);
					curChronHash = (Hashtable)chronVec.get(i);
					
					if (i!=0){
						
				    	// Start from last level and continue till level is >1.
						for (int j = enumLevels ; j > 1 ; j--){
							
							// Level 1 is never tested for gaps; the loop stops at level 2.
							int previous = getLastInt(preEnumHash.get(new Integer(j)).toString());
							// Example with no = 12: previous 5 and current 7 is a gap, so the
							// range closes at 5 and a new one opens at 7; previous 12 and current
							// 1 counts as contiguous.
							int current = getFirstInt(curEnumHash.get(new Integer(j)).toString());
							levelHash = (Hashtable)enumCapPatHt.get(new Integer(j));
							// no is the part count from the caption's "u" entry; a missing or
							// non-numeric entry aborts the whole compression.
							no = Integer.parseInt(levelHash.get("u").toString());
							
							// If previous +1 == current then current part no will not be printed.
							// If current part no is last part of a level then current part number will not be printed.
							// If values are not contiguous then differentiate by "-" , i.e. startvalue-endvalue.
							if (previous+1 != current && previous != no){

								// If values are not contiguous then differentiate ranges by "-" , i.e. startvalue-endvalue.
								String issueEnum = getIssueEnum(preEnumHash,enumLevels,false) + getIssueChron(preChronHash,chronLevels) ;
								
								// The closing "-end" is appended only if the range's opening does not
								// already end with it, so a one-issue range is not written twice. The
								// first range opened with captions, so its opening is read without them.
								String opening = i == 1 ? getIssueEnum(preEnumHash,enumLevels,true) + getIssueChron(preChronHash,chronLevels) : compressedIssues ;
								if (!opening.trim().endsWith(issueEnum.trim()))
									compressedIssues += "-"+issueEnum.trim() ;

								if (!compressedIssues.trim().equals(""))
									compressedIssues += ", ";
								// Ranges after the first are written without captions; only the
								// opening entry carries them.
								compressedIssues += getIssueEnum(curEnumHash,enumLevels,true) + getIssueChron(curChronHash,chronLevels) ;
								break;
							}
							else if (i==enumVec.size()-1){

								// On the last issue, a contiguous level closes the open range with
								// that issue.
								String issueEnum = getIssueEnum(curEnumHash,enumLevels,false) + getIssueChron(curChronHash,chronLevels) ;

								if (!compressedIssues.trim().endsWith(issueEnum.trim()))
									compressedIssues += "-"+issueEnum.trim() ;

								break;
							}
						}
					}
					else{
						// The first issue opens the string with captions, e.g. caption "v" and
						// value "1/2" give "v.1".
						compressedIssues = getIssueEnum(enumCapPatHt,curEnumHash,enumLevels,true) + getIssueChron(curChronHash,chronLevels) ;
					}

					preEnumHash = curEnumHash;
					preChronHash = curChronHash;
				}
			}
			else{ 
				// Chronology loop i.e. only chronology is present so no enumeration.
				for (int i = 0 ; i < chronVec.size() ; i++){
					
					curChronHash = (Hashtable)chronVec.get(i);
					if (i!=0){
						
						// Level 1 is read as the year for the day count; a non-numeric year aborts
						// the compression.
						int year = Integer.parseInt(curChronHash.get(new Integer(1)).toString()) ;

				    	// Start from last level and continue till level is >1.
						for (int j = chronLevels ; j > 1 ; j--){
							
							int previous = getLastInt(preChronHash.get(new Integer(j)).toString());
							int current = getFirstInt(curChronHash.get(new Integer(j)).toString());

							String type =  chronCapPatHt.get(new Integer(j)).toString();

							no=0;
							// Parts per level: MONTH 12, SEASON 24 (seasons are coded 21-24), DAY
							// 365, or 366 when the year divides by 4; other types give 0.
							if (type.toUpperCase().trim().equals("MONTH"))
								no = 12;
							else if(type.toUpperCase().trim().equals("SEASON"))
								no = 24;
							else if(type.toUpperCase().trim().equals("DAY")){
								if(year%4 == 0)
									no = 366;
								else
									no = 365;	
							}
							
							// If previous +1 == current then current part no will not be printed.
							// If current part no is last part of a level then current part number will not be printed.
							// If values are not contiguous then differentiate by "-" , i.e. startvalue-endvalue.
							if (previous+1 != current && previous != no){

								// If values are not contiguous then differentiate ranges by "-" , i.e. startvalue-endvalue.
								String issueEnum = getOnlyIssueChron(preChronHash,chronLevels) ;
								
								if (!compressedIssues.trim().endsWith(issueEnum.trim()))
									compressedIssues += "-"+issueEnum.trim() ;

								if (!compressedIssues.trim().equals(""))
									compressedIssues += ", ";

								compressedIssues += getOnlyIssueChron(curChronHash,chronLevels) ;
								break;
							}
							else if (i==chronVec.size()-1){

								String issueEnum = getOnlyIssueChron(curChronHash,chronLevels) ;

								if (!compressedIssues.trim().endsWith(issueEnum.trim()))
									compressedIssues += "-"+issueEnum.trim() ;

								break;
							}
						}
					}
					else {
						// The chronology-only string starts with the first issue, e.g. "2001:Mar".
						compressedIssues += getOnlyIssueChron(curChronHash,chronLevels) ;
					}
					preChronHash = curChronHash;
				}
			}
			
			setCompressedIssues(compressedIssues);
		}
		catch(Exception exp){
			exp.printStackTrace();
			setCompressedIssues("");
		}
	}

	/**
	 * Method prepares enumeration and chronology level wise variables, and prepares itemized string.
	 *
	 * @param enumCapPatHt
	 * @param chronCapPatHt
	 * @param combVec
	 */
	private void itemizeComb(Hashtable enumCapPatHt,Hashtable chronCapPatHt,Vector combVec){
		// Entries are joined with "#"; each entry's own enumeration table decides its form, so
		// enumerated and chronology-only entries can mix.
		try{
			String itemizedIssues = "" ; 
			int enumLevels  = enumCapPatHt.size();
			int chronLevels = chronCapPatHt.size();

			Hashtable preEnumHash = new Hashtable(1,(float)1.0) ;
			Hashtable preChronHash = new Hashtable(1,(float)1.0) ;
			Object[] enumchronoObj = null;
			Hashtable htenum = null;
			Hashtable htchrono = null ;
			String titleType = "";
			
			for (int i = 0 ; i < combVec.size() ; i++){

				enumchronoObj = (Object[])combVec.elementAt(i);
				htenum = (Hashtable) enumchronoObj[0];
				htchrono = (Hashtable) enumchronoObj[1]; 
				titleType = enumchronoObj[2].toString();

				if (htenum != null && htenum.size() != 0 ){

					// Itemized entries keep captions and whole values, e.g.
					// "v.1:no.3/4(2001:Mar)[Index]".
					if(i==0)
						itemizedIssues = getIssueEnum(enumCapPatHt,htenum,enumLevels,false) + getIssueChron(htchrono,chronLevels)+getSupplementIndexTitle(titleType) ;
					else
						itemizedIssues += "#"+getIssueEnum(enumCapPatHt,htenum,enumLevels,false)+getIssueChron(htchrono,chronLevels)+getSupplementIndexTitle(titleType);
				}
				else{ // Only Chronology
					if(i==0)
						itemizedIssues = getOnlyIssueChron(htchrono,chronLevels)+getSupplementIndexTitle(titleType) ;
					else
						itemizedIssues += "#"+getOnlyIssueChron(htchrono,chronLevels)+getSupplementIndexTitle(titleType);
				}
			}
			setItemizedIssues(itemizedIssues);
		}
		catch(Exception exp){
			exp.printStackTrace();
		}
	}

	/**
	 * Builds "(level1:level2:level3...)" with level 2 passed through getValue, e.g.
	 * "(2001:Mar:15)" when level 2 holds month 3; chronLevels 0 gives "".
	 */
	public String getIssueChron(Hashtable chronHt,int chronLevels){

		String chrons = "" ;
		
		try{

			for(int j = 1 ; j <=chronLevels ; j++){
			
				if(j==1) // If level is at level 1 then start with (		
					chrons += "(" + chronHt.get(new Integer(j)).toString(); 
				else if(j==2)
					chrons += ":"+ getValue(chronHt.get(new Integer(j)).toString()) ;
				else
					chrons += ":" + chronHt.get(new Integer(j)).toString() ; 
			
				if(j==chronLevels) // if last level then end with )
					chrons += ")";
			}
			return chrons ;
		}
		catch(Exception exp){
			System.out.println("Exceptin : @@@@@@@@@@ compression.IssuesImprovedCompressor.getIssueChron(java.util.Hashtable chronHt, int chronLevels) @@@@@@@@@@@ Line : 205")  ;
			// a level missing from chronHt ends the text at the levels before it
			if (!chrons.equals(""))
				chrons += ")";
		}

		return chrons;
	}
	
	/**
	 * Same as getIssueChron but without parentheses, e.g. "2001:Mar:15".
	 */
	public String getOnlyIssueChron(Hashtable chronHt,int chronLevels){ 

		 String chrons = "" ;
		
		try{
	
			for(int j = 1 ; j <=chronLevels ; j++){
			
				if(j==1)
					chrons += chronHt.get(new Integer(j)).toString();
				else if(j==2)
					chrons += ":"+getValue(chronHt.get(new Integer(j)).toString()) ;
				else
					chrons += ":" + chronHt.get(new Integer(j)).toString() ;
			}
			return chrons ;
		}
		catch(Exception exp){
			System.out.println("Exceptin : @@@@@@@@@@ compression.IssuesImprovedCompressor.getOnlyIssueChron(java.util.Hashtable chronHt, int chronLevels) @@@@@@@@@@@ Line : 224")  ;
		}

		return chrons;
	}
	
	/**
	 * Caption-free form: {1:"5", 2:"3/4"} gives "5:3" when first is true, else "5:4".
	 */
	public String getIssueEnum(Hashtable enumValHt,int enumLevels,boolean first){
		
		String enums = "" ;
		
		try
		{
			for (int j = 1 ; j <=enumLevels ; j++){
				
				if (j == 1 ){

					if (first)// if first is true then starting range number is to be considered.
						enums += getFirstInt(enumValHt.get(new Integer(j)).toString());
					else // If first is false then last range is considered.
						enums += getLastInt(enumValHt.get(new Integer(j)).toString()) ;
				}
				else
					if (first)// if first is true then starting range number is to be considered.	
						enums += ":" + getFirstInt(enumValHt.get(new Integer(j)).toString());
					else // If first is false then last range is considered. 
						enums += ":" + getLastInt(enumValHt.get(new Integer(j)).toString());
			}
			return enums ;
		}
		catch(Exception exp){
			System.out.println("Exceptin : @@@@@@@@@@ compression.IssuesImprovedCompressor.getIssueEnum(java.util.Hashtable enumValHt, int enumLevels, boolean first) @@@@@@@@@@@ Line : 247") ;
		}	
		return enums;
	}
	
	public String getIssueEnum(Hashtable enumKeyHt,Hashtable enumValHt,int enumLevels,boolean compress){    

		String enums = "" ;
		
		try{

			for(int j = 1 ; j <=enumLevels ; j++)
			{
				// Caption keys are 'a', 'b', 'c', ... for levels 1, 2, 3, ...
				char[] key = new char[1];
				key[0] = (char)(96+j) ;
				// Each level's caption table stores its caption under that level's letter, so
				// level 2 reads key "b".
				Hashtable valueHt = (Hashtable)enumKeyHt.get(new Integer(j)) ;
				String value = valueHt.get(new String(key)).toString();

				if( j==1 ){

					if(compress)// if compress is true then starting range number is to be considered.
						enums += value +"."+getFirstInt(enumValHt.get(new Integer(j)).toString());
					else // If compress is false then the whole value is used.
						enums += value +"."+enumValHt.get(new Integer(j)).toString() ;
				}
				else
					if(compress)// If compress is true then starting range number is to be considered.
						enums += ":" + value+"."+getFirstInt(enumValHt.get(new Integer(j)).toString());
					else // If compress is false then the whole value is used.
						enums += ":" + value+"."+enumValHt.get(new Integer(j)).toString();
			}

			return enums;
		}
		catch(Exception exp){
			System.out.println("Exceptin : @@@@@@@@@@ compression.IssuesImprovedCompressor.getIssueEnum(java.util.Hashtable enumKeyHt, java.util.Hashtable enumValHt, int enumLevels, boolean compress) @@@@@@@@@@@ Line : 274") ;
		}

		return enums ;
	}

	/**
	 * Only "/" marks a range here, so "3/4" gives 3; any other non-numeric text, or null, gives 0.
	 */
	public static int getFirstInt(String value){
		
		try{
			// test for range and if exists then separate out range into its continuous parts
			// i.e. only starting part of range will be printed in compression
			if(value.indexOf("/")!=-1){
				value = value.substring(0,value.indexOf("/")); 
			}
			return Integer.parseInt(value) ;
		}
		catch(Exception exp){
			System.out.println("Exceptin : @@@@@@@@@@ compression.IssuesImprovedCompressor.getFirstInt(String value) @@@@@@@@@@@ Line : 290") ;
		}

		return 0 ;
	}

	/**
	 * "3/4" gives 4 and "1-3" gives 3; unparsable text or null gives 0.
	 */
	public static int getLastInt(String value){
		try{
			// test for range and if exists then separate out range into its continuous parts
			// i.e. only last part of range will be printed in compression
			if(value.indexOf("/")!=-1){ 
				value = value.substring(value.lastIndexOf("/")+1);
			}
			// test for range and if exists then separate out range into its continuous parts
			// i.e. only last part of range will be printed in compression 
			else if(value.indexOf("-")!=-1){
				value = value.substring(value.lastIndexOf("-")+1);
			}

			return Integer.parseInt(value) ;
		}
		catch(Exception exp){
			System.out.println("Exceptin : @@@@@@@@@@ compression.IssuesImprovedCompressor.getLastInt(String value) @@@@@@@@@@@ Line : 306") ;
		}

		return 0 ;
	}

/**
 * Method calculates month names for months no as month, seasons no as season names.
 *
 * @param number - Integer no for which month or season string is need to be calculated.
 * @return - Name of month or season based on no.
 */
	public static String getValue(String number){

		String value = "" ;
		
		try{
			ArrayList al = combinedIssueStringProcessor.getListOfCombined(number);

			for(int i = 0 ; i<al.size();i++){
				
				if(i!=0)
					value += "/" ;

				// Codes other than 1-12 and 21-24 add nothing, though the "/" before them is kept;
				// a non-numeric part stops the loop and the text so far is returned.
				switch(Integer.parseInt(al.get(i).toString())){
					
					case 1    :  value +="Jan";
								 break;
					case 2    :  value +="Feb";
								 break;
					case 3    :  value +="Mar";
								 break;
					case 4    :  value +="Apr";
								 break;
					case 5    :  value +="May";
								 break;
					case 6    :  value +="Jun";
								 break;
					case 7    :  value +="Jul";
								 break;
					case 8    :  value +="Aug";
								 break;
					case 9    :  value +="Sep";
								 break;
					case 10   :  value +="Oct";
								 break;
					case 11   :  value +="Nov";
								 break;
					case 12   :  value +="Dec";
								 break;
					case 21   :  value +="SPRING";
								 break;
					case 22   :  value +="SUMMER";
								 break;								 
					case 23   :  value +="AUTUMN";
								 break;
					case 24   :  value +="WINTER";
								 break;								 
								 
				}
			}

			return value ;  
		}
		catch(Exception exp){
			System.out.println("Exceptin : @@@@@@@@@@ compression.IssuesImprovedCompressor.getValue(String number) @@@@@@@@@@@ Line : 359") ;
		}
		return value;
	}

private String getSupplementIndexTitle(String title) {
	String returnStr ="";
	if(!title.trim().equals(""))
		returnStr +="["+title+"]";
	return returnStr;
}

/**
 * @param compressedIssues The compressedIssues to set.
 */
private void setCompressedIssues(String compressedIssues) {
	this.compressedIssues = compressedIssues;
}

/**
 * @param itemizedIssues The itemizedIssues to set.
 */
private void setItemizedIssues(String itemizedIssues) {
	this.itemizedIssues = itemizedIssues;
}

/**
 * Initialised after SINGLETON in textual order, so the default constructor must not call getValue;
 * it would see this field as null.
 */
private static CombinedIssueStringProcessor combinedIssueStringProcessor  = new CombinedIssueStringProcessor() ;
}
