/*
 * Describes one target of a service event: group, event name, action method with its arguments,
 * invoke and instance type, timeout with its unit, thread pool type, and lists of further
 * destinations stored as triggers under IConstant keys. Constructors chain from the no-argument
 * one, which takes the registry's default group, and then apply name, invoke type, group, action
 * and arguments in that order. Most setters ignore null, but setName throws on a null or empty
 * name. The trigger map is created only on the first addTrigger.
 */
package kr.co.prilero.core.control;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kr.co.prilero.core.IConstant;
import kr.co.prilero.core.exception.SystemRuntimeException;
import kr.co.prilero.core.task.ThreadPoolType;

/**
 *  Component Action을 구별하고 구분하기 위한 key class로 
 * 서비스 이벤트 전송 목적지 중 하나로서 사용<br />
 * {@link #_group}의 값이 설정되지 않으면, default group을 사용<br />
 * {@link #_comp}는 세부적인 서비스 이벤트 명<br />
 * {@link #_action}은 서비스 이벤트 명에 의해서 호출되는 메소드 명<br />
 * {@link #_actionArguments}는  {@link #_action}에 설정된 메소드에 전송될
 * 매개변수를 설정<br />
 * {@link #_dtype}는 호출 유형으로 {@link ComponentInvokeType}의 값을 사용<br />
 */
class ComponentDestination implements IComponentDestination {

	private static final long serialVersionUID = 6976014777625051097L;
	
	private String _group = null;
	private String _comp = null;
	private String _action = null;
	/**
	 * Read together with _timeoutUnit: the default 60000 in MILLISECONDS is sixty seconds.
	 */
	private long _timeout = 60000L;
	private ThreadPoolType _poolType = ThreadPoolType.ThreadPoolExecutor;
	private TimeUnit _timeoutUnit = TimeUnit.MILLISECONDS;
	private List<Object> _actionArguments = null;
	/**
	 * Stays null until the first addTrigger, so every trigger query returns -1, null or false
	 * before then.
	 */
	private Map<IConstant, List<IComponentDestination>> _triggers = null;
	private ComponentInstanceType _instanceType = ComponentInstanceType.Prototype;
	private ComponentInvokeType _dtype = ComponentInvokeType.SYNC;

	ComponentDestination() {
		_group = ComponentRegister.getDefaultGroupName();
	};
	
	/**
	 * setName throws SystemRuntimeException on a null or empty eventName, so every constructor
	 * that takes an event name needs a non-empty one.
	 */
	ComponentDestination(String eventName, ComponentInvokeType dtype) {
		this();
		setName(eventName);
		setInvokeType(dtype);
	};
	
	ComponentDestination(String eventName) {
		this(eventName, ComponentInvokeType.SYNC);
	}

	/**
	 * A null group leaves the default group from the no-argument constructor in place.
	 */
	ComponentDestination(String eventName, String group) {
		this(eventName);
		setGroup(group);
	};
	
	ComponentDestination(String eventName, String group, String actionName, Object... actionArguments) {
		this(eventName, group);
		setAction(actionName);
		setActionArguments(actionArguments);
	};

	/**
	 * Resets identity and call settings only; timeout, timeout unit, pool type and all triggers
	 * keep their values across a clear.
	 */
	@Override
	public void clear() {
		_group = ComponentRegister.getDefaultGroupName();
		_comp = null;
		_action = null;
		if(_actionArguments != null)
		_actionArguments.clear();
		_instanceType = ComponentInstanceType.Prototype;
		_dtype = ComponentInvokeType.SYNC;
	}

	@Override
	public int getTriggerSize(IConstant type) {
		// -1 means the type was never added, while a type emptied by clearTrigger still reports 0.
		if(type == null || _triggers == null || _triggers.containsKey(type) == false) return -1;
		return _triggers.get(type).size();
	}
	
	@Override
	public Iterator<IComponentDestination> toTriggerIt(IConstant type) {
		if(type == null || _triggers == null || _triggers.containsKey(type) == false) return null;
		return _triggers.get(type).iterator();
	}
	
	public List<IComponentDestination> toTriggerList(IConstant type) {
		if(type == null || _triggers == null || _triggers.containsKey(type) == false) return null;
		// Copies the list into a new array before wrapping it, so the returned list is fixed-size
		// and changes to it do not reach the stored triggers.
		return Arrays.asList(_triggers.get(type).toArray(new IComponentDestination[_triggers.get(type).size()]));
	}
	
	public IComponentDestination[] toTriggerArray(IConstant type) {
		if(type == null || _triggers == null || _triggers.containsKey(type) == false) return null;
		// The array is typed ComponentDestination[], so toArray succeeds only while every trigger
		// under this type is a ComponentDestination.
		return _triggers.get(type).toArray(new ComponentDestination[_triggers.get(type).size()]);
	}
	
	@Override
	public void addTrigger(IConstant type, IComponentDestination point) {
		if(point == null || type == null) return;
		
		if(_triggers == null) _triggers = new HashMap<IConstant, List<IComponentDestination>>();
		
		List<IComponentDestination> t = null;
		if(_triggers.containsKey(type) == false)
			_triggers.put(type, (t = new ArrayList<IComponentDestination>()));
		else t = _triggers.get(type);
		
		t.add(point);
	}
	
	@Override
	public void addTrigger(IConstant type, IComponentDestination... points) {
		if(points == null) return;
		// Unlike the single-point overload, null elements inside the array are not filtered and
		// are added to the trigger list.
		addTrigger(type, Arrays.asList(points));
	}

	@Override
	public void addTrigger(IConstant type, List<IComponentDestination> points) {
		if(points == null || type == null) return;
		
		if(_triggers == null) _triggers = new HashMap<IConstant, List<IComponentDestination>>();
		
		List<IComponentDestination> t = null;
		if(_triggers.containsKey(type) == false)
			_triggers.put(type, (t = new ArrayList<IComponentDestination>()));
		else t = _triggers.get(type);
		
		// addAll copies the elements, so the caller's list, including the Arrays.asList view from
		// the varargs overload, is not kept.
		t.addAll(points);
	}

	@Override
	public boolean removeTriggerAt(IConstant type, int index) {
		if(_triggers == null || _triggers.containsKey(type) == false) return false;
		List<IComponentDestination> t = _triggers.get(type);
		// For a list of three triggers, indexes 0 to 2 are removed and index 3 returns false
		// without change.
		if(index < 0 || index >= t.size()) return false;
		t.remove(index);
		return true;
	}
	
	@Override
	public void clearTrigger(IConstant type) {
		if(_triggers == null || _triggers.containsKey(type) == false) return;
		// Empties the list but keeps its key, which is why getTriggerSize then returns 0 rather
		// than -1.
		_triggers.get(type).clear();
	}

	@Override
	public boolean hasGroup() {
		if(_group.length() > 0) return true;
		else return false;
	}

	@Override
	public String getGroup() { return _group; }
    
    @Override
    public void setGroup(String group) {
    	if(group == null) return;
		_group = group;
    }

	@Override
	public boolean hasName() {
		if (_comp == null || _comp.length() <= 0) return false;
		else return true;
	}

    @Override
	public String getName() { return _comp; }
    
    @Override
    public void setName(IConstant name) { 
		if (name == null) return;
		setName(name.toString());
    }
	
	@Override
	public void setName(String name) {
		if(name == null || name.length() == 0) throw new SystemRuntimeException("No event");
		_comp = name; 
	}

	@Override
	public boolean hasAction() {
		// Trims before checking, while setAction rejects only empty strings, so an action of "  "
		// is stored yet hasAction reports false.
		if(_action != null && _action.trim().length() > 0) return true;
		else return false;
	}
	
    @Override
    public String getAction() { return _action; }
    
    @Override
    public void setAction(IConstant action) {
		if (action == null) return;
		setAction(action.toString());
    }
    
    @Override
	public void setAction(String action) {
		if(action == null || action.length() == 0) return;
		_action = action; 
	} 
    
    @Override
    public ComponentInstanceType getInstanceType() { return _instanceType; }

    @Override
	public void setInstanceType(ComponentInstanceType instanceType) {
		if(instanceType == null) return;
		_instanceType = instanceType; 
	} 

	@Override
	public boolean hasActionArguments() {
		if(_actionArguments != null && _actionArguments.size() > 0) return true;
		else return false;
	}
	
    @Override
    public Object[] getActionArguments() { 
    	if(_actionArguments == null) return null;
    	// toArray returns a fresh array, so editing it does not alter the stored arguments.
    	return _actionArguments.toArray(); 
   }
    
    @Override
    public void setActionArguments(Object... actionArguments) {
		if(actionArguments == null) return;
		if(_actionArguments == null) _actionArguments = new ArrayList<Object>();
		// Appends rather than replaces: calling with (a) and then (b) leaves [a, b], so
		// clearActionArguments must come first to replace them.
		_actionArguments.addAll(Arrays.asList(actionArguments));
    }
    
    @Override
    public void clearActionArguments() {
		if(_actionArguments == null) return; 
		_actionArguments.clear(); 
    } 
    
    @Override
    public ComponentInvokeType getInvokeType() { return _dtype; }
     
    @Override
	public void setInvokeType(ComponentInvokeType dtype) {
		if(dtype == null) return;
		_dtype = dtype; 
	} 

	@Override
	public String toString() {
		int argLength = 0;
		if(_actionArguments != null) argLength = _actionArguments.size();
		return new StringBuilder()
		.append("Group: ").append(_group).append(", ")
		.append("Event: ").append(_comp).append(", ")
		.append("Action: ").append(_action).append(", ")
		.append("ActionArg Length: ").append(argLength).append(", ")
		.append("InstanceType: ").append(_instanceType).append(", ")
		.append("InvokeType: ").append(_dtype).append(", ")
		.append("ClassID: @").append(Integer.toHexString(hashCode()))
		.toString();
	};
	
	@Override
	public long getTimeout() { return _timeout; }

	@Override
	public void setTimeout(long v) { _timeout = v; } 
	
	@Override
	public TimeUnit getTimeoutUnit() { return _timeoutUnit; }

	/**
	 * Unlike most setters here, this one and setPoolType store null as given.
	 */
	@Override
	public void setTimeoutUnit(TimeUnit unit) { _timeoutUnit = unit; }

	@Override
	public ThreadPoolType getPoolType() { return _poolType; }

	@Override
	public void setPoolType(ThreadPoolType v) { _poolType = v; }
}
