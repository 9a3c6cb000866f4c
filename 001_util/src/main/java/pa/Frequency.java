/*
 * Moves a Calendar forward by the interval a one-letter frequency code names, once or a given
 * number of times, always working on a clone so the caller's Calendar is not modified. The
 * two-argument constructor stores the result of one step for getNextCalendar().
 */
package pa;

import java.util.Calendar;

public class Frequency
{
	private Calendar nextCalendar;
	
	public Frequency()
	{
		
	}
	
	public Frequency(Calendar presentCal,String frequencyCode)
	{
		setNextCalendar( getNextCalendar(presentCal, frequencyCode) );
	}
	
	/**
	 * Applies the one-step method factor times; a factor of 0 or less returns an unchanged clone.
	 * With code m and factor 3 from 31 January in a common year, the steps give 28 February, then
	 * 28 March and 28 April, since each step clamps the day separately.
	 */
	public Calendar getNextCalendar( Calendar presentCal, String frequencyCode , int factor )
	{
		Calendar nextCal = (Calendar) presentCal.clone();
		for (int i=0; i<factor;i++)
		{
			nextCal = getNextCalendar(nextCal, frequencyCode);
		}
		return nextCal;
	}
	
	public Calendar getNextCalendar( Calendar presentCal, String frequencyCode )
	{
		// Codes not listed below, such as k or z, return an unchanged clone, and a null code
		// throws NullPointerException. Codes e and s both add 14 days.
		Calendar nextCal = (Calendar) presentCal.clone();
		if( frequencyCode.equals( "a" ) )
		{
			nextCal.add( Calendar.YEAR, 1 );
		}
		else if( frequencyCode.equals( "b" ) )
		{
			nextCal.add( Calendar.MONTH, 2 );
		}
		else if( frequencyCode.equals( "c" ) )
		{
			nextCal.add( Calendar.DATE, 3 );
		}
		else if( frequencyCode.equals( "d" ) )
		{
			nextCal.add( Calendar.DATE, 1 );
		}
		else if( frequencyCode.equals( "e" ) )
		{
			nextCal.add( Calendar.DATE, 14 );
		}
		else if( frequencyCode.equals( "f" ) )
		{
			nextCal.add( Calendar.MONTH, 6 );
		}
		else if( frequencyCode.equals( "g" ) )
		{
			nextCal.add( Calendar.YEAR, 2 );
		}
		else if( frequencyCode.equals( "h" ) )
		{
			nextCal.add( Calendar.YEAR, 3 );
		}
		else if( frequencyCode.equals( "i" ) )
		{
			nextCal.add( Calendar.DATE, 2 );
		}
		else if( frequencyCode.equals( "j" ) )
		{
			nextCal.add( Calendar.DATE, 10 );
		}
		else if( frequencyCode.equals( "m" ) )
		{
			nextCal.add( Calendar.MONTH, 1 );
		}
		else if( frequencyCode.equals( "q" ) )
		{
			nextCal.add( Calendar.MONTH, 3 );
		}
		else if( frequencyCode.equals( "s" ) )
		{
			nextCal.add( Calendar.DATE, 14 );
		}
		else if( frequencyCode.equals( "t" ) )
		{
			nextCal.add( Calendar.MONTH, 4 );
		}
		else if( frequencyCode.equals( "w" ) )
		{
			nextCal.add( Calendar.DATE, 7 );
		}
		return nextCal;
	}
	
	public Calendar getNextCalendar() {
		return nextCalendar;
	}

	public void setNextCalendar(Calendar nextCalendar) {
		this.nextCalendar = nextCalendar;
	}
}
