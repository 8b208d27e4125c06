/*
 * Keeps each stored day's presence record in one map and passes that same map to the grid adapter
 * of every month page. Callers fill or clear the map through the Date-keyed methods, and cells
 * read it when they are drawn.
 */
package com.cynovel.calender;

import com.roomorama.caldroid.CalendarHelper;

import hirondelle.date4j.DateTime;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The month calendar: caldroid's fragment with a presence marker on each stored day.
 */
public class CaldroidFragment extends com.roomorama.caldroid.CaldroidFragment {

    /**
     * Keys are the day's date4j DateTime from CalendarHelper, the same form the adapter looks up
     * from its date list. A Date that converts to another key finds nothing.
     */
    private final Map<DateTime, PresenceData> presenceData = new HashMap<>();

    public void setPresenceDataForDate(PresenceData data, Date date) {
        // Storing again for the same day replaces the earlier record.
        presenceData.put(CalendarHelper.convertDateToDateTime(date), data);
    }

    public PresenceData getPresenceDataForDate(Date date) {
        return presenceData.get(CalendarHelper.convertDateToDateTime(date));
    }

    public void clearAllPresenceData() {
        presenceData.clear();
    }

    /**
     * Caldroid calls this for each page of the month pager; the cells then show the markers.
     */
    @Override
    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        // Every page gets the map itself, not a copy, so later changes reach pages already built.
        return new CaldroidGridAdapter(getActivity(), month, year, getCaldroidData(), extraData,
                presenceData);
    }
}
