package kr.co.prilero.core.log;

import kr.co.prilero.core.util.StringUtils;

/**
 * 로그 유형 정의
 *
 */
public enum LogType {
    /**
     * 디버그
     */
    DEBUG,
    /**
     * 정보
     */
    INFO,
    /**
     * 경고
     */
    WARN,
    /**
     * 오류
     */
    ERROR,
    /**
     * 트레이스
     */
    TRACE;

    /**
     * 문자열에 해당하는 열거형을 얻는다.
     * 
     * @param value 문자열
     * @return 해당 열거형
     */
    public static LogType of(String value) {
        // A null or empty string yields INFO rather than an error.
        if (StringUtils.isNullOrEmpty(value)) {
            return INFO;
        }
        // Matching ignores case, so "warn" and "WARN" both map to WARN.
        switch (value.toUpperCase()) {
        case "DEBUG":
            return DEBUG;
        case "INFO":
            return INFO;
        case "WARN":
            return WARN;
        case "ERROR":
            return ERROR;
        case "TRACE":
            return TRACE;
        default:
            // Unknown names also fall back to INFO instead of throwing.
            return INFO;
        }
    }
}
