package kr.co.prilero.core.control;

import java.util.concurrent.Callable;

/**
* Async
*/
class ComponentRoutingForAsync<T> extends ComponentRouting implements Callable<T>
{
	
	/**
	 * Constructor
	 * @param message
	 */
	ComponentRoutingForAsync(IComponentContext<?> message)
	{
		super(message);
	}
	
	/**
	 * Destination thread start..
	 * ASYNC implements
	 */
	public T call() throws Exception
	{
		try
		{
			// A failure rethrown from invoke reaches the caller through the task's Future.
			return invoke();
		}
		catch (Throwable e)
		{
			throw (e instanceof Exception) ? (Exception)e : new Exception(e);
		}
	}
	
}
