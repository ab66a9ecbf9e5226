/*
 * Holds locale tags for four languages and looks up the default language in the system.config
 * settings.
 */
package kr.co.prilero.core.util;

import kr.co.prilero.core.config.ISettings;
import kr.co.prilero.core.config.Settings;
import kr.co.prilero.core.exception.SystemRuntimeException;

/**
 * 언어 상수 설정 클래스
 */
public class LanguageTypes {
	
	public static final String Korean = "ko-KR";
	public static final String Vietnamese = "vi-VN";
	public static final String Chinese = "zh-CN";
	public static final String English = "en-US";
	
	/**
	 * system 설정 파일에서 설정한 기본 언어를 리턴한다.
	 * 
	 * @return string
	 */
	public static String getDefaultLanguageType() {
		ISettings st;
		try {
			st = Settings.get("system.config");
			// Missing settings give an empty string. Any lookup failure is rethrown wrapped in
			// SystemRuntimeException.
			if(st == null) return "";
			return st.getString("sf.language.default");
		} catch (Exception e) {
			throw new SystemRuntimeException(e);
		}
	}

}
