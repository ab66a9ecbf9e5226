/*
 * Logs a snapshot of every per-thread context in ComponentContextMap, writing for each key its
 * context ID, event time, current destination and all destination names, then the cap and current
 * count. doWork does nothing and returns null.
 */
package kr.co.prilero.core.control;

import java.text.SimpleDateFormat;
import java.util.Set;

import kr.co.prilero.core.log.Log;

/**
 * {@link ComponentContextMap} 내부에 등록된 컴포넌트관련 데이터들 대한 정보를 생성하여 로그로 출력하는 클래스
 */
public class ComponentInfo implements IComponentBean<Object> {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

	@Override 
	public Object doWork(Object value) throws Throwable {
		return null;
	}
	
	public void info() {
		StringBuilder sb = new StringBuilder();
		IComponentDestination cd = null;
		int cnt = 0;

		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);

		try {
			
			// This key set is a live view of the shared Hashtable; a context added or removed by
			// another thread during the loop can make the iterator or a null context throw, and
			// the catch then logs a retry request instead of a partial report.
			Set<String> l = ComponentContextMap.toMap().keySet();
			IComponentContext<?> context = null;
			
			for (String k : l) {
				
				context = ComponentContextMap.get(k);

				sb.append("\n\t").append("Component Key => ").append(k);

				sb.append("\n\t").append("Component ID => ").append(context.getID());

				sb.append("\n\t\t").append("Event Time => ").append(sdf.format(context.getEventTime()));

				cd = context.currentDestination();
				if(cd != null) sb.append("\n\t\t").append("Destination Name => ").append(context.currentDestination().getName());
				cnt = 0;
				
					for (String name : context.toDestinationNames()) {
						sb.append("\n\t\t").append("Destination Name => ").append(name);
						cnt++;
					}
					
					// Written only when toDestinationNames yields nothing, even if a current
					// destination line was already appended.
					if (cnt == 0) 
						sb.append("\n\t\t").append("Destination is null");
			}

			Log.info(this,
			        "\nComponent.context.info : \n\t" +
					"Max => {0}, Assigned => {1}{2}", ComponentContextMap.getMaxSize(), ComponentContextMap.getCurrentSize(), sb.toString());
		}
		catch (Exception e) { Log.info(this, "Component.context.info.currentlyUsed : Request again"); }
	}
		
}
