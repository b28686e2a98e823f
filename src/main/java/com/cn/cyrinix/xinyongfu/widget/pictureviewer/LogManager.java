/*
 * Holds one static Logger, starting as LoggerDefault, that setLogger replaces for every later
 * getLogger call.
 */
package com.cn.cyrinix.xinyongfu.widget.pictureviewer;

public final class LogManager {
	private static Logger logger = new LoggerDefault();

	public static void setLogger(Logger newLogger) {
		logger = newLogger;
	}

	public static Logger getLogger() {
		return logger;
	}
}
