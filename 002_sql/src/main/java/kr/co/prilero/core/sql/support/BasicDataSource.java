package kr.co.prilero.core.sql.support;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import kr.co.prilero.core.FrameEnvironment;
import kr.co.prilero.core.config.ISettings;
import kr.co.prilero.core.config.Settings;
import kr.co.prilero.core.control.ComponentAdapter;
import kr.co.prilero.core.control.IComponentContext;
import kr.co.prilero.core.dto.IData;
import kr.co.prilero.core.exception.SystemException;
import kr.co.prilero.core.log.Log;
import kr.co.prilero.core.sql.IDataSourceInfo;
import kr.co.prilero.core.sql.exception.DatabaseException;
import kr.co.prilero.core.sql.exception.NoDataSourceFoundException;
import kr.co.prilero.core.sql.exception.NoDataSourceInfoFoundException;

/**
 * DataSource Container<br>
 * 
 * XML 설정에 의해 이루어지는 DataSource Container<br>
 * 이 Container는 Text 타입의 Key값과 DataSource DBCP Instance를 Map구조로 관리한다.<br>
 */

public class BasicDataSource {

	/** MAP Column을 D := XML Node에 표현한 것 */
	public static final String FIELD_DATABASE_MAP = "map";
	
	/** Linked List Column을 D := L := L := XML Node에 표현한 것 */
	public static final String FIELD_DATABASE_VAR = "var";
	
	/** 컬럼 리스트를 담는다. */
	public static final String FIELD_DATABASE_COLUMNS = "socolumns";

	/** 테이블 리스트를 담는다. */
	public static final String FIELD_DATABASE_TABLES = "sotables";

	/** DataSource Instance를 담는 Map */
	private static Map<String, DataSource> _dataSource;

	/** DataSourceInfo Instance를 담는 Map */
	private static Map<String, IDataSourceInfo> _dataSourceInfo;

	/** DataSource Default Name */
	private static String _defaultDataSource;

	/** DataSource의 기본값으로 사용되는 시스템 프로퍼티 */
	public static final String PROP_DATABASE_DEFAULT_DATASOURCE = "DATABASE.DEFAULT.DATASOURCE";

	static {
		// Both maps must exist before any static method runs; every lookup and count dereferences
		// them without a null check.
		try {
			clearDataSource();
			clearDataSourceInfo();
		} catch (DatabaseException ex) {
			Log.error(BasicDataSource.class, "Datasource.clear.fail", ex);
		}
	}

	public BasicDataSource() {

	}

	public static void init() throws DatabaseException {
		// 시스템 프로퍼티로 자동으로 Default DataSource를 추가함
		setDefaultDataSourceName(FrameEnvironment.getSystemProperty("sf.database.default"));
	}
	
	public static ISettings getConfig() throws DatabaseException {
		return getConfig(getDefaultDataSourceName(), null);
	}

	/**
	 * The target is passed through, but the name is always the default data source name.
	 */
	public static ISettings getConfig(String target) throws DatabaseException {
		return getConfig(getDefaultDataSourceName(), target);
	}

	/**
	 * Blank arguments fall back to the default data source name and to the "config" target. With a
	 * registered info that has a config, "main" plus "pool" reads settings key "<CONFIG>.pool";
	 * otherwise it reads "database.main.pool".
	 */
	public static ISettings getConfig(String name, String target) throws DatabaseException {
		if (name == null || name.trim().length() == 0)
			name = getDefaultDataSourceName();
		name = name.trim();
		if (target == null || target.trim().length() == 0)
			target = "config";
		try {
			// Lookups use the upper-cased name because every key in the info map is stored trimmed
			// and upper-cased. The fallback below keeps the caller's original case.
			final IDataSourceInfo dsi = _dataSourceInfo.get(name.toUpperCase());
			if (dsi != null && dsi.isConfig())
				return Settings.get(dsi.getConfig() + "." + target);
			else
				return Settings.get("database." + name + "." + target);
		} catch (SystemException ex) {
			// Settings failures are rethrown as DatabaseException so callers handle only one
			// checked type.
			throw new DatabaseException(ex);
		}
	}

	/**
	 * 현재 Data Source Map을 초기화한다.
	 */
	public static void clearDataSource() throws DatabaseException {
		_dataSource = new HashMap<String, DataSource>();
	}
	
	/**
	 * 현재 Data Source Info Map을 초기화한다.
	 */
	public static void clearDataSourceInfo() throws DatabaseException {
		_dataSourceInfo = new HashMap<String, IDataSourceInfo>();
	}

	/**
	 * 현재 Data Source의 개수
	 */
	public static int getDataSourceSize() {
		return _dataSource.size();
	}

	/**
	 * 현재 Data Source Info의 개수
	 */
	public static int getDataSourceInfoSize() {
		return _dataSourceInfo.size();
	}

	/**
	 * 기본 DataSource Name을 가져온다.
	 */
	public static String getDefaultDataSourceName() {
		// A component context that carries metadata with a "name" entry overrides the global
		// default for the current call. Without one, the name set by setDefaultDataSourceName is
		// used.
		final IComponentContext<?> context = ComponentAdapter.getCurrentContext();
		if (context != null && context.isMetadata()) {
			IData metadata = context.getMetadata();
			// The metadata name is returned as stored, not trimmed or upper-cased. Callers that
			// pass it to getDataSource still match, because that method normalises it.
			if (metadata.containsKey("name"))
				return metadata.getString("name");
			else
				return _defaultDataSource;
		} else {
			return _defaultDataSource;
		}
	}

	/**
	 * default dbcp 설정. dbcp를 처음 사용하거나 수정시 사용된다.
	 * 
	 * @param name
	 *            DataSource Name
	 */
	static void setDefaultDataSourceName(String name) throws DatabaseException {
		// A null or blank name becomes "Undefined", so the default is never null after this runs.
		// getDataSource() then fails with NoDataSourceFoundException unless an entry with that key
		// was added.
		if ((name == null) || (name.trim().isEmpty())) {
			name = "Undefined";
		}
		_defaultDataSource = name.trim().toUpperCase();
		// Publishes the normalised name as a placeholder so configuration text can refer to it.
		// For example, " main " is stored and published as "MAIN".
		FrameEnvironment.setPlaceholder(PROP_DATABASE_DEFAULT_DATASOURCE, _defaultDataSource);
		Log.info(BasicDataSource.class, "Datasource.default.change : %s", name);

	}

	/**
	 * default dbcp 조회. 기본 DataSource 설정에서 dbcp instance를 리턴한다.
	 * 
	 * @return DataSource 기본 DataSource
	 */
	public static DataSource getDataSource() throws NoDataSourceFoundException {
		// This reads the static default directly and ignores any context metadata override that
		// getDefaultDataSourceName applies.
		return getDataSource(_defaultDataSource);
	}

	/**
	 * Name dbcp 조회. Name기반 DataSource 설정에서 dbcp instance를 리턴한다.
	 * 
	 * @param name
	 *            DataSource Name(Key)
	 * @return DataSource DBCP
	 */
	public static DataSource getDataSource(String name) throws NoDataSourceFoundException {
		// Null is rejected here instead of being looked up, so callers always get the not-found
		// exception rather than a null result.
		if (name == null) {
			throw new NoDataSourceFoundException(name);
		}
		name = name.trim().toUpperCase();
		// Presence is checked first, so a missing name throws rather than returning null.
		if (!hasDataSource(name)) {
			throw new NoDataSourceFoundException(name);
		}
		return _dataSource.get(name);
	}
	
	/**
	 * default dbcp infomation 조회. 기본 DataSource의 설정 정보를 리턴한다.
	 * 
	 * @return 기본 DataSource 설정 정보
	 */
	public static IDataSourceInfo getDataSourceInfo() throws NoDataSourceInfoFoundException {
		// Uses the static default and, like getDataSource(), ignores the context metadata name.
		return getDataSourceInfo(_defaultDataSource);
	}

	/**
	 * Name dbcp infomation 조회. Name기반 DataSource의 설정 정보를 리턴한다.
	 * 
	 * @param name
	 *            DataSource Name(Key)
	 * @return DataSource 설정 정보
	 */
	public static IDataSourceInfo getDataSourceInfo(String name) throws NoDataSourceInfoFoundException {
		if (name == null) {
			throw new NoDataSourceInfoFoundException(name);
		}
		name = name.trim().toUpperCase();
		if (!hasDataSourceInfo(name)) {
			throw new NoDataSourceInfoFoundException(name);
		}
		return _dataSourceInfo.get(name);
	}

	/**
	 * 이름 기반으로 DataSource 등록. 이미 같은 이름으로 등록되어 있으면 무시한다.
	 * 
	 * @param name
	 *            datasource Key String
	 * @param dataSource
	 *            Attached DataSource Instance
	 * @see #removeDataSource
	 */
	public static void addDataSource(String name, DataSource dataSource) throws DatabaseException {

		// Blank names, null instances and names already registered are silently ignored. The first
		// registration wins until removeDataSource is called, and " db1" and "DB1" count as the
		// same key.
		if ((name == null) || (name.trim().length() == 0)) {
			return;
		}
		if ((dataSource == null) || (_dataSource.containsKey(name.trim().toUpperCase()))) {
			return;
		}

		_dataSource.put(name.trim().toUpperCase(), dataSource);
	 
	}

	/**
	 * 이름 기반으로 DataSourceInfo 등록. 이미 같은 이름으로 등록되어 있으면 무시한다.
	 * 
	 * @param name
	 *            datasource infomation Key String
	 * @param dataSourceInfo
	 *            Attached DataSourceInfo Instance
	 * @see #removeDataSourceInfo
	 */
	public static void addDataSourceInfo(String name, IDataSourceInfo dataSourceInfo) throws DatabaseException {

		// Same rules as addDataSource: the first non-null info for a normalised name is kept, and
		// later ones are dropped without notice.
		if ((name == null) || (name.trim().length() == 0)) {
			return;
		}
		if ((dataSourceInfo == null) || (_dataSourceInfo.containsKey(name.trim().toUpperCase()))) {
			return;
		}

		_dataSourceInfo.put(name.trim().toUpperCase(), dataSourceInfo);
	  
	}

	/**
	 * 이름기반으로 DataSource 삭제
	 * 
	 * @see #addDataSource
	 */
	public static void removeDataSource(String name) {
		// Removal normalises the name the same way registration does, so any spelling that differs
		// only in case or surrounding spaces removes the entry.
		if (name == null) {
			return;
		}

		_dataSource.remove(name.trim().toUpperCase());
	}

	/**
	 * 이름기반으로 DataSourceInfo 삭제
	 * 
	 * @see #addDataSourceInfo
	 */
	public static void removeDataSourceInfo(String name) {
		if (name == null) {
			return;
		}

		_dataSourceInfo.remove(name.trim().toUpperCase());
	}

	/**
	 * DataSource 존재 여부 조회
	 */
	public static boolean hasDataSource(String name) {
		if (name == null) {
			return false;
		}

		return _dataSource.containsKey(name.trim().toUpperCase());
	}

	/**
	 * DataSourceInfo 존재 여부 조회
	 */
	public static boolean hasDataSourceInfo(String name) {
		if (name == null) {
			return false;
		}

		return _dataSourceInfo.containsKey(name.trim().toUpperCase());
	}

	/**
	 * DataSourceInfo Map 클로닝하기
	 * 
	 * @see #addDataSourceInfo
	 */
	public static Map<String, IDataSourceInfo> toDataSourceInfoMap() {
		// A new map is returned, so callers can add or remove entries without touching the
		// registry. The info objects themselves are shared.
		final Map<String, IDataSourceInfo> result = new HashMap<String, IDataSourceInfo>();
		result.putAll(_dataSourceInfo);
		return result;
	}
	
	/**
	 * DataSource Map 클로닝하기
	 * 
	 * @see #addDataSource
	 */
	public static Map<String, DataSource> toDataSourceMap() {
		final Map<String, DataSource> result = new HashMap<String, DataSource>();
		result.putAll(_dataSource);
		return result;
	}
}
