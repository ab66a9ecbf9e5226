/*
 * Static pass-throughs to the commons-lang3 exception helpers, for rendering a throwable's stack
 * trace or frames and for walking its cause chain. Each method forwards its argument and returns
 * the library's result unchanged.
 */
package kr.co.prilero.core.util;

import java.util.List;

/**
 * This class is wrapper class, which is org.apache.commons.lang3.exception.ExceptionUtils class.
 */
public class ExceptionUtils {
	public static String getStackTrace(Throwable throwable) {
		return org.apache.commons.lang3.exception.ExceptionUtils.getStackTrace(throwable);
	}
	
	public static List<Throwable> getThrowableList(Throwable throwable) {
		return org.apache.commons.lang3.exception.ExceptionUtils.getThrowableList(throwable);
	}
	
	public static String[] getStackFrames(Throwable throwable) {
		return org.apache.commons.lang3.exception.ExceptionUtils.getStackFrames(throwable);
	}
	
	public static int getThrowableCount(Throwable throwable) {
		return org.apache.commons.lang3.exception.ExceptionUtils.getThrowableCount(throwable);
	}
}
