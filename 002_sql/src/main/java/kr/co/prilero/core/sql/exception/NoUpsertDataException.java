/*
 * Signals that an insert-or-update received no data to write, as a DatabaseException subtype
 * without extra behavior. Its constructors pair one for one with the parent's and forward their
 * parameters unchanged, so error code, cause, message code and arguments are all handled further
 * up the chain.
 */
package kr.co.prilero.core.sql.exception;

/**
 * 추가/갱신할 데이터가 없을때 발생하는 예외처리 객체
 *
 */
public class NoUpsertDataException extends DatabaseException {

	private static final long serialVersionUID = 1533240743560925804L;

	public NoUpsertDataException() {
		super();
	}

	/**
	 * Use this form when only the underlying failure is known and no error code applies.
	 */
	public NoUpsertDataException(Throwable cause) {
		super(cause);
	}

	public NoUpsertDataException(int errorCode) {
		super(errorCode);
	}

	public NoUpsertDataException(int errorCode, Object... args) {
		super(errorCode, args);
	}

	public NoUpsertDataException(int errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public NoUpsertDataException(int errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public NoUpsertDataException(int errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public NoUpsertDataException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public NoUpsertDataException(int errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public NoUpsertDataException(int errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

	public NoUpsertDataException(String errorCode) {
		super(errorCode);
	}

	public NoUpsertDataException(String errorCode, Object... args) {
		super(errorCode, args);
	}

	public NoUpsertDataException(String errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public NoUpsertDataException(String errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	/**
	 * String codes follow the same ordering as the int forms, with the cause before the args; new
	 * NoUpsertDataException("E5", ex) resolves to the (String, Throwable) form, not to this one
	 * with ex as an argument.
	 */
	public NoUpsertDataException(String errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public NoUpsertDataException(String errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public NoUpsertDataException(String errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public NoUpsertDataException(String errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

}
