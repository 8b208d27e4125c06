package com.cynovel.hjrp_eng;

import android.content.ContentValues;
import android.database.Cursor;

import com.cynovel.hjrp_eng.database.HpDatabaseHelper;
import com.cynovel.hjrp_eng.database.QryClassrooms;
import com.cynovel.hjrp_eng.database.TblClassrooms;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @After
    public void tearDown() {
        HpDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).close();
    }

    @Test
    public void insertAndList() {
        ContentValues v = new ContentValues();
        v.put("classname", "Std 5-A");
        v.put("from_date", "2026-06-01");
        v.put("to_date", "2027-05-31");
        RuntimeEnvironment.getApplication().getContentResolver().insert(new TblClassrooms().getUri(), v);
        QryClassrooms q = new QryClassrooms(RuntimeEnvironment.getApplication());
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(q.getUri(), q.getAllColumns(), null, null, null);
        c.moveToFirst();
        q.setValueFromCursor(c);
        assertEquals("Std 5-A", q.getClassName());
    }
}
