/*
 * Converts between Date and the two text forms, making a new SimpleDateFormat on every call. All
 * methods except the pattern overload use an English locale, so digits and separators do not
 * change with the device language.
 */
package com.cynovel.hjrp_eng.util;

import android.content.Context;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates are stored as yyyy-MM-dd text and shown as dd/MM/yyyy.
 */
public class DateUtils {

    public static final String DB_PATTERN = "yyyy-MM-dd";
    public static final String DISPLAY_PATTERN = "dd/MM/yyyy";

    /**
     * Parses the whole text strictly, so "31/02/2020" or "01/02/2020x" give null.
     */
    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        // Non-lenient parsing rejects out-of-range fields instead of rolling them over. Month 13,
        // for example, fails rather than becoming January of the next year.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text.trim(), position);
        // The parser stops at the first character it cannot use, so requiring the index to reach
        // the end rejects trailing text. When parsing fails the index stays 0, so the result is
        // null there too.
        return position.getIndex() == text.trim().length() ? date : null;
    }

    public static Date getDateFromDbString(Context ctx, String text) {
        return parse(text, DB_PATTERN);
    }

    /**
     * A date typed in the display form, or null when the text is not such a date.
     */
    public static Date getDateFromString(Context ctx, String text) {
        return parse(text, DISPLAY_PATTERN);
    }

    public static String getSQLiteStringDate(Context ctx, Date date) {
        return new SimpleDateFormat(DB_PATTERN, Locale.ENGLISH).format(date);
    }

    /**
     * The date in the display form, or "" for no date.
     */
    public static String getStringFromDate(Context ctx, Date date) {
        return date == null ? "" : new SimpleDateFormat(DISPLAY_PATTERN, Locale.ENGLISH).format(date);
    }

    public static String getStringFromDate(Context ctx, Date date, String pattern) {
        // Unlike the other methods, this one formats with the device's default locale, so month or
        // day names follow the user's language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
