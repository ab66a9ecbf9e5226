/*
 * Callback contract that consumes one message of type T and returns nothing.
 */
package kr.co.prilero.core.control;

public interface IComponentHandler<T> {

	void process(T message);
}
