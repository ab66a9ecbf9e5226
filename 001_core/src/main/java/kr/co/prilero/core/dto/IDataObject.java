package kr.co.prilero.core.dto;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

/**
 * Read and write view of one record for code that wraps IData, like DataObject; iterating it gives
 * the key names.
 */
public interface IDataObject extends Iterable<String> {
	
	/**
	 * @return
	 */
	public Map<String, Object> toMap();

	/**
	 * @return
	 */
	public int size();

	/**
	 * @param name
	 * @param value
	 * @return
	 */
	public IData set(String name, IData value);

	/**
	 * @param name
	 * @param value
	 * @return
	 */
	public Object set(String name, Object value);

	/**
	 * @param value
	 */
	public void setAll(Map<String, Object> value);

	/**
	 * @param key
	 * @return
	 */
	public Object remove(String key);

	/**
	 * @param name
	 * @return
	 */
	public boolean containsKey(String name);

	/**
	 * @param name
	 * @return
	 */
	public boolean containsValue(String name);

	// -------------- Outputing --------------- //
	/**
	 * @param name
	 * @return
	 */
	public Boolean getBoolean(String name);

	/**
	 * @param name
	 * @return
	 */
	public Double getDouble(String name);

	/**
	 * @param name
	 * @return
	 */
	public Float getFloat(String name);

	/**
	 * @param name
	 * @return
	 */
	public Integer getInteger(String name);

	/**
	 * @param name
	 * @return
	 */
	public Long getLong(String name);
	
	/**
	 * @param name
	 * @return
	 * @throws ParseException
	 */
	public Date getDate(String name) throws ParseException;
	
	/**
	 * @param name
	 * @param pattern
	 * @return
	 * @throws ParseException
	 */
	public Date getDate(String name, String pattern) throws ParseException;

	/**
	 * @param name
	 * @return
	 */
	public String getString(String name);
	
	/**
	 * @param name
	 * @return
	 */
	public Object getObject(String name);
	
	/**
	 * @param name
	 * @return
	 */
	public Object[] getArray(String name);

	/**
	 * @param name
	 * @return
	 */
	public IDataList getDataList(String name);
	
	/**
	 * Removes every entry from the record.
	 */
	public void clear();
}
