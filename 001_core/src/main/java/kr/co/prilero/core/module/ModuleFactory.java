package kr.co.prilero.core.module;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kr.co.prilero.core.IConstant;
import kr.co.prilero.core.exception.InvalidDataException;
import kr.co.prilero.core.exception.InvalidNameException;
import kr.co.prilero.core.exception.NameAlreadyRegisteredException;
import kr.co.prilero.core.exception.NoContextException;
import kr.co.prilero.core.exception.TaskException;
import kr.co.prilero.core.log.Log;
import kr.co.prilero.core.task.TaskWrapper;

/**
 * The class <code>ModuleFactory</code> Class.
 *
 */
public class ModuleFactory {
	/**
	 * Used whenever a group is omitted or null.
	 */
	private static final String DEF_DEFAULT_GROUP = "*";
	private static final String DEF_KEY_TOKEN = ":";
	private static final Map<String, Object> _mod = Collections.synchronizedMap(new HashMap<String, Object>());

	/**
	 * Method key
	 *
	 * @param group
	 * @param name
	 * @return String
	 */
	private static String key(String group, IConstant name) {
		// The key joins the group and name with ":". Group "*" and name X give "*:X", and
		// "a:b"+"c" gives the same key as "a"+"b:c".
		return group + DEF_KEY_TOKEN + name.toString();
	}

	/**
	 * Method onAddedEvent
	 *
	 * @param name
	 * @param timeout
	 * @param event
	 * @throws TaskException
	 * @throws InvalidDataException
	 */
	public static void onAddedEvent(IConstant name, int timeout, IModuleEvent event)
			throws TaskException, InvalidDataException {
		onAddedEvent(DEF_DEFAULT_GROUP, name, timeout, event);
	}

	/**
	 * Method onAddedEvent
	 *
	 * @param group
	 * @param name
	 * @param timeout
	 * @param event
	 * @throws TaskException
	 * @throws InvalidDataException
	 */
	public static void onAddedEvent(final String group, final IConstant name, int timeout,
			final IModuleEvent event) throws TaskException, InvalidDataException {
		// The polling loop and the callback both run inside the callable given to
		// TaskWrapper.call.
		TaskWrapper.call(() -> {
			String key = key(group, name);
			int cur = 0;
			int tout = 0;
			// The value is less than 1 second; set it to one second.
			if (timeout < 1000) {
				tout = 1000;
			} else {
				tout = timeout;
			}
			Object target = null;
			ModuleEventStatus status = null;
			// Polls once a second. With a timeout of 2500, presence is checked at 0, 1000 and 2000
			// ms, and Timeout is reported at cur 3000.
			while (true) {
				// Check for timeout
				if (tout <= cur) {
					status = ModuleEventStatus.Timeout;
					break;
				}
				// Check if the module is loaded
				if (_mod.containsKey(key) == true) {
					status = ModuleEventStatus.Added;
					// Presence is tested with containsKey, so a module added with a null target is
					// still reported as Added, with a null target.
					target = _mod.get(key);
					break;
				}
				// Delay time : 1000 ms
				cur += 1000;
				Thread.sleep(1000);
			}
			// Handling occurrence events
			Log.info(ModuleFactory.class, "Module.event.loaded : {0}, {1}, {2}", group, name, status);
			// Called exactly once, also on timeout, with a null target in that case.
			event.loaded(group, name, status, target);
			return null;
		});
	}

	/**
	 * Method clear
	 */
	public static void clear() {
		_mod.clear();
	}

	/**
	 * Method contains
	 *
	 * @param name
	 * @return boolean
	 * @throws InvalidNameException
	 */
	public static boolean contains(IConstant name) throws InvalidNameException {
		return contains(DEF_DEFAULT_GROUP, name);
	}

	/**
	 * Method contains
	 *
	 * @param group
	 * @param name
	 * @return boolean
	 * @throws InvalidNameException
	 */
	public static boolean contains(String group, IConstant name) throws InvalidNameException {
		if (group == null) {
			group = DEF_DEFAULT_GROUP;
		}
		// Check validate a reserved module
		if (name == null) {
			throw new InvalidNameException();
		}
		// Check if the module has already been added.
		return _mod.containsKey(key(group, name));
	}

	/**
	 * Method add
	 *
	 * @param name
	 * @param target
	 * @throws InvalidNameException
	 * @throws NameAlreadyRegisteredException
	 */
	public static void add(IConstant name, Object target) throws InvalidNameException,
		NameAlreadyRegisteredException {
		add(DEF_DEFAULT_GROUP, name, target);
	}

	/**
	 * Method add
	 *
	 * @param group
	 * @param name
	 * @param target
	 * @throws InvalidNameException
	 * @throws NameAlreadyRegisteredException
	 */
	public static void add(String group, IConstant name, Object target)
			throws InvalidNameException, NameAlreadyRegisteredException {
		// Check validate a reserved module
		if (name == null) {
			throw new InvalidNameException();
		}
		if (group == null) {
			group = DEF_DEFAULT_GROUP;
		}
		// Check if the module has already been added.
		String k = key(group, name);
		// Duplicates are rejected, and the existing entry is kept.
		if (_mod.containsKey(k) == true) {
			throw new NameAlreadyRegisteredException();
		}
		// Add the module into the factory
		_mod.put(k, target);
		Log.info(ModuleFactory.class, "Module.add : {0}, {1}", group, name);
	}

	/**
	 * Method remove
	 *
	 * @param name
	 * @throws InvalidNameException
	 * @throws NoContextException
	 */
	public static void remove(IConstant name) throws InvalidNameException, NoContextException {
		remove(DEF_DEFAULT_GROUP, name);
	}

	/**
	 * Method remove
	 *
	 * @param group
	 * @param name
	 * @throws InvalidNameException
	 * @throws NoContextException
	 */
	public static void remove(String group, IConstant name) throws InvalidNameException,
			NoContextException {
		// Check validate a reserved module
		if (name == null) {
			throw new InvalidNameException();
		}
		if (group == null) {
			group = DEF_DEFAULT_GROUP;
		}
		// Check if the module has been added.
		String k = key(group, name);
		// Removing a name that was never added throws rather than doing nothing.
		if (_mod.containsKey(k) == false) {
			throw new NoContextException();
		}
		// Remove the module from the factory
		_mod.remove(k);
		Log.info(ModuleFactory.class, "Module.remove : {0}, {1}", group, name);
	}
}
