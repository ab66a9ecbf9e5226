package kr.co.prilero.core;

import java.io.File;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import kr.co.prilero.core.exception.InvalidArgumentsException;
import kr.co.prilero.core.exception.SystemException;
import kr.co.prilero.core.log.Log;
import kr.co.prilero.core.util.StringUtils;

public class Resource
{
	
	/**
	 * This stays null if initialization fails. Every later call then fails inside its try block
	 * and surfaces as a SystemException.
	 */
	private static Context _context = null;
	
	static
	{
		try
		{
			File tmp = new File(FrameEnvironment.getTempPath());
			
			Hashtable<String, String> env = new Hashtable<String, String>();
			// The JNDI context uses the naming factory class named here, and its provider URL is
			// the Temp directory as a file URI.
			env.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.naming.java.javaURLContextFactory");
			env.put(Context.PROVIDER_URL, tmp.toURI().toString());
		
			_context = new InitialContext(env);
		}
		catch (NamingException e)
		{
			Log.error(Resource.class, "Resource.init.fail", e);
		}
	}

	/**
	 * 속성 등록<br>
	 * 컨텍스트 환경에 name, value로 등록<br>
	 *
	 * @param name
	 * @param value
	 * @throws SystemException
	 */
	public static void addEnvironment(String name, Object value) throws SystemException
	{
		if (StringUtils.isNullOrEmpty(name))
		{
			throw new InvalidArgumentsException("Name is null");
		}
		
		try
		{
			// All names are lowercased, so keys are case-insensitive throughout this class. "Foo"
			// and "foo" address the same entry.
			_context.addToEnvironment(name.toLowerCase(), value);
		}
		catch (Exception ex)
		{
			throw new SystemException(ex);
		}
	}

	/**
	 * 속성 등록 삭제<br>
	 * 컨텍스트 환경에 등록된 name 값 제거<br>
	 *
	 * @param name
	 * @throws SystemException
	 */
	public static void removeEnvironment(String name) throws SystemException
	{
		if (StringUtils.isNullOrEmpty(name))
		{
			throw new InvalidArgumentsException("Name is null");
		}
		
		try
		{
			_context.removeFromEnvironment(name.toLowerCase());
		}
		catch (Exception ex)
		{
			throw new SystemException(ex);
		}
	}

	/**
	 * 하위 폴더 생성<br>
	 * 컨텍스트 하위에 서브 폴더명 생성<br>
	 * 상위폼더부터 한단계씩 생성해야 한다.
	 * 최상위폴더가 모두 생성되어야 하위폴더를 생성할 수 있다.<br>
	 * aaa/bbb/ccc 생성시 aaa -> bbb -> ccc 순으로 생성 해야 함<br>
	 *
	 * @param name 컨텍스트 이하의 경로
	 * @throws SystemException
	 */
	public static void addSub(String name) throws SystemException
	{
		// A null or empty name is rejected before lowercasing, so a null value never reaches
		// toLowerCase().
		if (StringUtils.isNullOrEmpty(name))
		{
			throw new InvalidArgumentsException("Name is null");
		}
		name = name.toLowerCase();
		
		try
		{
			// Parents must already exist. To create "aaa/bbb", "aaa" must be created first.
			_context.createSubcontext(name);
		}
		catch (NameAlreadyBoundException e)
		{
			// The JNDI exception is translated to the engine's own exception type so callers can
			// react to a duplicate name.
			throw new kr.co.prilero.core.exception.NameAlreadyBoundException(e);
		}
		catch (Exception ex)
		{
			throw new SystemException(ex);
		}
	}

	/**
	 * 하위 폴더 삭제<br>
	 * 컨텍스트 하위에 서브 폴더명 삭제<br>
	 *
	 * @param name 컨텍스트 이하의 경로
	 * @throws SystemException
	 */

	public static void destroySub(String name) throws SystemException
	{
		if (StringUtils.isNullOrEmpty(name))
		{
			throw new InvalidArgumentsException("Name is null");
		}
		name = name.toLowerCase();
		
		try
		{
			_context.destroySubcontext(name);
		}
		catch (NameNotFoundException e)
		{
			throw new kr.co.prilero.core.exception.NameNotFoundException(e);
		}
		catch (Exception ex)
		{
			throw new SystemException(ex);
		}
	}

	/**
	 * name에 해당되는 하위 폴더 삭제 (prefix는 사용하지 않음)
	 *
	 * @param name
	 * @param prefix
	 * @throws SystemException
	 */
	public static void composeName(String name, String prefix) throws SystemException
	{
		if (StringUtils.isNullOrEmpty(name))
		{
			throw new InvalidArgumentsException("Name is null");
		}
		name = name.toLowerCase();
		
		try
		{
			// The prefix argument is ignored. This call simply destroys the subcontext called
			// name.
			_context.destroySubcontext(name);
		}
		catch (NameNotFoundException e)
		{
			throw new kr.co.prilero.core.exception.NameNotFoundException(e);
		}
		catch (Exception ex)
		{
			throw new SystemException(ex);
		}
	}

	/**
	 * 리소스 객체 찾기<br>
	 * 컨텍스트 하위에 등록된 객체를 name을 이용해 조회<br>
	 * 서브 폴더의 객체를 조회할 때 name에 폴더까지 지정함<br>
	 *
	 * @param lookupName 컨텍스트 이하의 경로
	 * @return 자바 객체
	 * @throws SystemException 조회 실패시 예외 발생
	 */
	@SuppressWarnings({ "unchecked" })
	public static <T> T lookup(String lookupName) throws SystemException
	{
		if (StringUtils.isNullOrEmpty(lookupName))
		{
			throw new InvalidArgumentsException("Name is null");
		}
		
		try
		{
			// The cast is unchecked. A type mismatch shows up as a ClassCastException at the
			// caller's assignment, not here.
			return (T) _context.lookup(lookupName.toLowerCase());
		}
		catch (Exception ex)
		{
			throw new SystemException(ex);
		}
	}

	/**
	 * 리소스 공유 객체 찾기<br>
	 * 컨텍스트 하위에 등록된 객체를 name을 이용해 조회<br>
	 * 서브 폴더의 객체를 조회할 때 name에 폴더까지 지정함<br>
	 *
	 * @param lookupName
	 * @return
	 * @throws SystemException
	 */
	@SuppressWarnings("unchecked")
	public static <T> T lookupLink(String lookupName) throws SystemException
	{
		if (StringUtils.isNullOrEmpty(lookupName))
		{
			throw new InvalidArgumentsException("Name is null");
		}
		
		try
		{
			return (T)_context.lookupLink(lookupName.toLowerCase());
		}
		catch (Exception ex)
		{
			throw new SystemException(ex);
		}
	}

	/**
	 * 리소스 객체 등록<br>
	 * 컨텍스트 하위에 name에 해당되는 객체 등<br>
	 * 서브 폴더의 객체를 등록할 때 name에 폴더까지 지정함<br>
	 *
	 * @param name 컨텍스트 이하의 경로
	 * @param value 추가할 객체
	 * @throws SystemException
	 */
	public static void bind(String name, Object value) throws SystemException
	{
		// Null values are rejected, so lookup never returns null for a name bound through this
		// class.
		if (StringUtils.isNullOrEmpty(name) || value == null)
		{
			throw new InvalidArgumentsException("Name or value is null");
		}
		
		try
		{
			// bind fails on an existing name, whereas rebind replaces it without error.
			_context.bind(name.toLowerCase(), value);
		}
		catch (NameAlreadyBoundException e)
		{
			throw new kr.co.prilero.core.exception.NameAlreadyBoundException(e);
		}
		catch (Exception ex)
		{
			throw new SystemException(ex);
		}
	}

	/**
	 * 리소스 공유 객체 등록<br>
	 * 컨텍스트 하위에 name에 해당되는 객체 등<br>
	 * 서브 폴더의 객체를 등록할 때 name에 폴더까지 지정함<br>
	 *
	 * @param name 컨텍스트 이하의 경로
	 * @param value 추가할 객체
	 * @throws SystemException
	 */
	public static void rebind(String name, Object value) throws SystemException
	{
		if (StringUtils.isNullOrEmpty(name) || value == null)
		{
			throw new InvalidArgumentsException("Name or value is null");
		}
		
		try
		{
			_context.rebind(name.toLowerCase(), value);
		}
		catch (Exception ex)
		{
			throw new SystemException(ex);
		}
	}

	/**
	 * 리소스 객체 해지<br>
	 * 컨텍스트 하위에 name에 해당되는 객체 해지<br>
	 * 서브 폴더의 객체를 해지할 때 name에 폴더까지 지정함<br>
	 *
	 * @param name 컨텍스트 이하의 경로
	 * @throws SystemException
	 */
	public static void unbind(String name) throws SystemException
	{
		if (StringUtils.isNullOrEmpty(name))
		{
			throw new InvalidArgumentsException("Name is null");
		}
		
		try
		{
			_context.unbind(name.toLowerCase());
		}
		catch (NameNotFoundException e)
		{
			throw new kr.co.prilero.core.exception.NameNotFoundException(e);
		}
		catch (Exception ex)
		{
			throw new SystemException(ex);
		}
	}

	/**
	 * 리소스 객체 이름 변경
	 *
	 * @param oldName
	 * @param newName
	 * @throws SystemException
	 */
	public static void rename(String oldName, String newName) throws SystemException
	{
		if (StringUtils.isNullOrEmpty(oldName) || StringUtils.isNullOrEmpty(newName))
		{
			throw new InvalidArgumentsException("Name is null");
		}
		
		try
		{
			// Both names are lowercased. Renaming onto an existing name raises the engine's
			// NameAlreadyBoundException.
			_context.rename(oldName.toLowerCase(), newName.toLowerCase());
		}
		catch (NameAlreadyBoundException e)
		{
			throw new kr.co.prilero.core.exception.NameAlreadyBoundException(e);
		}
		catch (Exception ex)
		{
			throw new SystemException(ex);
		}
	}
}
