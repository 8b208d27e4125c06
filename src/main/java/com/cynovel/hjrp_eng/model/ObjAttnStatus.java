/*
 * Maps a one-letter attendance code to Android resource IDs for a label string, a text colour and
 * a square drawable. The constructor resolves them once and the getters return them. Codes are
 * matched case-sensitively, and any other value, including null, keeps the field defaults.
 */
package com.cynovel.hjrp_eng.model;

import com.cynovel.hjrp_eng.R;

public class ObjAttnStatus {


    private String attnStatus;
    /**
     * These defaults apply to any code not matched below, including null and lowercase letters:
     * the no-reason absent label with a black square and blue text.
     */
    private int attnStatusText = R.string.attn_status_absent_no_reason;
    private int leftDrawable = R.drawable.square_black;
    private int textColor = R.color.material_blue_600;

    public ObjAttnStatus(String attnStatus) {
        this.attnStatus = attnStatus;
        // Comparing from the literal side means a null code falls through every branch instead of
        // throwing.
        if ("P".equals(attnStatus)) {
            textColor = R.color.material_green_700;
            leftDrawable = R.drawable.square_green;
            attnStatusText = R.string.attn_status_present_full;
        } else if ("L".equals(attnStatus)) {
            textColor = R.color.material_blue_700;
            leftDrawable = R.drawable.square_blue;
            attnStatusText = R.string.attn_status_present_late;
        } else if ("E".equals(attnStatus)) {
            textColor = R.color.material_purple_700;
            leftDrawable = R.drawable.square_purple;
            attnStatusText = R.string.attn_status_present_leave;
        } else if ("B".equals(attnStatus)) {
            textColor = R.color.material_pink_700;
            leftDrawable = R.drawable.square_pink;
            attnStatusText = R.string.attn_status_present_bunk;
        } else if ("H".equals(attnStatus)) {
            textColor = R.color.material_grey_700;
            leftDrawable = R.drawable.square_grey;
            attnStatusText = R.string.attn_status_absent_work;
        } else if ("I".equals(attnStatus)) {
            textColor = R.color.material_yellow_700;
            leftDrawable = R.drawable.square_yellow;
            attnStatusText = R.string.attn_status_absent_illness;
        } else if ("C".equals(attnStatus)) {
            textColor = R.color.material_orange_700;
            leftDrawable = R.drawable.square_orange;
            attnStatusText = R.string.attn_status_absent_event;
        } else if ("A".equals(attnStatus)) {
            // Code A gets the same label as the default but a red colour and square, so an unknown
            // code still looks different from A.
            textColor = R.color.material_red_700;
            leftDrawable = R.drawable.square_red;
            attnStatusText = R.string.attn_status_absent_no_reason;
        }
    }

    public String getAttnStatus() {
        return attnStatus;
    }

    public int getLeftDrawable() {
        return leftDrawable;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getAttnStatusText() {
        return attnStatusText;
    }
}
