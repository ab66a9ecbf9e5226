package kr.co.prilero.core.sql.transaction;

import kr.co.prilero.core.IConstant;

/**
 * 트랜잭션 어댑터의 타입
 */
public enum TransactionAdapterType implements IConstant {
	/**
	 * 초기화
	 */
	None,
	/**
	 * 트랜젝션 시작
	 */
	Begin,
	/**
	 * 트랜젝션 성공
	 */
	Commit,
	/**
	 * 트랜젝션 실패
	 */
	Rollback,

}
