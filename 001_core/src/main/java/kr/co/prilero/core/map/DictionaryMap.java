package kr.co.prilero.core.map;

import kr.co.prilero.core.cache.MapCache;
import kr.co.prilero.core.control.ComponentAdapter;
import kr.co.prilero.core.control.IComponentContext;
import kr.co.prilero.core.dto.IData;
import kr.co.prilero.core.dto.IParameter;
import kr.co.prilero.core.util.LanguageTypes;
import kr.co.prilero.core.util.StringUtils;
import kr.co.prilero.core.util.ValueFormatter;

/**
 * The class <code>DictionaryMap</code> Class.
 *
 */
public class DictionaryMap extends MapCache {
	/**
	 * The single instance is created once, in the static initializer. The constructor is
	 * package-private, so code elsewhere must use getInstance().
	 */
	private static DictionaryMap _instance = null;

	static {
		_instance = new DictionaryMap();
	}

	public static DictionaryMap getInstance() {
		return _instance;
	}

	/**
	 * Read once when the instance is created and used as the fallback language type.
	 */
	private String _default = LanguageTypes.getDefaultLanguageType();

	DictionaryMap() {
		super();
		setName("DictionaryMap");
	}

	public String getDefaultLanguageType() {
		return _default;
	}

	/**
	 * Returns null when there is no entry for the code and version, or the entry is empty.
	 */
	public String getField(String field, String code, String version) {
		IParameter param = get(code, version);
		if (param == null || param.size() == 0) {
			return null;
		}
		return param.getString(field);
	}

	/**
	 * getDictionary wrapping
	 *
	 * @param code
	 * @param args
	 *
	 * @return String
	 */
	public String format(Object code, Object... args) {
		// An empty string comes back only when the code is null. Otherwise the looked-up text is
		// formatted with args.
		String val = getDictionary(code, getCurrentLanguageType(), null);
		if (val == null) {
			return "";
		}
		return ValueFormatter.get(val, args);
	}

	/**
	 * getDictionary wrapping
	 *
	 * @param code
	 * @param type
	 * @param args
	 *
	 * @return String
	 */
	public String format(Object code, String type, Object... args) {
		String val = getDictionary(code, type, null);
		if (val == null) {
			return "";
		}
		return ValueFormatter.get(val, args);
	}

	/**
	 * getDictionary wrapping
	 *
	 * @param code
	 * @param key
	 * @param args
	 *
	 * @return String
	 */
	public String format(Object code, byte[] key, Object... args) {
		String val = getDictionary(code, getCurrentLanguageType(), key);
		if (val == null) {
			return "";
		}
		return ValueFormatter.get(val, args);
	}

	/**
	 * getCurrentLanguageType
	 *
	 * @return String
	 */
	public String getCurrentLanguageType() {
		// Each missing step falls back to the default: no context, no metadata, or an empty
		// languageType.
		IComponentContext<?> context = ComponentAdapter.getCurrentContext();
		if (context == null) {
			return _default;
		}
		IData metadata = context.getMetadata();
		if (metadata == null) {
			return _default;
		}
		String mtype = metadata.getString("languageType");
		if (StringUtils.isNullOrEmpty(mtype) == true) {
			return _default;
		}
		return mtype;
	}

	/**
	 * getDictionary in the current language type
	 *
	 * @param code
	 *
	 * @return String
	 */
	public String getDictionary(Object code) {
		// Passes an empty key array rather than null, so the failure text still gets a Key
		// section.
		return getDictionary(code, getCurrentLanguageType(), new byte[0]);
	}

	/**
	 * getDictionary wrapping
	 *
	 * @param code
	 * @param type
	 *
	 * @return String
	 */
	public String getDictionary(Object code, String type) {
		return getDictionary(code, type, new byte[0]);
	}

	/**
	 * getDictionary wrapping
	 *
	 * @param code
	 * @param key
	 *
	 * @return String
	 */
	public String getDictionary(Object code, byte[] key) {
		return getDictionary(code, getCurrentLanguageType(), key);
	}

	/**
	 * Method getDictionary
	 *
	 * @param code
	 * @param type
	 * @param key
	 *
	 * @return String
	 */
	public String getDictionary(Object code, String type, byte[] key) {
		if (code == null) {
			return null;
		}
		String id = code.toString();
		Object v = null;
		// A null type is treated as the literal "Undefined" in both the file suffix and the
		// lookup.
		if (type == null) {
			type = "Undefined";
		}
		try {
			setEndWithPropFileName("." + type);
			// Reads the type-specific value when one exists. Otherwise it falls back to the value
			// without a type.
			if (contains(id, type) == true) {
				v = getValue(key, id, type);
			} else {
				v = getValue(key, id);
			}
		} catch (Throwable e) {
			// The error message is displayed as a failure.
			StringBuilder sb = new StringBuilder();
			sb.append("Throwable => Code : ");
			sb.append(id);
			sb.append(", Type : (");
			sb.append(type);
			sb.append(")");
			if (key != null) {
				sb.append(", Key : (");
				sb.append(new String(key));
				sb.append(")");
			}
			// Any Throwable is turned into this text and returned as the value, so callers never
			// see an exception.
			v = sb.toString();
		}
		// A missing entry returns the code itself. For example, an unknown code "A001" yields
		// "A001".
		if (v == null) {
			return id;
		}
		return v.toString();
	}
}
