package kr.co.prilero.core.control;

/**
 * ComponentAdapter의 호출 유형을 구분하기 위해서 사용하는 enum
 */
public enum ComponentInvokeType {
	SYNC,			// 동기화 서비스 유형
	ASYNC,			// 비동기화 서비스 유형
	AlreadyExecASYNC,	// 이미 비동기화로 실행된 경우의 유형
	/**
	 * 비동기로 실행하고 destination timeout 까지 결과를 기다리는 서비스 유형
	 */
	FSYNC,
}
