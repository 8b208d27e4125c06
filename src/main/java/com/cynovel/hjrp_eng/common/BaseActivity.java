/*
 * Sets every screen's language before its resources load, and makes the toolbar's Up act as Back.
 * attachBaseContext copies the device configuration, applies the locale from AppSettings to it and
 * attaches a context built from it, so strings and formats follow the app's chosen language.
 * Screens call the two ad hooks from onCreate; both hooks have empty bodies.
 */
package com.cynovel.hjrp_eng.common;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.cynovel.hjrp_eng.settings.AppSettings;

import java.util.Locale;

/**
 * Base of every screen: it applies the language chosen in the settings. Ads are a stand-in: the
 * app's ad network is an outside service that is not part of this build, so the banner and
 * interstitial calls show nothing.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // The setting is read through the base context passed in, because the screen's own context
        // is not attached yet at this point.
        Locale locale = new Locale(new AppSettings(base).getGeneralSettings().getApplicationLocale());
        // A copy, so the configuration held by the base resources is left unchanged.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        super.attachBaseContext(base.createConfigurationContext(config));
    }

    /**
     * Up does what Back does on the screens that do not handle it themselves.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ad stand-in: no banner is loaded.
     */
    protected void loadAdBanner() {
    }

    /**
     * Ad stand-in: no interstitial is shown.
     */
    protected void showIntAd() {
    }
}
