package kr.co.prilero.core.sql.transaction;

import kr.co.prilero.core.sql.transaction.exception.InvalidTransactionException;
import kr.co.prilero.core.sql.transaction.exception.TransactionException;

/**
 * 트랜잭션 처리를 담당하는 컨텍스트 객체
 * 
 * @summary 트랜잭션 처리를 담당하는 컨텍스트 객체
 */
public interface ITransactionContext {
	/**
	 * 트랜젝션 컨텍스트 ID
	 * @return 트랜젝션 컨텍스트 ID
	 */
	String getID();
	
	/**
	 * 이벤트 발생시간을 반환한다.
	 * @return 이벤트 발생시간(milliseconds)
	 */
	long getEventTime();
	
	/**
	 * 데이터소스명을 반환한다.
	 * @return 데이터소스명
	 */
	String getDataSourceName();
	/**
	 * @param dataSourceName 데이터소스명
	 */
	void setDataSourceName(String dataSourceName);
	
	/**
	 * 트랜잭션 타임아웃을 반환한다.
	 * @return 트랜잭션 타임아웃(seconds)
	 */
	int getTransactionTimeout();
	/**
	 * @param transactionTimeout 트랜잭션 타임아웃(seconds)
	 */
	void setTransactionTimeout(int transactionTimeout);
	
	/**
	 * 트랜잭션 읽기 전용 여부를 반환한다.
	 * @return 트랜잭션 읽기 전용 여부
	 */
	boolean isReadOnly();
	/**
	 * @param readOnly 트랜잭션 읽기 전용 여부
	 */
	void setReadOnly(boolean readOnly);
	
	/**
	 * 트랜잭션 컨텍스트의 유효성을 검사한다.
	 * @param adapterType 트랜잭션 어댑터 타입
	 * @throws InvalidTransactionException
	 */
	void valid(TransactionAdapterType adapterType) throws InvalidTransactionException;
	
	/**
	 * 트랜잭션의 격리 수준을 반환한다.
	 * @return 트랜잭션의 격리 수준
	 */
	TransactionIsolationLevel getIsolationLevel();
	
	/**
	 * @param isolationLevel 트랜잭션의 격리 수준
	 */
	void setIsolationLevel(TransactionIsolationLevel isolationLevel);
	
	/**
	 * 트랜잭션 전파 동작
	 * @return 트랜잭션 전파 동작
	 */
	TransactionPropagation getPropagation();
	/**
	 * @param propagation 트랜잭션 전파 동작
	 */
	void setPropagation(TransactionPropagation propagation);
	
	/**
	 * 데이터 소스 트랜젝션 매니저를 반환한다.
	 * @param <T>
	 * @return 데이터 소스 트랜젝션 매니저
	 */
	<T> T getManager();
	
	/**
	 * @param <T>
	 * @param manager 데이터 소스 트랜젝션 매니저
	 */
	<T> void setManager(T manager) throws TransactionException;
	
	/**
	 * 데이터 소스 트랜젝션을 반환한다.
	 * @param <T>
	 * @return 데이터 소스 트랜젝션
	 */
	<T> T getStatus();
	
	/**
	 * @param <T>
	 * @param status 데이터 소스 트랜젝션
	 */
	<T> void setStatus(T status) throws TransactionException;
}
