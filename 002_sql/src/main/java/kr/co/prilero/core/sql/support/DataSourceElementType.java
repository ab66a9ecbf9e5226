package kr.co.prilero.core.sql.support;

import kr.co.prilero.core.IConstant;

/**
 * Property names for a data source entry. The constant names are used as the keys in
 * DataSourceInfo through set(IConstant, ...) and get(IConstant), so renaming a constant changes
 * the key it reads and writes.
 */
public enum DataSourceElementType implements IConstant {

	/**
	 * Driver Class Name
	 */
	DriverClassName,
	/**
	 * Database JDBC Url
	 */
	Url,
	/**
	 * Database Username
	 */
	Username,
	/**
	 * Database Password
	 */
	Password,
	/**
	 * 생성될 수 있는 최대 Connection 수.
	 */
	MaxTotal,

	/**
	 * 유휴 상태로 유지할 수 있는 최대 Connection 수
	 */
	MaxIdle,
	/**
	 * 유휴 상태로 유지할 최소 Connection 수
	 */
	MinIdle,
	/**
	 * 초기 연결 수
	 */
	InitialSize,
	/**
	 * Connection사용 가능 할 때까지 기다리는 시간
	 */
	MaxWaitMillis,

	/**
	 * 유휴 시간 동안에 연결을 테스트 하는 옵션.
	 */

	TestWhileIdle,
	/**
	 * Connection 유효성 검사에 사용할 SQL문
	 */
	ValidationQuery,
	/**
	 * Validation Query를 실행하기 위한 제한 시간
	 */
	ValidationQueryTimeout,
	/**
	 * Connection Pool에서 Connection을 가져올 때 유효성을 검사한다.
	 */
	TestOnBorrow,
	/**
	 * Connection을 Pool에 반환할 때 유효성을 검사한다.
	 */
	TestOnReturn,
	/**
	 * 유휴 객체를 검사하는 idle object evictor thread를 실행하는 주기를 지정합니다. <br>
	 * 이 값을 지정하지 않으면 idle object evictor는 실행되지 않습니다
	 */
	TimeBetweenEvictionRunsMillis,

	/**
	 * the number of objects to examine during each run of the idle object eviction thread (if any).<br>
	 */
	NumTestsPerEvictionRun,
	/**
	 * idle object가 제거될 수 있기 전에 pool에 머무를 수 있는 최소한의 시간
	 */
	MinEvictableIdleTimeMillis,
	
	/**
	 * DefaultAutoCommit
	 */
	DefaultAutoCommit,
	/**
	 * DefaultQueryTimeout
	 */
	DefaultQueryTimeout,
	/**
	 * DefaultReadOnly
	 */
	DefaultReadOnly,
	/**
	 * MaxConnLifetimeMillis
	 */
	MaxConnLifetimeMillis,
	/**
	 * MaxOpenPreparedStatements
	 */
	MaxOpenPreparedStatements,
	/**
	 * PoolPreparedStatements
	 */
	PoolPreparedStatements,
	/**
	 * LoginTimeout
	 */
	LoginTimeout,
	
	/**
	 * None is a value that names no property.
	 */
	None
}
