package kr.co.prilero.core.dto;

import java.io.Serializable;

/**
 * Minimal keyed store; both add and set exist, and each implementation decides how they differ for
 * a key already present.
 */
public interface IMap extends Serializable {
	/**
	 * @param key
	 * @return
	 */
	public Object get(String key);

	/**
	 * @param key
	 * @param value
	 * @return
	 */
	public Object add(String key, Object value);

	/**
	 * @param key
	 * @param value
	 * @return
	 */
	public Object set(String key, Object value);

	/**
	 * @param key
	 * @return
	 */
	public Object remove(String key);

	/**
	 * @param key
	 * @return
	 */
	public boolean containsKey(String key);

	/**
	 * Removes every entry.
	 */
	public void clear();
}
