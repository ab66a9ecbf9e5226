package kr.co.prilero.core.sql.transaction;

import kr.co.prilero.core.exception.ExceptionKey;
import kr.co.prilero.core.sql.transaction.exception.TransactionException;

/**
 * 트랜잭션 전파 옵션
 */
public enum TransactionPropagation {
	/**
	 * PROPAGATION_REQUIRED
	 */
	PROPAGATION_REQUIRED, 
	/**
	 * PROPAGATION_SUPPORTS
	 */
	PROPAGATION_SUPPORTS,
	/**
	 * PROPAGATION_MANDATORY
	 */
	PROPAGATION_MANDATORY,
	/**
	 * PROPAGATION_REQUIRES_NEW
	 */
	PROPAGATION_REQUIRES_NEW,
	/**
	 * PROPAGATION_NOT_SUPPORTED
	 */
	PROPAGATION_NOT_SUPPORTED,
	/**
	 * PROPAGATION_NEVER
	 */
	PROPAGATION_NEVER,
	/**
	 * PROPAGATION_NESTED
	 */
	PROPAGATION_NESTED;

	/**
	 * @return 전파 정수 값
	 */
	public int value() {
		// The code is the declaration position, so reordering or inserting constants changes every
		// stored or passed propagation value.
		return ordinal();
	}

	/**
	 * @param value 전파정수
	 * @return 트랜잭션 전파 옵션
	 * @throws TransactionException 트랜잭션 예외
	 */
	public static TransactionPropagation valueOf(int value) throws TransactionException {
		TransactionPropagation[] v = TransactionPropagation.values();
		// Accepts only 0 to length-1; a negative or too large value raises error 1022.
		if (value < 0 || value >= v.length || v[value] == null) {
			throw new TransactionException(1022, ExceptionKey.get(), value);
		}
		return v[value];
	}
}
