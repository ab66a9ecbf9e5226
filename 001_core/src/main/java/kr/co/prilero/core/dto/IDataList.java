package kr.co.prilero.core.dto;

import java.util.Collection;

/**
 * An ordered list whose items are reached by index; get(int) gives IData and getList(int) gives
 * IDataList for the same slot.
 */
public interface IDataList extends Iterable<Object> {

	/**
	 * @return
	 */
	public int size();
	
	/**
	 * @return
	 */
	public boolean isEmpty();
	
	/**
	 * @param value
	 * @return
	 */
	public boolean add(Object value);
	
	/**
	 * @param <T>
	 * @return
	 */
	public <T> T get();

	/**
	 * @param i
	 * @return
	 */
	public IData get(int i);

	/**
	 * @param i
	 * @return
	 */
	public IDataList getList(int i);

	/**
	 * @param <T>
	 * @param i
	 * @return
	 */
	public <T> T getReturnalType(int i);

	/**
	 * @param i
	 * @return
	 */
	public Object getObject(int i);

	/**
	 * @param i
	 * @return
	 */
	public Object remove(int i);
	
	/**
	 * @return
	 */
	public Object getFirst();
	
	/**
	 * @return
	 */
	public Object getLast();

	/**
	 * @param <T>
	 * @return
	 */
	public <T> T toList();

	/**
	 * @param arr
	 * @return
	 */
	public boolean addAll(Collection<Object> arr);

	/**
	 * @param arr
	 * @return
	 */
	public boolean addAll(Object[] arr);

	/**
	 * Removes every item from the list.
	 */
	public void clear();

	/**
	 * @param o
	 * @return
	 */
	public boolean contains(Object o);

	/**
	 * @param arr
	 * @return
	 */
	public boolean containsAll(Collection<Object> arr);

	/**
	 * @param o
	 * @return
	 */
	public boolean remove(Object o);

	/**
	 * @param arr
	 * @return
	 */
	public boolean removeAll(Collection<Object> arr);

	/**
	 * @param arr
	 * @return
	 */
	public boolean retainAll(Collection<Object> arr);

}
