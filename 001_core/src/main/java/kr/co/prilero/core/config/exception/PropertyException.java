/*
 * Base exception for properties handling, extending SystemException. Each constructor forwards its
 * arguments unchanged to the SystemException constructor of the same shape, combining an int or
 * String code, optional arguments, an optional byte[] key and an optional cause.
 */
package kr.co.prilero.core.config.exception;

import kr.co.prilero.core.exception.SystemException;

public class PropertyException extends SystemException {

	private static final long serialVersionUID = 1533240743560925804L;

	public PropertyException() {
		super();
	}

	public PropertyException(Throwable t) {
		super(t);
	}

	public PropertyException(int code) {
		super(code);
	}

	public PropertyException(int code, Object... args) {
		super(code, args);
	}

	public PropertyException(int code, byte[] key, Object... args) {
		super(code, key, args);
	}

	public PropertyException(int code, byte[] key) {
		super(code, key);
	}

	public PropertyException(int code, Throwable t, Object... args) {
		super(code, t, args);
	}

	public PropertyException(int code, Throwable t) {
		super(code, t);
	}

	public PropertyException(int code, Throwable t, byte[] key, Object... args) {
		super(code, t, key, args);
	}

	public PropertyException(int code, Throwable t, byte[] key) {
		super(code, t, key);
	}

	public PropertyException(String code) {
		super(code);
	}

	/**
	 * Settings.get uses this form, passing a pattern with a {0} placeholder and the looked-up name
	 * as its argument, when a key maps to no item.
	 */
	public PropertyException(String code, Object... args) {
		super(code, args);
	}

	public PropertyException(String code, byte[] key, Object... args) {
		super(code, key, args);
	}

	public PropertyException(String code, byte[] key) {
		super(code, key);
	}

	public PropertyException(String code, Throwable t, Object... args) {
		super(code, t, args);
	}

	public PropertyException(String code, Throwable t) {
		super(code, t);
	}

	public PropertyException(String code, Throwable t, byte[] key, Object... args) {
		super(code, t, key, args);
	}

	public PropertyException(String code, Throwable t, byte[] key) {
		super(code, t, key);
	}
}
