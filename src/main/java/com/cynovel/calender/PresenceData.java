/*
 * Holds one day's values in final fields, set once by the constructors and read through getters.
 * The four-argument constructor gives an empty note.
 */
package com.cynovel.calender;

/**
 * What the calendar shows for one stored day: its status and, on a working day, how many of the
 * registered students were present.
 */
public class PresenceData {

    private final int dayId;
    private final String dayStatus;
    /**
     * presence and registered are shown only when the status is W, as "presence/registered".
     */
    private final int presence;
    private final int registered;
    private final String dayNote;

    public PresenceData(int dayId, String dayStatus, int presence, int registered) {
        // Passes "" so a record built without a note never returns null from getDayNote.
        this(dayId, dayStatus, presence, registered, "");
    }

    public PresenceData(int dayId, String dayStatus, int presence, int registered, String dayNote) {
        this.dayId = dayId;
        this.dayStatus = dayStatus;
        this.presence = presence;
        this.registered = registered;
        this.dayNote = dayNote;
    }

    public int getDayId() {
        return dayId;
    }

    public String getDayStatus() {
        return dayStatus;
    }

    public int getPresence() {
        return presence;
    }

    public int getRegistered() {
        return registered;
    }

    public String getDayNote() {
        return dayNote;
    }
}
