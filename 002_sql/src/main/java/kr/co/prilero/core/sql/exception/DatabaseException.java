/*
 * Base exception for failures during database handling, adding no state or behavior of its own to
 * SystemException. Each constructor forwards its arguments unchanged to the superclass constructor
 * with the same parameter list, mirrored for int and String error codes. The other exceptions in
 * this package extend it, so one catch of this type covers them all.
 */
package kr.co.prilero.core.sql.exception;

import kr.co.prilero.core.exception.SystemException;

/**
 * DB핸들링 중 발생하는 예외처리의 기본객체
 *
 */
public class DatabaseException extends SystemException {

	/**
	 * Serialization identifies a class by its name together with this number, so reusing the same
	 * value in sibling classes does not confuse them; changing it stops older serialized instances
	 * from being read.
	 */
	private static final long serialVersionUID = 1533240743560925804L;

	/**
	 * Carries neither an error code nor a cause.
	 */
	public DatabaseException() {
		super();
	}

	public DatabaseException(Throwable cause) {
		super(cause);
	}

	public DatabaseException(int errorCode) {
		super(errorCode);
	}

	public DatabaseException(int errorCode, Object... args) {
		super(errorCode, args);
	}

	public DatabaseException(int errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public DatabaseException(int errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public DatabaseException(int errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public DatabaseException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public DatabaseException(int errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public DatabaseException(int errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

	public DatabaseException(String errorCode) {
		super(errorCode);
	}

	public DatabaseException(String errorCode, Object... args) {
		super(errorCode, args);
	}

	public DatabaseException(String errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public DatabaseException(String errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public DatabaseException(String errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public DatabaseException(String errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public DatabaseException(String errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public DatabaseException(String errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

}
