/*
 * Signals that a required data source could not be found, as a DatabaseException subtype with no
 * added fields. Every constructor delegates to the DatabaseException constructor of the same
 * shape, so all the numeric and string error-code variants behave as they do in the parent.
 */
package kr.co.prilero.core.sql.exception;

/**
 * dataSource 관련해서 해당 데이터가 없을때 발생하는 예외처리 객체
 *
 */
public class NoDataSourceFoundException extends DatabaseException {

	private static final long serialVersionUID = 1533240743560925804L;

	public NoDataSourceFoundException() {
		super();
	}

	public NoDataSourceFoundException(Throwable cause) {
		super(cause);
	}

	public NoDataSourceFoundException(int errorCode) {
		super(errorCode);
	}

	/**
	 * When called with an explicit empty array, as in new NoDataSourceFoundException(9, new
	 * Object[0]), this form runs with zero arguments; a plain new NoDataSourceFoundException(9)
	 * goes to the single-int form instead.
	 */
	public NoDataSourceFoundException(int errorCode, Object... args) {
		super(errorCode, args);
	}

	public NoDataSourceFoundException(int errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public NoDataSourceFoundException(int errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public NoDataSourceFoundException(int errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public NoDataSourceFoundException(int errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	public NoDataSourceFoundException(int errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public NoDataSourceFoundException(int errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

	public NoDataSourceFoundException(String errorCode) {
		super(errorCode);
	}

	public NoDataSourceFoundException(String errorCode, Object... args) {
		super(errorCode, args);
	}

	public NoDataSourceFoundException(String errorCode, byte[] messageCode, Object... args) {
		super(errorCode, messageCode, args);
	}

	public NoDataSourceFoundException(String errorCode, byte[] messageCode) {
		super(errorCode, messageCode);
	}

	public NoDataSourceFoundException(String errorCode, Throwable cause, Object... args) {
		super(errorCode, cause, args);
	}

	public NoDataSourceFoundException(String errorCode, Throwable cause) {
		super(errorCode, cause);
	}

	/**
	 * The fullest string-code form, taking cause, message code and format arguments together; the
	 * next form drops the arguments.
	 */
	public NoDataSourceFoundException(String errorCode, Throwable cause, byte[] messageCode, Object... args) {
		super(errorCode, cause, messageCode, args);
	}

	public NoDataSourceFoundException(String errorCode, Throwable cause, byte[] messageCode) {
		super(errorCode, cause, messageCode);
	}

}
