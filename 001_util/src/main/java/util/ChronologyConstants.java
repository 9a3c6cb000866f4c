/*
 * Maps two-letter day-of-week names and season codes to numbers. Day names "su" to "sa" become the
 * java.util.Calendar day constants, and each season code 21–24 becomes the first month of its
 * quarter (1, 4, 7, 10). One instance is shared through a static field that getInstance fills on
 * first use and setThisInstance can replace.
 */
package util;

import java.util.Calendar;

public class ChronologyConstants {

//	 Never CHANGE THE VALUES IF NOT ALL THE RECORDS MUST BE RE INDEXED
    public static final int SEASON_WINTER = 21;
    public static final int SEASON_SPRING = 22;
    public static final int SEASON_SUMMER = 23;
    public static final int SEASON_FALL = 24;
    
    public static final int MONTH_WINTER = 1;
    public static final int MONTH_SPRING = 4;
    public static final int MONTH_SUMMER = 7;
    public static final int MONTH_FALL = 10;
    
    private static ChronologyConstants thisInstance;

	private ChronologyConstants() {
		super();
	}
	
    public static ChronologyConstants getInstance() {
		if (thisInstance == null) {
			thisInstance = new ChronologyConstants();
		}
		return thisInstance;
	}
    /**
     * Returns the stored instance without creating one, so it is null until getInstance or
     * setThisInstance has run.
     */
    public static ChronologyConstants getThisInstance() {
		return thisInstance;
	}

	public static void setThisInstance(ChronologyConstants aThisInstance) {
		thisInstance = aThisInstance;
	}
    
    /**
     * Matches only the exact lowercase two-letter names. Any other string yields 0, which no
     * Calendar day constant uses, since SUNDAY is 1 and SATURDAY is 7.
     */
    public int getDayOfWeekCode(String dayOfWeekName) {
    	int code = 0;
    	if (dayOfWeekName.equals("su")) {
    		code = Calendar.SUNDAY;
    	}
    	else
    	if (dayOfWeekName.equals("mo")) {
    		code = Calendar.MONDAY;
    	}
    	else
    	if (dayOfWeekName.equals("tu")) {
    		code = Calendar.TUESDAY;
    	}
    	else
    	if (dayOfWeekName.equals("we")) {
    		code = Calendar.WEDNESDAY;
    	}
    	else
    	if (dayOfWeekName.equals("th")) {
    		code = Calendar.THURSDAY;
    	}
    	else
    	if (dayOfWeekName.equals("fr")) {
    		code = Calendar.FRIDAY;
    	}
    	else
    	if (dayOfWeekName.equals("sa")) {
    		code = Calendar.SATURDAY;
    	}
    	return code;
    }
    
    /**
     * Any value outside 21–24 yields 0; for example SEASON_SPRING (22) returns MONTH_SPRING, which
     * is 4.
     */
    public int getMonthEquivalentOfSeason(int season) {
    	int month = 0;
    	if (season == ChronologyConstants.SEASON_WINTER) {
    		month = ChronologyConstants.MONTH_WINTER;
    	}
    	else
    	if (season == ChronologyConstants.SEASON_SPRING) {
    		month = ChronologyConstants.MONTH_SPRING;
    	}
    	else
    	if (season == ChronologyConstants.SEASON_SUMMER) {
    		month = ChronologyConstants.MONTH_SUMMER;
    	}
    	else
    	if (season == ChronologyConstants.SEASON_FALL) {
    		month = ChronologyConstants.MONTH_FALL;
    	}
    	return month;
    }

}
