/*
 * Indicates that a SQL definition has no parent to inherit from, as a DatabaseException subtype.
 * Construction is pure delegation: each constructor calls the DatabaseException constructor with
 * the identical parameter list.
 */
package kr.co.prilero.core.sql.exception;

/**
 * 상속받을 부모 쿼리가 없을때 발생하는 예외처리 객체
 *
 */
public class NoParentSqlObjectException extends DatabaseException {

	/**
	 * Equal to the serialVersionUID of the other classes here; serialization compares it only
	 * within one class name, so keep it stable to read back objects serialized earlier.
	 */
	private static final long serialVersionUID = 1533240743560925804L;

	/**
	 * Passes no error code or cause up the chain.
	 */
	public NoParentSqlObjectException() {
		super();
	}

	public NoParentSqlObjectException(Throwable cause) {
		super(cause);
	}

	public NoParentSqlObjectException(int errorCode) {
		super(errorCode);
	}

	public NoParentSqlObjectException(int errorCode, Object... args) {
		super(errorCode, args);
	}

	public NoParentSqlObjectException(int errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public NoParentSqlObjectException(int errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	/**
	 * The numeric code is an int, so a long such as 5L does not compile against these forms
	 * without a cast.
	 */
	public NoParentSqlObjectException(int errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public NoParentSqlObjectException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public NoParentSqlObjectException(int errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public NoParentSqlObjectException(int errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

	public NoParentSqlObjectException(String errorCode) {
		super(errorCode);
	}

	public NoParentSqlObjectException(String errorCode, Object... args) {
		super(errorCode, args);
	}

	public NoParentSqlObjectException(String errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public NoParentSqlObjectException(String errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public NoParentSqlObjectException(String errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public NoParentSqlObjectException(String errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public NoParentSqlObjectException(String errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public NoParentSqlObjectException(String errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

}
