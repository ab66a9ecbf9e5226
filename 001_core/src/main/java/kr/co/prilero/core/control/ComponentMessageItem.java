package kr.co.prilero.core.control;

import java.util.ArrayList;
import java.util.List;

/**
 * 메시지 관리를 위한 class<br />
 * {@link #_name}은 이벤트명으로 사용<br />
 * {@link #_points}는 목적지 목록으로 사용<br />
 */
public class ComponentMessageItem {
	
	private List<IComponentDestination> _points = null;
	private String _name = null;
	
	public ComponentMessageItem(String name) {
		_name = name;
		_points = new ArrayList<IComponentDestination>();
	}
	
	public String getName() { return _name; }
	
	public void clearData() { _points.clear(); }
	
	/**
	 * 작업의 시작(Start) 또는 어떤 순간(Point)를 추가한다.<br/>
	 * - 리스트의 첫번째에는 일단실행(ASYNC)을 설정하고<br/>
	 * - 나머지 리스트들로 작업의 어느 순간(Point)를 정의하여 추가한다.<br/>
	 */
	public void addDestination(IComponentDestination dest) { 
		// Only the first destination added is forced to ASYNC, overriding whatever invoke type it
		// had.
		if(_points.size() == 0) dest.setInvokeType(ComponentInvokeType.ASYNC);
		_points.add(dest); 
	}
	
	/**
	 * Returns the live list, so callers' changes bypass the first-entry ASYNC rule.
	 */
	public List<IComponentDestination> toPoints() { return _points; }
}
