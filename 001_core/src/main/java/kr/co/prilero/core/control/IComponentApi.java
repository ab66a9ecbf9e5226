/*
 * Contract for components that handle a message by HTTP-style verb, with get, post, put and delete
 * each returning an Object.
 */
package kr.co.prilero.core.control;

public interface IComponentApi<MESSAGETYPE> extends IComponent<MESSAGETYPE> {

	Object get(MESSAGETYPE message) throws Throwable;
	
	Object post(MESSAGETYPE message) throws Throwable;
	
	Object put(MESSAGETYPE message) throws Throwable;
	
	Object delete(MESSAGETYPE message) throws Throwable;
}
