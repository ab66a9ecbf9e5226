/*
 * Pairs a name with a Future and forwards cancel, isCancelled and isDone to it. Each get variant
 * catches any exception from the wrapped Future, such as timeout, interruption, cancellation or
 * execution failure, and rethrows it wrapped in SystemException.
 */
package kr.co.prilero.core.control;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kr.co.prilero.core.exception.SystemException;

class ComponentFuture<V> implements IComponentFuture<V> {

	private String _name = null;
	private Future<V> _future = null;
	
	ComponentFuture(String name, Future<V> future) { 
		_name = name;
		_future = future; 
	}
	
	public String name() { return _name; }
	
	@Override 
	public boolean cancel(boolean mayInterruptIfRunning)
	{ return _future.cancel(mayInterruptIfRunning); }

	@Override 
	public boolean isCancelled()
	{ return _future.isCancelled(); } 

	@Override
	public boolean isDone() 
	{ return _future.isDone(); }

	@Override
	public V get() throws SystemException
	{
		try { return _future.get(); }
		catch (Exception e) { throw new SystemException(e); } 
	}
	
	// timeout 단위는 초
	@Override 
	public V get(long timeout) throws SystemException
	{
		// The single-argument form always waits in seconds, so get(5) blocks up to five seconds
		// before failing with a wrapped TimeoutException.
		try { return _future.get(timeout, TimeUnit.SECONDS); }
		catch (Exception e) { throw new SystemException(e); } 
	}
	
	@Override
	public V get(long timeout, TimeUnit unit) throws SystemException
	{
		try { return _future.get(timeout, unit); } 
		catch (Exception e) { throw new SystemException(e); } 
	}
}
