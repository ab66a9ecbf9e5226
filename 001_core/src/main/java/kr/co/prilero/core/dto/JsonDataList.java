/*
 * Wraps one JSONArray and serves it as IDataList. The constructors accept JSON array text, another
 * IDataList, a JSONArray, a Collection or an Object array. A given array is shared, while
 * Collection and array elements are copied into a new one. Index getters return raw elements or
 * wrap them through DataRepository, and get() and toList() hand out the live array, so changes
 * made through them change this list.
 */
package kr.co.prilero.core.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kr.co.prilero.core.exception.InvalidDataException;
import kr.co.prilero.core.exception.SystemRuntimeException;
import kr.co.prilero.core.json.JSONArray;
import kr.co.prilero.core.json.parser.JSONParser;

/**
 * json 리스트 형태에 대한 데이터 객체
 *
 */
public class JsonDataList implements IDataList {

    /**
     * The backing array that every method reads or edits in place.
     */
    private JSONArray _data = null;

    public JsonDataList() {
        _data = new JSONArray();
    }

    /**
     * JSON Type 에 대한 json 데이터 객체를 반환한다
     * 
     * @return
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) _data;
    }

    /**
     * JsonDataList
     * 
     * @param value
     */
    public JsonDataList(Object value) {
        // Unlike JsonData, every failure here is rethrown as unchecked SystemRuntimeException,
        // including the InvalidDataExceptions thrown below and a JSONParser parse error. Text that
        // describes an object rather than an array fails the JSONArray cast.
        try {
            if (value == null)
                throw new InvalidDataException("Unsupported value (Only Json or Map)");
            if (value instanceof String) {
                JSONParser parser = new JSONParser();
                _data = (JSONArray) parser.parse(value.toString());
            } else if (value instanceof IDataList) {
                // Shares the other list's array instead of copying it when the source is a
                // JsonDataList.
                _data = (JSONArray) ((IDataList) value).get();
            } else if (value instanceof JSONArray) {
                _data = (JSONArray) value;
            } else if (value instanceof Collection) {
                if (_data == null)
                    _data = new JSONArray();

                // Elements are copied into a fresh array, so later changes to the caller's
                // collection do not reach this list.
                _data.addAll((Collection) value);
            } else if (value instanceof Object[]) {
                if (_data == null)
                    _data = new JSONArray();

                _data.addAll(Arrays.asList((Object[]) value));
            } else
                throw new InvalidDataException("Unsupported value (Only Json or Map) => {0}",
                        new Object[] { value.toString() });
        } catch (Exception e) {
            throw new SystemRuntimeException(e);
        }
    }

    /**
     * 리스트에 대한 데이터 점검
     * 
     * @return
     */
    @Override
    public boolean isEmpty() {
        if (_data == null || _data.size() == 0)
            return true;
        else
            return false;
    }

    /**
     * 데이터 리스트의 사이즈 반환
     * 
     * @return
     */
    @Override
    public int size() {
        // Goes through isEmpty, so a null array counts as size 0.
        if (isEmpty() == true)
            return 0;
        else
            return _data.size();
    }

    /**
     * JsonValue get
     */
    @Override
    public IData get(int index) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException under the List contract. A
        // null element gives null; anything else is wrapped by DataRepository.create, and its
        // InvalidDataException becomes SystemRuntimeException.
        Object d = _data.get(index);
        if (d == null)
            return null;

        try {
            return DataRepository.create(d);
        } catch (InvalidDataException e) {
            throw new SystemRuntimeException(e);
        }
    }

    /**
     * JsonDataList get
     */
    @Override
    public IDataList getList(int index) {
        Object d = _data.get(index);
        if (d == null)
            return null;

        try {
            // Follows the same rules as get(int), but wraps the element as a list through
            // DataRepository.createList.
            return DataRepository.createList(d);
        } catch (InvalidDataException e) {
            throw new SystemRuntimeException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getReturnalType(int index) {
        // Returns the raw element cast to whatever type the caller assigns it to, so a wrong type
        // fails only at the caller's assignment.
        Object d = _data.get(index);
        if (d == null)
            return null;

        return (T) d;
    }

    @Override
    public Object getObject(int index) {
        Object d = _data.get(index);
        if (d == null)
            return null;

        return d;
    }

    /**
     * 데이터 아이템을 리스트에 추가
     * 
     * @param v
     */
    @Override
    public boolean add(Object v) {
        // Null items are refused and false is returned, so this method never appends a null.
        if (v == null)
            return false;

        return _data.add(v);
    }

    /**
     * 리스트에 데이터 제거 JSONDataList
     * 
     * @param index
     * @return
     */
    @Override
    public Object remove(int index) {
        // A null element is left in place and null is returned; otherwise the element is removed
        // and later items shift down one index. An int argument picks this overload, while an
        // Integer object picks remove(Object).
        Object d = _data.get(index);
        if (d == null)
            return null;

        return _data.remove(index);
    }

    /**
     * 리스트내에 첫번째 데이터 반환
     * 
     * @return
     */
    @Override
    public Object getFirst() {
        if (_data.size() == 0)
            return null;

        Object d = _data.get(0);
        if (d == null)
            return null;

        return d;
    }

    /**
     * 리스트내에 마지막 데이터 반환
     * 
     * @return
     */
    @Override
    public Object getLast() {
        if (_data.size() == 0)
            return null;

        Object d = _data.get(_data.size() - 1);
        if (d == null)
            return null;

        return d;
    }

    /**
     * list 객체를 반환
     * 
     * @return
     */
    @Override
    public List<Object> toList() {
        // Returns the backing array itself, so edits to the returned list change this data.
        return _data;
    }

    /**
     * add all list
     * 
     * @param c
     * @return
     */
    public boolean addAll(Collection<Object> c) {
        return _data.addAll(c);
    }

    /**
     * reset
     */
    public void clear() {
        _data.clear();
    }

    /**
     * check data
     * 
     * @param o
     * @return
     */
    public boolean contains(Object o) {
        return _data.contains(o);
    }

    /**
     * check list
     * 
     * @param c
     * @return
     */
    public boolean containsAll(Collection<Object> c) {
        return _data.containsAll(c);
    }

    /**
     * iterator
     * 
     * @return
     */
    @Override
    public Iterator<Object> iterator() {

        // Copies the elements first, so the iterator is a snapshot. Changes to the list during a
        // loop do not affect it, and its remove does not touch this list.
        List<Object> result = new ArrayList<Object>();
        for (Object item : _data)
            result.add(item);

        return result.iterator();
    }

    /**
     * remove data
     * 
     * @param o
     * @return
     */
    public boolean remove(Object o) {
        return _data.remove(o);
    }

    /**
     * remove datas
     * 
     * @param c
     * @return
     */
    public boolean removeAll(Collection<Object> c) {
        return _data.removeAll(c);
    }

    /**
     * retain datas
     * 
     * @param c
     * @return
     */
    public boolean retainAll(Collection<Object> c) {
        return _data.retainAll(c);
    }

    /**
     * addAll
     * 
     * @param c
     * @return
     */
    public boolean addAll(Object[] c) {
        // Array elements are appended in order, as in the Object[] constructor.
        return _data.addAll(Arrays.asList(c));
    }

    @Override
    public String toString() {
        return _data.toJSONString();
    }
}
