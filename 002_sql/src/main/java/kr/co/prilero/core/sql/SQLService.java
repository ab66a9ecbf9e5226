package kr.co.prilero.core.sql;

import java.io.File;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.NClob;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kr.co.prilero.core.config.ISettings;
import kr.co.prilero.core.config.Settings;
import kr.co.prilero.core.config.exception.NoPropertyFoundException;
import kr.co.prilero.core.control.ComponentRegister;
import kr.co.prilero.core.control.exception.NoComponentBeanException;
import kr.co.prilero.core.exception.SystemException;
import kr.co.prilero.core.exception.SystemRuntimeException;
import kr.co.prilero.core.log.Log;
import kr.co.prilero.core.sql.exception.DatabaseException;
import kr.co.prilero.core.sql.exception.InvalidSqlException;
import kr.co.prilero.core.sql.support.BasicDataSource;
import kr.co.prilero.core.sql.transaction.ITransactionContext;
import kr.co.prilero.core.sql.transaction.exception.TransactionException;
import kr.co.prilero.core.util.DateUtils;
import kr.co.prilero.core.util.MeasureUtils;
import kr.co.prilero.core.util.StringUtils;

/**
 * Static facade over one ISQLService per data source name. Every public call resolves its engine
 * through getSqlService, and the engine itself runs the SQL; this class only validates input,
 * normalizes the data source name, and writes Begin/End log lines.
 */
public class SQLService {
  /**
   * 개발 편의를 위해 SQL 엔진이 수행한 SQL 의 로그 모드를 제어한다. 
   * SQLService 클래스가 최초 사용할때, 시스템 환경설정인 sf.database.log.mode 속성값을 읽어서 값을
   * 입력받아 가동되며, 애플리케이션 단에서 동적으로 로그정보를 켜고 끌 수 있다. 
   * 예를들어 운영환경에서는 ERROR 만 출력하고 개발시에는 DEBUG 나 INFO 를 중 하나로 설정한다. 
   */
  private static SQLLogMode _logMode = SQLLogMode.INFO ;
  
  /**
   * 데이터베이스 서비스 엔진을 가지고 있는 객체
   */
  private static Map<String, ISQLService> _sqlService = null ;

  //------------------------------------------------------------------------
  // 생성자 
  //------------------------------------------------------------------------
  
  static{
    // The cache is a ConcurrentHashMap filled lazily, so concurrent first calls for the same name
    // may each resolve an engine and the last put wins.
    _sqlService = new ConcurrentHashMap<String, ISQLService>() ;
    // The system property is read once, when the class loads. After that only setLogMode changes
    // the mode. An unset or empty property keeps the INFO default.
    String lmode = System.getProperty("sf.database.log.mode") ;
    if(StringUtils.isNullOrEmpty(lmode) == false){
      // Matching is case-insensitive, so "debug" and "DEBUG" both select DEBUG. Any unknown value
      // falls back to INFO instead of failing startup.
      switch (lmode.toUpperCase()) {
      case "INFO": _logMode = SQLLogMode.INFO ;
        break;
        case "DEBUG": _logMode = SQLLogMode.DEBUG ;
        break ;
      case "ERROR": _logMode = SQLLogMode.ERROR ;
        break ;
      default:
        _logMode = SQLLogMode.INFO ;
        break;
      }
    }
  }
  
  //------------------------------------------------------------------------
  // 일반
  //------------------------------------------------------------------------
  
  /**
   * 데이터베이스 로그 기록 방식을 조회한다. 
   * @return SQLLogMode
   */
  public static SQLLogMode getLogMode(){
    return SQLService._logMode ;
  }
  
  /**
   * 데이터베이스 로그 기록 방식을 정의한다. 
   * @param mode SQLLogMode 데이터베이스 로그 기록 방식
   */
  public static void setLogMode(SQLLogMode mode){
    // This is a single static field shared by all threads. A null mode would make the switch in
    // logWrite throw NullPointerException on the next SQL call.
    SQLService._logMode = mode ;
  }
  
  /**
   * 시스템 기본 데이터소스 명을 조회한다. 
   * @return String 시스템 기본 데이터소스 명
   */
  public static String getDefaultDataSourceName(){
    return BasicDataSource.getDefaultDataSourceName(); 
  }
  
  //------------------------------------------------------------------------
  // 환경 및 초기 구성 속성
  //------------------------------------------------------------------------
  
  /**
   * 시스템에 정의된 데이터베이스 구성 설정을 가져온다.
   * @param propertyName String 속성명
   * @return ISettings 구성설정
   * @throws SystemException 오류 발생시
   */
  public static ISettings getProperty(String propertyName) throws SystemException{
    return SQLService.getProperty(propertyName, null) ;
  }
  
  /**
   * 데이터베이스 구성 설정을 가져온다.
   * @param propertyName String 속성명
   * @param dbName String 데이터소스명
   * @return ISettings 구성설정
   * @throws SystemException 오류 발생시
   */
  public static ISettings getProperty(String propertyName, String dbName) throws SystemException{

    // A null property name becomes "", so the lookup key ends with a dot, such as
    // "database.MAIN.". That normally finds nothing and throws NoPropertyFoundException.
    if(propertyName == null) propertyName = "" ;
    if(dbName == null) dbName = SQLService.getDefaultDataSourceName() ;
    // The key format is database.<dbName>.<propertyName>. For example, dbName "MAIN" with property
    // "url" looks up "database.MAIN.url". dbName is used as given, without upper-casing.
    String key = new StringBuilder("database.").append(dbName).append(".").append(propertyName).toString() ;
    ISettings pe = Settings.get(key) ;
    // A missing setting is reported as an exception, never as null, so callers need no null check
    // on the result.
    if(pe == null) throw new NoPropertyFoundException(key) ;
    return pe ;
  }
  
  //------------------------------------------------------------------------
  // SQLService
  //------------------------------------------------------------------------
  
  /**
   * 데이터베이스 서비스 엔진을 포함한 객체를 가져온다. 
   * @return ISQLService 서비스객체
   */
  private static ISQLService getSqlService(){
    // The default name is passed without upper-casing. The public runners upper-case it first, so
    // one source may be cached under two keys differing only in case.
    return SQLService.getSqlService(SQLService.getDefaultDataSourceName()) ;
  }
  
  /**
   * SQL 서비스를 조회한다. 
   * 해당 엔진이 초기화 되어 사용한 적이 있다면 그 내용을 그대로 반환한다. 
   * @param dataSourceName String 데이터소스명
   * @return ISQLService 서비스객체
   */
  private static ISQLService getSqlService(String dataSourceName){
    // 데이터소스명이 유효하지 않으면 예외를 발생시킨다. 
    if(dataSourceName == null || dataSourceName.trim().isEmpty()) throw new SystemRuntimeException("Database.datasource.name: datasource is null") ;
    
    // 캐시된 데이터가 있으면 바로 반환한다. 
    if(SQLService._sqlService.containsKey(dataSourceName)) return SQLService._sqlService.get(dataSourceName) ;
    
    // The cache lookup is case-sensitive on the exact string passed in. Only successful lookups
    // are cached, so a failing name is looked up again on every call.
    try {
      
      // 데이터소스관련 정보를 가져온다.
      IDataSourceInfo dsi = BasicDataSource.getDataSourceInfo(dataSourceName) ;
      // An unknown data source name fails here rather than later with a null engine.
      if(dsi == null) throw new InvalidSqlException("Database.datasource.info: undefined datasource info. {0}", dataSourceName) ;
      
      // 컨트롤러 인스턴스를 가져온다. 
      ISQLService svc = ComponentRegister.getInstance().getInstance(dsi.getControlType()) ;
      // The engine instance comes from ComponentRegister by the control type configured for the
      // data source. Different data sources can therefore use different engine implementations.
      if(svc == null) throw new NoComponentBeanException(dsi.getControlType().toString()) ;
      SQLService._sqlService.put(dataSourceName, svc) ;
      
      return svc ;
      
    } catch (Exception e) {
      // Every failure during resolution is rethrown unchecked, so callers see
      // SystemRuntimeException rather than the declared DatabaseException.
      throw new SystemRuntimeException(e) ;
    }
    
  }
  
  //------------------------------------------------------------------------
  // JDBC connection
  //------------------------------------------------------------------------

  /**
   * JDBC Connection 객체를 조회한다. 
   * @return Connection 청조후 오류 발생시
   */
  public static Connection getConnection() throws DatabaseException{
    // The connection comes from the engine, and ownership passes to the caller. Nothing in this
    // class closes it.
    return SQLService.getSqlService().getConnection() ;
  }
  
  /**
   * JDBC Connection 객체를 조회한다. 
   * @return Connection 청조후 오류 발생시
   */
  public static Connection getConnection(String dataSourceName) throws DatabaseException{
    // The name is not upper-cased here, unlike in the query runners.
    return SQLService.getSqlService(dataSourceName).getConnection(dataSourceName) ;
  }
  
  /**
   * 유효한 쿼리 문자열을 가져온다.
   * @param query String 쿼리 문자열
   * @return String 쿼리 문자열
   * @throws InvalidSqlException 쿼리 문자열이 유효하지 않은 경우 
   */
  private static String validQueryValue(String query) throws InvalidSqlException{
    // Only null and "" are rejected. A whitespace-only query passes through to the engine.
    if(query == null || query.length() == 0)
      throw new InvalidSqlException("Database.query.check: Invalid Query String. {0}", query) ;
    return query ;
  }
  
  //------------------------------------------------------------------------
  // to date
  //------------------------------------------------------------------------

  /**
   * 시스템 기본 데이터소스 기준의 서버 날짜를 가져온다.
   * @return Date 변환된 날짜 정보  
   * @throws DatabaseException 데이터 변환 수행시 오류 발생
   */
  public static Date toDate() throws DatabaseException{
    return SQLService.toDate(BasicDataSource.getDefaultDataSourceName()) ;
  }
  
  /**
   * 데이터소스 기준의 서버 날짜를 가져온다.
   * @return Date 변환된 날짜 정보  
   * @throws DatabaseException 데이터 변환 수행시 오류 발생
   */
  @SuppressWarnings("deprecation")
  public static Date toDate(String dbName) throws DatabaseException{
    // 현재 서버의 날짜 정보를 가져와야 한다. 
    // 데이터베이스마다 시간 조회 쿼리가 상이하므로 데이터베이스 구성정보에 정의되어 있어야 한다. 
    ISettings settings = BasicDataSource.getConfig(dbName, null) ;
    // This reads the per-database query that returns the server date. If it is not configured, the
    // JVM's local clock is used instead of the database's.
    String toDay = settings.getString("sql.query.toDay") ;
    Object value = null ;
    if(StringUtils.isNullOrEmpty(toDay) == false) {
      // SQL 호출을 통해서 날짜 데이터를 가져온다.
      List<Map<String, Object>> result = SQLService.select(toDay, dbName) ;
      // The query must return at least one row with a column labelled exactly "DATE". An empty
      // result throws IndexOutOfBoundsException. If the engine keeps a different label case, the
      // value is null and the method returns null.
      value = result.get(0).get("DATE") ;
      if(value == null) return null ;

      if(value instanceof java.sql.Timestamp){
        java.sql.Timestamp dt = (java.sql.Timestamp)value ;
        return new java.util.Date(dt.getTime()) ;
      }
      else if(value instanceof java.sql.Date){
        java.sql.Date dt = (java.sql.Date)value ;
        return new java.util.Date(dt.getTime()) ;
      }
      else if(value instanceof String){
        try{
          // All non-digits are stripped before parsing. For example, "2024-03-15" becomes
          // "20240315" with 8 digits. A value that also carries a time part has more than 8 digits
          // and is rejected.
          String val = value.toString().replaceAll("[^\\d]", "") ;
          if(val.length() != 8) throw new DatabaseException("Date parser fail. {0} -> year(4) month(2) day(2)", val) ;
          return DateUtils.parserDate(val, "yyyyMMdd") ;
        }catch(Exception e){
          // The length-check exception is also caught here and wrapped again, so callers get a
          // DatabaseException that wraps a DatabaseException.
          throw new DatabaseException(e) ;
        }
      }
      // 재정의 되지 않은 데이터 형은 반환하지 않는다. 
      else return null ;
    }    
    else return new java.util.Date() ;
  }

  //------------------------------------------------------------------------
  // SELECT RUNNER
  //------------------------------------------------------------------------
  
  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다. 
   * @param query SQL 구문
   * @param propertyMap 속성정보
   * @return List[] 반환값   
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static List<Map<String, Object>> select(String query, Map<String, Object> propertyMap) throws DatabaseException{
    return SQLService.select(query, propertyMap, null) ;
  }
  
  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다. 
   * @param query SQL 구문
   * @return List[] 반환값   
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static List<Map<String, Object>> select(String query) throws DatabaseException{
    return SQLService.select(query, null, null) ;
  }
  
  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다. 
   * @param query String SQL 구문
   * @param dataSourceName String 데이터소스명  
   * @return List[] 반환값   
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static List<Map<String, Object>> select(String query
      , String dataSourceName) throws DatabaseException{
    return SQLService.select(query, null, dataSourceName) ;
  }
  
  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다.
   * @param query String SQL 구문
   * @param propertyMap 속성정보
   * @param dataSourceName String 데이터소스명
   * @return List[] 반환값   
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static List<Map<String, Object>> select(String query
      , Map<String, Object> propertyMap, String dataSourceName) throws DatabaseException{
    query = SQLService.validQueryValue(query) ;
    // The name is upper-cased before both the engine lookup and the engine call, so "main" and
    // "MAIN" share one cached engine and one data source.
    if(StringUtils.isNullOrEmpty(dataSourceName) == true) dataSourceName = SQLService.getDefaultDataSourceName().toUpperCase() ;
    else dataSourceName = dataSourceName.toUpperCase() ;

    int sz = 0 ;
    long st = MeasureUtils.currentTimeMillis() ;
    List<Map<String, Object>> result = null ;
    SQLService.logWrite(SQLService.class, "[{0}] Begin {1}, {2}"
        , dataSourceName, query, StringUtils.getString(propertyMap)) ;
    result = SQLService.getSqlService(dataSourceName).select(query, propertyMap, dataSourceName) ;
    // A size of -1 in the End log means the engine returned null. It is not an error code.
    sz = (result == null) ? -1 : result.size() ;
    SQLService.logWrite(SQLService.class, "[{0}] End {1}, {2}"
        , dataSourceName, MeasureUtils.elapsedTimeToSecoends(st), sz) ;
    
    return result ;
  }
  
  //------------------------------------------------------------------------
  // SELECT_FOR_ROWCALLBACKHANDLER
  //------------------------------------------------------------------------
  
  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다.
   * @param query String 쿼리 문자열
   * @param map 속성정보
   * @param callback ISQLRowCallbackHandler 수행 객체
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static void selectForRowCallbackHandler(String query, Map<String, Object> map
      , ISQLRowCallbackHandler callback) throws DatabaseException{
    SQLService.selectForRowCallbackHandler(query, map, callback, null) ;
  }
  public static void selectForRowCallbackHandler(String query, ISQLRowCallbackHandler callback) throws DatabaseException{
    SQLService.selectForRowCallbackHandler(query, callback, null) ;
  }
  public static void selectForRowCallbackHandler(String query, ISQLRowCallbackHandler callback
      , String dataSourceName) throws DatabaseException{
    SQLService.selectForRowCallbackHandler(query, null, callback, dataSourceName) ;
  }
  public static void selectForRowCallbackHandler(String query, Map<String, Object> map
      , ISQLRowCallbackHandler callback, String dataSourceName) throws DatabaseException{
    query = SQLService.validQueryValue(query) ;
    if(StringUtils.isNullOrEmpty(dataSourceName) == true) dataSourceName = SQLService.getDefaultDataSourceName().toUpperCase() ;
    else dataSourceName = dataSourceName.toUpperCase() ;
    
    long st = MeasureUtils.currentTimeMillis() ;
    SQLService.logWrite(SQLService.class, "[{0}] Begin {1}, {2}", dataSourceName, query, StringUtils.getString(map)) ;
    // Rows are streamed to the callback, so no row count is logged.
    SQLService.getSqlService(dataSourceName).selectForRowCallbackHandler(query, map, callback, dataSourceName) ;
    SQLService.logWrite(SQLService.class, "[{0}] End {1}", dataSourceName, MeasureUtils.elapsedTimeToSecoends(st)) ;
    
    return ;
  }

  //------------------------------------------------------------------------
  // SELECT_FOR_RESULTSET
  //------------------------------------------------------------------------

  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다.
   * @param query String 쿼리 문자열
   * @return IResultDataSet 반환값
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static IResultDataSet selectForResultSet(String query) throws DatabaseException{
    return SQLService.selectForResultSet(query, null, null) ;
  }
  
  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다.
   * @param query String 쿼리 문자열
   * @return IResultDataSet 반환값
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static IResultDataSet selectForResultSet(String query
      , String dataSourceName) throws DatabaseException{
    return SQLService.selectForResultSet(query, null, dataSourceName) ;
  }
  
  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다.
   * @param query String 쿼리 문자열
   * @param propertyMap 속성정보
   * @return IResultDataSet 반환값
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static IResultDataSet selectForResultSet(String query
      , Map<String, Object> propertyMap) throws DatabaseException{
    return SQLService.selectForResultSet(query, propertyMap, null) ;
  }
  
  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다.
   * @param query String 쿼리 문자열
   * @param propertyMap 속성정보
   * @param dataSourceName String 데이터소스명
   * @return IResultDataSet 반환값
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static IResultDataSet selectForResultSet(String query
      , Map<String, Object> propertyMap, String dataSourceName)
          throws DatabaseException{
    query = SQLService.validQueryValue(query) ;
    if(StringUtils.isNullOrEmpty(dataSourceName) == true) dataSourceName = SQLService.getDefaultDataSourceName().toUpperCase() ;
    else dataSourceName = dataSourceName.toUpperCase() ;

    int sz = 0 ;
    IResultDataSet result = null ;
    long st = MeasureUtils.currentTimeMillis() ;
    SQLService.logWrite(SQLService.class, "[{0}] Begin {1}, {2}"
        , dataSourceName, query, StringUtils.getString(propertyMap)) ;
    result = SQLService.getSqlService(dataSourceName).selectForResultSet(query, propertyMap, dataSourceName) ;
    // getRowSize is only called when the result is non-null. -1 in the log means a null result.
    sz = (result == null) ? -1 : result.getRowSize() ;
    SQLService.logWrite(SQLService.class, "[{0}] End {1}, {2}"
        , dataSourceName, MeasureUtils.elapsedTimeToSecoends(st), sz) ;
    
    return result ;
  }
 
  //------------------------------------------------------------------------
  // UPDATE RUNNER
  //------------------------------------------------------------------------
  
  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다. 
   * @param query SQL 구문
   * @return int 반환값   
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static int upsert(String query) throws DatabaseException{
    return SQLService.upsert(query, null, null) ;
  }
 
  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다. 
   * @param query SQL 구문
   * @param propertyMap 속성정보
   * @return int 반환값   
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static int upsert(String query, Map<String, Object> propertyMap) throws DatabaseException{
    return SQLService.upsert(query, propertyMap, null) ;
  }
 
  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다. 
   * @param query 각 SQL 구문
   * @param propertyMap 속성정보
   * @param dataSourceName 데이터소스명
   * @return int 반환값   
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static int upsert(String query, Map<String, Object> propertyMap, String dataSourceName)
      throws DatabaseException{
 
    query = SQLService.validQueryValue(query) ;
    if(StringUtils.isNullOrEmpty(dataSourceName) == true) dataSourceName = SQLService.getDefaultDataSourceName().toUpperCase() ;
    else dataSourceName = dataSourceName.toUpperCase() ;
    
    int result = 0 ;
    long st = MeasureUtils.currentTimeMillis() ;
    SQLService.logWrite(SQLService.class, "[{0}] Begin {1}, {2}", dataSourceName, query, StringUtils.getString(propertyMap)) ;
    // The engine's value is returned unchanged and also logged as the End count.
    result = SQLService.getSqlService(dataSourceName).upsert(query, propertyMap, dataSourceName) ;
    SQLService.logWrite(SQLService.class, "[{0}] End {1}, {2}", dataSourceName, MeasureUtils.elapsedTimeToSecoends(st), result) ;
    
    return result ;
  }

  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다. 
   * @param query String SQL 구문
   * @param propertyMaps 속성정보 배열
   * @return int[] 반환 배열값   
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static int[] upsertBatch(String query, Map<String, Object>[] propertyMaps) throws DatabaseException{
    return SQLService.upsertBatch(query, propertyMaps, null) ;
  }
  
  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다. 
   * @param query String SQL 구문
   * @param propertyMaps 속성정보 배열
   * @param dataSourceName String 데이터소스명  
   * @return int[] 반환 배열값   
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static int[] upsertBatch(String query, Map<String, Object>[] propertyMaps
      , String dataSourceName) throws DatabaseException{
    query = SQLService.validQueryValue(query) ;
    if(StringUtils.isNullOrEmpty(dataSourceName) == true) dataSourceName = SQLService.getDefaultDataSourceName().toUpperCase() ;
    else dataSourceName = dataSourceName.toUpperCase() ;
    
    int[] result = null ;
    long st = MeasureUtils.currentTimeMillis() ;
    SQLService.logWrite(SQLService.class, "[{0}] Begin {1}\n{2}"
        , dataSourceName, query, StringUtils.getString(propertyMaps)) ;
    // The returned array holds one entry per map in propertyMaps. Every map is written to the log,
    // so large batches produce large log lines.
    result = SQLService.getSqlService(dataSourceName).upsertBatch(query, propertyMaps, dataSourceName) ;
    SQLService.logWrite(SQLService.class, "[{0}] End {1}", dataSourceName, MeasureUtils.elapsedTimeToSecoends(st)) ;
    
    return result ;
  }

  //------------------------------------------------------------------------
  // EXECUTION RUNNER
  //------------------------------------------------------------------------
  
  public static void execute(String query) throws DatabaseException{
    // The default name is passed as given. The two-argument overload upper-cases it.
    SQLService.execute(query, SQLService.getDefaultDataSourceName()) ;
  }
  
  public static void execute(String query, String dataSourceName) throws DatabaseException{
    query = SQLService.validQueryValue(query) ;
    if(StringUtils.isNullOrEmpty(dataSourceName) == true) dataSourceName = SQLService.getDefaultDataSourceName().toUpperCase() ;
    else dataSourceName = dataSourceName.toUpperCase() ;
    
    long st = MeasureUtils.currentTimeMillis() ;
    // The third argument has no placeholder in the format and is not printed.
    SQLService.logWrite(SQLService.class, "[{0}] Begin {1}", dataSourceName, query, dataSourceName) ;
    SQLService.getSqlService(dataSourceName).execute(query, dataSourceName) ;
    SQLService.logWrite(SQLService.class, "[{0}] End {1}", dataSourceName, MeasureUtils.elapsedTimeToSecoends(st)) ;
  }
  
  public static <T> void execute(String query
      , ISQLPreparedStatementCallback<T> callback) throws DatabaseException{
    SQLService.execute(query, null, callback, null) ;
  }
 
  public static <T> void execute(String query, Map<String, Object> params
      , ISQLPreparedStatementCallback<T> callback) throws DatabaseException{
    SQLService.execute(query, params, callback, null) ;
  }
  
  public static <T> void execute(String query
      , ISQLPreparedStatementCallback<T> callback, String dataSourceName) throws DatabaseException{
    SQLService.execute(query, null, callback, dataSourceName) ;
  }
  
  /**
   * 입력된 조건에 의해 쿼리를 수행하고 반환값을 가져온다. 
   * @param query String SQL 구문
   * @param params 매개변수 정보
   * @param callback ISQLPreparedStatementCallback 수행 객체
   * @param dataSourceName String 데이터소스명
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static <T> void execute(String query, Map<String, Object> params
      , ISQLPreparedStatementCallback<T> callback, String dataSourceName)
      throws DatabaseException{
    query = SQLService.validQueryValue(query) ;
    if(StringUtils.isNullOrEmpty(dataSourceName) == true) dataSourceName = SQLService.getDefaultDataSourceName().toUpperCase() ;
    else dataSourceName = dataSourceName.toUpperCase() ;
    
    long st = MeasureUtils.currentTimeMillis() ;
    SQLService.logWrite(SQLService.class, "[{0}] Begin {1}", dataSourceName, query, dataSourceName) ;
    // A null params map goes to the engine overload without parameters. That path is kept separate
    // from passing an empty map.
    if(params == null) SQLService.getSqlService(dataSourceName).execute(query, callback, dataSourceName) ;
    else SQLService.getSqlService(dataSourceName).execute(query, params, callback, dataSourceName) ;
    SQLService.logWrite(SQLService.class, "[{0}] End {1}", dataSourceName, MeasureUtils.elapsedTimeToSecoends(st)) ;
  }
  
  //------------------------------------------------------------------------
  // SCRIPT RUNNER
  //------------------------------------------------------------------------
  
  /**
   * SQL Script 파일을 가져와서 해당 내용 중 쿼리문을 실행한다. 
   * @param file 파일
   * @throws DatabaseException 쿼리문 수행시 오류 발생
   */
  public static void executeScriptFile(File file) throws DatabaseException{
    SQLService.executeScriptFile(file, null) ;
  }

  /**
   * SQL Script 파일을 가져와서 해당 내용 중 쿼리문을 실행한다. 
   * @param file 파일  
   * @param dataSourceName String 데이터소스명
   * @throws DatabaseException 쿼리문 수행시 오류 발생
   */
  public static void executeScriptFile(File file, String dataSourceName) throws DatabaseException{
    // The file is not checked here. A null file throws NullPointerException at the log line before
    // the engine is reached.
    if(StringUtils.isNullOrEmpty(dataSourceName) == true) dataSourceName = SQLService.getDefaultDataSourceName().toUpperCase() ;
    else dataSourceName = dataSourceName.toUpperCase() ;
    
    long st = MeasureUtils.currentTimeMillis() ;
    SQLService.logWrite(SQLService.class, "[{0}] Begin {1}", dataSourceName, file.getAbsoluteFile()) ;
    SQLService.getSqlService(dataSourceName).executeScriptFile(file, dataSourceName) ;
    SQLService.logWrite(SQLService.class, "[{0}] End {1}", dataSourceName, MeasureUtils.elapsedTimeToSecoends(st)) ;
  }
  
  //------------------------------------------------------------------------
  // STORED PROCEDURE RUNNER
  //------------------------------------------------------------------------

  /**
   * 저장 프로시저 실행 객체를 생성한다. 
   * @param procedureName String 프로시저명
   * @return ISQLStoredProcedure
   */
  public static ISQLStoredProcedure createStoredProcedure(String procedureName) throws DatabaseException{
    // This uses the default data source without upper-casing. The procedure is created against
    // whatever engine the default name resolves to.
    return SQLService.getSqlService().createStoredProcedure(procedureName) ;
  }
  
  /**
   * 저장 프로시저 실행 객체를 생성한다. 
   * @param procedureName String 프로시저명
   * @param dataSourceName String 데이터소스명
   * @return ISQLStoredProcedure
   */
  public static ISQLStoredProcedure createStoredProcedure(String procedureName, String dataSourceName)
      throws DatabaseException{
    return SQLService.getSqlService(dataSourceName).createStoredProcedure(procedureName, dataSourceName) ;
  }
  
  /**
   * 저장 프로시저 매개변수 객체를 생성한다. 
   * @return ISQLStoredProcedureParameter
   */
  public static ISQLStoredProcedureParameter createStoredProcedureParameter() throws DatabaseException{
    return SQLService.getSqlService().createStoredProcedureParameter() ;
  }
  
  /**
   * 저장 프로시저 매개변수 객체를 생성한다. 
   * @param dataSourceName String 데이터소스명
   * @return ISQLStoredProcedureParameter
   */
  public static ISQLStoredProcedureParameter createStoredProcedureParameter(String dataSourceName)
      throws DatabaseException{
    return SQLService.getSqlService(dataSourceName).createStoredProcedureParameter() ;
  }
  
  /**
   * 저장 프로시저 매개변수 객체를 생성한다. 
   * @param parameterName String 매개변수명
   * @param value Object 설정값
   * @param type int 매개변수 유형
   * @return ISQLStoredProcedureParameter
   */
  public static ISQLStoredProcedureParameter createStoredProcedureParameter(String parameterName, Object value, int type)
      throws DatabaseException{
    return SQLService.getSqlService().createStoredProcedureParameter(parameterName, value, type) ;
  }
  
  /**
   * 저장 프로시저 매개변수 객체를 생성한다. 
   * @param parameterName String 매개변수명
   * @param value Object 설정값
   * @param type int 매개변수 유형
   * @param dataSourceName String 데이터소스명
   * @return ISQLStoredProcedureParameter
   */
  public static ISQLStoredProcedureParameter createStoredProcedureParameter(String parameterName, Object value, int type
      , String dataSourceName) throws DatabaseException{
    // Only the engine choice depends on dataSourceName. The parameter itself is created without
    // it.
    return SQLService.getSqlService(dataSourceName).createStoredProcedureParameter(parameterName, value, type) ;
  }

  //------------------------------------------------------------------------
  // Transaction 관리 (begin, commit, rollback)
  //------------------------------------------------------------------------
  
  /**
   * 롤백/세팅을 위한 임시 공간을 생성한다.
   * @return ITransactionContext 수행 후 컨텍스트
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static ITransactionContext createTransactionContext() throws DatabaseException{
    return SQLService.getSqlService().createTransactionContext() ;
  }
  
  /**
   * 롤백/세팅을 위한 임시 공간을 생성한다.
   * @param dataSourceName 데이터베이스 소스명
   * @return ITransactionContext 수행 후 컨텍스트
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static ITransactionContext createTransactionContext(String dataSourceName) throws DatabaseException{
    return SQLService.getSqlService(dataSourceName).createTransactionContext(dataSourceName) ;
  }
  
  /**
   * 트랜잭션을 시작함으로서 컨넥션 연결을 수행한다. 
   * @return ITransactionContext 수행 후 컨텍스트
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static ITransactionContext beginTransaction() throws DatabaseException{
    // Begin, commit and rollback must all target the same data source name, because each call
    // resolves the engine by name. A context begun on one source and committed through the default
    // overload may reach a different engine.
    return SQLService.getSqlService().begin() ;
  }
  
  /**
   * 트랜잭션을 시작함으로서 컨넥션 연결을 수행한다. 
   * @param dataSourceName 데이터베이스 소스명
   * @return ITransactionContext 수행 후 컨텍스트
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static ITransactionContext beginTransaction(String dataSourceName) throws DatabaseException{
    return SQLService.getSqlService(dataSourceName).begin(SQLService.createTransactionContext(dataSourceName)) ;
  }
  
  /**
   * 트랜잭션을 시작함으로서 컨넥션 연결을 수행한다. 
   * @param conf ITransactionContext Context Configuration 
   * @return ITransactionContext 수행 후 컨텍스트
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static ITransactionContext beginTransaction(ITransactionContext conf) throws DatabaseException{
    return SQLService.getSqlService().begin(conf) ;
  }
  
  /**
   * 트랜잭션을 시작함으로서 컨넥션 연결을 수행한다. 
   * @param conf ITransactionContext Context Configuration
   * @param dataSourceName 데이터베이스 소스명
   * @return ITransactionContext 수행 후 컨텍스트
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static ITransactionContext beginTransaction(ITransactionContext conf
      , String dataSourceName) throws DatabaseException{
    return SQLService.getSqlService(dataSourceName).begin(conf) ;
  }
  
  /**
   * 트랜잭션을 커밋한다.<br> 
   * <div style='text-indent: 15px;'>예 : SQLService.commitTransaction(conf) ;</div>
   * @param conf ITransactionContext Context Configuration
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static void commitTransaction(ITransactionContext conf) throws DatabaseException{
    // Any Throwable from commit, including Errors and the unchecked resolution failure, is wrapped
    // in TransactionException. Rollback below does not wrap.
    try{
      SQLService.getSqlService().commit(conf);
    }catch(Throwable e){
      throw new TransactionException(e) ;
    }
  }
  
  /**
   * 트랜잭션을 커밋한다.<br> 
   * <div style='text-indent: 15px;'>예 : SQLService.commitTransaction(conf, "MZS") ;</div>
   * @param conf ITransactionContext Context Configuration
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static void commitTransaction(ITransactionContext conf, String dataSourceName) throws DatabaseException{
    try {
      SQLService.getSqlService(dataSourceName).commit(conf) ;
    }catch(Throwable e){
      throw new TransactionException(e) ;
    }
  }
  
  /**
   * 트랜잭션을 롤백한다.<br> 
   * <div style='text-indent: 15px;'>예 : SQLService.rollbackTransaction(conf) ;</div>
   * @param conf ITransactionContext Context Configuration
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static void rollbackTransaction(ITransactionContext conf) throws DatabaseException{
    SQLService.getSqlService().rollback(conf) ;
  }
  
  /**
   * 트랜잭션을 롤백한다.<br> 
   * <div style='text-indent: 15px;'>예 : SQLService.rollbackTransaction(conf, "MZS") ;</div>
   * @param conf ITransactionContext Context Configuration
   * @throws DatabaseException 데이터베이스 작업 수행 시 오류 발생
   */
  public static void rollbackTransaction(ITransactionContext conf, String dataSourceName) throws DatabaseException{
    SQLService.getSqlService(dataSourceName).rollback(conf) ;
  }
  
  
  //------------------------------------------------------------------------
  // 확장 메서드
  //------------------------------------------------------------------------
  
  public static Array createArrayOf(String typeName, List<String> list) throws DatabaseException{
    if(list == null) return null ;
    // The connection comes from the default data source and is never closed here. The created
    // object depends on that connection staying open.
    Connection conn = getConnection() ;
    String[] data = null ;
    // The list is copied into a String[] sized to the list. An empty list produces an empty SQL
    // array, not null.
    data = list.toArray(new String[list.size()]) ;
    try {
      return conn.createArrayOf(typeName, data);
    } catch (SQLException e) {
      throw new DatabaseException(e) ;
    }    
  }
  
  public static Blob createBlob() throws DatabaseException{
    Connection conn = getConnection() ;
    try {
      return conn.createBlob();
    } catch (SQLException e) {
      throw new DatabaseException(e) ;
    }    
  }
  
  public static Clob createClob() throws DatabaseException{
    Connection conn = getConnection() ;
    try {
      return conn.createClob();
    } catch (SQLException e) {
      throw new DatabaseException(e) ;
    }    
  }
    
  public static NClob createNClob() throws DatabaseException{
    Connection conn = getConnection() ;
    try {
      return conn.createNClob();
    } catch (SQLException e) {
      throw new DatabaseException(e) ;
    }    
  }
  
  //------------------------------------------------------------------------
  // LOG METHOD
  //------------------------------------------------------------------------
  
  private static void logWrite(Class<?> clz, String format, Object... args){
    // INFO and DEBUG write every runner log line at their level. ERROR mode, meant for production,
    // writes none of these routine Begin/End lines.
    switch (SQLService._logMode) {
    case INFO:
      Log.info(clz, format, args); 
      break;
    case DEBUG:
      Log.debug(clz, format, args); 
      break ;
    case ERROR:
      break ;
    default:
      break ;
    }
  }
 
}
