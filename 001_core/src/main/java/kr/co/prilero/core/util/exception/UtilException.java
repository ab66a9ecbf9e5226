/*
 * Gives utility code a SystemException subtype whose constructors each pass their arguments
 * unchanged to the SystemException constructor of the same shape, so a failure can be raised by
 * numeric code or by resource key string, optionally with a cause, a byte-array key and varargs
 * arguments.
 */
package kr.co.prilero.core.util.exception;

import kr.co.prilero.core.exception.SystemException;

public class UtilException extends SystemException {

	private static final long serialVersionUID = 1533240743560925804L;

	public UtilException() { super();}

	public UtilException(Throwable cause) {
		super(cause);
	}

	public UtilException(int code) {
		super(code);
	}

	/**
	 * Called with only a code, Java picks the single-int constructor instead, because fixed-arity
	 * matches are tried before varargs ones.
	 */
	public UtilException(int code, Object... args) {
		super(code, args);
	}

	public UtilException(int code, byte[] key, Object... args) {
		super(code, key, args);
	}

	/**
	 * A call like UtilException(5, bytes) resolves here rather than to the varargs forms, so the
	 * array is passed as the key and not as one of the args.
	 */
	public UtilException(int code, byte[] key) {
		super(code, key);
	}

	public UtilException(int code, Throwable cause, Object... args) {
		super(code, cause, args);
	}

	public UtilException(int code, Throwable cause) {
		super(code, cause);
	}

	public UtilException(int code, Throwable cause, byte[] key, Object... args) {
		super(code, cause, key, args);
	}

	public UtilException(int code, Throwable cause, byte[] key) {
		super(code, cause, key);
	}

	public UtilException(String resKey) {
		super(resKey);
	}

	public UtilException(String resKey, Object... args) {
		super(resKey, args);
	}

	public UtilException(String resKey, byte[] key, Object... args) {
		super(resKey, key, args);
	}

	public UtilException(String resKey, byte[] key) {
		super(resKey, key);
	}

	public UtilException(String resKey, Throwable cause, Object... args) {
		super(resKey, cause, args);
	}

	public UtilException(String resKey, Throwable cause) {
		super(resKey, cause);
	}

	public UtilException(String resKey, Throwable cause, byte[] key, Object... args) {
		super(resKey, cause, key, args);
	}

	public UtilException(String resKey, Throwable cause, byte[] key) {
		super(resKey, cause, key);
	}

}
