/*
 * Carries one message value through a sequence of component destinations, together with
 * string-keyed parameters, metadata, pending futures and error-handling flags. The destination
 * list works as a queue: nextDestination() takes from the front and records it as current, while
 * the add, set and remove methods edit the queue by position or name. Futures are keyed by
 * destination name and are dropped when their destination is left behind or removed. invoke()
 * hands the whole context to ComponentPool.execute.
 */
package kr.co.prilero.core.control;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.co.prilero.core.IConstant;
import kr.co.prilero.core.control.exception.DuplicationComponentContextParameterException;
import kr.co.prilero.core.dto.DataRepository;
import kr.co.prilero.core.dto.IData;
import kr.co.prilero.core.exception.SystemException;
import kr.co.prilero.core.util.Generate;
import kr.co.prilero.core.util.StringUtils;

class ComponentContext<MESSAGETYPE> implements IComponentContext<MESSAGETYPE> {

	private static final long serialVersionUID = 4945677338632143248L;
	/**
	 * Creation time in milliseconds, set once in the main constructor; a clone gets its own.
	 */
	long _eventtime = 0;
	/**
	 * Generated lazily by getKey() and separate from _id; clone() does not copy it.
	 */
	String _key = null;
	String _id = null;
	Object _lastResult = null;

	MESSAGETYPE _value = null;
	IComponentContextParameter _parameter = null;
	/**
	 * Pending destinations, front first; clear() sets this to null.
	 */
	List<IComponentDestination> _points = null;
	/**
	 * The destination last taken by nextDestination(), no longer in the queue.
	 */
	IComponentDestination _current = null;

	IData _metadata = null;
	boolean _enabled = true;
	boolean _isIgnoreException = false;
	boolean _isIgnoreOwnerException = false;
	boolean _isRoot = false;
	/**
	 * Excluded from serialization, like _throwable; the map is created only when the first future
	 * is stored.
	 */
	transient Map<String, IComponentFuture<?>> _future = null;
	transient Throwable _throwable = null;

	ComponentContext() {
		this(null, null);
	}

	ComponentContext(String id) {
		this(id, null);
	}

	/**
	 * A null or blank id gets a generated "CC" id; otherwise "abc" is stored as "ABC".
	 */
	ComponentContext(String id, MESSAGETYPE value) {
		_eventtime = System.currentTimeMillis();
		initInstance();

		if ((id == null) || (id.trim().length() == 0))
			_id = Generate.createID("CC");
		else
			_id = id.toUpperCase();
		_value = value;
	}
	
	private void initInstance() {
		_points = new ArrayList<IComponentDestination>();
	}

	@Override
	public long getEventTime() {
		return _eventtime;
	}
	
	@Override
	public IComponentContext<MESSAGETYPE> clone() {
		return clone(false);
	}

	@Override
	public IComponentContext<MESSAGETYPE> clone(boolean isCloneID) {
		// Copies the same value object, a new parameter holder with the same entries, a new list
		// of the same destination objects and the ignore-exception flag. Key, metadata, current
		// destination, futures, last result, owner flag and owner-ignore flag start fresh, and
		// without isCloneID the copy gets a new generated ID.
		ComponentContext<MESSAGETYPE> cc = new ComponentContext<MESSAGETYPE>();
		if (isCloneID)
			cc._id = _id;
		cc._value = _value;

		if (_parameter != null) {
			cc._parameter = new ComponentContextParameter();
			cc._parameter.addAll(_parameter);
		}

		cc._points = new ArrayList<IComponentDestination>();
		cc._points.addAll(this._points);
		cc._isIgnoreException = _isIgnoreException;
		return cc;
	}

	@Override
	public void clear() {
		this._value = null;
		this._lastResult = null;
		this._parameter = null;
		// With the list null, destination methods need clearDestinations() to make a new list
		// first; _id, _key, metadata and event time survive clear().
		this._points = null;
		this._current = null;
		this._enabled = true;
		this._isIgnoreException = false;
		this._isIgnoreOwnerException = false;
		this._isRoot = false;
		this._future = null;
		this._throwable = null;
	}

	@Override
	public String getKey() {
		// Generated on the first call, then stable for this instance.
		if (_key == null)
			_key = Generate.createID();
		return _key;
	}

	@Override
	public String getID() {
		return _id;
	}

	@Override
	public void clearValue() {
		_value = null;
	}

	@Override
	public MESSAGETYPE get() {
		return _value;
	}

	@Override
	public void set(MESSAGETYPE value) {
		_value = value;
	}

	@Override
	public void clearIgnoreThrowable() {
		this._isIgnoreException = false;
	}

	@Override
	public boolean isIgnoreThrowable() {
		return _isIgnoreException;
	}

	@Override
	public void ignoreThrowable() {
		_isIgnoreException = true;
	}
	
	public void setIgnoreException(boolean flag) {
		_isIgnoreException = flag;
	}

	@Override
	public void clearIgnoreOwnerThrowable() {
		_isIgnoreOwnerException = false;
	}

	@Override
	public boolean isIgnoreOwnerThrowable() {
		return _isIgnoreOwnerException;
	}

	@Override
	public void ignoreOwnerThrowable() {
		_isIgnoreOwnerException = true;
	}

	public void setIgnoreOwnerException(boolean flag) {
		_isIgnoreOwnerException = flag;
	}

	@Override
	public int count() {
		return _points.size();
	}

	@Override
	public boolean hasNextDestination() {
		return hasNextDestination(0);
	}

	@Override
	public boolean hasNextDestination(int index) {
		// Checks any position, not only the front: true when the index is in range and the entry
		// there is not null.
		if (index < 0 || index >= _points.size())
			return false;
		if (_points.get(index) != null)
			return true;
		return false;
	}

	@Override
	public IComponentDestination nextDestination() {
		// Leaving the previous destination drops its future. Example: queue [A, B]; the first call
		// returns A and leaves [B]; the second removes future "A" and returns B; the third removes
		// "B" and returns null with no current.
		if ((_future != null) && (_current != null))
			_future.remove(_current.getName());

		_current = null;
		if (_points.size() == 0)
			return null;

		_current = _points.get(0);
		_points.remove(0);
		return _current;
	}
	
	@Override
	public IComponentDestination firstDestination() {
		if (!hasNextDestination(0))
			return null;
		return _points.get(0);
	}

	@Override
	public IComponentDestination lastDestination() {
		// On an empty list the index is -1, so this returns null.
		if (!hasNextDestination(_points.size() - 1))
			return null;
		return _points.get(_points.size() - 1);
	}

	@Override
	public IComponentDestination currentDestination() {
		return _current;
	}

	@Override
	public void addNextDestinations(List<IComponentDestination> points) {
		if (points == null) {
			return;
		}

		int size = points.size();
		// Inserting from the end at position 0 keeps the given order at the front: [X, Y] into [A]
		// gives [Y, A], then [X, Y, A].
		for (int i = size - 1; i >= 0; i--) {
			addNextDestination(points.get(i));
		}
	}
	
	@Override
	public boolean addNextDestination(IComponentDestination point) {
		return addDestination(point, 0);
	}

	@Override
	public boolean addNextDestination(IConstant name) {
		return addDestination(name.toString(), 0);
	}

	@Override
	public boolean addNextDestination(String name) {
		return addDestination(name, 0);
	}

	@Override
	public boolean addNextDestination(IConstant name, IConstant targetEvent) {
		if(name == null)
			return false;
		return addNextDestination(name.toString(), targetEvent.toString());
	}

	/**
	 * Inserts just after the first destination named targetEvent. Returns false when that name is
	 * not queued.
	 */
	@Override
	public boolean addNextDestination(String name, String targetEvent) {
		// Uses the first match; a null or unnamed destination from ComponentRegister also gives
		// false.
		int index = getDestinationIndex(targetEvent);
		if (index < 0)
			return false;

		return addDestination(ComponentRegister.getDestination(name), index + 1);
	}

	@Override
	public boolean contains(IComponentDestination point) {
		return _points.contains(point);
	}
	
	@Override
	public int getDestinationIndex(IConstant name) {
		if (name == null) {
			return -1;
		}
		return getDestinationIndex(name.toString());
	}

	@Override
	public int getDestinationIndex(String name) {
		if (name == null) {
			return -1;
		}
		for (int index = 0; index < _points.size(); index++) {
			// Exact, case-sensitive name match; the first hit wins.
			if (_points.get(index).getName().equals(name.toString())) {
				return index;
			}
		}
		return -1;
	}
	
	@Override
	public void clearDestinations() {
		_points = new ArrayList<IComponentDestination>();
	}

	@Override
	public IComponentDestination getDestination(IConstant name) {
		if (name == null)
			return null;
		return getDestination(name.toString());
	}

	@Override
	public IComponentDestination getDestination(String name) {
		for (IComponentDestination point : _points) {
			if (point.getName().equals(name.toString())) {
				return point;
			}
		}
		return null;
	}

	@Override
	public IComponentDestination getDestination(int index) {
		return _points.get(index);
	}

	@Override
	public boolean addDestinations(List<IComponentDestination> points) {
		return _points.addAll(points);
	}

	@Override
	public boolean addDestination(IConstant name, int index) {
		return addDestination(name.toString(), index);
	}

	@Override
	public boolean addDestination(String name, int index) {
		// The new destination has only a name and the register's default group, no action.
		IComponentDestination ep = new ComponentDestination();
		ep.setGroup(ComponentRegister.getDefaultGroupName());
		ep.setName(name);
		return addDestination(ep, index);
	}

	@Override
	public boolean addDestination(IConstant name) {
		return addDestination(name.toString());
	}

	@Override
	public boolean addDestination(String name) {
		return addDestination(ComponentRegister.getDefaultGroupName(), name);
	}
	
	@Override
	public boolean addDestination(String group, IConstant name) {
		return addDestination(group, name.toString());
	}
	
	@Override
	public boolean addDestination(String group, String name) {
		// Passes an empty action string and no action arguments.
		return addDestination(group, name, "");
	}

	@Override
	public boolean addDestination(IConstant name, IConstant action, Object... actionParameters) {
		if ((name == null) || (action == null))
			return false;
		return addDestination(name.toString(), action.toString(), actionParameters);
	}
	
	@Override
	public boolean addDestination(String name, String action, Object... actionParameters) {
		return addDestination(ComponentRegister.getDefaultGroupName(), name, action, actionParameters);
	}
	
	@Override
	public boolean addDestination(String group, IConstant name, IConstant action, Object... actionParameters) {
		if(name == null)
			return false;
		return addDestination(group, name.toString(), action.toString(), actionParameters);
	}
	
	@Override
	public boolean addDestination(String group, String name, String action, Object... actionParameters) {
		IComponentDestination ep = new ComponentDestination();
		ep.setGroup(group);
		ep.setName(name);
		ep.setAction(action);
		ep.setActionArguments(actionParameters);
		return addDestination(ep);
	}

	@Override
	public boolean addDestination(IComponentDestination point, int index) {
		if ((point == null) || StringUtils.isNullOrEmpty(point.getName())) {
			return false;
		}
		// The index may equal the size, which appends; anything outside 0..size gives false.
		if ((index < 0) || (index > _points.size()))
			return false;
		_points.add(index, point);
		return true;
	}

	@Override
	public boolean addDestination(IComponentDestination point) {
		if ((point == null) || StringUtils.isNullOrEmpty(point.getName()))
			return false;
		// Appends at the end, unlike the addNextDestination forms, which insert at the front.
		return _points.add(point);
	}

	@Override
	public boolean addDestination(IComponentDestination... points) {
		if ((points == null) || (points.length == 0))
			return false;
		// Adds every element as given, without the null and name checks of the single forms.
		return _points.addAll(Arrays.asList(points));
	}
	
	@Override
	public boolean setDestination(IComponentDestination point, int index) {
		if ((point == null) || StringUtils.isNullOrEmpty(point.getName())) {
			return false;
		}
		if (!this.hasNextDestination(index))
			return false;
		if (_points.set(index, point) == null)
			return false;
		return true;
	}
	
	@Override
	public boolean setDestination(IComponentDestination point, IConstant name) {
		if (name == null)
			return false;
		return setDestination(point, name.toString());
	}
	
	@Override
	public boolean setDestination(IComponentDestination point, String name) {
		// A name that is not queued gives index -1 and so false.
		return setDestination(point, getDestinationIndex(name));
	}
	
	@Override
	public IComponentDestination removeDestination(int index) {
		if(!hasNextDestination(index))
			return null;
		// The future stored under that destination's name is dropped before the entry is removed.
		if(_future != null)
			_future.remove(_points.get(index).getName());
		return _points.remove(index);
	}
	
	@Override
	public IComponentDestination removeDestination(IConstant name) {
		return removeDestination(name.toString());
	}
	
	@Override
	public IComponentDestination removeDestination(String name) {
		return removeDestination(getDestinationIndex(name));
	}

	@Override
	public IComponentDestination[] toDestinations() {
		return _points.toArray(new ComponentDestination[_points.size()]);
	}
	
	@Override
	public IComponentDestination[] toDestinations(IConstant name) {
		return toDestinations(name.toString());
	}

	@Override
	public IComponentDestination[] toDestinations(String name) {
		List<IComponentDestination> list = new ArrayList<IComponentDestination>();
		for (IComponentDestination point : _points) {
			// Collects every entry with that name, in queue order.
			if (point.getName().equals(name.toString())) {
				list.add(point);
			}
		}
		return list.toArray(new IComponentDestination[list.size()]);
	}

	@Override
	public Iterator<IComponentDestination> iterator() {
		return _points.iterator();
	}

	@Override
	public void clearParameter() {
		if (_parameter == null)
			return;
		_parameter = null;
	}

	@Override
	public boolean isParameter(String key) {
		if (_parameter == null)
			return false;
		return _parameter.isParameter(key);
	}

	@Override
	public void removeParameter(String key) {
		if (_parameter == null)
			return;
		_parameter.remove(key);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <PT> PT getParameter(String key) {
		if (_parameter == null)
			return null;
		return (PT) _parameter.get(key);
	}

	@Override
	public Iterator<String> getParametersKeys() {
		if (_parameter == null)
			return null;
		return _parameter.toKeys();
	}

	@Override
	public void addParameter(String key, Object value) throws DuplicationComponentContextParameterException {
		if (_parameter == null)
			_parameter = new ComponentContextParameter();
		// An existing key keeps its old value and the new one is discarded.
		if (_parameter.isParameter(key))
			return;
		_parameter.add(key, value);
	}

	@Override
	public void setParameter(String key, Object value) {
		if (_parameter == null)
			_parameter = new ComponentContextParameter();
		// Reaches set() whether or not the key already exists.
		_parameter.set(key, value);
	}

	@Override
	public boolean isEnabled() {
		return _enabled;
	}

	@Override
	public void setDisable() {
		_enabled = false;
	}

	@Override
	public void setEnable() {
		_enabled = true;
	}
	
	@Override
	public Object getLastResult() {
		return _lastResult;
	}
	
	@Override
	public void setLastResult(Object lastResult) {
		this._lastResult = lastResult;
	}

	@Override
	public boolean isOwner() {
		return _isRoot;
	}

	@Override
	public void setOwner() {
		// Owner only when ComponentContextMap holds no context at the time of this call.
		_isRoot = !ComponentContextMap.contains();
	}

	@Override
	public <RETURNTYPE> RETURNTYPE invoke() throws Throwable {
		// Delegates to ComponentPool.execute with this context and returns its result as the
		// caller's chosen type.
		return ComponentPool.execute(this);
	}

	@Override
	public List<String> toDestinationNames() {
		List<String> names = new ArrayList<String>();
		for (IComponentDestination dest : _points) {
			names.add(dest.getName());
		}
		return names;
	}

	@Override
	public void setMetadata(IData data) {
		_metadata = data;
	}
	
	@Override
	public IData getMetadata() {
		// Created on first read; isMetadata() stays false until the data holds an entry.
		if(_metadata == null)
			_metadata = DataRepository.create();
		return _metadata;
	}
	
	@Override
	public boolean isMetadata() {
		return ((_metadata != null) && (_metadata.size() != 0));
	}
	
	@Override
	public int futureLength() {
		// -1 means no future was ever stored, as against 0 for a map that has been emptied.
		if (_future == null)
			return -1;
		return _future.size();
	}
	
	@Override
	public Set<String> futureNames() {
		if (_future == null)
			return null;
		return _future.keySet();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <V> IComponentFuture<V> future(String name) throws SystemException {
		// With no map, null is returned before the name check, so a null name throws only once a
		// future exists.
		if (_future == null)
			return null;
		if (name == null)
			throw new SystemException("Future actions name is null. {0}/{1}", name, _future.size());
		return (IComponentFuture<V>) _future.get(name);
	}

	@Override
	public <V> void future(IComponentFuture<V> future) throws SystemException {
		if (_future == null)
			_future = new HashMap<String, IComponentFuture<?>>();
		// A future with the same name replaces the earlier one.
		_future.put(future.name(), future);
	}
	
	@Override
	public Throwable throwable() {
		return _throwable;
	}
	
	@Override
	public void throwable(Throwable throwable) {
		_throwable = throwable;
	}
}
