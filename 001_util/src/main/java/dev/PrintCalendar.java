package dev;

import java.util.Calendar;

public class PrintCalendar {

	/**
	 * Prints the calendar's date and time on standard output.
	 */
	public static void printCalendar(Calendar cal) {
		System.out.println(cal.getTime());
	}
}
