/*
 * Exposes console commands in the OSGi framework: start brings up ServiceContext and registers
 * this object as a CommandProvider, and stop shuts ServiceContext down and withdraws the
 * registration. _Find looks up a component class by name in ComponentRegister. _Call builds a
 * synchronous destination from console options, attaches it to a context and invokes it when the
 * destination name maps to a registered class, logging and printing the outcome.
 */
package kr.co.prilero.core;

import kr.co.prilero.core.control.ComponentInvokeType;
import kr.co.prilero.core.control.ComponentRegister;
import kr.co.prilero.core.control.ConsoleCommand;
import kr.co.prilero.core.control.IComponentContext;
import kr.co.prilero.core.control.IComponentDestination;
import kr.co.prilero.core.log.Log;
import kr.co.prilero.core.util.ValueFormatter;

import org.eclipse.osgi.framework.console.CommandInterpreter;
import org.eclipse.osgi.framework.console.CommandProvider;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * 엔진에서 제공하는 콘솔 기본 명령어<br>
 * 명령어 : _Find {component name}<br>
 * 명령어 : _Call -name {component name}<br>
 */
public class Activator implements BundleActivator, CommandProvider
{
	private BundleContext _context = null;
	private ServiceRegistration<?> _service = null;

	@Override
	public String getHelp()
	{
		return "{command} -name {destination name} -invoketype {invoke type [async|sync]} -action actionName -instancetype {instance type [prototype|singleton]} -arguments {string array [arg1,arg2,...n]}";
	}

	@Override
	public void start(BundleContext context) throws Exception
	{
		ServiceContext.start();
		
		_context = context;
		// Registering under the CommandProvider interface name lets the Equinox console call the
		// public underscore-prefixed methods as the commands Find and Call.
		_service = _context.registerService(CommandProvider.class.getName(), this, null);
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		ServiceContext.stop();
		
		// The null check lets stop run even when registration never happened.
		if (_service != null)
		{
			_service.unregister();
			_service = null;
		}

		_context = null;
	}

	/**
	 * 콘솔 명령어 _Find
	 *
	 * @param ci 커맨드 인터프리터
	 * @throws Throwable
	 */
	public void _Find(CommandInterpreter ci) throws Throwable
	{
		String event = "";
		if (ci != null)
		{
			event = ci.nextArgument();
		}
		// A missing interpreter or argument falls back to an empty name, so the lookup still runs
		// and reports "None".
		if (event == null)
		{
			event = "";
		}

		ComponentRegister register = ComponentRegister.getInstance();
		Class<?> clazz = register.get(event);
		String log = null;
		if (clazz == null)
		{
			log = ValueFormatter.get("Module.find(\"{0}\", \"{1}\") = {2}", event, "None", register.contains(event));
			Log.info(this, log);
		}
		else
		{
			log = ValueFormatter.get("Module.find(\"{0}\", \"{1}\") = {2}", event, clazz.getName(), register.contains(event));
			Log.info(this, log);
		}
		if (ci != null)
		{
			ci.println(log);
		}
	}

	/**
	 * 콘솔 명령어 _Call
	 *
	 * @param ci 커맨드 인터프리터
	 * @throws Throwable
	 */
	public void _Call(CommandInterpreter ci) throws Throwable
	{
		IComponentDestination point = ComponentRegister.getDestination();
		// SYNC is set before the options are parsed, so an -invoketype option can still override
		// it.
		point.setInvokeType(ComponentInvokeType.SYNC);

		String log = null;
		Object result = null;
		try
		{
			// component destination 설정을 필요한 만큼 설정한다.
			String param = null;
			// Options are read in pairs, with the leading dash stripped: "-name Foo -action run"
			// gives setDestination("name", "Foo") and then setDestination("action", "run"). A
			// trailing option with no value gets null.
			while ((param = ci.nextArgument()) != null)
			{
				ConsoleCommand.setDestination(param.substring(1), ci.nextArgument(), point);
			}

			IComponentContext<?> message = ComponentRegister.getContext();
			message.addDestination(point);
			
			ComponentRegister register = ComponentRegister.getInstance();
			Class<?> clazz = register.get(point.getName());
			if (clazz == null)
			{
				log = ValueFormatter.get("Module.call(\"{0}\", \"{1}\") = {2}", point.getName(), "None", register.contains(point));
				Log.info(this, log);
			}
			else
			{
				log = ValueFormatter.get("Module.call(\"{0}\", \"{1}\") = {2}", point.getName(), clazz.getName(), register.contains(point));
				Log.info(this, log);

				result = message.invoke();
			}
			ci.println(log);

			// When invoke returned null or was skipped because the class is unregistered, the
			// context's last result is shown instead.
			if (result == null)
			{
				result = message.getLastResult();
			}
			if (result != null)
			{
				Log.info(this, "Module.call.result: {0}", String.valueOf(result));
			}
		}
		catch (Throwable ex)
		{
			// Any failure, including bad options, prints the usage text together with the
			// exception message.
			log = "Module.call.fail : {command} -name {destination name} -invoketype {invoke type [async|sync]} -action actionName -instancetype {instance type [prototype|singleton]} -arguments {string array [arg1,arg2,...n]}";
			Log.error(this, log, ex);
			ci.println(log + "\nTrace : " + ex.getMessage());
		}
	}
}
