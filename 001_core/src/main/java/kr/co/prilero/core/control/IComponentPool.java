/*
 * Executor contract that runs a component context and returns its result, typed by the caller.
 */
package kr.co.prilero.core.control;

public interface IComponentPool {

	<T_OUTPUT, T_INPUT> T_OUTPUT execute(IComponentContext<T_INPUT> context) throws Throwable;
}
