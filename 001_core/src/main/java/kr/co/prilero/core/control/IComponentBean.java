/*
 * Single-method component contract: doWork takes the message and returns its result.
 */
package kr.co.prilero.core.control;

public interface IComponentBean<MESSAGETYPE> extends IComponent<MESSAGETYPE> {

	Object doWork(MESSAGETYPE message) throws Throwable;
}
