package com.rallerel.utils;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.Locale;

/**
 * The system clock as text, in the forms of the C calls time() with ctime(), gettimeofday() and
 * clock_gettime().
 */
public class TimeUtils {

	/**
	 * "seconds.microseconds" since the epoch, as gettimeofday() gives them.
	 */
	public String getTimeOfDayMethod() {
		Instant now = Instant.now();
		// Microseconds are the nanos divided by 1000, zero-padded: 5 s and 1500 ns give
		// "5.000001".
		return String.format(Locale.US, "%d.%06d", now.getEpochSecond(), now.getNano() / 1000);
	}

	/**
	 * "seconds.nanoseconds" of the monotonic clock, as clock_gettime(CLOCK_MONOTONIC) gives them.
	 */
	public String getClockTimeMethod() {
		long nanos = System.nanoTime();
		// The origin is arbitrary, so only differences mean anything: 3000000007 ns gives
		// "3.000000007".
		return String.format(Locale.US, "%d.%09d", nanos / 1000000000L, nanos % 1000000000L);
	}

	/**
	 * The local time as ctime() writes it: "Www Mmm dd hh:mm:ss yyyy\n".
	 */
	public String getTimeMethod() {
		// Locale.US keeps the day and month names in English.
		return new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy\n", Locale.US).format(new Date());
	}
}
