/*
 * Static shortcuts that take the context ComponentContextMap holds as current and read its ID or
 * current destination; both return null when none is held.
 */
package kr.co.prilero.core.control;

final public class ComponentAdapter {
	public static String getCurrentTxnID() {
		IComponentContext<?> c = getCurrentContext();
		if (c == null)
			return null;
		return c.getID();
	}

	public static IComponentDestination getCurrentDestination() {
		IComponentContext<?> c = getCurrentContext();
		if (c == null)
			return null;
		return c.currentDestination();
	}

	/**
	 * The unchecked cast lets callers choose the result type, and a mismatch fails with
	 * ClassCastException where the caller assigns it.
	 */
	@SuppressWarnings("unchecked")
	public static <RT> RT getCurrentContext() {
		if (!ComponentContextMap.contains()) {
			return null;
		}
		return (RT) ComponentContextMap.get();
	}

	public static String getCurrentKey() {
		return ComponentContextMap.getCurrentKey();
	}
}
