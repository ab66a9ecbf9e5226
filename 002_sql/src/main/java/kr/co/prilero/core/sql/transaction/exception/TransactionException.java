/*
 * Root exception of the transaction package, built on DatabaseException. Every constructor passes
 * its arguments unchanged to the parent constructor of the same shape. The type code may be an
 * int, as in the enum lookups that throw codes 1021 and 1022, or a String. Either kind can also
 * take a cause, a key byte array and message arguments.
 */
package kr.co.prilero.core.sql.transaction.exception;

import kr.co.prilero.core.sql.exception.DatabaseException;

/**
 * 트랜잭션 오류 최상위 예외
 * 
 * @summary 트랜잭션 예외
 */
public class TransactionException extends DatabaseException {
	/**
	 * Kept fixed so serialized instances stay compatible when the class changes.
	 */
	private static final long serialVersionUID = 1533240743560925804L;

	public TransactionException() {
		super();
	}
	
	public TransactionException(Throwable cause) {
		super(cause);
	}
	
	public TransactionException(int typeCode) {
		super(typeCode);
	}
	
	public TransactionException(int typeCode, Object... args) {
		super(typeCode, args);
	}
	
	public TransactionException(int typeCode, byte[] keyCode, Object ... args) {
		super(typeCode, keyCode, args);
	}
	
	/**
	 * A call with only a type code and a byte array resolves here rather than to the Object...
	 * forms, because overloads without varargs are tried first. The array therefore becomes the
	 * key, not a message argument.
	 */
	public TransactionException(int typeCode, byte[] keyCode) {
		super(typeCode, keyCode);
	}

	public TransactionException(int typeCode, Throwable cause, Object ... args) {
		super(typeCode, cause, args);
	}

	public TransactionException(int typeCode, Throwable cause) {
		super(typeCode, cause);
	}
	
	public TransactionException(int typeCode, Throwable cause, byte[] keyCode, Object ... args) {
		super(typeCode, cause, keyCode, args);
	}

	public TransactionException(int typeCode, Throwable cause, byte[] keyCode) {
		super(typeCode, cause, keyCode);
	}
	
	public TransactionException(String typeCode) {
		super(typeCode);
	}
	
	public TransactionException(String typeCode, Object... args) {
		super(typeCode, args);
	}
	
	public TransactionException(String typeCode, byte[] keyCode, Object ... args) {
		super(typeCode, keyCode, args);
	}
	
	public TransactionException(String typeCode, byte[] keyCode) {
		super(typeCode, keyCode);
	}

	public TransactionException(String typeCode, Throwable cause, Object ... args) {
		super(typeCode, cause, args);
	}

	public TransactionException(String typeCode, Throwable cause) {
		super(typeCode, cause);
	}
	
	public TransactionException(String typeCode, Throwable cause, byte[] keyCode, Object ... args) {
		super(typeCode, cause, keyCode, args);
	}

	public TransactionException(String typeCode, Throwable cause, byte[] keyCode) {
		super(typeCode, cause, keyCode);
	}
}
