package kr.co.prilero.core.control;

/**
 * MessageProcessManager 기본 단위.
 *
 * @param MESSAGETYPE IComponent 입력값 자료형입니다.
 */
public interface IComponent<MESSAGETYPE> {
}
