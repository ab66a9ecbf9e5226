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
 * The class <code>MessageMap</code> Class.
 *
 */
public class MessageMap extends MapCache {
	/**
	 * The single instance is created once, in the static initializer. The constructor is
	 * package-private, so code elsewhere must use getInstance().
	 */
	private static MessageMap _instance = null;

	static {
		_instance = new MessageMap();
	}

	public static MessageMap getInstance() {
		return _instance;
	}

	private String _default = LanguageTypes.getDefaultLanguageType();

	MessageMap() {
		super();
		setName("MessageMap");
	}

	/**
	 * Always the same constant as the name set in the constructor.
	 */
	public String getKey() {
		return "MessageMap";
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
	 * getMessage wrapping
	 *
	 * @param code
	 * @param args
	 *
	 * @return String
	 */
	public String format(Object code, Object... args) {
		// An empty string comes back only when the code is null. Otherwise the message is
		// formatted with args.
		String val = getMessage(code, getCurrentLanguageType(), null);
		if (val == null) {
			return "";
		}
		return ValueFormatter.get(val, args);
	}

	/**
	 * getMessage wrapping
	 *
	 * @param code
	 * @param type
	 * @param args
	 *
	 * @return String
	 */
	public String format(Object code, String type, Object... args) {
		String val = getMessage(code, type, null);
		if (val == null) {
			return "";
		}
		return ValueFormatter.get(val, args);
	}

	/**
	 * getMessage wrapping
	 *
	 * @param code
	 * @param key
	 * @param args
	 * @return String
	 */
	public String format(Object code, byte[] key, Object... args) {
		String val = getMessage(code, getCurrentLanguageType(), key);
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
		// Check component context
		IComponentContext<?> context = ComponentAdapter.getCurrentContext();
		if (context == null) {
			return _default;
		}
		// Check the profile attribute
		IData metadata = context.getMetadata();
		if (metadata == null) {
			return _default;
		}
		// Check the value of the default language type
		String mtype = metadata.getString("languageType");
		if (StringUtils.isNullOrEmpty(mtype) == true) {
			return _default;
		}
		return mtype;
	}

	/**
	 * getMessage in the current language type
	 *
	 * @param code
	 * @return String
	 */
	public String getMessage(Object code) {
		// Passes a null key, so the failure text has no Key section.
		return getMessage(code, getCurrentLanguageType(), null);
	}

	/**
	 * getMessage wrapping
	 *
	 * @param code
	 * @param type
	 *
	 * @return String
	 */
	public String getMessage(Object code, String type) {
		return getMessage(code, type, null);
	}

	/**
	 * getMessage wrapping
	 *
	 * @param code
	 * @param key
	 *
	 * @return String
	 */
	public String getMessage(Object code, byte[] key) {
		return getMessage(code, getCurrentLanguageType(), key);
	}

	/**
	 * Method getMessage
	 *
	 * @param code
	 * @param type
	 * @param key
	 *
	 * @return String
	 */
	public String getMessage(Object code, String type, byte[] key) {
		if (code == null) {
			return null;
		}
		String id = code.toString();
		Object v = null;
		try {
			// Read the resource cache
			setEndWithPropFileName("." + type);
			// With a null type the typed lookup is skipped and the value without a type is read.
			if (type != null && contains(id, type) == true) {
				v = getValue(key, id, type);
			} else {
				v = getValue(key, id);
			}
		} catch (Throwable e) {
			// The error message is displayed as a failure.
			StringBuilder sb = new StringBuilder();
			sb.append("Throwable => Code : ");
			sb.append(id);
			sb.append(", Type : ");
			sb.append(type);
			// The key is shown wrapped between the start and end file name parts.
			if (key != null) {
				sb.append(", Key : ");
				sb.append(getStartWithPropFileName());
				sb.append(new String(key));
				sb.append(getEndWithPropFileName());
			}
			sb.append(", StartsWith : ");
			sb.append(getStartWithPropFileName());
			sb.append(", EndsWith : ");
			sb.append(getEndWithPropFileName());
			sb.append(", Message : ");
			sb.append(e.getMessage());
			// The failure text, including the exception message, is returned as the value instead
			// of being thrown.
			v = sb.toString();
		}
		// A missing entry returns the code itself, so callers cannot tell it apart from a message
		// equal to its code.
		if (v == null) {
			return id;
		}
		return v.toString();
	}

	/**
	 * Method hasMessage
	 *
	 * @param code
	 * @param type
	 * @param key
	 *
	 * @return boolean
	 */
	public boolean hasMessage(Object code, String type, byte[] key) {
		// Unlike getMessage, this leaves the file name suffix as it is. It is false for a null
		// code, any thrown error, or a null value.
		if (code == null) {
			return false;
		}
		String id = code.toString();
		Object v = null;
		try {
			// Read the resource cache
			if (type != null && contains(id, type) == true) {
				v = getValue(key, id, type);
			} else {
				v = getValue(key, id);
			}
		} catch (Throwable e) {
			return false;
		}
		return v != null;
	}
}
