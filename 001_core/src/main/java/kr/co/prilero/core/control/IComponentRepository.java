/*
 * Name-keyed store of components with Map-style lookup, insert, removal and views, plus get, set
 * and check operations for a text description attached to a name.
 */
package kr.co.prilero.core.control;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface IComponentRepository<T> {
	boolean isEmpty();
	boolean containsKey(String key);

	boolean containsValue(String key);
	T get(String key);

	T put(String key, T value);
	T remove(String key);
	
	void clear();
	Set<String> keySet();
	
	Collection<T> values();
	Set<Map.Entry<String,T>> entrySet();
	
	@Override
	boolean equals(Object o);
	@Override
	int hashCode();

	boolean containsDescription(String name);
	String getDescription(String name);
	void setDescription(String name, String description);
}
