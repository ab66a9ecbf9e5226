/*
 * An in-memory lookup table of rows keyed by a composite key, with a settings-file fallback. set
 * stores each row under a trimmed, upper-cased key with upper-cased column names. contains, get
 * and getValue rebuild the key from its parts through getKey, so a key given to set must match
 * that joined form. The query, data source, columns, key fields and data type are only stored and
 * returned here.
 */
package kr.co.prilero.core.cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.prilero.core.config.ISettings;
import kr.co.prilero.core.config.Settings;
import kr.co.prilero.core.dto.IParameter;
import kr.co.prilero.core.dto.Parameter;
import kr.co.prilero.core.exception.SystemException;
import kr.co.prilero.core.log.Log;
import kr.co.prilero.core.util.StringUtils;

public class MapCache {
	private Map<String, Map<String, Object>>	_data = null;
	private String 							_name = "";
	private String 							_query = "";
	private String 							_startWithPropFileName = "";
	private String 							_endWithPropFileName = "";
	/**
	 * Separator that getKey places between key parts; no setter exists, so it stays ",".
	 */
	private String 							_keyToken = ",";
	private String 							_valueField = "";
	private String 							_dataSourceName = "";	
	private List<String> 					_dataColumns = null;
	private MapCacheDataType				_dataType = MapCacheDataType.Row;
	private List<String>					_keyFields = null;
	private boolean							_canReadPropertyFile = true;
	
	public MapCache() {
		_data = new HashMap<String, Map<String, Object>>();
		_keyFields = new ArrayList<String>();
	}
	
	public MapCache(String keyFields, String valueField, String command) {		
		this();
		setKeyFields(keyFields);
		setValueField(valueField);
		setCommand(command);
	}
	
	public String getName() 								{	return _name;	}
	public void setName(String name) 						{	_name = name;	}
	public MapCacheDataType getDataType() 					{	return _dataType;	}
	/**
	 * Any null or unrecognized name ends up as Row.
	 */
	public void setDataType(String type) {
		MapCacheDataType dataType = MapCacheDataType.of(type);
		if(dataType == null) dataType = MapCacheDataType.Row;
		_dataType = dataType;
	}
	
	public List<String> getDataColumns() 					{	return _dataColumns;}
	public void setDataColumns(String... columns) {
		if(columns == null) return;
		_dataColumns = Arrays.asList(columns);
	}
	public boolean isCanReadPropertyFile()					{	return _canReadPropertyFile;	}
	public void setCanReadPropertyFile(boolean canRead)	{	_canReadPropertyFile = canRead;	}
	
	public String getKeyToken() 							{	return _keyToken;}
	public List<String> getKeyFields() 						{	return _keyFields;}
	/**
	 * Tabs and newlines are removed before splitting on commas, so "A,\n\tB" gives ["A","B"].
	 * Items are not trimmed one by one, so "A, B" keeps " B". A null value keeps the current list,
	 * and the new list is fixed-size.
	 */
	public void setKeyFields(String value) {
		if(value == null) return;
		_keyFields = Arrays.asList(clearToken(value).trim().split(","));
	}
	
	public String getStartWithPropFileName() {
		return _startWithPropFileName;
	}
	public void setStartWithPropFileName(String name) {
		_startWithPropFileName = name;
	}
	public String getEndWithPropFileName() {
		return _endWithPropFileName;
	}
	public void setEndWithPropFileName(String name) {
		_endWithPropFileName = name;
	}
	public String getCommand() 								{	return _query;	}
	/**
	 * Tabs and newlines are stripped so a multi-line command becomes one line; null keeps the
	 * current command.
	 */
	public void setCommand(String value) {
		if(value == null) return;
		_query = clearToken(value);
		
	}
	public String getValueField() 							{	return _valueField;	}
	public void setValueField(String valueField) {
		if(valueField == null) return;
		_valueField = valueField;
	}
	public String getDataSourceName()						{	return _dataSourceName;	}
	public void setDataSourceName(String dsname)			{	_dataSourceName = dsname;}
	public String clearToken(String value) {
		return value.replace("\t", "").replace("\n", "");
	}
	
	/**
	 * Joins the parts with _keyToken, trims and upper-cases, so ("kr","seoul") gives "KR,SEOUL";
	 * this makes lookups case-insensitive.
	 */
	public String getKey(String... args) {
		return StringUtils.join(args, _keyToken).trim().toUpperCase();
	}
	
	public IParameter get(String... keys) {
		return new Parameter(_data.get(getKey(keys)));
	}
	
	public Object getValue(String... keys) throws SystemException {
		return getValue(null, keys);
	}
	
	/**
	 * Returns null when no value field is set. On a cache hit it returns that field of the row, or
	 * an explanatory message string when the row lacks the field. On a miss with non-empty bytes,
	 * the bytes are decoded with the default charset and placed between the prefix and suffix to
	 * name a settings entry. A missing entry or a SystemException yields null, and an empty value
	 * is logged but still returned.
	 */
	public Object getValue(byte[] xml, String... keys) throws SystemException {
		String field = this.getValueField();
		
		if(field == null) return null;
		
		if(this.contains(keys)) {
			IParameter param = this.get(keys);
			if(!param.containsKey(field)) {
				return "The \"" + field + "\" field defined in the Map setting does not exist in the queried data.";
			}
			return param.get(field);
		} else {
			// 캐시에 없으면 접두어 + xml + 접미어 이름의 설정에서 키 값을 찾음
			if(xml != null && xml.length != 0) {
				try {					
					StringBuilder sb = new StringBuilder();
					sb.append(getStartWithPropFileName());
					sb.append(new String(xml));
					sb.append(getEndWithPropFileName());
					ISettings settings = Settings.get(sb.toString());
					if(settings == null) return null;
					
					String cacheKey = getKey(keys);
					String value = settings.getString(cacheKey);
					if(StringUtils.isNullOrEmpty(value)) Log.info(this, "Undefined key value. {0}, {1}, {2}", sb, cacheKey, value);
					return value;
				}catch (SystemException se) {
					// 설정 로드 실패 시 null 반환
				}
			}
		}
		
		return null;
	}
	
	/**
	 * A null key or row is ignored. Column names are upper-cased into a fresh map, so later
	 * changes to the caller's map do not reach the cache, and an existing key is replaced.
	 */
	public void set(String key, Map<String, Object> value) {
		if(key == null || value == null) return;
		
		Map<String, Object> copy = new HashMap<String, Object>();
		
		for(Map.Entry<String, Object> entry  : value.entrySet()) {
			copy.put(entry.getKey().toUpperCase(), entry.getValue());
		}
		
		_data.put(key.trim().toUpperCase(), copy);
	}
	
	/**
	 * Only empties the cached rows; configuration properties are kept.
	 */
	public void init()						{	clear();}
	public void clear()						{	_data.clear();	}
	public boolean contains(String... args)	{	return _data.containsKey(getKey(args));	}
}
