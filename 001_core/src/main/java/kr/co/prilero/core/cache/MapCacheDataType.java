/*
 * Maps a type name to Row or Column ignoring case; null or any other name gives Row.
 */
package kr.co.prilero.core.cache;

public enum MapCacheDataType {
	Row,
	Column;

	public static MapCacheDataType of(String typeName) {
		if(typeName == null) return Row;
		
		switch(typeName.toUpperCase()) {
			case "ROW":
				return Row;
			case "COLUMN":
				return Column;			
			default:
				return Row;
		}
	}
}
