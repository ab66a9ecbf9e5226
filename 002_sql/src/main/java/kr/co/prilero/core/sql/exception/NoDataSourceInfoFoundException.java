/*
 * Raised when the information describing a data source is missing. As a distinct DatabaseException
 * subclass, it can be caught apart from NoDataSourceFoundException. It only relays construction:
 * each constructor hands its parameters unchanged to the parent constructor with the same
 * signature.
 */
package kr.co.prilero.core.sql.exception;

/**
 * dataSource 관련 정보를 찾을 수 없을때 발생하는 예외처리 객체
 *
 */
public class NoDataSourceInfoFoundException extends DatabaseException {

	private static final long serialVersionUID = 1533240743560925804L;

	public NoDataSourceInfoFoundException() {
		super();
	}

	public NoDataSourceInfoFoundException(Throwable cause) {
		super(cause);
	}

	public NoDataSourceInfoFoundException(int errorCode) {
		super(errorCode);
	}

	/**
	 * Mixing types in args is allowed because the parameter is Object...; primitives are boxed, so
	 * (4, "ds", 10) passes a String and an Integer.
	 */
	public NoDataSourceInfoFoundException(int errorCode, Object... args) {
		super(errorCode, args);
	}

	public NoDataSourceInfoFoundException(int errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public NoDataSourceInfoFoundException(int errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public NoDataSourceInfoFoundException(int errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public NoDataSourceInfoFoundException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	/**
	 * Argument order is fixed: code, cause, message code, then args; a Throwable placed after the
	 * byte array is taken as an argument rather than as the cause.
	 */
	public NoDataSourceInfoFoundException(int errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public NoDataSourceInfoFoundException(int errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

	public NoDataSourceInfoFoundException(String errorCode) {
		super(errorCode);
	}

	public NoDataSourceInfoFoundException(String errorCode, Object... args) {
		super(errorCode, args);
	}

	public NoDataSourceInfoFoundException(String errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public NoDataSourceInfoFoundException(String errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public NoDataSourceInfoFoundException(String errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public NoDataSourceInfoFoundException(String errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public NoDataSourceInfoFoundException(String errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public NoDataSourceInfoFoundException(String errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

}
