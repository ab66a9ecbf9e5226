package kr.co.prilero.core.control;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.co.prilero.core.IConstant;
import kr.co.prilero.core.task.ThreadPoolType;

/**
 * 수행될 IComponent 설정 정보 입니다.
 * 
 */
public interface IComponentDestination extends Serializable {
	
	/**
	 * Resets the destination for reuse.
	 */
	void clear();
	
	/**
	 * Triggers are kept per type key, such as ComponentTriggerType.Exception.
	 */
	int getTriggerSize(IConstant type);
	
	Iterator<IComponentDestination> toTriggerIt(IConstant type);
	
	List<IComponentDestination> toTriggerList(IConstant type);
	
	IComponentDestination[] toTriggerArray(IConstant type);
	
	void addTrigger(IConstant type, IComponentDestination... dests);
	
	void addTrigger(IConstant type, IComponentDestination dest);
	
	void addTrigger(IConstant type, List<IComponentDestination> dests);
	
	boolean removeTriggerAt(IConstant type, int index);
	
	void clearTrigger(IConstant type);
	
	/**
	 * Executor family used when this destination is run asynchronously.
	 */
	ThreadPoolType getPoolType();
	void setPoolType(ThreadPoolType value);
	
	/** 
	 * 테스크 타임 아웃
	 */
	long getTimeout();
	/**
	 * Read together with getTimeoutUnit; the value alone has no unit.
	 */
	void setTimeout(long value);
	
	/** 테스크 타임 아웃 시간 단위 설정
	 * {@link TimeUnit}
	 */
	TimeUnit getTimeoutUnit();
	void setTimeoutUnit(TimeUnit value);
	
	/** 그룹 설정 여부 */
	boolean hasGroup();
	/** 그룹 정보 */
	String getGroup();
	/**
	 * Group name under which this destination's futures are collected.
	 */
	void setGroup(String group);
	/** Bean 설정 여부 */
	boolean hasName();
	/** Bean 정보 */
	String getName();
	void setName(IConstant name);
	void setName(String name);
	/**
	 * Prototype or Singleton, chosen by ConsoleCommand with Prototype as default.
	 */
	ComponentInstanceType getInstanceType();
	void setInstanceType(ComponentInstanceType value);
	/** Bean에 있는 method 설정 여부 */
	boolean hasAction();
	/** Bean에 있는 method 설정 정보 */
	String getAction();
	void setAction(IConstant action);
	void setAction(String action);
	/** method에서 사용될 인자값 설정 여부 */
	boolean hasActionArguments();
	/** method에서 사용될 인자값 설정 */
	Object[] getActionArguments();
	/**
	 * ConsoleCommand passes the comma-split argument strings here.
	 */
	void setActionArguments(Object... actionArguments);
	void clearActionArguments();
	/** 이동할 Destination을 수행하기 위해 이용되는 Executor 유형 */
	ComponentInvokeType getInvokeType();
	/**
	 * ConsoleCommand defaults this to SYNC for unknown input.
	 */
	void setInvokeType(ComponentInvokeType value);
}
