/*
 * Exception for properties errors and a subclass of PropertyException, so a handler for
 * PropertyException or SystemException also catches it. Each constructor passes its arguments
 * unchanged to the PropertyException constructor of the same shape. That gives the same forms as
 * the parent: an int or String code, optional format arguments, an optional byte[] key and an
 * optional cause, with the cause placed before the key and arguments.
 */
package kr.co.prilero.core.config.exception;

public class NoPropertyFoundException extends PropertyException {

	private static final long serialVersionUID = 1533240743560925804L;

	public NoPropertyFoundException() {
		super();
	}

	public NoPropertyFoundException(Throwable t) {
		super(t);
	}

	public NoPropertyFoundException(int code) {
		super(code);
	}

	public NoPropertyFoundException(int code, Object... args) {
		super(code, args);
	}

	public NoPropertyFoundException(int code, byte[] key, Object... args) {
		super(code, key, args);
	}

	public NoPropertyFoundException(int code, byte[] key) {
		super(code, key);
	}

	public NoPropertyFoundException(int code, Throwable t, Object... args) {
		super(code, t, args);
	}

	public NoPropertyFoundException(int code, Throwable t) {
		super(code, t);
	}

	public NoPropertyFoundException(int code, Throwable t, byte[] key, Object... args) {
		super(code, t, key, args);
	}

	public NoPropertyFoundException(int code, Throwable t, byte[] key) {
		super(code, t, key);
	}

	/**
	 * The String forms take the code as text, where the forms above take it as an int.
	 */
	public NoPropertyFoundException(String code) {
		super(code);
	}

	public NoPropertyFoundException(String code, Object... args) {
		super(code, args);
	}

	public NoPropertyFoundException(String code, byte[] key, Object... args) {
		super(code, key, args);
	}

	public NoPropertyFoundException(String code, byte[] key) {
		super(code, key);
	}

	public NoPropertyFoundException(String code, Throwable t, Object... args) {
		super(code, t, args);
	}

	public NoPropertyFoundException(String code, Throwable t) {
		super(code, t);
	}

	public NoPropertyFoundException(String code, Throwable t, byte[] key, Object... args) {
		super(code, t, key, args);
	}

	public NoPropertyFoundException(String code, Throwable t, byte[] key) {
		super(code, t, key);
	}
}
