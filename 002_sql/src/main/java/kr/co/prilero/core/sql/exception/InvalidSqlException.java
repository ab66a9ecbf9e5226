/*
 * Reports that an invalid statement or similar SQL was run, typed as a DatabaseException subclass
 * so that callers can tell it apart by catch clause. Each constructor only calls the matching
 * parent constructor with the same arguments in the same order.
 */
package kr.co.prilero.core.sql.exception;

/**
 * 잘못된 쿼리문 등을 실행하였을때 발생하는 예외처리 객체
 *
 */
public class InvalidSqlException extends DatabaseException {

	private static final long serialVersionUID = 1533240743560925804L;

	public InvalidSqlException() {
		super();
	}

	public InvalidSqlException(Throwable cause) {
		super(cause);
	}

	public InvalidSqlException(int errorCode) {
		super(errorCode);
	}

	public InvalidSqlException(int errorCode, Object... args) {
		super(errorCode, args);
	}

	/**
	 * A byte[] is a primitive array and not an Object[], so new InvalidSqlException(2, bytes)
	 * binds to the (int, byte[]) form below rather than treating bytes as args; this form is
	 * picked only when values follow the byte array, as in (2, bytes, "x").
	 */
	public InvalidSqlException(int errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public InvalidSqlException(int errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public InvalidSqlException(int errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public InvalidSqlException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public InvalidSqlException(int errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public InvalidSqlException(int errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

	public InvalidSqlException(String errorCode) {
		super(errorCode);
	}

	public InvalidSqlException(String errorCode, Object... args) {
		super(errorCode, args);
	}

	public InvalidSqlException(String errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	/**
	 * Used when no format arguments follow the message code.
	 */
	public InvalidSqlException(String errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public InvalidSqlException(String errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public InvalidSqlException(String errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public InvalidSqlException(String errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public InvalidSqlException(String errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

}
