package com.cynovel.calender;

/**
 * Listener of the calendar's taps, long presses and month changes: caldroid's own listener, under
 * this package's name.
 */
public abstract class CaldroidListener extends com.roomorama.caldroid.CaldroidListener {
}
