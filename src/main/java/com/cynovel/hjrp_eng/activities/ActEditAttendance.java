package com.cynovel.hjrp_eng.activities;

import com.cynovel.hjrp_eng.common.BaseActivity;

// SCAFFOLD: to be written
public class ActEditAttendance extends BaseActivity {
}
