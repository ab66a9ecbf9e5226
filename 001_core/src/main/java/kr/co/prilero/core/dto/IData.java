package kr.co.prilero.core.dto;

import java.io.Serializable;
import java.util.Map;

import kr.co.prilero.core.exception.InvalidDataException;

/**
 * A keyed record with typed getters from IDataParser; iterating it gives the key names.
 */
public interface IData extends IDataParser, Serializable, Iterable<String> {
	
	/**
	 * @return
	 */
	public int size();
	
	/**
	 * @return
	 */
	public DataTypes getType();
	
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
	
	/**
	 * @return
	 */
	public IData cloneData();
	
	/**
	 * @param <T>
	 * @return
	 */
	public <T> T get();

	/**
	 * @param <T>
	 * @param key
	 * @return
	 */
	public <T> T get(String key);
	
	/**
	 * @param <T>
	 * @param key
	 * @param type
	 * @return
	 */
	public <T> T get(String key, DataTypes type);
	
	/**
	 * @param <T>
	 * @param name
	 * @return
	 */
	public <T> T find(String name);
	
	/**
	 * @param <T>
	 * @param name
	 * @return
	 */
	public <T> T findOne(String name);

	/**
	 * @param name
	 * @return
	 * @throws InvalidDataException
	 */
	public IData create(String name) throws InvalidDataException;

	/**
	 * @param name
	 * @return
	 * @throws InvalidDataException
	 */
	public IDataList createList(String name) throws InvalidDataException;

	/**
	 * @param name
	 * @return
	 */
	public IData set(String name);
	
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
	public IDataList set(String name, IDataList value);
	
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
	 * @param <T>
	 * @param name
	 * @return
	 */
	public <T> T getAttribute(String name);
	
	/**
	 * @param name
	 * @param value
	 */
	public void setAttribute(String name, String value);
	
	/**
	 * @param key
	 * @return
	 */
	public Object remove(String key);
	
	/**
	 * @param name
	 * @return
	 */
	public IDataList getDataList(String name);

	/**
	 * @param name
	 * @param type
	 * @return
	 */
	public IDataList getDataList(String name, DataTypes type);
	
	/**
	 * @return
	 */
	public Map<String, Object> toMap();
	
	/**
	 * Removes every entry from the record.
	 */
	public void clear();
	
}
