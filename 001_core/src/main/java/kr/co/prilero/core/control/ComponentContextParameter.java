/*
 * Holds event parameters as a HashMap from key to value. add refuses an existing key by throwing,
 * while set and both addAll overloads overwrite silently. get returns null both for a missing key
 * and for a key stored with a null value.
 */
package kr.co.prilero.core.control;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kr.co.prilero.core.control.exception.DuplicationComponentContextParameterException;

/**
 * 서비스 이벤트 전송 매개변수로 사용<br />
 * key와 값을 Map으로 보관
 */
class ComponentContextParameter implements IComponentContextParameter {

	private static final long serialVersionUID = -2419277965568188938L;
	
	private Map<String, Object> _parameter = null;
	
	public ComponentContextParameter() {
		_parameter = new HashMap<String, Object>();
	}
	
	public boolean isParameter(String key) { 
		return _parameter.containsKey(key); 
	}
	
	public void add(String key, Object value) 
			throws DuplicationComponentContextParameterException {
		if(isParameter(key) == true) {
			throw new DuplicationComponentContextParameterException("");
		}
		
		_parameter.put(key, value);
	}
	
	public void addAll(Map<String, Object> value) { _parameter.putAll(value); }
	
	public void addAll(IComponentContextParameter value) {
		// Reads the other object's private map directly, so the argument must be a
		// ComponentContextParameter; any other IComponentContextParameter implementation fails the
		// cast with ClassCastException.
		_parameter.putAll(((ComponentContextParameter)value)._parameter);
	}
	
	public void remove(String key) {
		if(isParameter(key) == false) return;
		_parameter.remove(key);
	}
	
	public void set(String key, Object value) { _parameter.put(key, value); }
	
	public Object get(String key) {
		if(isParameter(key) == false) return null;
		return _parameter.get(key);
	}
	
	public Iterator<String> toKeys() { return _parameter.keySet().iterator(); }
	
	public void clear() { _parameter.clear(); }
}
