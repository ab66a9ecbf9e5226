/*
 * Exposes the commons-lang3 ClassUtils static helpers under the project's util package.
 */
package kr.co.prilero.core.util;

public final class ClassUtils extends org.apache.commons.lang3.ClassUtils {
	
}
