package kr.co.prilero.core.json;

/**
 * JSON 문자열로 변환할 수 있는 객체가 구현하는 인터페이스
 *
 */
public interface JSONAware {
    /**
     * JSON 문자열을 리턴함.
     * 
     * @return JSON 문자열
     */
    String toJSONString();
}
