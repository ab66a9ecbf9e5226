package kr.co.prilero.core.module;

import kr.co.prilero.core.IConstant;

/**
 * The enum <code>ModuleEventStatus</code> Enum.
 *
 */
public enum ModuleEventStatus implements IConstant {
	/**
	 * ModuleFactory.onAddedEvent reports only Added or Timeout.
	 */
	Added,
	Removed,
	Timeout
}
