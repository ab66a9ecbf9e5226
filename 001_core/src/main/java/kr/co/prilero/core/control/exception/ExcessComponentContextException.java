package kr.co.prilero.core.control.exception;

/**
 * Dispatch failure for more component contexts than allowed; it keeps the message-with-arguments
 * form the parent offers.
 */
public class ExcessComponentContextException extends ComponentDispatchingException {

	private static final long serialVersionUID = -8136404863335196306L;

	public ExcessComponentContextException() {
		super();
	}

	/**
	 * @param message
	 */
	public ExcessComponentContextException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ExcessComponentContextException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 * @param args
	 */
	public ExcessComponentContextException(String message, Object... args) {
		super(message, args);
	}

	/**
	 * @param cause
	 */
	public ExcessComponentContextException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 * @param enableSuppression
	 * @param writableStackTrace
	 */
	protected ExcessComponentContextException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
