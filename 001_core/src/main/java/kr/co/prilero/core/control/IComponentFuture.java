package kr.co.prilero.core.control;

import java.util.concurrent.TimeUnit;

import kr.co.prilero.core.exception.SystemException;

/**
 * Component의 비동기 수행을 위한 MultiThreading Manage 객체 입니다.
 * 
 */
public interface IComponentFuture<V> {
	
	/**
	 * Future명칭.
	 * 
	 * @return Future명칭.
	 */
	String name();
	
	/**
	 * Attempts to cancel execution of this task.
	 * @param mayInterruptIfRunning
	 * @return boolean
	 */
	boolean cancel(boolean mayInterruptIfRunning);
	
	/**
	 * Returns true if this task was cancelled before it completed normally.
	 * @return boolean cancelled
	 */
	boolean isCancelled();
	
	/**
	 * Returns true if this task completed.
	 * @return boolean done
	 */
	boolean isDone();
	
	/**
	 * Waits if necessary for the computation to complete, and then retrieves its result.
	 * @return V Future Return Data.
	 * @throws SystemException 예외처리.
	 */
	V get() throws SystemException;

	/**
	 * Waits if necessary for at most the given time for the computation to complete, and then retrieves its result, if available.
	 * @param timeout
	 * @return V Future Return Data.
	 * @throws SystemException 예외처리.
	 */
	V get(long timeout) throws SystemException;

	/**
	 * Waits if necessary for at most the given time for the computation to complete, and then retrieves its result, if available.
	 * @param timeout
	 * @param unit
	 * @return V Future Return Data.
	 * @throws SystemException 예외처리.
	 */
	V get(long timeout, TimeUnit unit) throws SystemException;
}
