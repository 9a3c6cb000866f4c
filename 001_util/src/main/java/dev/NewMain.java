/*
 * Reads two XML files into strings, passes them with the current time in milliseconds to
 * PredictionAlgorithm, and prints the returned details table and its predicted date as
 * day/month/year. Before that it prints week and day counts for the current month.
 */
package dev;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import pa.PredictionAlgorithm;

public class NewMain {

	public NewMain() {
	}	
	
	public static void main(String[] args)
	{
		try		
		{
			GregorianCalendar gregorian = new GregorianCalendar();
			System.out.println("Week of month: " + gregorian.get(Calendar.WEEK_OF_MONTH));
			System.out.println("First day of month: 1");
			System.out.println("Get Maximum Week: " + gregorian.getActualMaximum((Calendar.WEEK_OF_MONTH)));
			System.out.println("Get Maximum Day: " + gregorian.getActualMaximum((Calendar.DAY_OF_MONTH)));
			System.out.println("**************************************************************");	
			String xml = "";
			String enumxml = "";			
			BufferedReader reader = new BufferedReader(new FileReader("D:/patest/captions.xml"));			
			while(reader.ready())
			{
				// readLine strips line terminators, so each file becomes one string with its lines
				// joined end to end.
				xml += reader.readLine();
			}
			reader.close();
			reader = new BufferedReader(new FileReader("D:/patest/enum.xml"));			
			while(reader.ready())
			{
				enumxml += reader.readLine();
			}
			reader.close();
			
			PredictionAlgorithm predictionAlgorithm = new PredictionAlgorithm(xml,enumxml, new Long((new Date()).getTime()));
			Hashtable details = predictionAlgorithm.getPredictedIssueDetails();
			System.out.println(details);
			// PREDICTED_DATE holds epoch milliseconds in string form; if the key is absent, get
			// returns null and toString throws, which ends in the catch below.
			long millis = Long.parseLong(details.get("PREDICTED_DATE").toString());
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(millis);
			// Calendar.MONTH is zero-based, hence the +1: March prints as 3.
			System.out.println("Predicted date: " + cal.get(Calendar.DATE) +"/"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR));
		}
		catch ( Exception exp )
		{
			exp.printStackTrace();
		}
	} 

}
