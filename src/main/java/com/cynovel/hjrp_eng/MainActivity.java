package com.cynovel.hjrp_eng;

import com.cynovel.hjrp_eng.common.BaseActivity;

// SCAFFOLD: to be written
public class MainActivity extends BaseActivity {
    private static boolean sRestartActivity;

    public static void setRestartActivity(boolean restart) {
        sRestartActivity = restart;
    }
}
