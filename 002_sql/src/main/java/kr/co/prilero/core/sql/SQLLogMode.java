package kr.co.prilero.core.sql;

/**
 * SQLService 가 수행한 SQL 의 로그 기록 방식
 */
public enum SQLLogMode {
  /**
   * INFO 레벨로 기록한다.
   */
  INFO,
  /**
   * DEBUG 레벨로 기록한다.
   */
  DEBUG,
  /**
   * 수행한 SQL 을 기록하지 않는다. (운영환경)
   */
  ERROR
}
