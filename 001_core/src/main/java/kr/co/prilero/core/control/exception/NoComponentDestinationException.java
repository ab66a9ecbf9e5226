package kr.co.prilero.core.control.exception;

/**
 * Dispatch failure when no destination is found for a component; it keeps the
 * message-with-arguments form.
 */
public class NoComponentDestinationException extends ComponentDispatchingException {

	private static final long serialVersionUID = -8136404863335196306L;

	public NoComponentDestinationException() {
		super();
	}

	/**
	 * @param message
	 */
	public NoComponentDestinationException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param args
	 */
	public NoComponentDestinationException(String message, Object... args) {
		super(message, args);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public NoComponentDestinationException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public NoComponentDestinationException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 * @param enableSuppression
	 * @param writableStackTrace
	 */
	protected NoComponentDestinationException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
