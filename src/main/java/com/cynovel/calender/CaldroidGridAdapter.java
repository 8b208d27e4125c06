/*
 * Inflates a custom cell layout and lets caldroid style the day number. It then looks up the
 * cell's DateTime in the shared presence map to show or hide the marker. Colour and label come
 * from two static lookups on the day status code, each matched regardless of case.
 */
package com.cynovel.calender;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovel.hjrp_eng.R;
import com.roomorama.caldroid.CellView;

import hirondelle.date4j.DateTime;

import java.util.Map;

/**
 * Date cells of the month grid: caldroid's cell with, under it, a marker for a stored day. The
 * marker's colour tells the day status; on a working day it reads present / registered, on other
 * days a short status label.
 */
public class CaldroidGridAdapter extends com.roomorama.caldroid.CaldroidGridAdapter {

    /**
     * The fragment's own map, read on every getView, so refreshView() shows its current content.
     */
    private final Map<DateTime, PresenceData> presenceData;

    /**
     * The super constructor gets the month, year and caldroid's maps. The presence map is kept by
     * reference.
     */
    public CaldroidGridAdapter(Context context, int month, int year, Map<String, Object> caldroidData,
                               Map<String, Object> extraData, Map<DateTime, PresenceData> presenceData) {
        super(context, month, year, caldroidData, extraData);
        this.presenceData = presenceData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell still shows the marker state of its previous day. For this reason both
        // branches below set visibility and text every time.
        View cell = convertView;
        if (cell == null) {
            cell = localInflater.inflate(R.layout.calendar_presence_cell, parent, false);
        }
        CellView tvDay = cell.findViewById(R.id.tvCellDay);
        TextView tvMarker = cell.findViewById(R.id.tvCellMarker);

        // Date text and caldroid's states (today, disabled, other month)
        customizeTextView(position, tvDay);

        // position indexes caldroid's datetimeList. A day with no stored record gives null.
        PresenceData pd = presenceData.get(datetimeList.get(position));
        if (pd == null) {
            // INVISIBLE, unlike GONE, keeps the marker's space, so cells with and without a record
            // lay out alike.
            tvMarker.setVisibility(View.INVISIBLE);
            // Clears text left over from a recycled cell.
            tvMarker.setText("");
        } else {
            String dayStatus = pd.getDayStatus();
            tvMarker.setVisibility(View.VISIBLE);
            tvMarker.setTextColor(Color.WHITE);
            // getStatusColor returns a colour resource id, which is resolved against the context
            // here.
            tvMarker.setBackgroundColor(ContextCompat.getColor(context, getStatusColor(dayStatus)));
            // On a working day with 18 of 25 registered students present, the marker reads
            // "18/25".
            if ("W".equalsIgnoreCase(dayStatus)) {
                tvMarker.setText(pd.getPresence() + "/" + pd.getRegistered());
            } else {
                // The int overload of setText treats the value as a string resource id.
                tvMarker.setText(getStatusLabel(dayStatus));
            }
        }
        return cell;
    }

    private static int getStatusColor(String dayStatus) {
        // The literal is on the left, so a null status matches nothing and falls through to grey.
        if ("W".equalsIgnoreCase(dayStatus))
            return R.color.material_green_700;
        else if ("S".equalsIgnoreCase(dayStatus))
            return R.color.material_red_700;
        else if ("H".equalsIgnoreCase(dayStatus))
            return R.color.material_orange_700;
        else if ("V".equalsIgnoreCase(dayStatus))
            return R.color.material_purple_700;
        else
            return R.color.material_grey_700;
    }

    /**
     * Any code other than S, H or V is shown as an other holiday, as in the day details.
     */
    private static int getStatusLabel(String dayStatus) {
        // A null status also reaches the final branch and gets the other label.
        if ("S".equalsIgnoreCase(dayStatus))
            return R.string.cal_marker_sunday;
        else if ("H".equalsIgnoreCase(dayStatus))
            return R.string.cal_marker_festival;
        else if ("V".equalsIgnoreCase(dayStatus))
            return R.string.cal_marker_vacation;
        else
            return R.string.cal_marker_other;
    }
}
