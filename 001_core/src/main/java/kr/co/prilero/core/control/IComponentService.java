/*
 * Lifecycle contract for named services. ComponentService registers each one under name() and
 * calls start and stop on it.
 */
package kr.co.prilero.core.control;

import kr.co.prilero.core.config.Configuration;
import kr.co.prilero.core.exception.SystemException;

/**
 * application 서비스 인터페이스
 *
 */
public interface IComponentService extends IComponent<Object> {
	
	String name();
	Configuration configuration();
	void start() throws SystemException;
	void stop() throws SystemException;
}
