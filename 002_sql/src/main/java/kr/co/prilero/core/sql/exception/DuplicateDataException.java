/*
 * Signals that data being handled already exists, as a subtype of DatabaseException that only
 * relays constructors. Every constructor passes its arguments to the identically shaped
 * DatabaseException constructor, so error code, cause, message code and arguments reach
 * SystemException as given. Because it is a subclass, a catch for it must come before any catch of
 * DatabaseException in the same try statement.
 */
package kr.co.prilero.core.sql.exception;

/**
 * 중복된 데이터가 있을때 발생하는 예외처리 객체
 *
 */
public class DuplicateDataException extends DatabaseException {

	private static final long serialVersionUID = 1533240743560925804L;

	public DuplicateDataException() {
		super();
	}

	public DuplicateDataException(Throwable cause) {
		super(cause);
	}

	public DuplicateDataException(int errorCode) {
		super(errorCode);
	}

	/**
	 * Java tries fixed-arity constructors first, so new DuplicateDataException(7, cause) lands on
	 * the (int, Throwable) form and new DuplicateDataException(7) lands on the (int) form; this
	 * varargs form only receives calls that carry extra arguments.
	 */
	public DuplicateDataException(int errorCode, Object... args) {
		super(errorCode, args);
	}

	public DuplicateDataException(int errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public DuplicateDataException(int errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public DuplicateDataException(int errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public DuplicateDataException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public DuplicateDataException(int errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public DuplicateDataException(int errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

	public DuplicateDataException(String errorCode) {
		super(errorCode);
	}

	public DuplicateDataException(String errorCode, Object... args) {
		super(errorCode, args);
	}

	public DuplicateDataException(String errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public DuplicateDataException(String errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public DuplicateDataException(String errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public DuplicateDataException(String errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public DuplicateDataException(String errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public DuplicateDataException(String errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

}
