/*
 * Tests the screen for entering one day's attendance and the SMS flow that starts from it.
 * startEntry seeds three students out of roll order together with their stored statuses, then
 * opens ActEditAttendance with the extras the calendar screen sends. Statuses are changed through
 * each row's choice dialog and saved from the menu, and the saved rows are read back from the
 * provider. The SMS test carries the absentee list into ActSendSmsList, registers a binder for the
 * SMS service, and checks the message that was sent.
 */
package com.cynovel.hjrp_eng.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Binder;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.widget.TextView;

import com.android.internal.telephony.ISms;
import com.cynovel.hjrp_eng.R;
import com.cynovel.hjrp_eng.ScreenTestBase;
import com.cynovel.hjrp_eng.database.TblAttendance;
import com.cynovel.hjrp_eng.model.ObjSms;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Attendance entry for a day, and the SMS to the absent students' parents.
 */
public class EditAttendanceTest extends ScreenTestBase {

    /**
     * Id of the day seeded by startEntry, used afterwards to read back that day's attendance rows.
     */
    private int dayId;

    /** Asha (contact), Ravi (no contact) and Meena (contact), in roll order, with these statuses. */
    private ActEditAttendance startEntry(String asha, String ravi, String meena) {
        // Each call creates its own class, so the three stored statuses become the day's starting
        // state.
        int classId = addClass("5-A", "2025-06-01", "2025-12-31");
        // Added out of roll order: the list must sort by roll
        int m = addStudent(classId, "Meena", 1, 2, 3, "9876500003");
        int a = addStudent(classId, "Asha", 1, 0, 1, "9876500001");
        int r = addStudent(classId, "Ravi", 0, 0, 2, "");
        dayId = addDay(classId, "2025-12-10", "W");
        addAttendance(dayId, a, asha);
        addAttendance(dayId, r, ravi);
        addAttendance(dayId, m, meena);

        // The extras ActAttendance puts in
        Calendar cal = Calendar.getInstance();
        // clear() zeroes every field before the date is set, so the "Date" extra is midnight of 10
        // December in the default time zone.
        cal.clear();
        cal.set(2025, Calendar.DECEMBER, 10);
        Intent intent = new Intent(app(), ActEditAttendance.class);
        intent.putExtra("Classroom", classroom(classId));
        intent.putExtra("Date", cal.getTimeInMillis());
        intent.putExtra("DayId", dayId);
        ActEditAttendance act = Robolectric.buildActivity(ActEditAttendance.class, intent).setup().get();
        idle();
        return act;
    }

    /**
     * Taps a row to open its status dialog and picks the item at the given index. In these tests
     * index 0 is present, 1 late, 3 bunked a period and 5 ill.
     */
    private static void chooseStatus(RecyclerView list, int position, int choice) {
        row(list, position).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        idle();
    }

    @Test
    public void entrySavesStatusesWithPresentFlags() {
        ActEditAttendance act = startEntry("A", "A", "A");
        assertEquals("10/12/2025", act.getSupportActionBar().getTitle().toString());
        assertEquals("5-A", act.getSupportActionBar().getSubtitle().toString());

        RecyclerView list = (RecyclerView) act.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Asha", text(row(list, 0), R.id.tvName));
        assertEquals("Meena", text(row(list, 2), R.id.tvName));
        // Every student starts out shown as "Absent", matching the "A" rows that were seeded.
        assertEquals("Absent", text(row(list, 0), R.id.tvAttnStatus));

        chooseStatus(list, 0, 1);   // Late: present
        chooseStatus(list, 1, 5);   // Ill: absent
        chooseStatus(list, 2, 3);   // Bunked a period: present
        // The row is looked up again after the dialog closes, so the check runs on the redrawn
        // view.
        TextView late = row(list, 0).findViewById(R.id.tvAttnStatus);
        assertEquals("Present, late", late.getText().toString());
        assertEquals(act.getResources().getColor(R.color.material_blue_700), late.getCurrentTextColor());

        shadowOf(act).clickMenuItem(R.id.action_save);
        // Saving finishes the screen, so the entry flow goes back to the calendar.
        assertTrue(act.isFinishing());
        StringBuilder saved = new StringBuilder();
        try (Cursor c = app().getContentResolver().query(new TblAttendance().getUri(), null,
                "day_id=?", new String[]{String.valueOf(dayId)}, "student_id")) {
            while (c.moveToNext()) {
                saved.append(c.getString(c.getColumnIndex("attn_status")))
                        .append(c.getInt(c.getColumnIndex("present"))).append(' ');
            }
        }
        // student ids in insert order: Meena, Asha, Ravi
        assertEquals("B1 L1 I0 ", saved.toString());
    }

    @Test
    public void absentStudentWithContactGetsTheSms() {
        ActEditAttendance act = startEntry("A", "A", "A");
        RecyclerView list = (RecyclerView) act.findViewById(R.id.recycler_view);
        // Only the on-screen status changes here, and the SMS list is built from it: Meena is left
        // out, Ravi has no contact, so only Asha remains.
        chooseStatus(list, 2, 0);   // Meena present, as shown (not yet saved)

        shadowOf(act).clickMenuItem(R.id.action_sms_absentees);
        Intent next = shadowOf(act).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        ArrayList<ObjSms> sms = (ArrayList<ObjSms>) next.getSerializableExtra("SmsList");
        assertEquals(1, sms.size());

        // The SMS screen is built from the very intent the entry screen started, so it receives
        // the same "SmsList" extra.
        ActSendSmsList send = Robolectric.buildActivity(ActSendSmsList.class, next).setup().get();
        idle();
        RecyclerView smsRows = (RecyclerView) send.findViewById(R.id.recycler_view);
        assertEquals("9876500001", text(row(smsRows, 0), R.id.tvSmsNumber));

        // Robolectric serves no SMS service, which SmsManager.getDefault() asks for its subscription
        ShadowServiceManager.addBinderService("isms", ISms.class,
                ReflectionHelpers.createDelegatingProxy(ISms.class, new Object() {
                    // asBinder is the only method the proxy defines, which is enough for the
                    // service lookup to succeed.
                    public IBinder asBinder() {
                        return new Binder();
                    }
                }));
        send.findViewById(R.id.btnSubmit).performClick();
        idle();
        ShadowSmsManager.TextMultipartParams sent =
                shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("9876500001", sent.getDestinationAddress());
        // The message is joined from its multipart pieces and names the student and the date in
        // day/month/year form.
        assertEquals("Asha was absent from school on 10/12/2025.", String.join("", sent.getParts()));
        assertEquals("SENT", text(row(smsRows, 0), R.id.tvSmsStatus));
    }

    @Test
    public void noAbsentStudentWithContactStartsNothing() {
        // Asha is present and Ravi has no contact; Meena's "E" status is not taken as an absence
        // to report either, so no SMS screen opens and a toast explains why.
        ActEditAttendance act = startEntry("P", "A", "E");
        shadowOf(act).clickMenuItem(R.id.action_sms_absentees);
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals(act.getString(R.string.msg_no_absent_with_contact), ShadowToast.getTextOfLatestToast());
    }
}
