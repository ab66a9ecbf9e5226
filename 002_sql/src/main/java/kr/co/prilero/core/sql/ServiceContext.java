/*
 * Sets up and shuts down the SQL layer: start initialises the basic data source, then loads data
 * source definitions from the Datasource folder under the configured path, then logs; stop only
 * logs.
 */
package kr.co.prilero.core.sql;

import kr.co.prilero.core.FrameEnvironment;
import kr.co.prilero.core.exception.SystemException;
import kr.co.prilero.core.log.Log;
import kr.co.prilero.core.sql.support.BasicDataSource;
import kr.co.prilero.core.sql.support.DataSourceLoader;

class ServiceContext {

  public static void start() throws SystemException{

    // 데이터베이스 구성을 시스템에 적용시킨다. 
    try {
      // 설정정보를 로드한다. 
      BasicDataSource.init() ;
      DataSourceLoader.load(FrameEnvironment.getConfigPath() + "/Datasource") ;
    }
    catch (Exception e) {
      // Any init or load failure, checked or runtime, is wrapped, so callers of start see only
      // SystemException.
      throw new SystemException(e) ;
    }

    // 컴포넌트의 생성 로깅
    Log.info(ServiceContext.class, "Frameworks.sql.started 2.1") ;
  }
  
  public static void stop() throws SystemException{
    // 컴포넌트 파기 로깅
    Log.info(ServiceContext.class, "Frameworks.sql.stoped : 2.1") ;
  }
  
}
