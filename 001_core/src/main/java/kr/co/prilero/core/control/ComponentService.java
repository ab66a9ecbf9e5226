package kr.co.prilero.core.control;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kr.co.prilero.core.FrameEnvironment;
import kr.co.prilero.core.exception.InvalidArgumentsException;
import kr.co.prilero.core.exception.NameAlreadyRegisteredException;
import kr.co.prilero.core.exception.NameNotFoundException;
import kr.co.prilero.core.exception.SystemException;
import kr.co.prilero.core.log.Log;

/**
 * manage component service
 *
 */
public class ComponentService {

	/** registered services by name */
	private static Map<String, IComponentService> _svc = null;
	/** module management flag; when false, services are started/stopped on add/remove */
	private static boolean _usableManage = false;
	
	/**
	 * initialize resource
	 */
	static {
		// The registry is a plain HashMap with no locking, so concurrent add, remove or clear
		// calls are not coordinated here.
		_svc = new HashMap<String, IComponentService>();
		// Any value other than exactly "none" turns module management on; a null property makes
		// the equals call throw during class initialisation.
		_usableManage = !FrameEnvironment.getSystemProperty("sf.server.module.manage").equals("none");
	}
	
	/**
	 * get flag of module management
	 * @return boolean isModuleManagement
	 */
	public static boolean isModuleManagement() {
		return _usableManage;
	}
	
	/**
	 * clear all components
	 */
	static void clear() {
		// The old map is replaced, not stopped: registered services get no stop call, and
		// ComponentRegister entries are left in place.
		_svc = new HashMap<String, IComponentService>();
	}
	
	/**
	 * check twin
	 * @param service service identify name
	 * @return boolean contains yn
	 */
	public static boolean contains(String service) {
		return _svc.containsKey(service);
	}
	
	/**
	 * check twin
	 * @param service IComponentService
	 * @return boolean contains yn
	 */
	public static boolean contains(IComponentService service) {
		// Lookup is by name() alone, so two different instances that report the same name count as
		// the same service.
		return contains(service.name());
	}
	
	/**
	 * add component 
	 * @param service IComponentService
	 * @throws SystemException
	 */
	public static void add(IComponentService service) throws SystemException {
		if(service == null) {
			throw new InvalidArgumentsException("Service is null");
		}
		// Duplicate names are rejected before anything is stored, so the first registration under
		// a name always wins.
		if(_svc.containsKey(service.name())) {
			throw new NameAlreadyRegisteredException(service.name());
		}
		_svc.put(service.name(), service);
		
		ComponentRegister cr = ComponentRegister.getInstance();
		// The class is registered only once per name; a later add under the same name keeps the
		// class recorded first.
		if(!cr.contains(service.name())) {
			cr.add(service.name(), service.getClass());
		}
		// Without module management a service starts as soon as it is added; if start throws, the
		// service stays in the map and the register.
		if(!_usableManage) {
			start(service.name());
		}
	}

	/**
	 * get component
	 * @param name service identify name
	 * @return IComponentService
	 * @throws NameNotFoundException
	 */
	public static IComponentService get(String name) throws NameNotFoundException {
		if(!_svc.containsKey(name)) {
			throw new NameNotFoundException(name);
		}
		return _svc.get(name);
	}
	
	/**
	 * remove component
	 * @param name service identify name
	 * @throws SystemException
	 */
	public static void remove(String name) throws SystemException {
		if(!_svc.containsKey(name)) {
			throw new NameNotFoundException(name);
		}
		
		// Stop runs before removal so that stop(name) can still find the service; if stop throws,
		// nothing is removed.
		if(!_usableManage) {
			stop(name);
		}
		_svc.remove(name);
		
		ComponentRegister cr = ComponentRegister.getInstance();
		if(cr.contains(name)) {
			cr.remove(name);
		}
	}
	
	/**
	 * start all component
	 * @throws SystemException
	 */
	public static void startAll() throws SystemException {
		// Iteration follows HashMap order, so services start in no defined sequence, and the first
		// failure stops the loop, leaving later services unstarted.
		for(Map.Entry<String, IComponentService> entry : _svc.entrySet()) {
			entry.getValue().start();
			Log.info(ComponentService.class, "Service.started: {0}", entry.getKey());
		}
	}
	
	/**
	 * start component 
	 * @param name service identify name
	 * @throws SystemException
	 */
	public static void start(String name) throws SystemException {
		if(!_svc.containsKey(name)) {
			throw new NameNotFoundException(name);
		}
		IComponentService service = _svc.get(name);
		service.start();
		Log.info(ComponentService.class, "Service.started: {0}", name);
	}
	
	/**
	 * stop all component
	 * @throws SystemException
	 */
	public static void stopAll() throws SystemException {
		// Same unordered iteration as startAll; one failing stop leaves the remaining services
		// running.
		for(Map.Entry<String, IComponentService> entry : _svc.entrySet()) {
			entry.getValue().stop();
			Log.info(ComponentService.class, "Service.stopped: {0}", entry.getKey());
		}
	}
	
	/**
	 * stop component 
	 * @param name service identify name
	 * @throws SystemException
	 */
	public static void stop(String name) throws SystemException {
		if(!_svc.containsKey(name)) {
			throw new NameNotFoundException(name);
		}
		IComponentService service = _svc.get(name);
		service.stop();
		Log.info(ComponentService.class, "Service.stopped: {0}", name);
	}

	/**
	 * display all component service info
	 */
	public static void info(){
		StringBuilder sb = new StringBuilder();
		IComponentService cs = null;
		try {
			Set<String> l = _svc.keySet();
			for(String k : l) {
				cs = _svc.get(k);
				sb.append("\n\tService Name => ");
				sb.append(k);
				sb.append("\n\t\tClass Path => ");
				sb.append(cs.getClass().getName());
			}
			Log.info(ComponentService.class, "\nComponent.service.info : {0}", sb.toString());

		} catch(Exception e) {
			// Failures are logged at info level and swallowed, so this method never throws.
			Log.info(ComponentService.class, "Component.service.info.fail : {0}", e.getMessage());
		}
	}
}
