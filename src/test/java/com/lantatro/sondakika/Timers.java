/*
 * Lets tests see whether a screen's Timer was cancelled.
 */
package com.lantatro.sondakika;

import java.util.Timer;
import java.util.TimerTask;

/** Tells whether a screen's java.util.Timer has been stopped. */
final class Timers {

	private Timers() {
	}

	/** A cancelled Timer refuses a new task; a live one takes this empty one, which never comes due. */
	static boolean cancelled(Timer timer) {
		try {
			// Halving Long.MAX_VALUE keeps now plus the delay from overflowing to a negative time,
			// which Timer rejects.
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, Long.MAX_VALUE / 2);
			return false;
		} catch (IllegalStateException e) {
			return true;
		}
	}
}
