/*
 * Base type for the dispatching exceptions in this package. Each constructor passes its arguments
 * unchanged to SystemRuntimeException, so message, cause and stack-trace handling come from that
 * parent.
 */
package kr.co.prilero.core.control.exception;

import kr.co.prilero.core.exception.SystemRuntimeException;

public class ComponentDispatchingException extends SystemRuntimeException {

	private static final long serialVersionUID = -8136404863335196306L;

	public ComponentDispatchingException() {
		super();
	}

	/**
	 * @param message
	 */
	public ComponentDispatchingException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ComponentDispatchingException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 * @param args
	 */
	public ComponentDispatchingException(String message, Object... args) {
		// Java tries fixed-arity overloads first, so a call like (message, exception) still binds
		// to the (String, Throwable) constructor, not to this one.
		super(message, args);
	}

	/**
	 * @param cause
	 */
	public ComponentDispatchingException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 * @param enableSuppression
	 * @param writableStackTrace
	 */
	protected ComponentDispatchingException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
