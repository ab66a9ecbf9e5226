/*
 * Wraps one IData record built by DataRepository and answers every IDataObject call by delegating
 * to it, so values, typed getters and toString all come from that record. Subclasses choose
 * through the protected constructors whether the record starts empty or is parsed from a value,
 * and they reach the raw record through the protected get methods.
 */
package kr.co.prilero.core.dto;

import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import kr.co.prilero.core.exception.InvalidDataException;
import kr.co.prilero.core.exception.SystemRuntimeException;

public class DataObject implements IDataObject {

	/**
	 * Set once by a constructor and never null afterwards, since DataRepository.create either
	 * returns a record or throws.
	 */
	private IData _row = null;
	
	protected DataObject() {
		_row = DataRepository.create();
	}
	
	/**
	 * @param value
	 */
	protected DataObject(Object value) {
		// DataRepository.create rejects collections, arrays and IDataList values, so passing one
		// of these ends here as a SystemRuntimeException that keeps the original error only as
		// text in its message. A null value gives an empty record.
		try {
			_row = DataRepository.create(value);
		} catch (InvalidDataException e) {
			throw new SystemRuntimeException("DataObject.parser.fail : Value is Map or JsonString or IData (" + e + ")");
		}
	}
	
	@Override
	public int size() {
		return _row.size();
	}
	
	/**
	 * @return
	 */
	protected IData get() {
		return _row;
	}
	
	/**
	 * @param name
	 * @return
	 */
	protected IData get(String name) {
		// The generic result is cast to IData, so a key holding a plain value such as a String
		// makes this throw ClassCastException.
		return (IData) _row.get(name);
	}

	@Override
	public Map<String, Object> toMap() {
		return _row.toMap();
	}
	
	@Override
	public IData set(String name, IData value) {
		return _row.set(name, value);
	}
	
	@Override
	public Object set(String name, Object value) {
		return _row.set(name, value);
	}
	
	@Override
	public void setAll(Map<String, Object> value) {
		_row.setAll(value);
	}

	@Override
	public boolean containsKey(String name) {
		return _row.containsKey(name);
	}

	@Override
	public boolean containsValue(String name) {
		return _row.containsValue(name);
	}

	@Override
	public Object remove(String name) {
		return _row.remove(name);
	}

	@Override
	public Boolean getBoolean(String name) {
		return _row.getBoolean(name);
	}

	@Override
	public Double getDouble(String name) {
		return _row.getDouble(name);
	}

	@Override
	public Float getFloat(String name) {
		return _row.getFloat(name);
	}
	
	@Override
	public Integer getInteger(String name) {
		return _row.getInteger(name);
	}

	@Override
	public Long getLong(String name) {
		return _row.getLong(name);
	}
	
	@Override
	public Date getDate(String key) throws ParseException {
		return _row.getDate(key);
	}
	
	@Override
	public Date getDate(String key, String pattern) throws ParseException {
		return _row.getDate(key, pattern);
	}
	
	@Override
	public String getString(String name) {
		return _row.getString(name);
	}
	
	@Override
	public Object getObject(String name) {
		return _row.getObject(name);
	}
	
	@Override
	public Object[] getArray(String name) {
		return _row.getArray(name);
	}
	
	@Override
	public IDataList getDataList(String name) {
		return _row.getDataList(name);
	}
	
	@Override
	public void clear() {
		_row.clear();
	}
	
	@Override
	public Iterator<String> iterator() {
		return _row.toMap().keySet().iterator();
	}
	
	@Override
	public String toString() {
		return _row.toString();
	}
	
}
