/*
 * Adds no state or behaviour to ComponentDispatchingException. Being its own subtype lets callers
 * catch this failure apart from its siblings, and every constructor forwards its arguments
 * unchanged to the parent.
 */
package kr.co.prilero.core.control.exception;

public class DisabledComponentContextException extends ComponentDispatchingException {

	private static final long serialVersionUID = -8136404863335196306L;

	public DisabledComponentContextException() {
		super();
	}

	/**
	 * @param message
	 */
	public DisabledComponentContextException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public DisabledComponentContextException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public DisabledComponentContextException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 * @param enableSuppression
	 * @param writableStackTrace
	 */
	protected DisabledComponentContextException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		// Protected, so only subclasses and code in this package can turn off suppression or
		// stack-trace capture.
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
