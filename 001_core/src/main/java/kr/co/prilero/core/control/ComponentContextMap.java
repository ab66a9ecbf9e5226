/*
 * Keeps one IComponentContext per thread in a static Hashtable shared by all callers, keyed by the
 * calling thread's ID as a decimal string, so add, get(), contains and remove each touch only the
 * current thread's entry. A thread must call add before get() finds its context, and should call
 * remove when done, since each entry counts against the size cap until removed.
 */
package kr.co.prilero.core.control;

import java.util.Hashtable;
import java.util.Map;

import kr.co.prilero.core.control.exception.DuplicationComponentContextException;
import kr.co.prilero.core.control.exception.ExcessComponentContextException;

/**
 * ComponentContext를 저장하는 Map 객체를 제어하기 위한 class로 package 범위내에서만 사용되기 위함
 */
final class ComponentContextMap {

	private static Map<String, IComponentContext<?>> _map = new Hashtable<String, IComponentContext<?>>();
	private static int _maxSize = 1000000;
	
	static Map<String, IComponentContext<?>> toMap() {
		return _map;
	}
	
	static int getMaxSize() {
		return _maxSize;
	}
	
	static int getCurrentSize() {
		return _map.size();
	}
	
	static void setMaxSize(int max) {
		_maxSize = max;
	}
	
	static boolean contains() {
		return _map.containsKey(getCurrentKey());
	}
	
	static IComponentContext<?> add(IComponentContext<?> adapter) {
		// With the default cap of 1000000, an add made while 1000000 entries exist throws;
		// lowering the cap below the current size makes every add throw until removals bring the
		// count under it.
		if(_map.size() >= getMaxSize()) {
			throw new ExcessComponentContextException("MaxSize: {0}", _maxSize);
		}
		
		if(contains() == true) {
			throw new DuplicationComponentContextException();
		}
		
		return _map.put(getCurrentKey(), adapter); 
	}
	
	static IComponentContext<?> get() {
		return _map.get(getCurrentKey());
	}
	
	static IComponentContext<?> get(String key) {
		// Guards the lookup because Hashtable.get throws NullPointerException on a null key.
		if(key == null) return null;
		return _map.get(key);
	}
	
	static IComponentContext<?> remove() {
		return _map.remove(getCurrentKey());
	}
	
	// 현재 스레드 ID를 key로 사용
	static String getCurrentKey() {
		return Long.toString(Thread.currentThread().getId());
	}
}
