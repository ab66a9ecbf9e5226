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
			// Any failure, including one rethrown from invoke, is discarded, and the caller gets
			// null.
			return invoke();
		}
		catch (Throwable e)
		{
		}
		
		return null;
	}

}
