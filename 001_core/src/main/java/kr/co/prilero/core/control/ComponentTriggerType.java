package kr.co.prilero.core.control;

import kr.co.prilero.core.IConstant;

/**
 * Used as an IConstant key for IComponentDestination trigger lists.
 */
public enum ComponentTriggerType implements IConstant {
	Exception //정상 흐름에서 예외가 발생한 경우 호출되는 Flow. 
}
