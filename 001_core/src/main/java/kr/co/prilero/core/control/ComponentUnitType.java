package kr.co.prilero.core.control;

/**
 * ComponentContext의 DispatcherGroup의 유형.
 *
 */
enum ComponentUnitType {
	/**
	 * Only these three unit kinds exist for grouping.
	 */
	Group, Event, None
}
