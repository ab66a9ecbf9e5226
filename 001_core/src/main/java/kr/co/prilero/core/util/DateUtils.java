/*
 * Turns loosely typed values into java.util.Date and parses date text with a given pattern.
 */
package kr.co.prilero.core.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;

import kr.co.prilero.core.exception.SystemRuntimeException;

public class DateUtils {
	public static Date toDate(Object value) {
		return toDate(value, null);
	}
	
	public static Date toDate(Object value, String format) {
		if (value == null) {
			return null;
		}
		
		if (value instanceof Date) {
			return (Date)value;
		}

		if (value instanceof Timestamp) {
			Timestamp dt = (Timestamp)value;
			value = new Date(dt.getTime());
		}
		else if (value instanceof java.sql.Date) {
			java.sql.Date dt = (java.sql.Date)value;
			value = new Date(dt.getTime());
		}
		else if (value instanceof String) {
			// Without a pattern the text must be an ISO-8601 instant, such as one ending in Z.
			// Malformed text throws DateTimeParseException unwrapped, and the zone step keeps the
			// same instant.
			if (format == null) {
				ZonedDateTime time = Instant.parse(value.toString()).atZone(ZoneId.systemDefault());
			    return Date.from(time.toInstant());
			} else {
				// A new formatter is built for each call, and its parse failure is wrapped in
				// SystemRuntimeException.
				SimpleDateFormat formatter = new SimpleDateFormat(format);
				try {
					return formatter.parse(value.toString());
				} catch (ParseException e) {
					throw new SystemRuntimeException(e);
				}
			}
		}
		else {
			// Numbers and other types yield null rather than an error.
			return null;
		}
		
		return (Date)value;
	}
	
	public static Date parserDate(String val, String format) throws ParseException {
		// Accepts only the one pattern and throws ParseException when the text does not match it.
		return org.apache.commons.lang3.time.DateUtils.parseDate(val, new String[]{format});
	}
}
