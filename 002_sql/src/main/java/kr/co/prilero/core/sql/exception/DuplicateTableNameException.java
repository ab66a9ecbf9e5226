/*
 * Raised when a table name is already taken, as a DatabaseException subtype with no extra fields
 * or logic. Its constructors mirror the parent's set one for one and delegate straight to it,
 * covering numeric and textual error codes with an optional cause, byte-array message code and
 * format arguments.
 */
package kr.co.prilero.core.sql.exception;

/**
 * 테이블명이 중복되었을때 발생하는 예외처리 객체
 *
 */
public class DuplicateTableNameException extends DatabaseException {

	private static final long serialVersionUID = 1533240743560925804L;

	public DuplicateTableNameException() {
		super();
	}

	public DuplicateTableNameException(Throwable cause) {
		super(cause);
	}

	public DuplicateTableNameException(int errorCode) {
		super(errorCode);
	}

	public DuplicateTableNameException(int errorCode, Object... args) {
		super(errorCode, args);
	}

	public DuplicateTableNameException(int errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public DuplicateTableNameException(int errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	/**
	 * The cause must come right after the error code to be taken as the cause; new
	 * DuplicateTableNameException(3, "t", ex) matches the (int, Object...) form instead, so ex
	 * becomes the second argument rather than the cause.
	 */
	public DuplicateTableNameException(int errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public DuplicateTableNameException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public DuplicateTableNameException(int errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public DuplicateTableNameException(int errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

	/**
	 * Chosen for string codes such as "E100"; an int literal selects the numeric overloads above.
	 */
	public DuplicateTableNameException(String errorCode) {
		super(errorCode);
	}

	public DuplicateTableNameException(String errorCode, Object... args) {
		super(errorCode, args);
	}

	public DuplicateTableNameException(String errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public DuplicateTableNameException(String errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public DuplicateTableNameException(String errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public DuplicateTableNameException(String errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public DuplicateTableNameException(String errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public DuplicateTableNameException(String errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

}
