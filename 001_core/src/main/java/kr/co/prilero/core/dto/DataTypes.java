/*
 * Lists the data formats the factories can be asked for.
 */
package kr.co.prilero.core.dto;

public enum DataTypes {
	
	JSON,
	XML,
	ByteArray,
	String;
	
	/**
	 * @param v
	 * @return
	 */
	public static DataTypes of(String v) {
		// Matching ignores case, and null, blank or unknown text gives JSON, so of("xml") is XML
		// and of("csv") is JSON.
		if (v == null || v.trim().length() == 0) {
			return JSON;
		} else {
			switch (v.toUpperCase()) {
				case "JSON": return JSON;
				case "XML": return XML;
				case "BYTEARRAY": return ByteArray;
				case "STRING": return String;
				default: return JSON;
			}
		}
	}
}
