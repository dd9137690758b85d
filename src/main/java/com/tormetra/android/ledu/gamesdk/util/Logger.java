/*
 * Routes log messages through a static facade: each call, if LogConfig reports logging enabled,
 * goes first to a built-in AndroidLogger and then to every registered appender, with the level
 * choosing which appender method runs. Appenders live in a shared static map keyed by class name,
 * so at most one instance per class is held, and the overloads taking a caller object derive the
 * tag from its class name.
 */
package com.tormetra.android.ledu.gamesdk.util;

import com.tormetra.android.ledu.gamesdk.util.logging.AndroidLogger;
import com.tormetra.android.ledu.gamesdk.util.logging.LogConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Logger {

	/**
	 * These match android.util.Log priorities, VERBOSE 2 through ASSERT 7.
	 */
	public static final int LEVEL_VERBOSE = 2;
	public static final int LEVEL_DEBUG = 3;
	public static final int LEVEL_INFO = 4;
	public static final int LEVEL_WARN = 5;
	public static final int LEVEL_ERROR = 6;
	public static final int LEVEL_ASSERT = 7;

	/**
	 * HashMap, so delivery order among added appenders is unspecified; access is not synchronized.
	 */
	private static HashMap loggers = new HashMap();
	
	private static final com.tormetra.android.ledu.gamesdk.util.logging.Logger defaultAppender = new AndroidLogger();

	/**
	 * The tag is the last dot-separated part of the runtime class name, so a.b.LoginActivity gives
	 * LoginActivity and an anonymous class gives LoginActivity$1; a null caller throws
	 * NullPointerException.
	 */
	private static void logWithCaller(int level, Object caller, String msg) {
		String className = caller.getClass().getName();
		String[] classNameParts = className.split("\\.");
		className = classNameParts[classNameParts.length - 1];

		dispatchToAppenders(level, className, msg);
	}

	public static void log(int level, String tag, String msg) {
		dispatchToAppenders(level, tag, msg);
	}

	/**
	 * A second instance of an already registered class is ignored rather than replacing the first,
	 * and the default appender's class, compared ignoring case, is never added.
	 */
	public static void addAppender(
			com.tormetra.android.ledu.gamesdk.util.logging.Logger appender) {
		String name = appender.getClass().getName();
		String nameDefault = Logger.defaultAppender.getClass().getName();
		if (!loggers.containsKey(name)
				&& !nameDefault.equalsIgnoreCase(name)) {
			loggers.put(name, appender);
		}
	}

	private static void dispatchToAppender(
			com.tormetra.android.ledu.gamesdk.util.logging.Logger appender, int level,
			String tag, String msg) {
		// LEVEL_ASSERT and any other value match no case, so such messages are dropped by every
		// appender.
		switch (level) {
		case (LEVEL_VERBOSE):

			appender.verbose(tag, msg);
			break;
		case (LEVEL_DEBUG):
			appender.debug(tag, msg);
			break;
		case (LEVEL_INFO):
			appender.info(tag, msg);
			break;
		case (LEVEL_WARN):
			appender.warn(tag, msg);
			break;
		case (LEVEL_ERROR):
			appender.error(tag, msg);
			break;
		}
	}

	public static void debug(Object caller, String msg) {
		logWithCaller(LEVEL_DEBUG, caller, msg);
	}

	public static void debug(String tag, String msg) {
		dispatchToAppenders(LEVEL_DEBUG, tag, msg);
	}

	private static void dispatchToAppenders(int level, String tag, String msg) {
		if (!LogConfig.isEnabled()) {
			return;
		}
		dispatchToAppender(defaultAppender, level, tag, msg);
		Set entrySet = loggers.entrySet();
		Iterator entryIter = entrySet.iterator();
		while (entryIter.hasNext()) {
			Map.Entry entry = (Map.Entry) entryIter.next();
			com.tormetra.android.ledu.gamesdk.util.logging.Logger appender = (com.tormetra.android.ledu.gamesdk.util.logging.Logger) entry
					.getValue();
			if (appender != null) {
				dispatchToAppender(appender, level, tag, msg);
			}
		}
	}

	public static void removeAppender(
			com.tormetra.android.ledu.gamesdk.util.logging.Logger appender) {
		// Lookup is by class name, so any instance of a registered class removes the stored one,
		// while flush runs on the argument, which may differ from the stored instance.
		String name = appender.getClass().getName();
		if (loggers.containsKey(name)) {
			appender.flush();
			loggers.remove(name);
		}
	}

	public static void error(Object caller, String msg) {
		logWithCaller(LEVEL_ERROR, caller, msg);
	}

	public static void error(String tag, String msg) {
		dispatchToAppenders(LEVEL_ERROR, tag, msg);
	}

	public static void info(Object caller, String msg) {
		logWithCaller(LEVEL_INFO, caller, msg);
	}

	public static void info(String tag, String msg) {
		dispatchToAppenders(LEVEL_INFO, tag, msg);
	}

	// Logger.verbose()方法
	public static void verbose(Object caller, String msg) {
		logWithCaller(LEVEL_VERBOSE, caller, msg);
	}

	public static void verbose(String tag, String msg) {
		dispatchToAppenders(LEVEL_VERBOSE, tag, msg);
	}

	// Logger.warn()方法
	public static void warn(Object caller, String msg) {
		logWithCaller(LEVEL_WARN, caller, msg);
	}

	public static void warn(String tag, String msg) {
		dispatchToAppenders(LEVEL_WARN, tag, msg);
	}

}
