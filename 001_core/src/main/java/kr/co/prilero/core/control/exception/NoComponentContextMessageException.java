/*
 * Forwards every constructor to ComponentDispatchingException without adding fields or checks. Its
 * only effect is a type that catch clauses and instanceof tests can tell apart from the other
 * dispatching failures.
 */
package kr.co.prilero.core.control.exception;

public class NoComponentContextMessageException extends ComponentDispatchingException {

	private static final long serialVersionUID = -8136404863335196306L;

	public NoComponentContextMessageException() {
		super();
	}

	/**
	 * @param message
	 */
	public NoComponentContextMessageException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public NoComponentContextMessageException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public NoComponentContextMessageException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 * @param enableSuppression
	 * @param writableStackTrace
	 */
	protected NoComponentContextMessageException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		// Protected: subclasses or package code may disable suppression or stack-trace capture
		// here.
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
