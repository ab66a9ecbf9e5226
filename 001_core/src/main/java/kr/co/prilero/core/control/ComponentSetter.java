package kr.co.prilero.core.control;

import java.lang.reflect.Field;

import kr.co.prilero.core.log.Log;

/**
 * Bean의 Field Setter.
 * 
 * Reflection을 사용하여 Bean 객체의 Field를 반환 및 설정합니다.
 */
public class ComponentSetter {
	
	/**
	 * <pre>
	 * EventListener의 요청명칭.
	 * </pre>
	 */
	public final static String FIELD_DO_EVENT = "doWork";
	/**
	 * <pre>
	 * EventListener의 Message Field명.
	 * 해당 Field명칭을 통해 Reflection을 사용하여 Message를 설정합니다.
	 * </pre>
	 */
	private final static String MESSAGE = "adapter";
	/**
	 * <pre>
	 * EventListener의 Definition Field명.
	 * 해당 Field명칭을 통해 Reflection을 사용하여 Definition을 설정합니다.
	 * </pre>
	 */
	private final static String EVENT = "beanID";
	
	/**
	 * Package-private so instances are made only inside this package; every member is static.
	 */
	ComponentSetter() {
		
	}
	
	/**
	 * Message Field 반환.
	 * 
	 * @param bean EventListener객체.
	 * @return Field ~
	 */
	static Field getMessage(Object bean) {
		return get(bean, MESSAGE);
	}
	
	/**
	 * Message Field Value 설정.
	 * 
	 * @param bean EventListener객체.
	 * @param value IMessage.
	 */
	static void setMessage(Object bean, Object value) {
		set(bean, MESSAGE, value);
	}
	
	/**
	 * Definition Field 반환.
	 * 
	 * @param bean EventListener객체.
	 * @return Field ~
	 */
	static Field getDefinitionField(Object bean) {
		return get(bean, EVENT);
	}
	
	/**
	 * Definition Field Value 설정.
	 * 
	 * @param bean EventListener객체.
	 * @param value Field Value.
	 */
	static void setDefinitionField(Object bean, Object value) {
		set(bean, EVENT, value);
	}
	
	/**
	 * Field 반환.
	 * 
	 * @param bean EventListener객체.
	 * @param fieldName Field명.
	 * @return Field, 없으면 null
	 */
	static Field get(Object bean, String fieldName) {
		Field field = null;
		try {
			// getDeclaredField looks only at the object's own class, so a field declared in a
			// superclass is not found and null is returned.
			field = bean.getClass().getDeclaredField(fieldName);
			// setAccessible lets private fields be read and written; a failure here is swallowed,
			// which also yields null.
			field.setAccessible(true);
		}catch(Throwable e) {
			// Field가 없거나 접근 불가한 경우 무시합니다.
		}
		return field;
	}
	
	/**
	 * Field Value 설정.
	 * 
	 * @param bean EventListener객체.
	 * @param fieldName Field명.
	 * @param value Field Value.
	 */
	static void set(Object bean, String fieldName, Object value) {
		Field field = get(bean, fieldName);
		if(field == null) {
			return;
		}
		try {
			// A type mismatch between value and field is logged, not thrown, so callers cannot
			// tell whether the set succeeded.
			field.set(bean, value);
		}catch(Throwable ex) {
			Log.error(bean, "Delegate.bean.setter : ", ex);
		}
	}
}
