/*
 * A plain subtype of ComponentDispatchingException. It holds nothing of its own and only forwards
 * each constructor's arguments, giving handlers a distinct type to catch.
 */
package kr.co.prilero.core.control.exception;

public class NoComponentBeanException extends ComponentDispatchingException {

	private static final long serialVersionUID = -8136404863335196306L;

	public NoComponentBeanException() {
		super();
	}

	/**
	 * @param message
	 */
	public NoComponentBeanException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public NoComponentBeanException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public NoComponentBeanException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 * @param enableSuppression
	 * @param writableStackTrace
	 */
	protected NoComponentBeanException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		// Only subclasses and package code can reach this form, which controls suppression and
		// stack-trace writing.
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
