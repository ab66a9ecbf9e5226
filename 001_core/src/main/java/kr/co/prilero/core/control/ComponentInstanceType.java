package kr.co.prilero.core.control;

/**
 * ComponentAdapter가 가질 수 있는 인스턴스 종류를 구분하여 사용하기 위한 enum<br />
 */
public enum ComponentInstanceType {
	/**
	 * Prototype is the default instance type for a new destination.
	 */
	Prototype, 
	Singleton 
}
