/*
 * Holds one lazily made, shared record of the logged-in library's name and id and the patron's id
 * and name, which one window sets and others read through getInstance. getReferenceDate builds a
 * new Date on each call, so it gives the current moment rather than a stored value.
 */
package reports.utility;

import java.util.Date;

/**
 * The values of the login that the windows share.
 */
public class StaticValues {
    /**
     * Made on the first getInstance call and returned on every later one.
     */
    private static StaticValues thisInstance;
    private String loginLibraryName;
    private String loginLibraryId;
    private String loginPatronId;
    private String loginPatronName;

    private StaticValues() {
    }

    public static StaticValues getInstance() {
        if (thisInstance == null) {
            thisInstance = new StaticValues();
        }
        return thisInstance;
    }

    public String getLoginLibraryName() {
        return loginLibraryName;
    }

    public void setLoginLibraryName(String loginLibraryName) {
        this.loginLibraryName = loginLibraryName;
    }

    public String getLoginLibraryId() {
        return loginLibraryId;
    }

    public void setLoginLibraryId(String loginLibraryId) {
        this.loginLibraryId = loginLibraryId;
    }

    public void setLoginPatronId(String loginPatronId) {
        this.loginPatronId = loginPatronId;
    }

    public void setLoginPatronName(String loginPatronName) {
        this.loginPatronName = loginPatronName;
    }

    /**
     * Today's date.
     */
    public Date getReferenceDate() {
        return new Date();
    }
}
