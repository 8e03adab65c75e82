/*
 * Polls a condition while advancing the paused main looper and sleeping in 20 ms steps. Callers
 * pass a condition that never holds to wait a fixed time.
 */
package com.lantatro.sondakika;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import java.util.function.BooleanSupplier;

/** Lets the screens' real threads and timers post to the main looper while a test waits. */
final class MainLooper {

	private MainLooper() {
	}

	/** Idles the main looper until done holds or the time is up; returns done's last answer. */
	static boolean idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			// the looper's clock goes on with the real one, so delayed messages and frames come due
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		// Runs whatever is already queued once the condition holds, so views are settled before
		// the caller checks them.
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}
}
