/*
 * Lets the adapters report a row tap to their screen as a view and a position.
 */
package com.cynovel.hjrp_eng.adapters;

import android.view.View;

/**
 * Told when a list row is tapped.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
