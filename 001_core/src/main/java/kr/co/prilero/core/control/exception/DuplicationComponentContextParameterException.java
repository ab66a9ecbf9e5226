/*
 * Carries no data beyond what ComponentDispatchingException holds. Its separate type is what lets
 * handlers tell this failure apart, and all constructors hand their arguments straight to the
 * parent.
 */
package kr.co.prilero.core.control.exception;

public class DuplicationComponentContextParameterException extends ComponentDispatchingException {

	private static final long serialVersionUID = -8136404863335196306L;

	public DuplicationComponentContextParameterException() {
		super();
	}

	/**
	 * @param message
	 */
	public DuplicationComponentContextParameterException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public DuplicationComponentContextParameterException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public DuplicationComponentContextParameterException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 * @param enableSuppression
	 * @param writableStackTrace
	 */
	protected DuplicationComponentContextParameterException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		// Kept protected so that only subclasses or same-package code can switch off suppression
		// or a writable stack trace.
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
