/*
 * Holds one JSON object and serves it as IData. Constructors take JSON text, another IData, a
 * JSONObject or a Map, and every getter and setter then reads or writes the single field _data.
 * Nested objects and arrays come back wrapped in a new JsonData or JsonDataList that shares the
 * stored child, so edits made through them change this data. Typed getters parse each value's text
 * and fall back to false, 0, empty text or null when a key is absent. createData builds a fixed
 * head/transaction/body/result envelope, and findOne walks slash-separated paths through nested
 * data.
 */
package kr.co.prilero.core.dto;

import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import kr.co.prilero.core.exception.InvalidDataException;
import kr.co.prilero.core.exception.SystemRuntimeException;
import kr.co.prilero.core.json.JSONArray;
import kr.co.prilero.core.json.JSONObject;
import kr.co.prilero.core.json.JSONValue;
import kr.co.prilero.core.log.Log;
import kr.co.prilero.core.util.DateUtils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * json 기반의 data 객체
 *
 */
class JsonData implements IData {

    private static final long serialVersionUID = 6704911716798279581L;

    /**
     * The wrapped object that every method reads or edits in place; get() and toMap() hand out
     * this live object rather than a copy.
     */
    private JSONObject _data = null;

    public JsonData() {
        _data = new JSONObject();
    }

    /**
     * Any failure, including the ones thrown inside this block, is caught below and rethrown
     * wrapped in a new InvalidDataException. For text input, empty text makes convert return null,
     * which is rejected here. Text that parses to something other than an object fails the cast
     * inside convert.
     */
    public JsonData(Object value) throws InvalidDataException {
        try {
            if (value == null)
                throw new InvalidDataException("Unsupported value (Only Json or Map)");
            if (value instanceof String) {
                _data = convert(value.toString());
                if (_data == null)
                    throw new InvalidDataException(value.toString());
            } else if (value instanceof IData) {
                // Takes the other data's underlying object as it is, so when the source is a
                // JsonData both wrappers share one JSONObject.
                _data = (JSONObject) ((IData) value).get();
            } else if (value instanceof JSONObject) {
                _data = (JSONObject) value;
            } else if (value instanceof Map) {
                // _data is still null at this point, so a fresh object is always made and the
                // Map's entries are copied into it.
                if (_data == null)
                    _data = new JSONObject();
                _data.putAll((Map) value);
            } else {
                throw new InvalidDataException("Unsupported value (Only Json or Map) => Passed value. {0}",
                        new Object[] { value.toString() });
            }
        } catch (Exception e) {
            throw new InvalidDataException(e);
        }
    }

    @Override
    public DataTypes getType() {
        return DataTypes.JSON;
    }

    /**
     * 데이터의 사이즈를 반환
     * 
     * @return
     */
    public int size() {
        if (_data == null)
            return 0;
        else
            return _data.size();
    }

    /**
     * 데이터 존재 여부 얻기
     * 
     * @param name
     * @return
     */
    @Override
    public boolean containsKey(String name) {
        return _data.containsKey(name);
    }

    @Override
    public boolean containsValue(String name) {
        // Gives false both for a missing key and for a key stored with a null value.
        if (_data.containsKey(name) == false || _data.get(name) == null)
            return false;
        else
            return true;
    }

    /**
     * 데이터를 제거
     * 
     * @param name
     * @return
     */
    @Override
    public Object remove(String name) {
        return _data.remove(name);
    }

    @Override
    public IData cloneData() {
        // A null _data is replaced with an empty object first, so the clone below always has
        // something to copy. A failure while building the copy surfaces as SystemRuntimeException.
        if (_data == null)
            _data = new JSONObject();

        try {
            return new JsonData(_data.clone());
        } catch (InvalidDataException e) {
            throw new SystemRuntimeException(e);
        }
    }

    /**
     * JSON Type 에 대한 데이터 객체를 반환한다
     * 
     * @return
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T get() {
        if (_data == null)
            _data = new JSONObject();
        return (T) _data;
    }

    /**
     * IData 객체내에 데이터(또는 자식 데이터 셋)를 반환
     * 
     * @param name
     * @return
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        // A JSONObject child comes back as a new JsonData and a JSONArray child as a new
        // JsonDataList, and both wrap the stored child itself, so changes made through them show
        // up here. Any other value is returned unchanged, and a wrapping failure is logged and
        // yields null.
        Object item = _data.get(name);
        if (item == null)
            return null;

        try {
            if (item instanceof JSONObject)
                return (T) new JsonData(item);
            else if (item instanceof JSONArray)
                return (T) new JsonDataList(item);
            else if (item instanceof IDataList)
                return (T) item;
            else
                return (T) item;
        } catch (InvalidDataException e) {
            Log.warn(this, "JsonValue.get.fail: {0}", e.getMessage());
            return null;
        }
    }

    /**
     * get data
     * 
     * @param name
     * @param type
     * @return
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String name, DataTypes type) {
        switch (type) {
        case JSON:
            return (T) get(name);
        case XML:
            // The XML case needs a Node to be stored under name; any other value fails this cast
            // with ClassCastException.
            Node node = (Node) get(name);
            return (T) new XmlData(node);
        default:
            throw new SystemRuntimeException("Unsupported data type");
        }
    }

    @Override
    public Date getDate(String key) throws ParseException {
        return getDate(key, null);
    }

    /**
     * 패턴이 지정된 날짜, 시간 데이터 조회
     * 
     * @param key
     * @param pattern
     * @return
     */
    public Date getDate(String key, String pattern) throws ParseException {
        // A missing key yields null before DateUtils is reached. The one-argument overload passes
        // a null pattern.
        Object val = getObject(key);
        if (val == null)
            return null;
        return DateUtils.toDate(val, pattern);
    }

    @Override
    public Boolean getBoolean(String name) {
        // A missing key gives false; otherwise the value's text is parsed, so only text equal to
        // true, ignoring case, gives true.
        Object item = _data.get(name);
        if (item == null)
            return false;
        else
            return Boolean.parseBoolean(item.toString());
    }

    @Override
    public Float getFloat(String name) {
        // A missing key gives 0; otherwise the value's text is parsed, and text that is not a
        // number throws NumberFormatException.
        Object item = _data.get(name);
        if (item == null)
            return 0f;
        else
            return Float.parseFloat(item.toString());
    }

    @Override
    public Long getLong(String name) {
        Object item = _data.get(name);
        if (item == null)
            return (long) 0;
        else
            return Long.parseLong(item.toString());
    }

    @Override
    public Double getDouble(String name) {
        Object item = _data.get(name);
        if (item == null)
            return 0d;
        else
            return Double.parseDouble(item.toString());
    }

    /**
     * get integer value
     * 
     * @param name
     * @return
     */
    @Override
    public Integer getInteger(String name) {
        // Parsing goes through toString, so a stored 3.0 becomes "3.0" and Integer.parseInt throws
        // NumberFormatException; only whole-number text such as "3" succeeds.
        Object item = _data.get(name);
        if (item == null)
            return 0;
        else
            return Integer.parseInt(item.toString());
    }

    /**
     * get string value
     * 
     * @param name
     * @return
     */
    public String getString(String name) {
        // A missing key gives empty text, never null. Nested objects and arrays come back as their
        // toString output.
        Object item = _data.get(name);
        if (item == null)
            return "";
        else
            return item.toString();
    }

    /**
     * get object value
     * 
     * @param name
     * @return
     */
    public Object getObject(String name) {
        Object item = _data.get(name);
        if (item == null)
            return null;
        else
            return item;
    }

    /**
     * get array value
     * 
     * @param name
     * @return
     */
    public Object[] getArray(String name) {
        Object item = _data.get(name);
        // Only a JSONArray value is converted; a missing key or any other kind of value gives
        // null.
        if (item == null)
            return null;
        else if (item instanceof JSONArray == false)
            return null;
        else
            return ((JSONArray) item).toArray();
    }

    /**
     * IData 객체내에 데이터 리스트를 반환
     * 
     * @return
     */
    @Override
    public IDataList getDataList(String name) {
        // As in getArray, only JSONArray values qualify. The returned JsonDataList wraps the
        // stored array, so adding to it changes this data.
        Object item = _data.get(name);
        if (item == null)
            return null;
        else if (item instanceof JSONArray == false)
            return null;
        else {
            if (item instanceof IDataList)
                return (IDataList) item;
            else
                return new JsonDataList(item);
        }
    }

    @Override
    public IDataList getDataList(String name, DataTypes type) {
        switch (type) {
        case JSON:
            return getDataList(name);
        case XML:
            // The XML case takes the child nodes of the Node stored under name, so a Node must be
            // stored there.
            Node n = (Node) get(name);
            NodeList nl = n.getChildNodes();
            return new XmlDataList(nl);
        default:
            throw new SystemRuntimeException("Unsupported data type");
        }
    }

    @Override
    public IData set(String name, IData value) {
        // A null value is ignored and null is returned. Otherwise value.get() is stored rather
        // than the wrapper, so for a JsonData value, later edits made through value are visible
        // here.
        if (value == null)
            return null;

        if (_data.containsKey(name))
            _data.remove(name);

        _data.put(name, value.get());
        return value;
    }

    /**
     * set IDataList
     * 
     * @param name
     * @param value
     * @return
     */
    @Override
    public IDataList set(String name, IDataList value) {
        if (value == null)
            return null;

        if (_data.containsKey(name))
            _data.remove(name);

        _data.put(name, value.get());
        return value;
    }

    /**
     * set value
     * 
     * @param name
     * @param value
     * @return
     */
    @Override
    public Object set(String name, Object value) {

        // Collections and Maps are copied into a new JSONArray or JSONObject before storing, so
        // later changes to the caller's collection do not reach this data. The previous value
        // under name is returned.
        if(value instanceof Collection) {
            JSONArray item = new JSONArray();
            item.addAll((Collection<?>) value);
            return _data.put(name, item);
        }
        else if(value instanceof Map) {
            JSONObject item = new JSONObject();
            item.putAll((Map<?, ?>) value);
            return _data.put(name, item);
        }

        // Every other value, null included, is stored as given.
        if (_data.containsKey(name))
            _data.remove(name);

        return _data.put(name, value);
    }

    /**
     * set all data
     * 
     * @param value
     */
    @Override
    public void setAll(Map<String, Object> value) {
        if (value == null)
            return;

        // Entries are added as given, without the Collection and Map conversion that set(String,
        // Object) applies.
        _data.putAll(value);
    }

    /**
     * string to json
     * 
     * @param data
     * @return
     */
    private JSONObject convert(String data) {
        // Null or empty text gives null, which the constructor turns into an InvalidDataException.
        if (data == null || data.length() == 0)
            return null;

        try {
            // A parse failure, or valid JSON that is not an object and so fails this cast, is
            // logged with the input text. It is then rethrown for the constructor to wrap.
            return (JSONObject) JSONValue.parse(data);
        } catch (Exception e) {
            Log.error(JSONValue.class, "Json.parser.fail : {0}", data);
            throw e;
        }
    }

    @Override
    public String toString() {
        return _data.toJSONString();
    }

    /**
     * map data 반환
     * 
     * @return
     */
    @Override
    public Map<String, Object> toMap() {
        return _data;
    }

    /**
     * Same as createData(null), so body holds only the generate marker.
     */
    public static JsonData createData() throws InvalidDataException {
        return createData(null);
    }

    /**
     * Builds the envelope as JSON text and parses it through the String constructor. Each map
     * entry becomes a string member of body, in the map's iteration order; for example {a=1, b=2}
     * gives a body of {"a" : "1","b" : "2"}. With a null or empty map, body is {"generate" :
     * "true"}. head, transaction and result keep their fixed empty fields, and result.code is 0.
     */
    public static JsonData createData(Map<String, String> value) throws InvalidDataException {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"head\" : {");
        sb.append("\"key\" : \"\"");
        sb.append("}, ");
        sb.append("\"transaction\" : {");
        sb.append("\"id\" : \"\",");
        sb.append("\"key\" : \"\",");
        sb.append("\"time\" : \"\",");
        sb.append("\"user\" : \"\"");
        sb.append("}, ");
        sb.append("\"body\" : {");

        if (value != null && value.size() > 0) {
            int idx = 0;
            Iterator<Map.Entry<String, String>> it = value.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> item = it.next();
                // A comma goes before every entry except the first, which keeps body valid JSON.
                if (idx > 0)
                    sb.append(",");
                // Keys and values are JSON-escaped, so a quote or backslash stays inside its string.
                sb.append("\"");
                sb.append(JSONValue.escape(item.getKey()));
                sb.append("\" : \"");
                sb.append(JSONValue.escape(item.getValue()));
                sb.append("\"");
                idx++;
            }
        } else
            sb.append("\"generate\" : \"true\"");

        sb.append("}, ");
        sb.append("\"result\" : {");
        sb.append("\"data\" : {},");
        sb.append("\"code\" : 0,");
        sb.append("\"errcode\" : \"\",");
        sb.append("\"message\" : \"\"");
        sb.append("}");
        sb.append("}");

        return new JsonData(sb.toString());
    }

    /**
     * is unsupported method
     */
    @Override
    public <T> T find(String v) {
        throw new SystemRuntimeException("Unsupported method");
    }

    /**
     * findOne
     * 
     * @param v
     * @return
     */
    public <T> T findOne(String v) {
        // Splits the path on slashes and descends one level per segment, returning the last
        // segment's value through get(String). Empty segments, such as the leading one in
        // "/body/name", are skipped. For "body/name" it takes get("body") as an IData and returns
        // its get("name"). A missing or empty step gives null, and a step that holds a non-object
        // value fails the IData cast.
        if (v == null)
            return null;

        String[] l = v.split("/");
        if (l.length == 0)
            return null;

        String t = null;
        IData v2 = this;

        int c = l.length;
        for (int i = 0; i < c; i++) {
            t = l[i];
            if (t.length() == 0 || t.equals("/"))
                continue;

            if (i == c - 1)
                return v2.get(t);
            else {
                v2 = (IData) v2.get(t);
                if (v2 == null || v2.size() == 0)
                    return null;
            }
        }
        // Reached only when every segment is empty, as with an empty path.
        return null;
    }

    /**
     * reset
     */
    public void clear() {
        // Replaces the object instead of emptying it, so maps and wrappers handed out earlier keep
        // the old entries.
        _data = new JSONObject();
    }

    /**
     * set sub data
     */
    @Override
    public IData set(String name) {
        // Stores the IData from DataRepository.create() under name through set(String, IData) and
        // returns that same IData.
        return set(name, DataRepository.create());
    }

    /**
     * set sub data
     * 
     * @param name
     * @return
     * @throws InvalidDataException
     */
    @Override
    public IData create(String name) throws InvalidDataException {
        if (name == null)
            throw new InvalidDataException("Undefined name");

        return set(name);
    }

    /**
     * set sub dataList
     * 
     * @param name
     * @return
     * @throws InvalidDataException
     */
    @Override
    public IDataList createList(String name) throws InvalidDataException {
        if (name == null)
            throw new InvalidDataException("Undefined name");

        // The new list's array is what gets stored, so items added to the returned list appear in
        // this data.
        return set(name, new JsonDataList());
    }

    /**
     * iterator
     * 
     * @return
     */
    @Override
    public Iterator<String> iterator() {
        // Iterates over the live key set of the object.
        if (_data == null)
            return null;
        else
            return _data.keySet().iterator();
    }

    /**
     * get attribute
     * 
     * @param name
     * @return
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getAttribute(String name) {
        // Attributes are not supported for JSON data, so both attribute methods always throw
        // SystemRuntimeException.
        throw new SystemRuntimeException("Unsupported data type");
    }

    /**
     * set attribute
     * 
     * @param name
     * @param value
     */
    @Override
    public void setAttribute(String name, String value) {
        throw new SystemRuntimeException("Unsupported data type");
    }
}
