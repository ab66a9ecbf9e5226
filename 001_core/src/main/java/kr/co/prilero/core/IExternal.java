package kr.co.prilero.core;

/**
 * 서비스 엔진에서 제공하는 외부 모듈 연동 인터페이스<br>
 *
 * @param <MESSAGETYPE> 메시지의 타입
 */
public interface IExternal<MESSAGETYPE>
{

}
