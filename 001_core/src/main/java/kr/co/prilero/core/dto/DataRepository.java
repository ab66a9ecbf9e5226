/*
 * Static factories that build record (IData) and list (IDataList) containers. They pick the XML
 * classes only when DataTypes.XML is requested and the JSON classes in every other case, including
 * ByteArray and String. The single-record factories reject collections, arrays and IDataList
 * values with InvalidDataException, while the list factories accept any non-null value. load reads
 * a file's text and feeds it to create(Object).
 */
package kr.co.prilero.core.dto;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import kr.co.prilero.core.exception.InvalidDataException;
import kr.co.prilero.core.exception.SystemException;
import kr.co.prilero.core.util.FileUtils;

public class DataRepository {
	
	/**
	 * @return
	 */
	public static IData create() {
		return new JsonData();
	}
	
	/**
	 * @param v
	 * @return
	 * @throws InvalidDataException
	 */
	public static IData create(Object v) throws InvalidDataException {
		// Null yields an empty record and the three array-like kinds are refused. Anything else,
		// such as a Map or a JSON string, is handed to the JsonData constructor.
		if (v == null) {
			return new JsonData();
		} else if (v instanceof Collection) {
			throw new InvalidDataException("Unsupported array value");
		} else if (v instanceof Object[]) {
			throw new InvalidDataException("Unsupported array value");
		} else if (v instanceof IDataList) {
			throw new InvalidDataException("Unsupported array value");
		}
		return new JsonData(v);
	}

	/**
	 * @param type
	 * @return
	 */
	public static IData createFromTypes(DataTypes type) {
		IData d = null;
		// A null type makes the switch throw NullPointerException, and every constant other than
		// XML lands in default.
		switch (type) {
			case XML:
				d = new XmlData();
				break;
			default:
				d = new JsonData();
				break;
		}
		return d;
	}
	
	/**
	 * @return
	 */
	public static IDataList createList() {
		return new JsonDataList();
	}
	
	/**
	 * @param v
	 * @return
	 * @throws InvalidDataException
	 */
	public static IDataList createList(Object v) throws InvalidDataException {
		// Unlike create(Object), no array check is made here: any non-null value goes to
		// JsonDataList as is.
		if (v == null) {
			return new JsonDataList();
		}
		return new JsonDataList(v);
	}
	
	/**
	 * @param type
	 * @param v
	 * @return
	 * @throws InvalidDataException
	 */
	public static IDataList createList(DataTypes type, Object v) throws InvalidDataException {
		IDataList dl = null;
		switch (type) {
			case XML:
				if (v == null) {
					dl = new XmlDataList();
				} else {
					// The XML list is built from the node that XmlData.parseNode returns for the
					// value, not from the value itself.
					dl = new XmlDataList(XmlData.parseNode(v));
				}
				break;
			default:
				if (v == null) {
					dl = new JsonDataList();
				} else {
					dl = new JsonDataList(v);
				}
				break;
		}
		return dl;
	}

	/**
	 * @param name
	 * @param v
	 * @return
	 * @throws InvalidDataException
	 */
	public static IData create(String name, Object v) throws InvalidDataException {
		// A null value returns an empty record before the name is looked at. Otherwise a blank
		// name becomes DATA, so create(" ", 5) gives a record whose one entry is DATA=5.
		if (v == null) {
			return new JsonData();
		} else if (name == null || name.trim().length() == 0) {
			name = "DATA";
		}
		Map<String, Object> data = new HashMap<String, Object>();
		if (v != null) {
			data.put(name, v);
		}
		return new JsonData(data);
	}

	/**
	 * @param type
	 * @param v
	 * @return
	 * @throws SystemException
	 */
	public static IData create(DataTypes type, Object v) throws SystemException {
		IData r = null;
		switch (type) {
			case XML:
				if (v == null) {
					r = new XmlData();
				} else if (v instanceof Collection) {
					throw new InvalidDataException("Unsupported array value");
				} else if (v instanceof Object[]) {
					throw new InvalidDataException("Unsupported array value");
				} else if (v instanceof IDataList) {
					throw new InvalidDataException("Unsupported array value");
				} else {
					r = new XmlData(v);

				}
				break;
			default:
				if (v == null) {
					r = new JsonData();
				} else if (v instanceof Collection) {
					throw new InvalidDataException("Unsupported array value");
				} else if (v instanceof Object[]) {
					throw new InvalidDataException("Unsupported array value");
				} else if (v instanceof IDataList) {
					throw new InvalidDataException("Unsupported array value");
				} else {
					r = new JsonData(v);
				}
				break;
		}
		return r;
	}
	
	/**
	 * @param init
	 * @return
	 * @throws InvalidDataException
	 */
	public static IData create(boolean init) throws InvalidDataException {
		// With init false this is the same as create().
		if (init) {
			return JsonData.createData();
		}
		return DataRepository.create();
	}
	
	/**
	 * @param type
	 * @param init
	 * @return
	 * @throws SystemException
	 */
	public static IData create(DataTypes type, boolean init) throws SystemException {
		IData r = null;
		switch (type) {
			case XML:
				if (init) {
					r = XmlData.createValue();
				} else {
					r = createFromTypes(DataTypes.XML);
				}
				break;
			default:
				if (init) {
					r = JsonData.createData();
				} else {
					r = create();
				}
				break;
		}
		return r;
	}
	
	/**
	 * @param path
	 * @return
	 * @throws InvalidDataException
	 */
	public static IData load(File path) throws InvalidDataException {
		
		// A missing path or a directory fails with its absolute path as the message. Otherwise the
		// whole file is read as a String, which passes create(Object)'s array checks, and any read
		// or parse error is rethrown wrapped in InvalidDataException.
		if (path.isFile() == false) {
			throw new InvalidDataException(path.getAbsolutePath());
		} else {
			try {
				return create(FileUtils.readFileToString(path));
			} catch (Exception e) {
				throw new InvalidDataException(e);
			}
		}
	}
}
