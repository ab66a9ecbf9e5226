/*
 * Keeps a static, name-keyed registry of properties items, each a SettingsItem tied to a file and
 * read when it is registered. load() finds the root directory once, empties the registry and walks
 * the tree, registering each file under a dotted name built from its directory path. create()
 * makes a new empty file at the path a dotted name maps to and registers it. Every method shares
 * _propMap, and lookups trim and uppercase the name before checking it.
 */
package kr.co.prilero.core.config;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kr.co.prilero.core.FrameEnvironment;
import kr.co.prilero.core.IConstant;
import kr.co.prilero.core.config.exception.PropertyException;
import kr.co.prilero.core.dto.SettingsItem;
import kr.co.prilero.core.exception.SystemException;
import kr.co.prilero.core.log.Log;

public class Settings {
	static private Map<String, SettingsItem> _propMap = null;
	/**
	 * Set by the first load() and kept afterwards, so later loads reuse the same root; create()
	 * builds its paths from it and expects load() to have run first.
	 */
	static private String _rootPath = null;
	static private String _ext = ".properties";
	static private String _token = ".";

	static {
		_propMap = new HashMap<String, SettingsItem>();
	}

	static public ISettings add(File file) throws SystemException {
		if (file == null)
			return null;
		// Registers under the file's full name, extension included, such as "db.properties".
		return add(file.getName(), file);
	}
	
	static public ISettings add(IConstant name, File file) throws SystemException {
		if (name == null)
			return null;
		return add(name.toString(), file);
	}

	/**
	 * A name that is already registered returns null. Otherwise the file is read into a new item,
	 * which is registered and returned.
	 */
	static public ISettings add(String name, File file) throws SystemException {
		if (has(name))
			return null;

		SettingsItem si = new SettingsItem(name, file);
		si.read();
		_propMap.put(si.getName(), si);
		return si;
	}

	static public ISettings get(IConstant name) throws SystemException {
		if (name == null)
			return null;
		return get(name.toString());
	}

	static public ISettings get(Class<?> name) throws SystemException {
		if (name == null)
			return null;
		return get(name.getSimpleName());
	}

	static public ISettings get(String name) throws SystemException {
		if (name == null || name.length() == 0)
			return null;

		name = name.trim().toUpperCase();
		if (!_propMap.containsKey(name))
			return null;

		SettingsItem pe = _propMap.get(name);
		// A missing key gives null, but a key present with a null item throws PropertyException.
		if (pe == null)
			throw new PropertyException("Undefined properties key: {0}", name);

		return pe;
	}

	static public boolean has(String name) throws SystemException {
		if (name == null || name.length() == 0)
			return false;

		name = name.trim().toUpperCase();
		if (!_propMap.containsKey(name))
			return false;

		SettingsItem pe = _propMap.get(name);
		// has() reports false for a key mapped to null, where get() would throw.
		if (pe == null)
			return false;

		return true;
	}

	static public ISettings create(String name) throws SystemException {
		if (name == null || name.length() == 0)
			return null;

		if (has(name))
			return null;

		// "a.b.c" maps to <root>/a/b/c.properties
		String[] names = name.split("\\.");
		String fileName = names[names.length - 1];
		String dir = "";
		if (names.length > 1) {
			for (int i = 0; i < names.length - 1; i++)
				dir += "/" + names[i];
		}

		File file = new File(_rootPath + dir);

		if (!file.isDirectory()) {
			file.mkdirs();
		}

		// Dots and the extension are stripped from the last segment, so "a.b.c" gives c.properties
		// inside <root>/a/b.
		fileName = getValidString(fileName);
		file = new File(file.getAbsolutePath() + "/" + fileName + ".properties");
		// An existing file returns null rather than being registered here; only the next load()
		// picks it up.
		if (file.isFile())
			return null;
		try {
			file.createNewFile();

		} catch (IOException e) {
			throw new SystemException(e);
		}
		// Registers under the full dotted name, not the bare file name.
		return add(file, name);
	}
	
	static public void load() {
		if (_rootPath == null)
			_rootPath = FrameEnvironment.getSettingsPath();
		// Clearing first means items whose files were deleted disappear after a reload.
		_propMap.clear();
		load(new File(_rootPath), "");
	}

	/**
	 * Unlike the public add, this form has no duplicate check, so an item with the same getName()
	 * replaces the earlier entry.
	 */
	static SettingsItem add(File file, String name) {
		if (name == null || name.length() == 0) {
			Log.warn(Settings.class, "In Valid File Name : {0}, ex> {FileName}.properties", file.getAbsolutePath());
			return null;
		}

		SettingsItem si = new SettingsItem(name, file);
		si.read();
		_propMap.put(si.getName(), si);
		return si;
	}

	static private void load(File fileDir, String parent) {

		if (fileDir == null) {
			Log.warn(Settings.class, "file path is null : {0}", FrameEnvironment.getSettingsPath());
			return;
		}

		if (fileDir.isDirectory()) {
			File[] files = fileDir.listFiles();
			int loadCount = 0;
			String name;
			for (File file : files) {
				// Example: root/a/b/c.properties gives parent "a" for directory a, "a.b" for b,
				// and "a.b.c" for the file. Every regular file is registered, whatever its
				// extension.
				if (parent.length() > 0)
					name = parent + _token + getValidString(file.getName());
				else
					name = getValidString(file.getName());
				if (file.isDirectory()) {
					load(new File(fileDir.getAbsolutePath() + "/" + file.getName()), name);
				} else {
					add(file, name);
					loadCount++;
				}
			}
			if (loadCount > 0) {
				if (parent.length() == 0)
					Log.debug(Settings.class, "Load property file : {0} files", loadCount);
				else
					Log.debug(Settings.class, "Load property file : {0}, {1} files", parent, loadCount);
			}
		} else {
			Log.warn(Settings.class, "Not found of propertis path : {0}", FrameEnvironment.getSettingsPath());
		}
	}
	
	static private String getValidString(String v) {
		if (v == null)
			return "";
		// Removes every occurrence, not just a suffix: "my.app.properties" becomes "myapp".
		return v.replace(_ext, "").replace(_token, "");
	}
	
	/**
	 * Reloads the whole tree from the root set by the first load.
	 */
	static public void refresh() {
		load();
	}

	/**
	 * Re-reads one registered item in place; an unknown name is ignored.
	 */
	static public void refresh(String name) throws SystemException {
		ISettingsStream item = get(name);
		if (item == null)
			return;
		item.read();
	}
}
