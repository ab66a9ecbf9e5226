package kr.co.prilero.core.sql;

/**
 * These string values are event names for transaction control. Changing one breaks any listener
 * matching the literal.
 */
public class SQLTransactionConstant {
  
  /**
   * 데이터베이스 작업을 시작하기 위한 이벤트 정의
   */
  public static final String EVENT_COMPONENT_TRANSACTION_BEGIN = "begin" ;
 
  /**
   * 데이터베이스 작업을 커밋하기 위한 이벤트 정의
   */
  public static final String EVENT_COMPONENT_TRANSACTION_COMMIT = "commit" ;
 
  /**
   * 데이터베이스 작업을 롤백하기 위한이벤트 정의
   */
  public static final String EVENT_COMPONENT_TRANSACTION_ROLLBACK = "rollback" ;
 
  /**
   * 데이터베이스 작업을 위한 트랜젝션 컨텍스트를 생성하는 이벤트 정의 
   */
  public static final String EVENT_COMPONENT_TRANSACTION_CREATE_TRANSCONF = "createTransactionContext" ;

}
