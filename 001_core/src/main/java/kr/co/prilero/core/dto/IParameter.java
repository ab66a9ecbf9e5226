package kr.co.prilero.core.dto;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import kr.co.prilero.core.IConstant;

/**
 * 파라메터 인터페이스
 */
public interface IParameter extends Iterable<String>, Serializable {
	/**
	 * 파라메터 복사
	 * @return 파라메터 정보
	 */
	public IParameter clone();
	
	/**
	 * 파라메터 데이터 복사
	 * @param data 복사할 데이터
	 * @return 파라메터 정보
	 */
	public IParameter setAll(IParameter data);
	
	/**
	 * 파라메터 데이터 복사
	 * @param data 복사할 데이터
	 */
	public void setAll(Map<String, Object> data);

	/**
	 * Map 객체로 리턴
	 * @return Map 객체
	 */
	public Map<String, Object> toMap();

	/**
	 * 등록된 Key 리스트 리턴
	 * @return Key 리스트
	 */
	public Set<String> toKeys();
	
	/**
	 * 바이트 배열 확인
	 * @param key
	 * @return 바이트 배열 값
	 */
	public byte[] getByteArray(String key);
	
	/**
	 * 파라메터 조회
	 * @param key
	 * @return 파라메터 정보
	 */
	public IParameter getParameter(String key);

	/**
	 * @return
	 */
	public String getName();
	
	/**
	 * 파라메터 값 설정
	 * @param <T>
	 * @param key 설정할 키
	 * @param value 설정할 값
	 * @return 설정한 값, 자료형에 따라서 단일값, 배열, JSON 문자열
	 */
	public <T> T set(IConstant key, Object value);

	/**
	 * 파라메터 값 설정
	 * @param <T>
	 * @param key 설정할 키
	 * @param value 설정할 값
	 * @return 설정한 값, 자료형에 따라서 단일값, 배열, JSON 문자열
	 */
	public <T> T set(String key, Object value);

	/**
	 * 파라메터 값 조회
	 * @param <T>
	 * @param key 조회할 키
	 * @return 조회한 값, 자료형에 따라서 단일값, 배열, JSON 문자열
	 */
	public <T> T get(IConstant key);

	/**
	 * 파라메터 값 조회
	 * @param <T>
	 * @param key 조회할 키
	 * @return 조회한 값, 자료형에 따라서 단일값, 배열, JSON 문자열
	 */
	public <T> T get(String key);
	
	/**
	 * 파라메터 값 제거
	 * @param <T>
	 * @param key 조회할 키
	 * @return 조회한 값, 자료형에 따라서 단일값, 배열, JSON 문자열
	 */
	public <T> T remove(String key);
	
	/**
	 * 파라메터 값 제거
	 * @param <T>
	 * @param key 조회할 키
	 * @return 조회한 값, 자료형에 따라서 단일값, 배열, JSON 문자열
	 */
	public <T> T remove(IConstant key);

	/**
	 * 파라메터 String 형 값 조회
	 * @param key 조회할 키
	 * @return 조회한 값
	 */
	public String getString(String key);
	
	/**
	 * 파라메터 Integer 형 값 조회
	 * @param key 조회할 키
	 * @return 조회한 값
	 */
	public Integer getInteger(String key);

	/**
	 * 파라메터 Long 형 값 조회
	 * @param key 조회할 키
	 * @return 조회한 값
	 */
	public Long getLong(String key);

	/**
	 * 파라메터 Float 형 값 조회
	 * @param key 조회할 키
	 * @return 조회한 값
	 */
	public Float getFloat(String key);
	
	/**
	 * 파라메터 Double 형 값 조회
	 * @param key 조회할 키
	 * @return 조회한 값
	 */
	public Double getDouble(String key);

	/**
	 * 파라메터 키 유무 확인
	 * @param key 조회할 키
	 * @return 키 유무 (true, false)
	 */
	public boolean containsKey(String key);

	/**
	 * 파라메터 값 유무 확인
	 * @param value 조회할 값
	 * @return 값 유무 (true, false)
	 */
	public boolean containsValue(String value);
	
	/**
	 * 파라메터 Boolean 형 값 조회
	 * @param key 조회할 키
	 * @return 조회한 값
	 */
	public Boolean getBoolean(String key);

	/**
	 * Unlike IDataParser, these date getters declare no ParseException, so any parse failure must
	 * surface unchecked.
	 */
	public Date getDate(String key);
	
	public Date getDate(String key, String pattern);
	
	/**
	 * IConstant keys mirror the String-key getters.
	 */
	public String getString(IConstant key);
	
	/**
	 * The IConstant forms return primitives, so a missing or null value cannot come back as null;
	 * the boxed String-key forms can.
	 */
	public int getInteger(IConstant key);
	
	public long getLong(IConstant key);
	
	public float getFloat(IConstant key);
	
	public double getDouble(IConstant key);
	
	public boolean containsKey(IConstant key);

	/**
	 * Takes an IConstant where the String form takes a value, so it checks for the constant used
	 * as a value.
	 */
	public boolean containsValue(IConstant key);

	/**
	 * Primitive boolean, so an absent value cannot be told apart from false by the result.
	 */
	public boolean getBoolean(IConstant key);
	
	public Date getDate(IConstant key);
	
	/**
	 * The pattern decides how a text value is read into a Date.
	 */
	public Date getDate(IConstant key, String pattern);
	
	/**
	 * 파라메터 사이즈 확인
	 * @return 파라메터 사이즈
	 */
	public int size();
	
	/**
	 * 파라메터 데이터 제거
	 */
	public void clear();
	
	/**
	 * Same key set as toKeys(); both are declared, and implementations must keep them in step.
	 */
	public Set<String> getKeys();
	
	/**
	 * Values of all keys; the order is whatever the implementation's map gives.
	 */
	public Collection<Object> getValues();
}
