package kr.co.prilero.core.sql.util;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import kr.co.prilero.core.exception.InvalidDataException;
import kr.co.prilero.core.log.Log;
import kr.co.prilero.core.sql.IResultDataSet;
import kr.co.prilero.core.sql.ResultDataSet;

/**
 * The SQLUtils util classes.
 */
public class SQLUtils {
	
	/**
	 * table 에 대한 컬럼정보 추출 및 데이터 세팅
	 * 
	 * @param rs
	 * @return
	 * @throws SQLException
	 * @throws InvalidDataException
	 */
	public static IResultDataSet resultSetToResultDataSet(ResultSet rs) throws SQLException, InvalidDataException {
		// Result Data Set
		ResultDataSet rds = new ResultDataSet();
		// Result Meta Data
		ResultSetMetaData metaData = rs.getMetaData();
		// column 수
		int sizeOfColumn = metaData.getColumnCount();
		// column index
		int columnIndex = 0;
		// Declared outside the loops so the row loop reuses them; map is replaced for every row,
		// so rows never share a map.
		String columnName = null;
		Map<String, Object> map = null;
		// Column metadata is read before any row; if it fails, the failure is thrown to the caller
		// and the rows are never read.
		try {
			/*
			 * 컬럼에 대한 정보 조사
			 */
			for (int indexOfcolumn = 0; indexOfcolumn < sizeOfColumn; indexOfcolumn++) {
				// JDBC column indexes start at 1, so loop index 0 maps to column 1.
				columnIndex = indexOfcolumn + 1;
				setColumnToResultDataSet(rds, metaData, columnIndex);
			}
		} catch (Exception e) {
			Log.warn(SQLUtils.class, "SQLUtils.columns.init.fail: No result info. {0}", e.getMessage());
			throw e;
		}
		/*
		 * 데이타에 대한 정보 조사
		 */
		if (rs == null || !rs.next()) {
			// rs.next() moves to the first row here, so the do-while must read that row before
			// calling next again.
			return rds; // no query result rows
		}
		do {
			map = new HashMap<String, Object>();
			for (int indexOfcolumn = 0; indexOfcolumn < sizeOfColumn; indexOfcolumn++) {
				columnIndex = indexOfcolumn + 1;
				columnName = metaData.getColumnName(columnIndex);
				// Rows are keyed by column name, not label; two columns with the same name keep
				// only the later value.
				map.put(columnName, rs.getObject(columnIndex));
			}
			rds.addRow(map);
		} while (rs.next());
		return rds;
	}

	/**
	 * 각각의 column에 대한 정보를 조사한다.
	 * @param rds
	 * @param metaData
	 * @param columnIndex
	 * @throws SQLException
	 */
	private static void setColumnToResultDataSet(ResultDataSet rds, ResultSetMetaData metaData, int columnIndex) throws SQLException {
		int columnTypeCode = metaData.getColumnType(columnIndex);
		String tableName = metaData.getTableName(columnIndex);
		String columnName = metaData.getColumnName(columnIndex);
		String columnType = metaData.getColumnTypeName(columnIndex);
		String columnLabel = metaData.getColumnLabel(columnIndex);
		String columnSchemaName = metaData.getSchemaName(columnIndex);
		String columnCatalogName = metaData.getCatalogName(columnIndex);
		// Called for every column, so the last column's table name is the one kept.
		rds.setTableName(tableName);
		rds.addColumn(columnName, columnLabel, columnSchemaName, columnCatalogName, columnType, columnTypeCode, columnIndex);
		// Despite the method name, only columns declared NOT NULL are recorded here.
		if(metaData.isNullable(columnIndex) == ResultSetMetaData.columnNoNulls) {
			rds.addNullableColumn(columnName);
		}
	}
}
