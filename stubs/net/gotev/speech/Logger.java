/*
 * Replacement for net.gotev.speech.Logger (net.gotev speech, which no registry serves):
 * android.util.Log at a settable level.
 */
package net.gotev.speech;

import android.util.Log;

public final class Logger {
	public enum LogLevel {
		DEBUG, INFO, ERROR, OFF
	}

	private static LogLevel sLogLevel = LogLevel.ERROR;

	private Logger(){}

	public static void setLogLevel(LogLevel level){
		sLogLevel = level;
	}

	public static void info(String tag, String message){
		if(sLogLevel.compareTo(LogLevel.INFO) <= 0) Log.i(tag, message);
	}

	public static void error(String tag, String message){
		if(sLogLevel.compareTo(LogLevel.ERROR) <= 0) Log.e(tag, message);
	}
}
