/*
 * Attached to one EditText, it records in beforeTextChanged whether the edit removes text. Then,
 * in afterTextChanged, it adds or drops a slash only when text was typed, never when it was
 * deleted.
 */
package com.cynovel.hjrp_eng.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Helps type a date as dd/MM/yyyy: a slash follows the day and the month as they are typed, and
 * a slash typed after it is not doubled.
 */
public class DateTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean deleting;

    public DateTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A deletion replaces count characters with fewer. The flag keeps a backspace over an
        // added slash from bringing the slash straight back.
        deleting = after < count;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        if (!deleting && length > 1 && s.charAt(length - 1) == '/' && s.charAt(length - 2) == '/') {
            // the slash typed after the one added here
            s.delete(length - 1, length);
        } else if (!deleting && (length == 2 || length == 5) && Character.isDigit(s.charAt(length - 1))) {
            s.append('/');
            editText.setSelection(s.length());
        }
    }
}
