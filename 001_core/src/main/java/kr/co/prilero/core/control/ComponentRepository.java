package kr.co.prilero.core.control;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
* 이벤트 모듈을 관리하는 데이터 관리 담당
*/
final class ComponentRepository<T> implements IComponentRepository<T>  
{

    /**
     * Descriptions are stored separately from data, so remove and clear leave them in place.
     */
    private Map<String, String> _desc = new HashMap<String, String>();
    private Map<String, T> _data = new HashMap<String, T>();	

    /**
    * Check the Map Empty 
    * @return
    */
	public boolean isEmpty()
	{
		return _data.isEmpty();
	}

	/**
	* Contains Key
	* @param key
	* @return
	*/
	public boolean containsKey(String key)
	{
		return _data.containsKey(key);
	}
	
	/**
	* Contains Value
	* @param key
	* @return
	*/
	public boolean containsValue(String key)
	{
		// Despite its name, this tests whether a key is mapped to a non-null value.
		if(_data.containsKey(key) && _data.get(key) != null) {
			return true;
		}
		
		return false;
	}
	
	/**
	* Get Value
	* @param key
	* @return
	*/
	public T get(String key)
	{
		return _data.get(key);
	}
	
	/**
	* Put Key/Value
	* @param key
	* @return
	*/
	public T put(String key, T value)
	{
		return _data.put(key, value);
	}
	
	/**
	* Remove Key/Value
	* @param key
	* @return
	*/
	public T remove(String key)
	{
		return _data.remove(key);
	}
	
	/**
	* Clear
	*/
	public void clear()
	{
		_data.clear();
	}
	
	/**
	* Key SET
	* @return
	*/
	public Set<String> keySet()
	{
		return _data.keySet();
	}
	
	/**
	* Value Collection
	* @return
	*/
	public Collection<T> values()
	{
		return _data.values();
	}
	
	/**
	* Entry SET
	* @return
	*/
	public Set<Map.Entry<String, T>>  entrySet()
	{
		return _data.entrySet();
	}
	
	/**
	 * Equals
	 */
	public boolean equals(Object obj)
	{
		// Compares the backing maps, so two repositories with the same entries are equal.
		return (obj instanceof ComponentRepository) && _data.equals(((ComponentRepository<?>)obj)._data);
	}
	
	/**
	 * Hash Code
	 */
	public int hashCode()
	{
		return _data.hashCode();
	}
	
	/**
	 * Check the description key.
	 * 
	 * @return
	 */
	public boolean containsDescription(String key)
	{
		if(!_desc.containsKey(key)) {
			return false;
		}
		
		String value  = _desc.get(key);
		// A description made only of whitespace counts as absent.
		if(value == null || value.trim().length() == 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Get the description.
	 *
	 * @param key
	 * @return
	 */
	public String getDescription(String key)
	{
		if(!_desc.containsKey(key)) {
			// A key with no description returns the key itself rather than null.
			return key;
		}
		
		return _desc.get(key);
	}
	
	/**
	 * Set the description..
	 *
	 * @param key
	 * @param value
	 */
	public void setDescription(String key, String value)
	{
		_desc.put(key, value);
	}
}
