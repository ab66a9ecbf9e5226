/*
 * Two IConstant values, Trigger and Exception, naming XML element kinds.
 */
package kr.co.prilero.core.control;

import kr.co.prilero.core.IConstant;

public enum XMLElementTypes implements IConstant {
	Trigger,
	Exception
}
