/*
 * Applies a list of publication-pattern strings to the year/month/day table and the enumeration
 * table of an issue prediction, rewriting both tables in place and recording a shifted prediction
 * date. applyRegularityPattern splits each pattern into a publication code, a definition letter
 * and comma-separated codes. It then handles each code according to the definition letter and the
 * publication code ('o', 'c' or 'p'). A matching code either writes the code or a joined list of
 * days into a table entry, or steps a date forward with Frequency.getNextCalendar. It can also
 * repeatedly advance the tables through the PredictionAlgorithm's getNextChronology or
 * getNextEnumeration. The last date computed is kept in newPredictionDate, which callers read
 * through getNewPredictionDate once the call returns.
 */
package pa;

import dev.PrintCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import util.ChronologyConstants;
import util.CombinedIssueStringProcessor;

public class RegularityPattern {
    /**
     * Holds null until a branch sets it. It is never cleared at the start of
     * applyRegularityPattern, so a call in which nothing matches leaves the value from an earlier
     * call, and when several codes match in one call only the last write survives.
     */
    private Long newPredictionDate;

    public RegularityPattern() {
    }

    /**
     * Both tables are the caller's own and are modified in place. In htChronology, keys 1, 2 and 3
     * hold year, month and day strings, which may be combined values; htEnumeration is keyed by
     * enumeration level. The month and season branches step from predictionDate, while the day
     * branches step from the date stored in htChronology.
     */
    public void applyRegularityPattern(String[] patterns, Hashtable htEnumeration, Hashtable htChronology,
                                       PredictionAlgorithm predictionAlgorithm, Long predictionDate) {
        for (int i = 0; i < patterns.length; i++) {
            //based on the publication pattern, populate an ArrayList (al) and pick the relevant put key as 1, 2 or 3
            String pattern = patterns[i];
            // Every pattern needs at least two characters, or charAt throws; the first is the
            // publication code and the second is the definition letter that selects a branch
            // below.
            char publicationCode = pattern.charAt(0);
            char chronologyCodeDefinition = pattern.charAt(1);
            int enumerationLevel = 0;

            // Example: "pm01/02,05" gives publication code 'p', letter 'm' and codes "01/02" and
            // "05". An enumeration pattern "ce201,03" also carries level 2 and gives codes "01"
            // and "03".
            StringTokenizer stk = new StringTokenizer(pattern, ",");

            Vector vecDefinitions = new Vector(1, 1);
            boolean flag = true;
            while (stk.hasMoreTokens()) {
                String onetoken = stk.nextToken();

                // Only the first token carries the two- or three-character prefix, so only it is
                // trimmed. Later tokens are taken whole.
                if (flag) {
                    if (chronologyCodeDefinition == 'e') {
                        // Only one digit is read, so levels run from 0 to 9. A non-digit third
                        // character makes parseInt throw.
                        enumerationLevel = Integer.parseInt(String.valueOf(pattern.charAt(2)));
                        vecDefinitions.addElement(onetoken.substring(3));
                    } else {
                        vecDefinitions.addElement(onetoken.substring(2));
                    }

                    flag = false;
                } else {
                    vecDefinitions.addElement(onetoken);
                }
            }

            for (int j = 0; j < vecDefinitions.size(); j++) {
                Frequency freq = new Frequency();
                String chronologyCode = vecDefinitions.elementAt(j).toString();

                // isCombined only matters for publication code 'p'. In the month, season and
                // enumeration branches, a 'p' code without a slash does nothing.
                boolean isCombined = false;
                if (chronologyCode.indexOf('/') == -1) {
                    isCombined = false;
                } else {
                    isCombined = true;
                }

                // All three helper results are computed for every code, before any branch is
                // chosen. The length of al's first element picks the day sub-format below (2 or 4
                // characters), and al.size() is the step count handed to getNextCalendar.
                ArrayList al = (CombinedIssueStringProcessor.getInstance()).getListOfCombined(chronologyCode);
                String lesserString = CombinedIssueStringProcessor.getInstance().getTheLesserInteger(chronologyCode);
                String firstString = CombinedIssueStringProcessor.getInstance().getFirstNumber(chronologyCode);
                int codeSize = al.get(0).toString().length();

                if (chronologyCodeDefinition == 'd') {
                    if (codeSize == 2) {
                        String firstCode = al.get(0).toString();

                        String possiblePattern = "";

                        // A two-character first element that parses as an integer counts as a
                        // numeric day and gets no handling here. Only a non-numeric element goes
                        // on to the weekday comparison.
                        try {
                            Integer.parseInt(firstCode);
                            possiblePattern = "DD"; 
                        }
                        catch (Exception exp) {
                            possiblePattern = "dd";
                        }
                        if (possiblePattern.equals("dd")) {
                            int patternCodeDayOfWeek = ChronologyConstants.getInstance().getDayOfWeekCode(firstString);

                            // Keys 1 to 3 must all be present, or toString on null throws. Each
                            // entry is first passed through getTheGreaterInteger, and the result
                            // must parse as an integer.
                            String y1 = CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(htChronology.
                                    get(new Integer(1)).toString());
                            String m1 = CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(htChronology.
                                    get(new Integer(2)).toString());
                            String d1 = CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(htChronology.
                                    get(new Integer(3)).toString());

                            int y1int = Integer.parseInt(y1);
                            int m1int = Integer.parseInt(m1);
                            int d1int = Integer.parseInt(d1);

                            Calendar cal1 = Calendar.getInstance();
                            // Calendar months are zero-based, hence m1int - 1. The hour, minute
                            // and second are zeroed, but the milliseconds keep whatever
                            // getInstance gave them.
                            cal1.set(y1int, m1int - 1, d1int, 0, 0, 0);

                            int dayOfWeek = cal1.get(Calendar.DAY_OF_WEEK);

                            // getDayOfWeekCode must return numbers on the same scale as
                            // Calendar.DAY_OF_WEEK for this equality to ever hold. Only an omitted
                            // ('o') issue that falls on the pattern's weekday is moved forward by
                            // one step of the parser's frequency.
                            if (patternCodeDayOfWeek == dayOfWeek && publicationCode ==
                                    'o') { //if the days are same, then add the frequency to the day
                                //set the new calendar
                                Calendar calx2 = freq.getNextCalendar(cal1,
                                        predictionAlgorithm.getCaptionsAndPatternsParser().getFrequency());
                                setNewPredictionDate(new Long(calx2.getTimeInMillis()));
                                // The advanced date is written back to keys 1 to 3 as plain
                                // numbers, with the month converted back to 1-based, so any
                                // combined values previously held there are replaced.
                                htChronology.put(new Integer(1), String.valueOf(calx2.get(Calendar.YEAR)));
                                htChronology.put(new Integer(2), String.valueOf(calx2.get(Calendar.MONTH) + 1));
                                htChronology.put(new Integer(3), String.valueOf(calx2.get(Calendar.DAY_OF_MONTH)));
                            }
                        }

                    }
                    else if (codeSize == 4) { //MMDD

                        if (publicationCode == 'o') {
                            //if the days & months are same, then add the frequency to the month & day
                            String MM = chronologyCode.substring(0, 2);
                            // The month and day come from the code string itself, not from al, so
                            // only the code's first four characters are compared. A code shorter
                            // than four characters makes substring throw.
                            String DD = chronologyCode.substring(2, 4);

                            int MMint = Integer.parseInt(MM);
                            int DDint = Integer.parseInt(DD);

                            String y1 = CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(htChronology.
                                    get(new Integer(1)).toString());
                            String m1 = CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(htChronology.
                                    get(new Integer(2)).toString());
                            String d1 = CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(htChronology.
                                    get(new Integer(3)).toString());

                            int y1int = Integer.parseInt(y1);
                            int m1int = Integer.parseInt(m1);
                            int d1int = Integer.parseInt(d1);

                            Calendar cal1 = Calendar.getInstance();
                            cal1.set(y1int, m1int - 1, d1int, 0, 0, 0);

                            // The comparison uses the normalized calendar. Calendar is lenient by
                            // default, so a stored month 4, day 31 reads back as month 5, day 1
                            // and is compared as such.
                            int dayOfMonth = cal1.get(Calendar.DATE);
                            int month = cal1.get(Calendar.MONTH) + 1;

                            // Same stepping and write-back as the weekday case, but only when both
                            // month and day of the stored date equal the code's MMDD.
                            if (DDint == dayOfMonth && MMint == month) {
                                //set the new calendar
                                Calendar calx2 = freq.getNextCalendar(cal1,
                                        predictionAlgorithm.getCaptionsAndPatternsParser().getFrequency());

                                setNewPredictionDate(new Long(calx2.getTimeInMillis()));

                                htChronology.put(new Integer(1), String.valueOf(calx2.get(Calendar.YEAR)));
                                htChronology.put(new Integer(2), String.valueOf(calx2.get(Calendar.MONTH) + 1));
                                htChronology.put(new Integer(3), String.valueOf(calx2.get(Calendar.DAY_OF_MONTH)));
                            }

                        }
                        else if (publicationCode == 'c') {
                            //now check if the code MMDD exists in pattern, if yes, then assign it
                            //else do not do anything

                            String chronoMonth = htChronology.get(new Integer(2)).toString();
                            // The stored month is reduced only for the comparison; on a match the
                            // original string, combined or not, is written back unchanged.
                            String chronoLargeMonth = CombinedIssueStringProcessor.getInstance().
                                    getTheGreaterInteger(chronoMonth);
                            int chronoLargeMonthInt = Integer.parseInt(chronoLargeMonth);

                            String chronoDay = htChronology.get(new Integer(3)).toString();
                            String chronoLargeDay = CombinedIssueStringProcessor.getInstance().
                                    getTheGreaterInteger(chronoDay);
                            int chronoLargeDayInt = Integer.parseInt(chronoLargeDay);

                            // flagMMDD records whether any code matched. stringDays always joins
                            // the days of every code in list order, not just the matching one.
                            boolean flagMMDD = false;
                            String stringDays = "";

                            // The days of all codes are collected, and the months of the codes are
                            // dropped. Example: codes "1224" and "1225" with month 12, day 24 or 25
                            // give key 3 "24/25". With no match nothing is written.
                            for (int k = 0; k < al.size(); k++) {
                                String val = al.get(k).toString();

                                // Every element of al must be at least four digit characters, or
                                // substring or parseInt throws partway through the loop.
                                String MM = val.substring(0, 2);
                                String DD = val.substring(2, 4);

                                int intMM = Integer.parseInt(MM);
                                int intDD = Integer.parseInt(DD);

                                if (stringDays.equals("")) {
                                    stringDays = DD;
                                }
                                else {
                                    stringDays = stringDays + "/" + DD;
                                }

                                if (intMM == chronoLargeMonthInt && intDD == chronoLargeDayInt) {
                                    flagMMDD = true;
                                }
                            }

                            // Only key 3 really changes, since key 2 receives the string it
                            // already held.
                            if (flagMMDD) {
                                htChronology.put(new Integer(2), chronoMonth);
                                htChronology.put(new Integer(3), stringDays);
                            }

                        }
                    }

                }
                else if (chronologyCodeDefinition == 'm') { //MM
                    //if the months are same, then add the frequency to the month
                    int firstStringInt = Integer.parseInt(firstString);
                    // lesserString is parsed even though only the 'o' branch uses it, so every
                    // month code must yield a numeric lesser value.
                    int lesserStringInt = Integer.parseInt(lesserString);
                    String chronoMonth = htChronology.get(new Integer(2)).toString();
                    String chronoLargeMonth = CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(
                            chronoMonth);

                    int chronoLargeMonthInt = Integer.parseInt(chronoLargeMonth);

                    // Nothing happens unless the code's first number equals the greater integer of
                    // the stored month.
                    if (firstStringInt == chronoLargeMonthInt) {
                        if ( (publicationCode == 'p' && isCombined) ||
                            publicationCode == 'c') { //if slash, increment the publication expected date
                            //add value to htChronology
                            htChronology.put(new Integer(2), chronologyCode);
                            //set the new calendar
                            Calendar calx1 = Calendar.getInstance();

                            calx1.setTimeInMillis(predictionDate.longValue());
                            // The frequency step is applied with the number of elements in al as
                            // its count, so a longer combined code moves the date further.
                            Calendar calx2 = freq.getNextCalendar(calx1,
                                    predictionAlgorithm.getCaptionsAndPatternsParser().getFrequency(), al.size());

                            setNewPredictionDate(new Long(calx2.getTimeInMillis()));
                        }
                        else if (publicationCode == 'o') { //if omitted, then continue in a loop
                            // The loop advances the tables while the stored month still equals the
                            // code's lesser number. It ends only when getNextChronology yields a
                            // different month.
                            boolean isOmitted = true;

                            while (isOmitted) {
                                // Key 2 is parsed directly, not through getTheGreaterInteger, so
                                // it must hold a plain integer on every pass, including after a
                                // merge.
                                int presentChronoDat = Integer.parseInt(htChronology.get(new Integer(2)).toString());

                                if (lesserStringInt != presentChronoDat) {
                                    isOmitted = false;
                                    break;
                                }
                                else {
                                    //now remove lesserStringInt from the htChronology, create next htChronology
                                    Hashtable nextChronology = predictionAlgorithm.getNextChronology(htChronology, htEnumeration);
                                    // putAll merges the returned entries into the caller's table.
                                    // Keys absent from the returned table keep their old values.
                                    htChronology.putAll(nextChronology);
                                    isOmitted = true;

                                    //set the calendar data into present
                                    Calendar calx1 = Calendar.getInstance();

                                    PrintCalendar.printCalendar(calx1);

                                    calx1.setTimeInMillis(predictionDate.longValue());
                                    Calendar calx2 = freq.getNextCalendar(calx1,
                                            predictionAlgorithm.getCaptionsAndPatternsParser().getFrequency(),
                                            al.size());
                                    PrintCalendar.printCalendar(calx2);

                                    // Every pass starts from the same predictionDate argument, so
                                    // the stored date is the same however many passes run.
                                    setNewPredictionDate(new Long(calx2.getTimeInMillis()));
                                }
                            }

                        }

                    }

                }
                else if (chronologyCodeDefinition == 's') { //date is season
                    //if the seasons are same, then add the frequency to the season
                    int firstStringInt = Integer.parseInt(firstString);
                    // The season branch follows the month branch step for step, reading and
                    // writing key 2. The one difference is that it has no PrintCalendar calls.
                    int lesserStringInt = Integer.parseInt(lesserString);
                    String chronoSeason = htChronology.get(new Integer(2)).toString();
                    String chronoLargeSeason = CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(
                            chronoSeason);

                    int chronoLargeSeasonInt = Integer.parseInt(chronoLargeSeason);

                    // No action unless the code's first number equals the greater integer of the
                    // stored season.
                    if (firstStringInt == chronoLargeSeasonInt) {
                        if ( (publicationCode == 'p' && isCombined) ||
                            publicationCode == 'c') { //if slash, increment the publication expected date
                            //add value to htChronology
                            htChronology.put(new Integer(2), chronologyCode);
                            //set the new calendar
                            Calendar calx1 = Calendar.getInstance();

                            calx1.setTimeInMillis(predictionDate.longValue());
                            Calendar calx2 = freq.getNextCalendar(calx1,
                                    predictionAlgorithm.getCaptionsAndPatternsParser().getFrequency(), al.size());

                            setNewPredictionDate(new Long(calx2.getTimeInMillis()));
                        }
                        else if (publicationCode == 'o') { //if omitted, then continue in a loop
                            boolean isOmitted = true;

                            while (isOmitted) {
                                // As in the month loop, key 2 must parse directly as an integer on
                                // every pass.
                                int presentChronoDat = Integer.parseInt(htChronology.get(new Integer(2)).toString());

                                if (lesserStringInt != presentChronoDat) {
                                    isOmitted = false;
                                    break;
                                }
                                else {
                                    //now remove lesserStringInt from the htChronology, create next htChronology
                                    Hashtable nextChronology = predictionAlgorithm.getNextChronology(htChronology, htEnumeration);
                                    htChronology.putAll(nextChronology);
                                    isOmitted = true;

                                    //set the calendar data into present
                                    Calendar calx1 = Calendar.getInstance();

                                    calx1.setTimeInMillis(predictionDate.longValue());
                                    Calendar calx2 = freq.getNextCalendar(calx1,
                                            predictionAlgorithm.getCaptionsAndPatternsParser().getFrequency(),
                                            al.size());
                                    // The date is again stepped from the unchanged predictionDate,
                                    // with al.size() as the count.
                                    setNewPredictionDate(new Long(calx2.getTimeInMillis()));
                                }
                            }

                        }

                    }
                }
                else if (chronologyCodeDefinition == 'w') {
                    // Week codes are classified by length. Four characters with digits in
                    // positions 2 and 3 give "MMWW", four characters with a non-numeric tail give
                    // "WWdd", and six give "MMWWdd". Any other length leaves the string empty, so
                    // no sub-branch is taken.
                    String patternString = "";

                    if (chronologyCode.length() == 4) {

                        //check if this is a number
                        try {
                            Integer.parseInt(chronologyCode.substring(2, 4));
                            patternString = "MMWW";
                        }
                        catch (Exception exp) {
                            patternString = "WWdd";
                        }

                    }
                    else if (chronologyCode.length() == 6) {
                        patternString = "MMWWdd";
                    }

                    if (patternString.equals("WWdd")) {
                        if (chronologyCodeDefinition == 'p') {
                            int pattW2 = Integer.parseInt(chronologyCode.substring(0, 2));
                            int dayOfWeekPattern = ChronologyConstants.getInstance().getDayOfWeekCode(chronologyCode.
                                    substring(2, 4));

                            String year = CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(
                                    predictionAlgorithm.getPresentHtChronology().get(new Integer(1)).toString());
                            String month = CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(
                                    predictionAlgorithm.getPresentHtChronology().get(new Integer(2)).toString());

                            String day = "1";
                            if (predictionAlgorithm.getPresentHtChronology().get(new Integer(3)) != null) {
                                day = CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(
                                        predictionAlgorithm.getPresentHtChronology().get(new Integer(3)).toString());
                            }

                            //get the present week number
                            GregorianCalendar formcal = new GregorianCalendar();

                            formcal.set(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));

                            int presentWeek1Of4 = formcal.get(Calendar.WEEK_OF_MONTH);

                        }
                    }
                    else if (patternString.equals("MMWWdd")) {
                    }
                    else if (patternString.equals("MMWW")) {
                        if (chronologyCodeDefinition != 'c') {
                        }

                    }

                }
                else if (chronologyCodeDefinition == 'y') {
                }
                else if (chronologyCodeDefinition == 'e') {
                    //if the enumerations are same, then add the frequency to the enumeration
                    int lesserStringInt = Integer.parseInt(lesserString);

                    // For 'c', or for 'p' with a combined code, the level's entry is replaced by
                    // the whole code. This happens only when the code's lesser number equals the
                    // greater integer of the current entry; a missing level key makes toString
                    // throw.
                    if ( (publicationCode == 'p' && isCombined) ||
                        publicationCode == 'c') {
                        //get the value for that enumeration level
                        String enumeration = htEnumeration.get(new Integer(enumerationLevel)).toString();
                        String enumLarge = CombinedIssueStringProcessor.getInstance().getTheGreaterInteger(
                                enumeration);
                        int enumLargeInt = Integer.parseInt(enumLarge);

                        if (lesserStringInt == enumLargeInt) { //match found
                            //add to htEnumeration
                            htEnumeration.put(new Integer(enumerationLevel), chronologyCode);
                        }
                    }
                    else if (publicationCode == 'o') { //if omitted, then continue in a loop
                        boolean isOmitted = true;

                        while (isOmitted) {
                            // The level's entry is parsed directly, so it must hold a plain
                            // integer on every pass of the loop.
                            int presentEnumDat = Integer.parseInt(htEnumeration.get(new Integer(enumerationLevel)).
                                    toString());

                            if (lesserStringInt != presentEnumDat) {
                                isOmitted = false;
                                break;
                            }
                            else {
                                //now remove lesserStringInt from the htEnumeration, create next htEnumeration
                                Hashtable nextEnumeration = predictionAlgorithm.getNextEnumeration(htEnumeration);
                                // getNextEnumeration receives only the enumeration table. Its
                                // result is merged back in place, and the loop repeats while the
                                // level still equals the code's lesser number.
                                htEnumeration.putAll(nextEnumeration);
                                isOmitted = true;
                            }
                        }

                    }
                }

            }

        }

    }

    /**
     * Returns null if no branch has set a date in this call or an earlier one.
     */
    public Long getNewPredictionDate() {
        return newPredictionDate;
    }

    /**
     * Called by every branch that steps a date; any caller may also overwrite the stored value.
     */
    public void setNewPredictionDate(Long newPredictionDate) {
        this.newPredictionDate = newPredictionDate;
    }

    public void setProperPredictionDate(String publishPattern) {
    }
}
