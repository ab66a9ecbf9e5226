package kr.co.prilero.core.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 고유값 생성 유틸 클래스 이다.
 * 
 */
public class Generate {
	private final static String FORMAT_TIMEKEY = "yyyyMMddHHmmss";
	private final static DateTimeFormatter _dateFormat = DateTimeFormatter.ofPattern(FORMAT_TIMEKEY);
	private final static AtomicLong _idCnt = new AtomicLong(0);
	
	/** 
	 * Return unique ID over String UUID method.
	 */
	public static String createID(){
		// Gives 32 uppercase hex characters, because the hyphens are removed.
		return UUID.randomUUID().toString().toUpperCase().replace("-", "");
	}

	/*
	 * 입력 값을 접두어로 사용하고 고유값을 생성하여 반환 한다.<br>
	 * 
	 * @param prefix 접두어
	 * @return prefix + 고유값
	 */
	public static String createID(String prefix) {
		if (prefix == null || prefix.isEmpty()) {
			return createID();
		}
		return prefix + createID();
	}
	
	/**
	 * 현재 시간(yyyyMMddHHmmss)에 마이크로초 6자리를 붙여 반환한다.
	 * @return
	 */
	public static String createTimeKey() {
		LocalDateTime now = LocalDateTime.now();
		return now.format(_dateFormat).concat(String.format("%06d", now.getNano() / 1000));
	}
	
	/**
	 * 나노시간, 프로세스 id, 스레드 id를 이어붙인 id를 반환한다.
	 * @return
	 */
	public static String createSimpleID() {
		// Numeric addition happens only until a String operand appears, so the result depends on
		// the type ProcessUtils returns.
		return System.nanoTime()+ProcessUtils.getProcessID()+Thread.currentThread().getId();
	}
	
	/**
	 * 1씩 증가하는 long 값을 반환한다.<br>
	 * long:-9,223,372,036,854,775,808 ~ +9,223,372,036,854,775,807<br>
	 * @return
	 */
	public static long nextSyncLongValue() {
		return nextSyncLongValue(Long.MAX_VALUE);
	}
	
	public static synchronized long nextSyncLongValue(long maxValue) {
		long curr = _idCnt.get();
		if(curr >= maxValue) {
			_idCnt.set(0);
		}
		
		// After a reset the next value returned is 1.
		return _idCnt.incrementAndGet();
	}

}
