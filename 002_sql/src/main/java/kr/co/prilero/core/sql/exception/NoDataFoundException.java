/*
 * Thrown when requested data is not found, as a thin DatabaseException subtype. It holds no state
 * of its own; each constructor forwards to DatabaseException, which forwards to SystemException.
 */
package kr.co.prilero.core.sql.exception;

/**
 * 해당 데이터가 없을때 발생하는 예외처리 객체
 *
 */
public class NoDataFoundException extends DatabaseException {

	/**
	 * Has the same value as the parent's; since each class's serialized form is keyed by its own
	 * name, the shared number does not mix the types, and editing it makes previously stored
	 * instances unreadable.
	 */
	private static final long serialVersionUID = 1533240743560925804L;

	public NoDataFoundException() {
		super();
	}

	/**
	 * Wraps a lower-level failure without an error code.
	 */
	public NoDataFoundException(Throwable cause) {
		super(cause);
	}

	public NoDataFoundException(int errorCode) {
		super(errorCode);
	}

	public NoDataFoundException(int errorCode, Object... args) {
		super(errorCode, args);
	}

	public NoDataFoundException(int errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public NoDataFoundException(int errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public NoDataFoundException(int errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public NoDataFoundException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public NoDataFoundException(int errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public NoDataFoundException(int errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

	public NoDataFoundException(String errorCode) {
		super(errorCode);
	}

	/**
	 * Args may be given as separate values or as one Object[]; new NoDataFoundException("E2",
	 * "id", 5) yields an args array of length two.
	 */
	public NoDataFoundException(String errorCode, Object... args) {
		super(errorCode, args);
	}

	public NoDataFoundException(String errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public NoDataFoundException(String errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public NoDataFoundException(String errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public NoDataFoundException(String errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public NoDataFoundException(String errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public NoDataFoundException(String errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

}
