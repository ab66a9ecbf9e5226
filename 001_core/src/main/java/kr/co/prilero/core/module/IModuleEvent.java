package kr.co.prilero.core.module;

import kr.co.prilero.core.IConstant;

/**
 * The interface <code>IModuleEvent</code> Interface.
 *
 */
public interface IModuleEvent {
	/**
	 * Method loaded
	 *
	 * @param group
	 * @param name
	 * @param status
	 * @param target
	 */
	public void loaded(String group, IConstant name, ModuleEventStatus status, Object target);
}
