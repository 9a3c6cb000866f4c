package pa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import util.CombinedIssueStringProcessor;

/** 
 * <code> PredictionAlgorithm </code> provides functions where it reads an XML of captions and patterns 
 * and an XML of enumeration and chronology , process and return 
 * an XML of predicted enumeration and chronology.
 * 
  */


public class PredictionAlgorithm {

	/**
	 * True once getNextEnumeration has incremented level 1. It is never cleared in this class, so
	 * it carries over to later calls on the same instance.
	 */
	private boolean enumerationAlreadyIncremented=false;
    private String captionsPatternsXMLString;
	private String enumerationChronologyXMLString;
	private CaptionsAndPatternsParser captionsAndPatternsParser;
	private EnumerationAndChronologyParser enumerationAndChronolgyParser;
	private Long referenceDate;
	private Hashtable predictedIssueEnumeration;
	private Hashtable predictedIssueChronology;
	private Long predictionDate;
	private String predictedEnumChronoXMLString;
	private Hashtable presentHtChronology;

	/**
	 * Constructs and a PredictionAlgorithm object with the following parameters.
	 * @param  captionsPatternsXMLString The string containing the XML of captions and patterns {@link captionsPatternsXMLString}
	 * @param  enumerationChronologyXMLString The string containing the XML of enumeration and chronology {@link enumerationChronologyXMLString}
	 * @param  referenceDate The reference date {@link referenceDate}
     */
	public PredictionAlgorithm(String captionsPatternsXMLString,String enumerationChronologyXMLString,Long referenceDate)
	{
		setCaptionsPatternsXMLString(captionsPatternsXMLString);
		setEnumerationChronologyXMLString(enumerationChronologyXMLString);
		setReferenceDate(referenceDate);
	}

	/**
	 * Returns a Hashtable containing predicted enumeration and predicted chronology, see {@link #getNextEnumeration} and {@link #getNextChronology}
	 *
	 * @return Hashtable containing the predicted enumeration and predicted chronology 
     */
	public Hashtable getPredictedIssueDetails()
	{

		Hashtable htPrediction=new Hashtable();
		Hashtable htEnum=this.enumerationAndChronolgyParser.getHtEnumeration();
		
		// getNextEnumeration must run before getNextChronology. It sets
		// enumerationAlreadyIncremented, which decides whether the calendar-change step may raise
		// level 1, and getNextChronology may also change htEnumPred in place.
		Hashtable htEnumPred=getNextEnumeration(htEnum);
		Hashtable htChrono=getEnumerationAndChronolgyParser().getHtChronology();
    	// The current chronology is stored before applyRegularityPattern, which receives this
    	// instance.
    	this.setPresentHtChronology(htChrono);
		Hashtable htChronoPred=getNextChronology(htChrono,htEnumPred);
		RegularityPattern rp=new RegularityPattern();
		Vector regpatvec=getCaptionsAndPatternsParser().getRegularityPattern();
		String[] regularityPat=new String[regpatvec.size()];
		for(int i=0;i<regpatvec.size();i++)
		{
			regularityPat[i]=regpatvec.elementAt(i).toString();
		}
		htPrediction.put("ENUMERATION",htEnumPred);
		htPrediction.put("CHRONOLOGY",htChronoPred);
    	// This is the frequency-based date from the reference date. It is replaced below only if
    	// the regularity pattern yields a non-null date.
    	Long predictedDate=getPredictedDate(referenceDate);
		htPrediction.put("PREDICTED_DATE",predictedDate);
		rp.applyRegularityPattern(regularityPat,htEnumPred,htChronoPred,this,predictedDate);
		Long newpred=rp.getNewPredictionDate();
		if(newpred!=null)
		{
			predictedDate=newpred;	
		}
		htPrediction.put("PREDICTED_DATE",predictedDate);
		this.setPredictionDate(predictedDate);
		EnumerationAndChronologyParser eac=new EnumerationAndChronologyParser();
		// The XML is built from the final table, so it carries the date after the regularity
		// pattern.
		String xml=eac.buildXML(htPrediction,getCaptionsAndPatternsParser().getEnumerations(),getCaptionsAndPatternsParser().getChronologies());
		this.setPredictedEnumChronoXMLString(xml);

		return htPrediction;
	}

	
	
	/**
	 * Returns a Long containing predicted date {@link getNextCalendar}
	 * @param referenceTime the reference date
	 * @return Long containing predicted date 
     */
	public Long getPredictedDate(Long referenceTime)
	{
		Calendar referenceCalendar=Calendar.getInstance();
		// referenceTime must not be null, or longValue throws NullPointerException.
		referenceCalendar.setTimeInMillis(referenceTime.longValue());
		Frequency freq=new Frequency(referenceCalendar,this.captionsAndPatternsParser.getFrequency());
		Calendar nextCalendar=freq.getNextCalendar();
		return new Long(nextCalendar.getTimeInMillis());
	}
	
	/**
	 * Returns a Hashtable containing the next predicted enumeration
	 * @param htEnum initial enumeration for prediction
	 * @return Hashtable containing predicted enumeration 
     */
	public Hashtable getNextEnumeration(Hashtable htEnum)
	{
	   Hashtable htEnumPred=new Hashtable();
	   Hashtable htEnumCap=this.captionsAndPatternsParser.getEnumerations();
	   List keylist=Arrays.asList(htEnum.keySet().toArray());
	   
	   // An empty enumeration yields an empty prediction.
	   if(keylist.size()>0)
	   {	         
         Collections.sort(keylist);
         String maxKey=keylist.get(keylist.size()-1).toString();
		 boolean flag=true;
		 int presval=keylist.size()-1;
		 
		 // The loop starts at the key count, so keys are assumed to be the Integers 1..n. A gap
		 // makes get return null and toString throw NullPointerException.
		 int enumLevel=keylist.size();
		 boolean incrementUpperLevel=true;
		 
		
		 do
		 {         

			 if(flag)
		{		   
		   	// A single level always increments key 1, with no carry or caption check, and counts
		   	// as the level-1 increment.
		   	if(keylist.size()==1)
			{
				      //if there is just one enumeration level 
				String enumval=htEnum.get(new Integer(1)).toString();
           // A combined value such as "3/4" is reduced to its largest numeric part, 4, so the
           // prediction is 5. If no part is numeric, Collections.max throws NoSuchElementException
           // on the empty list.
           if(enumval.indexOf('/')!=-1)
           {
           	StringTokenizer stk=new StringTokenizer(enumval,"/");
               ArrayList al=new ArrayList();
               while(stk.hasMoreTokens())
               {
               	try{

               		al.add(new Integer(stk.nextToken()));
               	}
               	catch(Exception exp){
                                // non-numeric parts are skipped
                  } 
              }
              Integer intmax=(Integer)Collections.max(al);
							enumval=intmax.toString();
						}

						
				int nextenumval=(Integer.parseInt(enumval))+1;
				htEnumPred.put(new Integer(1),new Integer(nextenumval));
				  flag=false;
					this.enumerationAlreadyIncremented=true;
				  return htEnumPred;
			  }
		    
	//more than one enumeration level
	String enumval=htEnum.get(new Integer(enumLevel)).toString();
           // Same reduction as in the single-level case, so "3/4" becomes 4.
           if(enumval.indexOf('/')!=-1)
           {
           	StringTokenizer stk=new StringTokenizer(enumval,"/");
               ArrayList al=new ArrayList();
               while(stk.hasMoreTokens())
               {
               	try{

               		al.add(new Integer(stk.nextToken()));
               	}
               	catch(Exception exp){
                                // non-numeric parts are skipped
                  } 
              }
              Integer intmax=(Integer)Collections.max(al);
							enumval=intmax.toString();
						}

					int enumvalint=Integer.parseInt(enumval);
					// The carry runs from the lowest level (highest key) upward. A level whose
					// value equals its caption "u" is reset to 1 when "v" is "r", or incremented
					// otherwise, and the carry moves to the next higher level. Any other value is
					// incremented and the carry stops. For example, with levels {1:5, 2:12}, level
					// 2 "u"=12 and "v"=r, and level 1 "u" empty, level 2 becomes 1 and level 1
					// becomes 6.
					if(incrementUpperLevel)
				  {
				  	  Hashtable htcapforenum=(Hashtable)htEnumCap.get(new Integer(enumLevel));
				  	  Object bibperunit=(htcapforenum).get("u");
						// A missing or empty "u" leaves -1, so for any non-negative value the
						// level just increments and the carry stops.
						int bibperunitint=-1;
							if(bibperunit!=null && !bibperunit.equals(""))
							{
							   bibperunitint=Integer.parseInt(bibperunit.toString());
						  }
						  // "v" must be present on every level the carry reaches; without it
						  // toString throws NullPointerException.
						  String numcontinuity=(htcapforenum).get("v").toString();
						  if(enumvalint==(bibperunitint))
						  {
						  	//reset the value of the current level if it is refreshing type i.e numcontinuity==r
						  	if(numcontinuity.equals("r"))
						  	{
								htEnumPred.put(new Integer(enumLevel),new Integer(1));	
						  		
						  	}
						  	//else increment the value of the current level as it continuous type i.e numcontinuity==c
						  	else
						  	{
								htEnumPred.put(new Integer(enumLevel),new Integer(enumvalint+1));	
						  	}
							  
							  incrementUpperLevel=true;
							  
						  }
						  else
						  {
						  	incrementUpperLevel=false;
							htEnumPred.put(new Integer(enumLevel),new Integer(enumvalint+1));
						  }
					// Reaching level 1 with the carry still active means level 1 was changed. The
					// flag then stops getNextChronology from adding a calendar-change increment on
					// top.
					if(enumLevel==1)
					{
						this.enumerationAlreadyIncremented=true;
						flag=false;						
						return htEnumPred;

					}
					
			  }
		   else
		   {
			// Once the carry has stopped, higher levels are copied unchanged as Integers.
			htEnumPred.put(new Integer(enumLevel),new Integer(enumvalint));
				  
		   }  

		  enumLevel--;
		  if(enumLevel>0)
		 flag=true;
		 else 
		{
			flag=false;
		}
		
		
	}
	}while(flag);
}
       
   return htEnumPred;
  }



	
	/**
	 * Returns a Hashtable containing the next predicted chronology
	 * @param htChrono Hashtable containing chronology for prediction
	 * @param htEnumPred Hashtable containing predicted enumeration
	 * @return Hashtable containing predicted chronology 
     */
   
   
	public Hashtable getNextChronology(Hashtable htChrono,Hashtable htEnumPred)
	{
		 	
		   Hashtable htChronoPred=new Hashtable();
		   Hashtable htChronoCap=this.captionsAndPatternsParser.getChronologies();
		   				
		   String frequencyCode=this.captionsAndPatternsParser.getFrequency();
                                                
		   int year=0,month=0,day=0,season=0;
		   Object caption=htChronoCap.get(new Integer(1));
		   if(caption!=null)
		   {
		   	     String value1chrono=caption.toString();
		   		 // Only captions YEAR at level 1, MONTH or SEASON at level 2 and DAY at level 3
		   		 // are read. The chronology value at that level must exist, and the result of
		   		 // getTheGreaterInteger must parse as an int.
		   		 if(value1chrono.toUpperCase().equals("YEAR"))
		  		{
                                                         String gt=(htChrono.get(new Integer(1))).toString();
		  			gt=(CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(gt));
		  			year=Integer.parseInt(gt);
		  			
		  		} 
		   }
		   
		   caption=htChronoCap.get(new Integer(2));
                                                 
		   String cap2="";		   
		   if(caption!=null)
		   {

		   	
		   	
		   	     String value1chrono=caption.toString();
	  				cap2=value1chrono;
		  		    if(value1chrono.toUpperCase().equals("MONTH"))
		  	        {
                                                        String gt=(htChrono.get(new Integer(2))).toString();
                                                        System.out.println("gggggggggggtttttttt"+gt);
		  				gt=(CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(gt));
                                                        System.out.println("ggggggtttttt22222"+gt);
		  				month=Integer.parseInt(gt);
		  			
		  			 }
                                         			  		else if(value1chrono.toUpperCase().equals("SEASON"))
		  			 {
                                                        String gt=(htChrono.get(new Integer(2))).toString();
                                                 gt=(CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(gt));
                                                        season=Integer.parseInt(gt);
                                                       
		  			 }

		   }
		   
		   caption=htChronoCap.get(new Integer(3));
		   if(caption!=null)
		   {
		   	
			     String value1chrono=caption.toString();
		   		 if(value1chrono.toUpperCase().equals("DAY"))
		   		 {
                                                        String gt=(htChrono.get(new Integer(3))).toString();
		  			gt=(CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(gt));
		  			day=Integer.parseInt(gt);
		  			
		  				
		  		 } 
		   }

		   // This starts from the current time, so fields not set below come from now: the time of
		   // day, and the month when level 2 is neither MONTH nor SEASON. If level 1 is not YEAR,
		   // the year is set to 0.
		   Calendar presCal=Calendar.getInstance();
		   presCal.set(Calendar.YEAR,year);
		   // The chronology month is 1-based and Calendar.MONTH is 0-based, so month 3 sets index
		   // 2 (March). A month of 0 falls back to January.
		   if(cap2.toUpperCase().equals("MONTH"))
		   {
                                                 if(month==0)
                                                {
                                                presCal.set(Calendar.MONTH,Calendar.JANUARY);
                                                      }
                                                      else
                                                      {
                                                           presCal.set(Calendar.MONTH,month-1);
                                                           }
                                                       }
                                        // Season codes 21–24 start at February, May, August and
                                        // November (indexes 1, 4, 7, 10), and 0 is treated like
                                        // 21. Any other code keeps the current month.
                                        if(cap2.toUpperCase().equals("SEASON"))
                                          {
                                                 if(season==0)
                                                {
                                                presCal.set(Calendar.MONTH,Calendar.FEBRUARY);
                                                      }
                                                else if(season==21)
                                                 {
                                                presCal.set(Calendar.MONTH,Calendar.FEBRUARY);
                                                      }
                                                else if(season==22)
                                                 {
                                                presCal.set(Calendar.MONTH,Calendar.MAY);
                                                      }
                                                else if(season==23)
                                                 {
                                                presCal.set(Calendar.MONTH,Calendar.AUGUST);
                                                      }
                                                else if(season==24)
                                                 {
                                                presCal.set(Calendar.MONTH,Calendar.NOVEMBER);
                                                      }
}
                                                       // A missing or 0 day becomes the 1st. Calendar is
                                                       // lenient by default, so a day past the month's end
                                                       // rolls over: day 31 with month 4 gives 1 May.
                                                       if(day==0)
                                                {
                                               presCal.set(Calendar.DATE,1);
                                                     }
                                                else
                                                {
                                                 presCal.set(Calendar.DATE,day);
                                                  }

		  Frequency freqclass=new Frequency(presCal,frequencyCode);
		   Calendar nextCalendar=freqclass.getNextCalendar();
		   // The output is built per caption level. Levels other than 1–3, and a level-2 caption
		   // that is neither MONTH nor SEASON, add no entry.
		   List listChronoCap=Arrays.asList(htChronoCap.keySet().toArray());
		   
		   Collections.sort(listChronoCap);	
		   for(int i=0;i<listChronoCap.size();i++)
		   {   
			   
		   		Integer intval=(Integer)listChronoCap.get(i);

		   		if(intval.intValue()==1)
		   		{
		   			htChronoPred.put(new Integer(1),String.valueOf(nextCalendar.get(Calendar.YEAR)));
		   		}
		   		else if(intval.intValue()==2)
		   		{
		   			Object captionValue=htChronoCap.get(new Integer(2));
		     		if(captionValue!=null)
		   			{
		   				String captionType=captionValue.toString();
		   				if(captionType.toUpperCase().equals("MONTH"))
		   				{
		   					htChronoPred.put(new Integer(2),String.valueOf(nextCalendar.get(Calendar.MONTH)+1));             
		   				}
                                                    else if(captionType.toUpperCase().equals("SEASON"))
		   				{
		   				//For codes of season
                                         int monvar=nextCalendar.get(Calendar.MONTH)+1;
                                               
                                            // This reverses the season mapping above:
                                            // February–April gives 21, May–July 22, August–October
                                            // 23, and November–January 24. A next calendar in
                                            // August therefore yields 23.
                                            if(2<=monvar && monvar<=4)
                                            {
                                                 htChronoPred.put(new Integer(2),String.valueOf(21));             
                                            }
                                                    else if(5<=monvar &&  monvar<=7)
                                             {
                                                 htChronoPred.put(new Integer(2),String.valueOf(22));             
                                           }
                                                        
                                         else if(8<=monvar && monvar<=10)
                                             {
                                                 htChronoPred.put(new Integer(2),String.valueOf(23));             
                                           }
                                            	else if((monvar==1 || monvar==11 || monvar==12))
                                             {
                                                 htChronoPred.put(new Integer(2),String.valueOf(24));             
                                           }
		   				}   
		   		       		}
                                                 
		   		}
		   		else if(intval.intValue()==3)
		   		{
		   			htChronoPred.put(new Integer(3),String.valueOf(nextCalendar.get(Calendar.DATE)));             
		   		}
		   	
		   }
                                    String calendarChange=this.captionsAndPatternsParser.getCalendarChange();
             // calendar change tokens are "MM" or "DDMM"; a match increments the first enumeration level
             if(this.enumerationAlreadyIncremented==false && calendarChange!=null && !(calendarChange.equals("")))
              {

                    // Tokens are compared with the predicted level-2 value as is, so under a
                    // SEASON caption a two-digit token is matched against the code 21–24. Tokens
                    // of any length other than 2 or 4 are ignored, and a non-numeric one throws
                    // NumberFormatException.
                    StringTokenizer stkcc=new StringTokenizer(calendarChange,",");
                    String tokens[]=new String[stkcc.countTokens()];
                    int i=0;
                    while(stkcc.hasMoreTokens())
                    {
                       tokens[i]=stkcc.nextToken();
                       i++;
                    }
                    for(int j=0;j<tokens.length;j++)
                    {
                        String onetoken=tokens[j];
                        if(onetoken==null || onetoken.equals(""))
                             continue;
                        if(onetoken.length()==2)
                        {
                   
                        int valueOfMonth=Integer.parseInt(onetoken);
                           Object predMonth=htChronoPred.get(new Integer(2));
                           if(predMonth!=null)
                           {
                               int valueOfPredMonth=Integer.parseInt(predMonth.toString());
                               if(valueOfMonth==valueOfPredMonth)
                                 {
                                   Object enumLevel1=htEnumPred.get(new Integer(1));
                                   if(enumLevel1!=null)
                                   {
                                       int enumValue=Integer.parseInt(enumLevel1.toString());
                                       enumValue++;
                                      // Level 1 is stored here as a String, unlike the Integer
                                      // values from getNextEnumeration. Lower levels of type "r"
                                      // are then reset to 1, so a prediction of {1:5, 2:4} with
                                      // level 2 "v"=r becomes {1:"6", 2:1}.
                                      htEnumPred.put(new Integer(1),String.valueOf(enumValue));
                                       this.resetEnumeration(htEnumPred);
                
                                   }
                               }
                           }
                   
                        }
                        else if(onetoken.length()==4)
                        {
                           // For "DDMM" the first two digits are the day and the last two the
                           // month, so "0103" matches day 1 of month 3. Level 3 must be present in
                           // the prediction for a match.
                           int dayCalChange=Integer.parseInt(onetoken.substring(0,2));
                           int monthCalChange=Integer.parseInt(onetoken.substring(2,4));
                           Object predMonth=htChronoPred.get(new Integer(2));
                           if(predMonth!=null)
                           {
                               int valueOfPredMonth=Integer.parseInt(predMonth.toString());
                               if(monthCalChange==valueOfPredMonth)
                               {   
                               Object predDay=htChronoPred.get(new Integer(3));
                               if(predDay!=null)
                                    {
                                int valueOfPredDay=Integer.parseInt(predDay.toString());
                                    if(valueOfPredDay==dayCalChange)
                                       {
                                        Object enumLevel1=htEnumPred.get(new Integer(1));
                                        if(enumLevel1!=null)
                                           {
                                            int enumValue=Integer.parseInt(enumLevel1.toString());
                                            enumValue++;
                                            htEnumPred.put(new Integer(1),String.valueOf(enumValue));
                                         this.resetEnumeration(htEnumPred);
                                          }
                                    }
                          }
                               }
                           }

                      }
                
                      }

               }

		   
		   return htChronoPred;	
		
		

	}
   	
	/**
	 * Resetting enumeration after incremental and reaching the maximum
	 * @param htEnumeration Hashtable containing enumeration
	 * 
     */
	
	public void resetEnumeration(Hashtable htEnumeration)
	{
	   // Every caption level except 1 whose "v" is "r" is set to 1. Levels without "v", or with
	   // another value, are left as they are. Visiting order does not matter, since each level is
	   // set on its own.
	   Hashtable htCapEnum=this.captionsAndPatternsParser.getEnumerations();
	   Enumeration enumCap=htCapEnum.keys();
	   while(enumCap.hasMoreElements())
	   {
	   	Integer intval=(Integer)enumCap.nextElement();
	   	if(intval.intValue()==1)
	   	continue;
	   	Hashtable ht1=(Hashtable) htCapEnum.get(intval);
	   	Object continuity=ht1.get("v");
		if(continuity!=null)
		{
	   		String numbcont=continuity.toString();
	   		if(numbcont.equals("r"))
	   		{
				htEnumeration.put(intval,new Integer(1));
	   		}
	   	}
    }
	}

	/**
	 * Returns a String representation of captionsPatternsXMLString.
	 * @return The value of captionsPatternsXMLString
     */
	public String getCaptionsPatternsXMLString() {
		return captionsPatternsXMLString;
	}

	/**
	 * Sets the value of captionsPatternsXMLString and the corresponding CaptionsAndPatternsParser object.
	 * @param captionsPatternsXMLString 
	 * @see #captionsAndPatternsParser
    */
	public void setCaptionsPatternsXMLString(String captionsPatternsXMLString) {
		// The parser is rebuilt whenever the XML string is set, so the string and parser stay
		// paired and parsing happens at construction.
		this.captionsAndPatternsParser=new CaptionsAndPatternsParser(captionsPatternsXMLString);
		setCaptionsAndPatternsParser(captionsAndPatternsParser);
		this.captionsPatternsXMLString = captionsPatternsXMLString;
	}

	/**
	 * Returns a String representation of enumerationChronologyXMLString.
	 * @return The value of enumerationChronologyXMLString
     */
	public String getEnumerationChronologyXMLString() {
		return enumerationChronologyXMLString;
	}

	/**
	 * Sets the value of enumerationChronologyXMLString and the corresponding EnumerationAndChronologyParser object.
	 * @param enumerationChronologyXMLString 
	 * @see #enumerationAndChronolgyParser
    */
	public void setEnumerationChronologyXMLString(
			String enumerationChronologyXMLString) {
		// As with the captions parser, the string and its parser are replaced together.
		this.enumerationAndChronolgyParser=new EnumerationAndChronologyParser(enumerationChronologyXMLString);
		setEnumerationAndChronolgyParser(enumerationAndChronolgyParser);
		this.enumerationChronologyXMLString = enumerationChronologyXMLString;
	}

	/**
	 * Returns captionsAndPatternsParser.
	 * @return The value of captionsAndPatternsParser
     */
	public CaptionsAndPatternsParser getCaptionsAndPatternsParser() {
		return captionsAndPatternsParser;
	}

	/**
	 * Sets the value of captionsAndPatternsParser.
	 * @param captionsAndPatternsParser
    */
	public void setCaptionsAndPatternsParser(
			CaptionsAndPatternsParser captionsAndPatternsParser) {
		this.captionsAndPatternsParser = captionsAndPatternsParser;
	}

	/**
	 * Returns enumerationAndChronolgyParser.
	 * @return The value of enumerationAndChronolgyParser
     */
	public EnumerationAndChronologyParser getEnumerationAndChronolgyParser() {
		return enumerationAndChronolgyParser;
	}

	/**
	 * Sets the value of enumerationAndChronolgyParser.
	 * @param enumerationAndChronolgyParser
    */
	public void setEnumerationAndChronolgyParser(
			EnumerationAndChronologyParser enumerationAndChronolgyParser) {
		this.enumerationAndChronolgyParser = enumerationAndChronolgyParser;
	}

	/**
	 * Returns the predicted enumeration.
	 * @return The predicted enumeration {@link predictedIssueEnumeration}
     */
	public Hashtable getPredictedIssueEnumeration() {
		return predictedIssueEnumeration;
	}

	/**
	 * Sets the predicted enumeration.
	 * @param predictedIssueEnumeration
	 * #see @predictedIssueEnumeration
    */
	public void setPredictedIssueEnumeration(Hashtable predictedIssueEnumeration) {
		this.predictedIssueEnumeration = predictedIssueEnumeration;
	}

	/**
	 * Returns the predicted chronology.
	 * @return The predicted chronology {@link predictedIssueChronology}
     */
	public Hashtable getPredictedIssueChronology() {
		return predictedIssueChronology;
	}

	/**
	 * Sets the predicted chronology.
	 * @param predictedIssueChronology
	 * #see @predictedIssueChronology
    */
	public void setPredictedIssueChronology(Hashtable predictedIssueChronology) {
		this.predictedIssueChronology = predictedIssueChronology;
	}

	/**
	 * Sets the prediction date to the current time and returns it in milliseconds.
	 * @return The current time in milliseconds {@link predictionDate}
     */
	public Long getPredictionDate() {
		// Each call replaces the date stored by setPredictionDate, including the one set by
		// getPredictedIssueDetails.
		this.predictionDate=new Long(new Date().getTime());
		return predictionDate;
	}

	/**
	 * Sets the predicted date.
	 * @param predictionDate represented in milliseconds
	 * #see @predictionDate
    */
	public void setPredictionDate(Long predictionDate) {
		this.predictionDate = predictionDate;
	}

	/**
	 * Returns the reference date in milliseconds.
	 * @return the reference date in milliseconds {@link referenceDate}
     */
	public Long getReferenceDate() {
		return referenceDate;
	}

	/**
	 * Sets the reference date.
	 * @param referenceDate represented in milliseconds
	 * #see @referenceDate
    */
	public void setReferenceDate(Long referenceDate) {
		this.referenceDate = referenceDate;
	}
	/**
	 * Returns a String representation of the prediction XML.
	 * @return The value of predictedEnumChronoXMLString
     */
	public String getPredictedEnumChronoXMLString() {
		return predictedEnumChronoXMLString;
	}

	/**
	 * Sets the value of predictedEnumChronoXMLString
	 * @param predictedEnumChronoXMLString 
	 * @see #predictedEnumChronoXMLString
    */
	public void setPredictedEnumChronoXMLString(String predictedEnumChronoXMLString) {
		this.predictedEnumChronoXMLString = predictedEnumChronoXMLString;
	}
	
	/**
	 * Returns the present Chronology stored into this instance.
	 * @return the present chronology {@link presentHtChronology}
     */
	public Hashtable getPresentHtChronology() {
		return presentHtChronology;
    }

	/**
	 * Sets the present chronology with the value of the parameter.
	 * @see #presentHtChronology
    */
	public void setPresentHtChronology(Hashtable presentHtChronology) {
		this.presentHtChronology = presentHtChronology;
	}
}
