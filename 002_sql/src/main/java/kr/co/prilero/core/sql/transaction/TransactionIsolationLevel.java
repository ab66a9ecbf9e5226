package kr.co.prilero.core.sql.transaction;

import java.sql.Connection;

import kr.co.prilero.core.exception.ExceptionKey;
import kr.co.prilero.core.sql.transaction.exception.TransactionException;

/**
 * 트랜잭션 격리 수준
 */
public enum TransactionIsolationLevel {
  /**
   * ISOLATION_DEFAULT: DBMS 의 트랜잭션 격리수준을 그대로 따른다.
   */
  ISOLATION_DEFAULT(-1)
  /**
   * ISOLATION_READ_UNCOMMITED
   */
  , ISOLATION_READ_UNCOMMITED(Connection.TRANSACTION_READ_UNCOMMITTED)
  /**
   * ISOLATION_READ_COMMITED
   */
  , ISOLATION_READ_COMMITED(Connection.TRANSACTION_READ_COMMITTED)
  /**
   * ISOLATION_REPEATABLE_READ
   */
  , ISOLATION_REPEATABLE_READ(Connection.TRANSACTION_REPEATABLE_READ)
  /**
   * ISOLATION_SERIALIZABLE
   */
  , ISOLATION_SERIALIZABLE(Connection.TRANSACTION_SERIALIZABLE)
  /**
   * ISOLATION_READ_COMMITED_SNAPSHOT
   */
  , ISOLATION_READ_COMMITED_SNAPSHOT(4096);

  /**
   * Holds the JDBC Connection isolation constant, or -1 for the DBMS default and 4096 for
   * read-committed snapshot, which has no Connection constant.
   */
  private int value;

  private TransactionIsolationLevel(int value) {
    this.value = value;
  }

  /**
   * @summary 트랜잭션 격리 수준을 반환
   * @return 트랜잭션 격리 수준
   */
  public int intValue() {
    return value;
  }

  /**
   * @summary 트랜잭션 격리 수준을 반환
   * @param value 값
   * @return 트랜잭션 격리 수준
   * @throws TransactionException 트랜잭션 예외
   */
  public static TransactionIsolationLevel valueOf(int value) throws TransactionException {
    // Reverse of intValue; every constructor value needs a case here, so a new constant must be
    // added to both places.
    TransactionIsolationLevel ret = null;
    switch (value) {
      case -1:
        ret = ISOLATION_DEFAULT;
        break;
      case Connection.TRANSACTION_READ_UNCOMMITTED:
        ret = ISOLATION_READ_UNCOMMITED;
        break;
      case Connection.TRANSACTION_READ_COMMITTED:
        ret = ISOLATION_READ_COMMITED;
        break;
      case Connection.TRANSACTION_REPEATABLE_READ:
        ret = ISOLATION_REPEATABLE_READ;
        break;
      case Connection.TRANSACTION_SERIALIZABLE:
        ret = ISOLATION_SERIALIZABLE;
        break;
      case 4096:
        ret = ISOLATION_READ_COMMITED_SNAPSHOT;
        break;
      default:
        // Any value outside the six known codes fails with error 1021 rather than returning null.
        throw new TransactionException(1021, ExceptionKey.get(), value);
    }
    return ret;
  }
}
