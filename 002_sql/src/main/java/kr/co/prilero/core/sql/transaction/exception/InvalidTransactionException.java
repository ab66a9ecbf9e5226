/*
 * Signals that a transaction context is invalid or unusable, and is a TransactionException, so
 * handlers catching the parent also catch it. Each constructor only forwards to the parent. Those
 * taking an int type code but no key byte array add ExceptionKey.get() as the key themselves,
 * which the matching parent constructors do not.
 */
package kr.co.prilero.core.sql.transaction.exception;

import kr.co.prilero.core.exception.ExceptionKey;

/**
 * 잘못된 혹은 사용할 수 없는 트랜잭션 컨텍스트라면 throw되는 예외
 * 
 * @summary 잘못된 트랜잭션 예외
 */
public class InvalidTransactionException extends TransactionException {
	/**
	 * Kept fixed so serialized instances stay compatible when the class changes.
	 */
	private static final long serialVersionUID = 5156977030270116902L;

	public InvalidTransactionException() {
		super();
	}
	
	public InvalidTransactionException(String message) {
		super(message);
	}

	public InvalidTransactionException(String message, Object ... args) {
		super(message, args);
	}
	
	public InvalidTransactionException(Throwable cause) {
		super(cause);
	}
	
	public InvalidTransactionException(int typeCode, Object... args) {
		super(typeCode, ExceptionKey.get(), args);
	}
	
	public InvalidTransactionException(int typeCode) {
		super(typeCode, ExceptionKey.get());
	}
	
	public InvalidTransactionException(int typeCode, Throwable cause, Object ... args) {
		super(typeCode, cause, ExceptionKey.get(), args);
	}

	public InvalidTransactionException(int typeCode, Throwable cause) {
		super(typeCode, cause, ExceptionKey.get());
	}
	
	/**
	 * A call with a byte array right after the type code resolves to this form, not to the
	 * ExceptionKey-filling ones above. The given key then replaces the default key.
	 */
	public InvalidTransactionException(int typeCode, byte[] keyCode, Object ... args) {
		super(typeCode, keyCode, args);
	}
	
	public InvalidTransactionException(int typeCode, byte[] keyCode) {
		super(typeCode, keyCode);
	}

	public InvalidTransactionException(int typeCode, Throwable cause, byte[] keyCode, Object ... args) {
		super(typeCode, cause, keyCode, args);
	}

	public InvalidTransactionException(int typeCode, Throwable cause, byte[] keyCode) {
		super(typeCode, cause, keyCode);
	}
}
