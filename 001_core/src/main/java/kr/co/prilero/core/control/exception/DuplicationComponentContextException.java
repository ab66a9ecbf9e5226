/*
 * A ComponentDispatchingException subtype with no fields or logic of its own, so a catch clause
 * can single out this case. Each constructor simply passes its arguments on to the parent class.
 */
package kr.co.prilero.core.control.exception;

public class DuplicationComponentContextException extends ComponentDispatchingException {

	private static final long serialVersionUID = -8136404863335196306L;

	public DuplicationComponentContextException() {
		super();
	}

	/**
	 * @param message
	 */
	public DuplicationComponentContextException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public DuplicationComponentContextException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public DuplicationComponentContextException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 * @param enableSuppression
	 * @param writableStackTrace
	 */
	protected DuplicationComponentContextException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		// Visible only to subclasses and the package, which may use it to disable suppression or
		// stack-trace writing.
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
