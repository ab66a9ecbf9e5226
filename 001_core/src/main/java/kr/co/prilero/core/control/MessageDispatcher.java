/*
 * Static factory for dispatch contexts. Each call builds a new MessageDispatcherContext, given a
 * transaction id, an initial value, both or neither, or builds a new
 * MessageDispatcherCurrentContext. The class holds no state, so two calls never share a context.
 */
package kr.co.prilero.core.control;

import kr.co.prilero.core.exception.SystemException;

/**
 * IComponent 실행을 위한 assistant
 * 
 */
public class MessageDispatcher {
	
	public static MessageDispatcherContext<?> context() throws SystemException {
		return new MessageDispatcherContext<>();
	}
	
	public static MessageDispatcherContext<?> context(String txnid) {
		return new MessageDispatcherContext<>(txnid);
	}
	
	public static MessageDispatcherContext<?> context(Object value) {
		return new MessageDispatcherContext<>(value);
	}
	
	public static MessageDispatcherContext<?> context(String txnid, Object value) {
		return new MessageDispatcherContext<>(txnid, value);
	}
	
	public static MessageDispatcherCurrentContext<?> currentContext() throws SystemException {
		return new MessageDispatcherCurrentContext<>();
	}
}
