package kr.co.prilero.core;

import java.io.Serializable;

/**
 * Constant Interface<br>
 * - 상수값 객체 인터페이스 정의<br>
 */
public interface IConstant extends Serializable
{
	
}
