/*
 * Holds one data source's settings as a string-keyed map of raw values, plus metadata kept outside
 * that map: the usable and pool flags, the control and file type, and a set of fields marked as
 * encrypted with their keys. The name and config reference are stored inside the map under @NAME
 * and @CONFIG. The typed getters convert the raw value on each read, so writers such as the loader
 * can put strings or parsed objects and readers pick the type they need. Map keys are
 * case-sensitive, but encryption field names are upper-cased on both store and lookup.
 */
package kr.co.prilero.core.sql.support;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kr.co.prilero.core.IConstant;
import kr.co.prilero.core.exception.SystemRuntimeException;
import kr.co.prilero.core.sql.DataSourceControlType;
import kr.co.prilero.core.sql.DataSourceFileType;
import kr.co.prilero.core.sql.IDataSourceInfo;
import kr.co.prilero.core.util.StringUtils;

public class DataSourceInfo implements IDataSourceInfo {

	private static final long serialVersionUID = -8923818246024869943L;

	/**
	 * Backing store for all settings; the map constructor adopts the caller's map as is, so later
	 * changes on either side show in both.
	 */
	private Map<String, Object> _data = null;
	
	/**
	 * Maps an upper-cased field name to its key; a field counts as encrypted exactly when it is a
	 * key here.
	 */
	private Map<String, String> _encryption = null;

	private DataSourceControlType _ctype = DataSourceControlType.JDBC;

	private DataSourceFileType _ftype = DataSourceFileType.None;

	private boolean _usable = true;
	
	private boolean _usepool = true;

	public DataSourceInfo() {
		_data = new HashMap<String, Object>();
		_encryption = new HashMap<String, String>();
	}
	
	public DataSourceInfo(Map<String, Object> data) {
		_data = data;
		_encryption = new HashMap<String, String>();
	}

	@Override
	public String getName() {
		// Upper-cases the stored value, so a name set as orders is returned as ORDERS.
		final String n = getString("@NAME");
		if (n == null)
			return "Undefined";
		return n.toUpperCase();
	}

	@Override
	public void setName(String v) {
		// A null name is ignored, leaving any earlier name in place.
		if (v == null)
			return;
		set("@NAME", v);
	}

	@Override
	public boolean isName() {
		return !StringUtils.isNullOrEmpty(getName());
	}

	@Override
	public boolean isUsable() {
		return _usable;
	}

	@Override
	public void setUsable(boolean v) {
		_usable = v;
	}
	
	@Override
	public boolean usePool() {
		return _usepool;
	}
	@Override
	public void setUsePool(boolean v) {
		_usepool = v;
	}

	@Override
	public DataSourceControlType getControlType() {
		return _ctype;
	}

	@Override
	public void setControlType(DataSourceControlType type) {
		_ctype = type;
	}

	@Override
	public DataSourceFileType getFileType() {
		return _ftype;
	}

	@Override
	public void setFileType(DataSourceFileType type) {
		_ftype = type;
	}

	/**
	 * Upper-cased like getName; BasicDataSource.getConfig joins this value, a dot and a target to
	 * form a settings key.
	 */
	@Override
	public String getConfig() {
		String n = getString("@CONFIG");
		if (n == null)
			return "Undefined";
		return n.toUpperCase();
	}

	@Override
	public void setConfig(String v) {
		if (v == null)
			return;
		set("@CONFIG", v);
	}

	@Override
	public boolean isConfig() {
		return !StringUtils.isNullOrEmpty(getConfig());
	}

	@Override
	public String getEncryptionKey(String field) {
		if (field == null)
			return null;
		// Upper-cases the field before lookup, so Password and PASSWORD resolve to the same entry;
		// an unmarked field gives null.
		return _encryption.get(field.toUpperCase());
	}

	@Override
	public boolean isEncryptionField(String field) {
		if (field == null)
			return false;
		return _encryption.containsKey(field.toUpperCase());
	}

	@Override
	public void setEncryptionField(String field) {
		if (field == null)
			return;
		// Marks the field with a fixed default key string; the two-argument form lets the caller
		// choose the key.
		_encryption.put(field.toUpperCase(), "PLACEHOLDER_KEY1");
	}

	@Override
	public void setEncryptionField(String field, String key) {
		if (field == null)
			return;
		_encryption.put(field.toUpperCase(), key);
	}

	/**
	 * Copies the data entries into a new map, sharing the value objects, and wraps it in a new
	 * instance whose flags, types and encryption marks take their constructor defaults.
	 */
	@Override
	public IDataSourceInfo clone() {
		Map<String, Object> clone = new HashMap<String, Object>();
		for (String key : _data.keySet()) {
			clone.put(key, _data.get(key));
		}
		return new DataSourceInfo(clone);
	}
	@Override
	public void setAll(IDataSourceInfo v) {
		// Copies each entry of the other info's map into this one through set, overwriting
		// same-named keys; encryption marks and flags are not transferred.
		if (v == null)
			return;
		Map<String, Object> r = v.toMap();
		for (String key : r.keySet()) {
			set(key, r.get(key));
		}
	}

	/**
	 * IConstant overloads key by the constant's toString, so DataSourceElementType.Url stores and
	 * reads under Url.
	 */
	public Object set(IConstant name, Object value) {
		return set(name.toString(), value);
	}

	@Override
	public Object set(String name, Object value) {
		// Returns the previous value under the key, or null if the key was new.
		return _data.put(name, value);
	}

	@Override
	public Object get(String name) {
		return _data.get(name);
	}

	@Override
	public Object remove(String name) {
		return _data.remove(name);
	}

	public void clear() {
		_data.clear();
	}

	public int size() {
		return _data.size();
	}

	@Override
	public boolean containsKey(String name) {
		if (name == null)
			return false;
		return _data.containsKey(name);
	}

	/**
	 * Looks at the value under the given key: false when the key is absent or maps to null.
	 */
	@Override
	public boolean containsValue(String name) {
		if (name == null)
			return false;
		if (_data.get(name) == null)
			return false;
		return true;
	}
	@Override
	public Boolean getBoolean(String name) {
		// A missing key gives false; otherwise Boolean.parseBoolean applies, so only the text
		// true, in any case, yields true, while yes or 1 give false.
		final Object item = get(name);
		if (item == null)
			return false;
		return Boolean.parseBoolean(item.toString());
	}

	@Override
	public Float getFloat(String name) {
		// Null or blank values give zero. Any other text must parse fully, so a value such as 30s
		// throws NumberFormatException. The same rule holds for getLong, getDouble and getInteger.
		final Object item = get(name);
		if (item == null || item.toString().trim().length() == 0)
			return 0F;
		return Float.parseFloat(item.toString());
	}

	@Override
	public Long getLong(String name) {
		final Object item = get(name);
		if (item == null || item.toString().trim().length() == 0)
			return 0L;
		return Long.parseLong(item.toString());
	}

	@Override
	public Double getDouble(String name) {
		final Object item = get(name);
		if (item == null || item.toString().trim().length() == 0)
			return 0D;
		return Double.parseDouble(item.toString());
	}

	@Override
	public Integer getInteger(String name) {
		final Object item = get(name);
		if (item == null || item.toString().trim().length() == 0)
			return 0;
		return Integer.parseInt(item.toString());
	}

	@Override
	public String getString(String name) {
		// Never returns null: a missing key gives an empty string.
		final Object item = get(name);
		if (item == null)
			return "";
		return item.toString();
	}
	@Override
	public Date getDate(String key) {
		return getDate(key, null);
	}

	@Override
	public Date getDate(String key, String pattern) {
		// The default pattern is year-month-day followed by 24-hour time to seconds.
		if (pattern == null) {
			pattern = "yyyy-MM-dd HH:mm:ss";
		}
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
		try {
			// A missing key parses the empty string, which fails and is rethrown as
			// SystemRuntimeException wrapping the ParseException.
			return simpleDateFormat.parse(getString(key));
		} catch (ParseException ex) {
			throw new SystemRuntimeException(ex);
		}
	}

	/**
	 * Returns the live key set view, so removing a key through it removes that setting.
	 */
	public Set<String> getKeys() {
		return _data.keySet();
	}

	public Collection<Object> getValues() {
		return _data.values();
	}

	@Override
	public Map<String, Object> toMap() {
		// Exposes the backing map itself; edits made by the caller change this info.
		return _data;
	}

	@Override
	public Set<String> toKeys() {
		return _data.keySet();
	}

	public Object get(IConstant key) {
		return get(key.toString());
	}

	public Object remove(IConstant key) {
		return remove(key.toString());
	}

	public String getString(IConstant key) {
		return getString(key.toString());
	}

	/**
	 * Unboxes the result of getInteger, which is never null, so a missing key gives 0 rather than
	 * a NullPointerException.
	 */
	public int getInteger(IConstant key) {
		return getInteger(key.toString());
	}

	public long getLong(IConstant key) {
		return getLong(key.toString());
	}

	public float getFloat(IConstant key) {
		return getFloat(key.toString());
	}

	public double getDouble(IConstant key) {
		return getDouble(key.toString());
	}

	public boolean containsKey(IConstant key) {
		return containsKey(key.toString());
	}

	public boolean containsValue(IConstant key) {
		return containsValue(key.toString());
	}

	public boolean getBoolean(IConstant key) {
		return getBoolean(key.toString());
	}

	public Date getDate(IConstant key) {
		return getDate(key.toString());
	}

	public Date getDate(IConstant key, String pattern) {
		return getDate(key.toString(), pattern);
	}

	/**
	 * Copies every entry of the given map, overwriting keys that already exist.
	 */
	public void setAll(Map<String, Object> v) {
		_data.putAll(v);
	}

	@Override
	public Iterator<String> iterator() {
		return _data.keySet().iterator();
	}
}
