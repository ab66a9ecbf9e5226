package kr.co.prilero.core.dto;

import java.text.ParseException;
import java.util.Date;

import kr.co.prilero.core.exception.SystemException;

/**
 * Typed reads by key shared by IData; conversion and missing keys are left to each implementation.
 */
public interface IDataParser {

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
	 * @throws SystemException
	 */
	public IDataList getDataList(String name) throws SystemException;
}
