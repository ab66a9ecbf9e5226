/*
 * Stores named parameters in an insertion-ordered map. Keys are upper-cased on every set, get,
 * remove and containment check, so "userId" and "USERID" address one entry. Typed getters read
 * through get(String) and parse the value's text, with missing or blank values giving false, 0 or
 * empty text. The IConstant overloads forward the constant's toString to the String versions.
 * toMap, getKeys and getValues expose the live map and its views.
 */
package kr.co.prilero.core.dto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kr.co.prilero.core.IConstant;
import kr.co.prilero.core.exception.SystemRuntimeException;

public class Parameter implements IParameter {

	private static final long serialVersionUID = -7766220413815822887L;
	
	/**
	 * Every write in this class goes through set(String, Object), so stored keys are upper-cased.
	 */
	private Map<String, Object> _data = null;
	
	public Parameter() {
		_data = new LinkedHashMap<String, Object>();
	}

	public Parameter(Map<String, Object> v){
		// The entries of v are added through set, so their keys are upper-cased.
		this();
		clear();
		if(v != null)
			setAll(v);
	}
	
	/**
	 * 현재 객체를 복제
	 */
	@Override
	public IParameter clone(){
		// Copies through a HashMap, so the clone's key order follows HashMap iteration rather than
		// this object's insertion order. Values are the same object references, not copies.
		Map<String, Object> clone = new HashMap<String, Object>();
		
		for(String key : _data.keySet())
			clone.put(key, _data.get(key));
		
		return new Parameter(clone);
	}
	
	/**
	 * 파라미터 데이터 모두 설정
	 */
	@Override
	public IParameter setAll(IParameter v){
		if (v == null)
			return null;
		// Each entry goes through set, which upper-cases its key. Returns v itself, or null when v
		// is null.
		Map<String, Object> r = v.toMap();
		for(String key : r.keySet())
			set(key, r.get(key));
		return v;
	}
	
	@Override
	public <T> T set(IConstant name, Object value) {
		return set(name.toString(), value);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> T set(String name, Object value) {
		// A null name throws NullPointerException from toUpperCase. Returns the value previously
		// stored under the upper-cased key.
		return (T) _data.put(name.toUpperCase(), value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T get(String name) {
		return (T) _data.get(name.toUpperCase());
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> T remove(String name) {
		return (T) _data.remove(name.toUpperCase());
	}
	
	@Override
	public void clear() {
		_data.clear();
	}
	
	@Override
	public int size() {
		return _data.size();
	}
	
	@Override
	public boolean containsKey(String name) {
		if(name == null)
			return false;
		return _data.containsKey(name.toUpperCase());
	}
	
	@Override
	public boolean containsValue(String name) {
		// Gives false for a null name, a missing key or a key stored with a null value.
		if(name == null)
			return false;
		if(_data.get(name.toUpperCase()) == null)
			return false;
		return true;
	}
	
	@Override
	public Boolean getBoolean(String name) {
		Object item = get(name);
		if (item == null)
			return false;
		return Boolean.parseBoolean(item.toString());
	}

	@Override
	public Float getFloat(String name) {
		Object item = get(name);
		// Missing, empty or all-space values give 0. The text is not trimmed before parsing, so "
		// 12 " passes this check and then throws NumberFormatException.
		if (item == null || item.toString().trim().length() == 0)
			return 0f;
		else
			return Float.parseFloat(item.toString());
	}
	
	@Override
	public Long getLong(String name) {
		Object item = get(name);
		if (item == null || item.toString().trim().length() == 0)
			return (long) 0;
		else
			return Long.parseLong(item.toString());
	}
	@Override
	public Double getDouble(String name) {
		Object item = get(name);
		if (item == null || item.toString().trim().length() == 0)
			return 0d;
		else
			return Double.parseDouble(item.toString());
	}
	
	@Override
	public Integer getInteger(String name) {
		Object item = get(name);
		// Follows the same rules as getFloat: "7" gives 7, "" gives 0, and "7.0" throws
		// NumberFormatException.
		if (item == null || item.toString().trim().length() == 0)
			return 0;
		else
			return Integer.parseInt(item.toString());
	}
	
	@Override
	public String getString(String name) {
		Object item = get(name);
		if (item == null)
			return "";
		else
			return item.toString();
	}
	
	/**
	 * 날짜, 시간 데이터 조회
	 */
	public Date getDate(String key) {
		return getDate(key, null);
	}
	
	/**
	 * 패턴이 지정된 날짜, 시간 데이터 조회
	 * @param key
	 * @param pattern
	 * @return
	 */
	public Date getDate(String key, String pattern) {
		// Defaults to the yyyy-MM-dd HH:mm:ss pattern. A missing key reaches the parser as empty
		// text, so it throws instead of returning null, and every ParseException becomes
		// SystemRuntimeException.
		if(pattern == null)
			pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		try {
			return simpleDateFormat.parse(getString(key));
		} catch (ParseException e) {
			throw new SystemRuntimeException(e);
		}
	}
	
	/**
	 * bytes 데이터 조회
	 */
	@Override
	public byte[] getByteArray(String key) {
		Object item = get(key);
		if(item == null)
			return null;
		// Only a stored byte array is returned; any other value, text included, gives null.
		if(item instanceof byte[])
			return (byte[]) item;
		return null;
	}
	
	/**
	 * 키 리스트를 반환
	 * @return
	 */
	public Set<String> getKeys(){
		// The map's live key set, so removing a key from it removes that parameter.
		return _data.keySet();
	}
	
	/**
	 * 값 리스트를 반환
	 */
	public Collection<Object> getValues(){
		return _data.values();
	}
	
	@Override
	public Map<String, Object> toMap() {
		return _data;
	}
	
	@Override
	public Set<String> toKeys() {
		return _data.keySet();
	}

	@Override
	public <T> T get(IConstant key) {
		return get(key.toString());
	}
	
	@Override
	public <T> T remove(IConstant key) {
		return remove(key.toString());
	}

	@Override
	public String getString(IConstant key) {
		return getString(key.toString());
	}

	@Override
	public int getInteger(IConstant key) {
		// The primitive IConstant overloads unbox the wrapper results, which the String versions
		// never return as null.
		return getInteger(key.toString());
	}

	@Override
	public long getLong(IConstant key) {
		return getLong(key.toString());
	}

	@Override
	public float getFloat(IConstant key) {
		return getFloat(key.toString());
	}

	@Override
	public double getDouble(IConstant key) {
		return getDouble(key.toString());
	}

	@Override
	public boolean containsKey(IConstant key) {
		return containsKey(key.toString());
	}

	@Override
	public boolean containsValue(IConstant key) {
		return containsValue(key.toString());
	}

	@Override
	public boolean getBoolean(IConstant key) {
		return getBoolean(key.toString());
	}

	@Override
	public Date getDate(IConstant key) {
		return getDate(key.toString());
	}

	@Override
	public Date getDate(IConstant key, String pattern) {
		return getDate(key.toString(), pattern);
	}

	/**
	 * 파라미터 데이터 모두 설정
	 */
	@Override
	public void setAll(Map<String, Object> v) {
		if(v == null)
			return;
		for(Map.Entry<String, Object> entry : v.entrySet())
			set(entry.getKey(), entry.getValue());
	}

	@Override
	public Iterator<String> iterator() {
		return _data.keySet().iterator();
	}

	@Override
	public String getName() {
		return Parameter.class.getName();
	}
	
	@Override
	public IParameter getParameter(String key) {
		Object item = get(key);
		// Missing keys and non-IParameter values both give null.
		if(!(item instanceof IParameter))
			return null;
		
		return (IParameter) item;
	}
	
	@Override
	public String toString() {
		if(_data == null)
			return "";
		
		StringBuilder sb = new StringBuilder();
		// Walks the keys in insertion order through iterator() and produces "[KEY]value" pairs
		// joined by single spaces; {A=1, B=x} gives "[A]1 [B]x".
		for(String k : this){
			if(sb.length() > 0)
				sb.append(" ");
			sb.append("[");
			sb.append(k);
			sb.append("]");
			sb.append(getString(k));
		}
		return sb.toString();
	}
}
