package kr.co.prilero.core.control;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * component context 내 parameter 설정
 *
 */
interface IComponentContextParameter extends Serializable {
	
	/**
	 * Send Parameter Key 설정 되어 있는지 확인합니다.
	 * 
	 * @param key Send Parameter Key.
	 * @return true 있음, false 없음.
	 */
	boolean isParameter(String key);
	
	/**
	 * Send Parameter 등록하기 위한 Method 입니다.
	 * 
	 * @param key Send Parameter Map Key.
	 * @param value Send Parameter Map Value.
	 */
	void add(String key, Object value);
	
	/**
	 * Send Parameter Map 등록하기 위한 Method 입니다.
	 * 
	 * @param parameters Send Parameter.
	 */
	void addAll(Map<String, Object> parameters);
	
	/**
	 * Send Parameter Map 등록하기 위한 Method 입니다.
	 * 
	 * @param parameters Send Parameter Map.
	 */
	void addAll(IComponentContextParameter parameters);
	
	/**
	 * Send Parameter 삭제 하기 위한 Method 입니다.
	 * 
	 * @param key Send Parameter Map Key.
	 */
	void remove(String key);
	
	/**
	 * Send Parameter 설정 하기 위한 Method 입니다.
	 * 
	 * @param key Send Parameter Map Key.
	 * @param value Send Parameter Map Value.
	 */
	void set(String key, Object value);
	
	/**
	 * Send Parameter 반환 하기 위한 Method 입니다.
	 * 
	 * @param key Send Parameter key.
	 * @return Object parameter에 정의한 key의 값 (없으면 null)
	 */
	Object get(String key);
	
	/**
	 * @return Send Parameter Key Set
	 */
	Iterator<String> toKeys();
	
	/**
	 * Removes every parameter key.
	 */
	void clear();
}
