package kr.co.prilero.core.control;

import java.util.concurrent.Callable;

/**
* Fsync
*/
class ComponentRoutingForFsync<T> extends ComponentRouting implements Callable<T>
{
	

	/**
	 * Constructor
	 * 
	 * @param message
	 */
	ComponentRoutingForFsync(IComponentContext<?> message)
	{
		super(message);
	}
	
	/**
	 * Destination thread start
	 * FSYNC implements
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
