/*
 * Turns console option name and value pairs into settings, written either onto an
 * IComponentDestination or as entries in an IData map. setDestination lower-cases the option name
 * and hands the value to one setter per option. Each setter maps known words to enum constants and
 * falls back to a default for any other word. An unknown option name prints the HELP usage line
 * instead of throwing. The two families differ: the IData path has no pool-type case, and it keeps
 * arguments as the raw string where the destination path splits them.
 */
package kr.co.prilero.core.control;

import kr.co.prilero.core.dto.IData;
import kr.co.prilero.core.task.ThreadPoolType;

/**
 * console command 주요세팅 정보
 *
 */
public class ConsoleCommand {

	/** help */
	public static final String HELP = "{command} -name {destination name} -invoketype {invoke type [async|sync]} -action actionName -instancetype {instance type [prototype|singleton]} -arguments {string array [arg1,arg2,...n]}";
	
	/** name */
	public static final String NAME = "name";
	/** action name */
	public static final String ACTION = "action";
	/** instance type */
	public static final String INSTANCE_TYPE = "instancetype";
	/** argument name */
	public static final String ARGUMENTS = "arguments";
	/** invoke type */
	public static final String INVOKE_TYPE = "invoketype";
	/** pool type */
	public static final String POOL_TYPE = "pooltype";
	/** group */
	public static final String GROUP = "group";
	
	/** instance type-prototype */
	public static final String INSTANCE_TYPE_PROTOTYPE = "prototype";
	/** instance type-singleton */
	public static final String INSTANCE_TYPE_SINGLETON = "singleton";
	
	/** invoke type-async */
	public static final String INVOKE_TYPE_ASYNC = "async";
	/** invoke type-fsync */
	public static final String INVOKE_TYPE_FSYNC = "fsync";
	/** invoke type-sync */
	public static final String INVOKE_TYPE_SYNC = "sync";
	/** multi */
	public static final String BEANTYPE_MULTI = "multi";
	/** single */
	public static final String BEANTYPE_SINGLE = "single";
	
	/** ThreadPoolExecutor */
	public static final String POOLTYPE_TPE = "threadpoolexecutor";
	/** ForkJoinPool */
	public static final String POOLTYPE_FJP = "forkjoinpool";
	
	/** set IComponentDestination */
	public static void setDestination(String name, String value, IComponentDestination point) {
		// Option names match in any case, so "InvokeType" becomes "invoketype" and goes to
		// setDispatcherType. The value is passed on unchanged, and each setter normalises it
		// itself.
		switch(name.toLowerCase()) {
			case NAME : setName(value, point); break;
			case ACTION : setAction(value, point); break;
			case INVOKE_TYPE : setDispatcherType(value, point); break;
			case INSTANCE_TYPE : setActionType(value, point); break;
			case POOL_TYPE : setPoolType(value, point); break;
			case ARGUMENTS : setActionArguments(value, point); break;
			// A name with no case here, such as "group" (GROUP has no branch), only prints the
			// usage text and leaves the destination unchanged.
			default :{
				System.out.println(HELP);
			}
		}
	}
	
	/** set IData */
	public static void setDestination(String name, String value, IData point) {
		// Same dispatch for IData, except that "pooltype" has no case here and so also ends at the
		// usage text.
		switch(name.toLowerCase()) {
			case NAME : setName(value, point); break;
			case ACTION : setAction(value, point); break;
			case INVOKE_TYPE : setDispatcherType(value, point); break;
			case INSTANCE_TYPE : setActionType(value, point); break;
			case ARGUMENTS : setActionArguments(value, point); break;
			default :{
				System.out.println(HELP);
			}
		}
	}
	
	/** set destination name */
	public static void setName(String name, IComponentDestination point) {
		point.setName(name);
	}
	
	/** set destination name */
	public static void setName(String name, IData point) {
		// The key is the option name itself, "name", so map keys match the console spelling.
		point.set(NAME, name);
	}
	
	/** set destination action */
	public static void setAction(String actionName, IComponentDestination point) {
		point.setAction(actionName);
	}
	
	/** set destination action */
	public static void setAction(String actionName, IData point) {
		point.set(ACTION, actionName);
	}
	
	/** set destination action arguments */
	public static void setActionArguments(String args, IComponentDestination point) {
		// Only the whole string is trimmed, not each item: " a, b " becomes ["a", " b"].
		point.setActionArguments(args.trim().split(","));
	}
	
	/** set destination action arguments */
	public static void setActionArguments(String args, IData point) {
		// The comma-separated string is stored unsplit, unlike the IComponentDestination overload.
		point.set(ARGUMENTS, args);
	}
	
	/** set destination action instance type */
	public static void setActionType(String actionType, IComponentDestination point) {
		// Any value other than "prototype" or "singleton", in any case, falls back to Prototype.
		switch(actionType.toLowerCase()) {
			case INSTANCE_TYPE_PROTOTYPE : point.setInstanceType(ComponentInstanceType.Prototype); break;
			case INSTANCE_TYPE_SINGLETON : point.setInstanceType(ComponentInstanceType.Singleton); break;
			default : point.setInstanceType(ComponentInstanceType.Prototype); break;
		}
	}
	
	/** set destination action instance type */
	public static void setActionType(String actionType, IData point) {
		// Same mapping as the destination version, stored under key "instancetype".
		switch(actionType.toLowerCase()) {
			case INSTANCE_TYPE_PROTOTYPE : point.set(INSTANCE_TYPE, ComponentInstanceType.Prototype); break;
			case INSTANCE_TYPE_SINGLETON : point.set(INSTANCE_TYPE, ComponentInstanceType.Singleton); break;
			default : point.set(INSTANCE_TYPE, ComponentInstanceType.Prototype); break;
		}
	}
	
	/** set destination action invoke type */
	public static void setDispatcherType(String dispatcherType, IComponentDestination point) {
		// An unknown invoke type falls back to SYNC. "fsync" is accepted even though HELP lists
		// only async and sync.
		switch(dispatcherType.toLowerCase()) {
			case INVOKE_TYPE_ASYNC : point.setInvokeType(ComponentInvokeType.ASYNC); break;
			case INVOKE_TYPE_FSYNC : point.setInvokeType(ComponentInvokeType.FSYNC); break;
			case INVOKE_TYPE_SYNC : point.setInvokeType(ComponentInvokeType.SYNC); break;
			default : point.setInvokeType(ComponentInvokeType.SYNC); break;
		}
	}
	
	/** set destination pool type */
	public static void setPoolType(String poolType, IComponentDestination point) {
		// Matches the full lower-case names "threadpoolexecutor" and "forkjoinpool". Any other
		// value, such as "tpe", selects ThreadPoolExecutor.
		switch(poolType.toLowerCase()) {
			case POOLTYPE_TPE : point.setPoolType(ThreadPoolType.ThreadPoolExecutor); break;
			case POOLTYPE_FJP : point.setPoolType(ThreadPoolType.ForkJoinPool); break;
			default : point.setPoolType(ThreadPoolType.ThreadPoolExecutor); break;
		}
	}
	
	/** set destination action invoke type */
	public static void setDispatcherType(String dispatcherType, IData point) {
		// Mirrors the destination version and stores the enum under key "invoketype".
		switch(dispatcherType.toLowerCase()) {
			case INVOKE_TYPE_ASYNC : point.set(INVOKE_TYPE, ComponentInvokeType.ASYNC); break;
			case INVOKE_TYPE_FSYNC : point.set(INVOKE_TYPE, ComponentInvokeType.FSYNC); break;
			case INVOKE_TYPE_SYNC : point.set(INVOKE_TYPE, ComponentInvokeType.SYNC); break;
			default : point.set(INVOKE_TYPE, ComponentInvokeType.SYNC); break;
		}
	}
}
