package com.ibm.p2v.csdml.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trace of the CSDML model. Level 0 logs exceptions, 1 warnings, 2 the changes made while
 * resolving references and 3 every method entry and exit. The levels are mapped onto the
 * java.util.logging logger "com.ibm.p2v.csdml", whose configuration decides what is written.
 */
public class Logging {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private static final Logger LOGGER = Logger.getLogger("com.ibm.p2v.csdml");

	private static final Level[] LEVELS = { Level.SEVERE, Level.WARNING, Level.FINE, Level.FINER };

	private static Level toLevel(int level) {
		return LEVELS[Math.max(0, Math.min(level, LEVELS.length - 1))];
	}

	public static boolean isLoggable(int level) {
		return LOGGER.isLoggable(toLevel(level));
	}

	public static void entry(Object source, String method) {
		LOGGER.logp(Level.FINER, source.getClass().getName(), method, "ENTRY");
	}

	public static void entry(Object source, String method, Object param) {
		LOGGER.logp(Level.FINER, source.getClass().getName(), method, "ENTRY {0}", param);
	}

	public static void exit(Object source, String method, Object result) {
		LOGGER.logp(Level.FINER, source.getClass().getName(), method, "RETURN {0}", result);
	}

	public static void text(int level, Object source, String method, String text) {
		LOGGER.logp(toLevel(level), source.getClass().getName(), method, text);
	}

	public static void exception(int level, Throwable t) {
		LOGGER.log(toLevel(level), t.getMessage(), t);
	}
}
