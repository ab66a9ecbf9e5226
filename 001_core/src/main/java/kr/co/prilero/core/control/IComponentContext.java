package kr.co.prilero.core.control;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kr.co.prilero.core.IConstant;
import kr.co.prilero.core.dto.IData;
import kr.co.prilero.core.exception.SystemException;

/**
 * 다양한 형태로 만들어 지는 데이터를 하나의 통일된 형태로 관리하기 위한 DTO(Object)입니다.
 * {@link IComponent} 간에 전달을 통일된 형태로 제공됩니다.
 *
 */
public interface IComponentContext<T> extends Serializable {
	
	/**
	 * IComponentContext의 ID 입니다.
	 * 
	 * @return ID
	 */
	String getID();
	
	/**
	 * 키값 아이디 Session 개념.
	 * @return KEY
	 */
	String getKey();
	
	/**
	 * IComponent의 MessageEventTime 입니다.
	 * 
	 * @return long(CurrentTimeMillis)
	 */
	long getEventTime();
	
	/**
	 * 생성된 future 수 반환.
	 * 
	 * @return 생성된 future 수
	 */
	int futureLength();
	
	/**
	 * 생성된 future명칭.
	 * 
	 * @return future명칭의 null인 경우 빈 Set를 반환하며 null이 아닌 Set를 반환합니다.
	 */
	Set<String> futureNames();
	
	/**
	 * future 반환.
	 * 
	 * @param name Future명칭.
	 * @return IComponentFuture{V}
	 * @throws SystemException
	 */
	<V> IComponentFuture<V> future(String name) throws SystemException;
	
	/**
	 * 생성된 future를 IContext에 설정합니다.
	 * 
	 * @param <V>
	 * @param future Future.
	 * @throws SystemException
	 */
	<V> void future(IComponentFuture<V> future) throws SystemException;
	
	/**
	 * Holds the failure recorded for this context, or null when none is set.
	 */
	Throwable throwable();
	
	void throwable(Throwable throwable);
	
	/**
	 * Shallow copy under a new id; use clone(true) to keep this context's id.
	 */
	IComponentContext<T> clone();
	
	IComponentContext<T> clone(boolean isCloneID);
	
	/**
	 * 객체 재사용을 위한 초기화 작업 입니다.
	 */
	void clear();
	
	/**
	 * Entry Data(최초 요청 전문) 입니다.
	 * @return Entry Data(최초 요청 전문)
	 */
	T get();
	
	/**
	 * Entry Data(최초 요청 전문)을 설정 합니다.
	 * @param value Entry Data(최초 요청 전문)
	 */
	void set(T value);
	
	/**
	 * Entry Data(최초 요청 전문)를 초기화 합니다.
	 */
	void clearValue();
	
	/**
	 * 예외 발생시 해당 IComponent의 IComponentFutureList를 대상으로 IComponentFuture를 강제 cancel시키지 않고 다음 단으로 이동합니다.
	 * IFuture cancel 시 메시지를 수신한 EventListener에서는 RuntimeException이 발생할 수 있습니다.
	 * @return true : 예외사용 처리 안함, false : 예외사용 처리함.
	 */
	boolean isIgnoreThrowable();
	
	/**
	 * 예외 발생시 해당 IComponent의 IComponentFutureList를 대상으로 IComponentFuture를 강제 cancel시키지 않고 다음 단으로 이동합니다.
	 * IFuture cancel 시 메시지를 수신한 EventListener에서는 RuntimeException이 발생할 수 있습니다.
	 */
	void ignoreThrowable();
	
	/**
	 * 설정된 IComponent의 IComponentFutureList를 대상으로 IComponentFuture를 강제 cancel시키기 위한 설정 값을 초기화 합니다.
	 */
	void clearIgnoreThrowable();
	
	/**
	 * 예외 발생시 IComponentContext에서  Exception이 발생된 IComponent의 IComponentFutureList를 해당 IComponent를 invoke한 IComponent의 IComponentFutureList에 추가 합니다.
	 * @return true : 예외사용 처리 안함, false : 예외사용 처리함.
	 */
	boolean isIgnoreOwnerThrowable();
	
	/**
	 * 예외 발생시 IComponentContext에서  Exception이 발생된 IComponent의 IComponentFutureList를 해당 IComponent를 invoke한 IComponent의 IComponentFutureList에 추가 합니다.
	 */
	void ignoreOwnerThrowable();
	
	/**
	 * 예외 발생시 IComponentContext에서  Exception이 발생된 IComponent의 IComponentFutureList를 해당 IComponent를 invoke한 IComponent의 IComponentFutureList에 추가를 위한 설정 값을 초기화 합니다.
	 */
	void clearIgnoreOwnerThrowable();
	
	/**
	 * IComponentContext의 활성화 또는 비활성화 상태 입니다.
	 * 
	 * @return true : 활성화, false : 비활성화
	 */
	boolean isEnabled();
	
	/**
	 * IComponentContext를 비활성화 합니다.
	 */
	void setDisable();
	
	/**
	 * IComponentContext를 활성화 합니다.
	 */
	void setEnable();
	
	/**
	 * 부가 정보 입니다.
	 * 
	 * @param metadata 부가정보
	 */
	void setMetadata(IData metadata);
	
	/**
	 * 부가 정보 입니다.
	 * 
	 * @return 부가정보
	 */
	IData getMetadata();
	
	/**
	 * metadata 정보 존재 여부 입니다.
	 * 
	 * @return 지정여부
	 */
	boolean isMetadata();
	
	/**
	 * 수행된 destination 갯수 반환.
	 * 
	 * @return 수행된 destination 갯수
	 */
	int count();
	
	/**
	 * OWNER 설정 여부 입니다.
	 * 
	 * @return OWNER 설정 여부
	 */
	boolean isOwner();
	
	/**
	 * OWNER를 설정 합니다.
	 */
	void setOwner();
	
	/**
	 * 직전 수행된 EventListener의 결과값 이며 실제 파라미터 형태는 doWork의 반환값 변수형태를 따라갑니다.
	 * 
	 * @return 이전 수행 EventListener의 Result(doWork method return value)
	 */
	Object getLastResult();
	
	/**
	 * 직전 수행된 EventListener의 결과값 입니다. 변수형태는 Object입니다.
	 * 
	 * @param result 이전 수행 EventListener의 Result(doWork method return value)
	 */
	void setLastResult(Object result);
	
	/**
	 * 다음단계 수행할 IComponentDestination 존재 여부를 반환합니다.
	 * 
	 * @return 다음단계 IComponentDestination 존재 여부
	 */
	boolean hasNextDestination();
	
	/**
	 * 다음단계 수행할 IComponentDestination 존재 여부를 반환합니다.
	 * 
	 * @param index 다음 단계 index 부터..
	 * @return 다음단계 IComponentDestination 존재 여부
	 */
	boolean hasNextDestination(int index);
	
	/**
	 * 다음단계의 {@link IComponentDestination}을 반환 합니다.
	 * 
	 * @return ComponentDestination
	 */
	IComponentDestination nextDestination();
	
	/**
	 * 처음로 설정된 {@link IComponentDestination}을 반환 합니다.
	 * 
	 * @return ComponentDestination
	 */
	IComponentDestination firstDestination();
	
	/**
	 * 마지막으로 설정된 {@link IComponentDestination}을 반환 합니다.
	 * 
	 * @return ComponentDestination
	 */
	IComponentDestination lastDestination();
	
	/**
	 * 수행된 {@link IComponentDestination}을 반환 합니다.
	 * 
	 * @return ComponentDestination
	 */
	IComponentDestination currentDestination();
	
	/**
	 * 설정된 Parameter 전체 삭제 합니다.
	 */
	void clearParameter();
	
	/**
	 * 해당 Parameter 가 존재하는지 체크 합니다.
	 *
	 * @param key parameter key.
	 * @return true : 존재, false : no exist.
	 */
	boolean isParameter(String key);
	
	/**
	 * 해당 Parameter를 삭제 합니다.
	 * @param key parameter key.
	 */
	void removeParameter(String key);
	
	/**
	 * 해당 Parameter를 반환 합니다.
	 * @param key parameter key.
	 * @return parameter
	 */
	<PT> PT getParameter(String key);
	
	/**
	 * @return Send Parameter Key Set
	 */
	Iterator<String> getParametersKeys();
	
	/**
	 * 현재 수행 destination에서만 여기서 설정된 parameter를 공유합니다.
	 * 
	 * @param key parameter key.
	 * @param value parameter value.
	 */
	void setParameter(String key, Object value);
	
	/**
 	 * 다음 단계로 설정된 destination에서만 다음 단계로 여기서 설정된 parameter를 공유합니다.
 	 * 
	 * @param key parameter key.
	 * @param value parameter value.
	 */
	void addParameter(String key, Object value);
	
	/**
	 * 다음 단계로 수행할 IComponentDestination 목록을 설정합니다.
	 *
	 * @param destinations the array of ComponentDestination
	 */
	void addNextDestinations(List<IComponentDestination> destinations);
	
	/**
	 * 다음처리 메시지 설정.
	 * 
	 * @param destination 다음처리메시지 설정.
	 * @return boolean add.
	 */
	boolean addNextDestination(IComponentDestination destination);
	
	/**
	 * 다음처리 메시지 설정.
	 * 
	 * @param beansId IComponentDefinition Bean ID.
	 * @return boolean add.
	 */
	boolean addNextDestination(IConstant beansId);
	
	/**
	 * 다음처리 메시지 설정.
	 * 
	 * @param beansId IComponentDefinition Bean ID.
	 * @return boolean add.
	 */
	boolean addNextDestination(String beansId);
	
	/**
	 * 다음처리 메시지 설정.
	 * 
	 * @param beansId IComponentDefinition Bean ID.
	 * @param action IComponentDefinitionDestination Bean method key.
	 * @return boolean add.
	 */
	boolean addNextDestination(IConstant beansId, IConstant action);
	
	/**
	 * 다음처리 메시지 설정.
	 * 
	 * @param beansId IComponentDefinition Bean ID.
	 * @param action IComponentDefinitionDestination Bean method key.
	 * @return boolean add.
	 */
	boolean addNextDestination(String beansId, String action);
	
	/**
	 * Destination 존재 확인.
	 * 
	 * @param destination {@link IComponentDestination} 비교 메시지 객체.
	 * @return boolean exist.
	 */
	boolean contains(IComponentDestination destination);
	
	/**
	 * Index of the named destination among those registered.
	 */
	int getDestinationIndex(IConstant name);
	
	int getDestinationIndex(String name);
	
	/**
	 * Drops every registered destination; hasNextDestination then reports none.
	 */
	void clearDestinations();
	
	/**
	 * 다시 수행할 IComponent를 찾습니다.
	 * 
	 * @param name destination name.
	 * @return {@link IComponentDestination}.
	 */
	IComponentDestination getDestination(IConstant name);
	
	/**
	 * 다시 수행할 IComponent를 찾습니다.
	 * 
	 * @param name destination name.
	 * @return {@link IComponentDestination}.
	 */
	IComponentDestination getDestination(String name);
	
	/**
	 * 다시 수행할 IComponent를 찾습니다.
	 * 
	 * @param index destination index.
	 * @return {@link IComponentDestination}.
	 */
	IComponentDestination getDestination(int index);
	
	/**
	 * 수행할 Destinations 등록 합니다.
	 * 
	 * @param destinations {@link IComponentDestination} array.
	 * @return true : OK, false : NG
	 */
	boolean addDestinations(List<IComponentDestination> destinations);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param name Bean명칭
	 * @param index destination index.
	 * @return true : OK, false : NG
	 */
	boolean addDestination(IConstant name, int index);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param name Bean명칭
	 * @param index destination index.
	 * @return true : OK, false : NG
	 */
	boolean addDestination(String name, int index);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param destination {@link IComponentDestination}.
	 * @param index destination index.
	 * @return true : OK, false : NG
	 */
	boolean addDestination(IComponentDestination destination, int index);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param destination {@link IComponentDestination}.
	 * @return true : OK, false : NG
	 */
	boolean addDestination(IComponentDestination destination);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param destinations {@link IComponentDestination} array.
	 * @return true : OK, false : NG
	 */
	boolean addDestination(IComponentDestination... destinations);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param beansId Bean명칭
	 * @return true : OK, false : NG
	 */
	boolean addDestination(String beansId);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param beansId Bean명칭
	 * @return true : OK, false : NG
	 */
	boolean addDestination(IConstant beansId);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param beansId Bean명칭
	 * @param action Bean의 Method명칭.
	 * @return true : OK, false : NG
	 */
	boolean addDestination(String beansId, String action);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param beansId Bean명칭
	 * @param action Bean의 Method명칭.
	 * @return true : OK, false : NG
	 */
	boolean addDestination(String beansId, IConstant action);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param beansId Bean명칭
	 * @param action Bean의 Method명칭.
	 * @return true : OK, false : NG
	 */
	boolean addDestination(String beansId, String action, Object... args);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param beansId Bean명칭
	 * @param action Bean의 Method명칭.
	 * @return true : OK, false : NG
	 */
	boolean addDestination(IConstant beansId, IConstant action, Object... args);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param group set group
	 * @param beansId Bean명칭
	 * @param action Bean의 Method명칭.
	 * @return true : OK, false : NG
	 */
	boolean addDestination(String group, String beansId, String action, Object... args);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param group set group
	 * @param beansId Bean명칭
	 * @param action Bean의 Method명칭.
	 * @return true : OK, false : NG
	 */
	boolean addDestination(String group, IConstant beansId, IConstant action, Object... args);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param dest {@link IComponentDestination}.
	 * @param index {@link IComponentFutureList} group Index.
	 * @return true : OK, false : NG
	 */
	boolean setDestination(IComponentDestination dest, int index);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param dest {@link IComponentDestination}.
	 * @param name {@link IComponentFutureList} group name.
	 * @return true : OK, false : NG
	 */
	boolean setDestination(IComponentDestination dest, IConstant name);
	
	/**
	 * 수행할 Destination 등록 합니다.
	 * 
	 * @param dest {@link IComponentDestination}.
	 * @param name {@link IComponentFutureList} group name.
	 * @return true : OK, false : NG
	 */
	boolean setDestination(IComponentDestination dest, String name);
	
	/**
	 * destination 삭제.
	 * 
	 * @param index array index.
	 * @return removed {@link IComponentDestination}.
	 */
	IComponentDestination removeDestination(int index);
	
	/**
	 * destination 삭제.
	 * 
	 * @param name bean name.
	 * @return removed {@link IComponentDestination}.
	 */
	IComponentDestination removeDestination(IConstant name);
	
	/**
	 * destination 삭제.
	 * 
	 * @param name bean name.
	 * @return removed {@link IComponentDestination}.
	 */
	IComponentDestination removeDestination(String name);
	
	/**
	 * 설정된 전체 IComponentDestination을 반환 합니다.
	 * @return not null
	 */
	IComponentDestination[] toDestinations();
	
	/**
	 * 설정된 IComponentDestination을 반환 합니다.
	 * @return not null
	 */
	IComponentDestination[] toDestinations(IConstant name);
	
	/**
	 * 설정된 IComponentDestination을 반환 합니다.
	 * @return not null
	 */
	IComponentDestination[] toDestinations(String name);
	
	/**
	 * 설정된 전체 IComponentDestination의 Iterator를 반환 합니다.
	 * @return not null
	 */
	public Iterator<IComponentDestination> iterator();
	
	/** 수행 메소드. 해당 메소드는 {@link IComponent}에 설정된 {@link IComponentDestination} 정보를 통해 분기합니다.
	 * 
	 * @return {@link IComponent}.
	 * @throws Throwable error
	 */
	<RETURNTYPE> RETURNTYPE invoke() throws Throwable;
	
	/**
	 * 설정된 전체 IComponentDestination 이름을 반환 합니다.
	 * @return IComponentDestination name list (not null).
	 */
	List<String> toDestinationNames();
}
