/*
 * Registers IComponent-related types and reports the caller's class, method or line number from
 * the current thread's stack.
 */
package kr.co.prilero.core.util;

import java.util.List;

import kr.co.prilero.core.control.ComponentRegister;
import kr.co.prilero.core.control.IComponent;
import kr.co.prilero.core.log.Log;

public final class ComponentUtils {

	/**
	 * Stack depth of the caller: 0 is getStackTrace, 1 the int overload, 2 the no-arg wrapper, and
	 * 3 whoever called that wrapper.
	 */
	private static int _currIdx = 3;

	public static void addAllComponent() {
		// commons-lang3 getAllInterfaces returns the interfaces IComponent itself extends, and
		// those are what get registered. Types already present under the same simple name are
		// skipped.
		List<Class<?>> list = ClassUtils.getAllInterfaces(IComponent.class);

		if (list == null || list.size() == 0) {
			return;
		}

		ComponentRegister reg = ComponentRegister.getInstance();

		for (Class<?> clz : list) {
			if (reg.contains(clz.getSimpleName())) {
				continue;
			}

			reg.add(clz);
		}

		// Logs the full list size, including the entries that were skipped.
		Log.info(ComponentUtils.class, "Component.add.size : {0}", list.size());
	}

	public static String getCurrentClassName() {
		return getCurrentClassName(_currIdx);
	}

	public static String getCurrentClassName(int index) {
		StackTraceElement ste[] = Thread.currentThread().getStackTrace();
		// Too shallow a stack gives None here and -1 for line numbers.
		if (ste.length < index + 1) {
			return "None";
		}

		return ste[index].getClassName();
	}

	public static int getCurrentLineNumber() {
		return getCurrentLineNumber(_currIdx);
	}

	public static int getCurrentLineNumber(int index) {
		StackTraceElement ste[] = Thread.currentThread().getStackTrace();
		if (ste.length < index + 1) {
			return -1;
		}

		return ste[index].getLineNumber();
	}

	public static String getCurrentMethodName() {
		return getCurrentMethodName(_currIdx);
	}

	public static String getCurrentMethodName(int index) {
		StackTraceElement ste[] = Thread.currentThread().getStackTrace();
		if (ste.length < index + 1) {
			return "None";
		}

		return ste[index].getMethodName();
	}
}
