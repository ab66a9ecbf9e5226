/*
 * Holds one named group of string settings in a Properties table, loaded from and saved back to a
 * single file as plain properties or XML, and read through typed getters that turn missing or
 * blank values into defaults. Only the two-argument constructor sets the file, so read and write
 * need an instance built that way. Each read clears the table before loading. Most accessors check
 * the key through getKey and go through get, and every IConstant overload delegates through the
 * constant's toString. Failures from I/O, parsing and bad keys come out as SystemRuntimeException.
 */
package kr.co.prilero.core.dto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import kr.co.prilero.core.FrameEnvironment;
import kr.co.prilero.core.IConstant;
import kr.co.prilero.core.config.ISettings;
import kr.co.prilero.core.config.ISettingsStream;
import kr.co.prilero.core.exception.SystemRuntimeException;

public class SettingsItem implements ISettings, ISettingsStream {
  private String      _name = null;
  private File        _file = null;
  /**
   * The one table that every accessor, read and write share; set and setAll put values in as their
   * toString.
   */
  private Properties _item = null;

  public SettingsItem(String name) {
    if (name == null || name.trim().length() == 0) {
      throw new SystemRuntimeException("No settings item : name is null");
    }
    // The name is kept trimmed and upper-cased, so " app " and "APP" give the same getName result.
    _name = name.trim().toUpperCase();
    _item = new Properties();
  }
  public SettingsItem(String name, File file) {
    this(name);
    // The file must already exist as a regular file; a directory or a missing path is rejected
    // here, before any read or write.
    if (file == null) {
      throw new SystemRuntimeException("No settings item : file is null");
    } else if (file.isFile()==false) {
      throw new SystemRuntimeException("No settings item : {0}", file.getAbsolutePath());
    }
    _file = file;
  }
  
  /**
   * Package-private access to the live table itself, so changes made through it show up in every
   * accessor and in the next write.
   */
  Properties get() {
    return _item;
  }

  /*************************************************************************************************
   * Retrieve list of data
   **************************************************************************************************/
  @Override
  public String getName() {
    return _name;
  }
  @Override
  public int size() {
    return _item.size();
  }
  @Override
  public Set<String> getKeys() {
    // Only entries whose key and value are both strings are listed, and the returned set does not
    // follow later changes to the table.
    return _item.stringPropertyNames();
  }
  @Override
  public Collection<Object> getValues() {
    return _item.values();
  }
  
  /*************************************************************************************************
   * Use of settings data
   **************************************************************************************************/
  @Override
  public Iterator<Object> iterator() {
    // Iterates the keys, not the values, of the live table.
    return _item.keySet().iterator();
  }
  @Override
  public String getString(String key) {
    // A missing key gives the empty string rather than null; unlike most accessors, this key is
    // not checked by getKey.
    if (_item.containsKey(key)==false)
      return "";

    return _item.get(key).toString();
  }
  @Override
  public void read() {
    read(SettingsType.Properties);
  }
  @Override
  public void read(SettingsType type) throws SystemRuntimeException {
    // The stream is opened on the settings file and closed by try-with-resources whichever format
    // is chosen; an open or load failure is rethrown as SystemRuntimeException.
    try (InputStream stream = new FileInputStream(getPropertyFile())) {
      switch (type) {
      case Properties:
        readProperties(stream);
        break;
      case XML:
        readXml(stream);
        break;
      }
    } catch (IOException e) {
      throw new SystemRuntimeException(e);
    }
  }
  @Override
  public void readXml(InputStream stream) throws SystemRuntimeException {
    try {
      // Clearing first drops keys absent from the new source; if loading fails part-way, the table
      // stays empty or partly filled.
      _item.clear();
      _item.loadFromXML(stream);
    } catch (IOException e) {
      throw new SystemRuntimeException(e);
    }
  }
  @Override
  public void readProperties(InputStream stream) throws SystemRuntimeException {
    try {
      _item.clear();
      // Text is decoded with the FrameEnvironment charset rather than the ISO-8859-1 that
      // load(InputStream) would assume.
      _item.load(new BufferedReader(new InputStreamReader(stream, FrameEnvironment.getCharSet())));
    } catch (IOException e) {
      throw new SystemRuntimeException(e);
    }
  }
  
  @Override
  public void write() {
    // Writes in properties format under a default comment line.
    write("Application Settings");
  }
  @Override
  public void write(String comment) {
    write(comment, SettingsType.Properties);
  }
  @Override
  public synchronized void write(String comment, SettingsType type) throws SystemRuntimeException {
    try {
      switch (type) {
        // The writer encodes with the same charset readProperties decodes with, so a written file
        // reads back the same.
        case Properties: try (OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(getPropertyFile()), FrameEnvironment.getCharSet())) {
                           _item.store(osw, comment);
                         }
                         break;
        case XML:        try (OutputStream stream = new FileOutputStream(getPropertyFile())) {
                           // The FrameEnvironment charset is used as the encoding of the XML
                           // output.
                           _item.storeToXML(stream, comment, FrameEnvironment.getCharSet()); 
                         }
                         break;
      }
    } catch (IOException e) {
      throw new SystemRuntimeException(e);
    }
  }
  
  private File getPropertyFile() {
    return _file;
  }
  /**
   * Rejects null or blank keys but returns the key untrimmed, so " a" and "a" are different keys.
   */
  private String getKey(String key) {
    if (key == null || key.trim().length() == 0) {
      throw new SystemRuntimeException("Undefined property key");
    }
    return key;
  }
  @Override
  public Boolean getBoolean(String key) {
    // A missing key gives false; parseBoolean accepts only "true" in any case, so "yes" or "1"
    // also give false.
    Object value = get(key);
    if (value == null) {
      return false;
    }
    return Boolean.parseBoolean(value.toString());
  }
  @Override
  public Integer getInteger(String key) {
    Object value = get(key);
    // Missing or blank values give 0; others are parsed as they stand, so "12" gives 12 while " 12
    // " or "1.5" throw NumberFormatException.
    if (value == null || value.toString().trim().length() == 0) {
      return 0;
    }
    return Integer.parseInt(value.toString());
  }
  @Override
  public Long getLong(String key) {
    Object value = get(key);
    // Same rules as getInteger with long range, so "3000000000" parses here but would overflow
    // getInteger.
    if (value == null || value.toString().trim().length() == 0) {
      return 0L;
    }
    return Long.parseLong(value.toString());
  }
  @Override
  public Float getFloat(String key) {
    Object value = get(key);
    // Missing or blank values give 0.0f; otherwise Float.parseFloat decides, and text it cannot
    // read throws NumberFormatException.
    if (value == null || value.toString().trim().length() == 0) {
      return 0.0f;
    }
    return Float.parseFloat(value.toString());
  }
  @Override
  public Double getDouble(String key) {
    Object value = get(key);
    if (value == null || value.toString().trim().length() == 0) {
      return 0.0d;
    }
    return Double.parseDouble(value.toString());
  }
  @Override
  public boolean containsKey(String key) {
    return _item.containsKey(getKey(key));
  }
  @Override
  public Object set(String name, Object value) {
    // A null value is stored as the empty string, which the numeric getters read as zero; the
    // return is the previous value or null.
    if (value == null)
      value = "";
    return _item.put(getKey(name), value.toString());
  }
  @Override
  public Object get(String name) {
    return _item.get(getKey(name));
  }
  @Override
  public Object remove(String name) {
    return _item.remove(getKey(name));
  }
  @Override
  public boolean containsValue(String key) {
    // True whenever the key maps to anything, including the empty string; it tests the key, not
    // whether some value exists in the table.
    if (get(key) == null) {
      return false;
    }
    return true;
  }
  @Override
  public void clear() {
    _item.clear();
  }
  @Override
  public Date getDate(String key) {
    return getDate(key, null);
  }
  @Override
  public Date getDate(String key, String pattern) {
    // Without a pattern, the text must hold a date followed by a time to the second.
    if (pattern == null)
      pattern = "yyyy-MM-dd HH:mm:ss";

    // A new formatter per call, since SimpleDateFormat instances are not thread-safe; a missing
    // key parses "" and so throws SystemRuntimeException.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
    try {
      return simpleDateFormat.parse(getString(key));
    } catch (ParseException e) {
      throw new SystemRuntimeException(e);
    }
  }
  @Override
  public Object set(IConstant name, Object value) {
    // Every IConstant overload uses the constant's toString as the key and otherwise behaves like
    // its String version.
    return set(name.toString(), value);
  }
  @Override
  public Object get(IConstant name) {
    return get(name.toString());
  }
  @Override
  public Object remove(IConstant name) {
    return remove(name.toString());
  }
  @Override
  public String getString(IConstant key) {
    return getString(key.toString());
  }
  @Override
  public int getInteger(IConstant key) {
    // Unboxes the Integer from the String overload, which returns either 0 or a parsed number.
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
  @Override
  public void setAll(Map<String, Object> values) {
    String key = null;
    // All keys are checked before anything is stored, so one blank key leaves the table unchanged.
    // Values are stored as their toString, like set; a null value throws NullPointerException.
    Map<String, Object> copy = new HashMap<String, Object>();

    for (Map.Entry<String, Object> entry : values.entrySet()) {
      key = entry.getKey();
      if (key == null || key.trim().length() == 0) {
        throw new SystemRuntimeException("Undefined property key");
      }
      copy.put(key, entry.getValue().toString());
    }
    _item.putAll(copy);
  }
}
