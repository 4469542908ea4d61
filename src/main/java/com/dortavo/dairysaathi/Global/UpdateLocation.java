package com.dortavo.dairysaathi.Global;

/**
 * What a home page hears back from DriverHomeActivity once a request started from one of its rows
 * is answered.
 */
public interface UpdateLocation {

    /** A delivery, an edit, a deactivation or a status change was saved: reload. */
    void saveData(String status);

    /** A location update was answered with this status. */
    void update(String status);
}
