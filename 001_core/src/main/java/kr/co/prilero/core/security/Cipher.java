package kr.co.prilero.core.security;

import java.io.UnsupportedEncodingException;

import kr.co.prilero.core.FrameEnvironment;
import kr.co.prilero.core.exception.SystemRuntimeException;
import kr.co.prilero.core.log.Log;
import kr.co.prilero.core.security.support.AES256;
import kr.co.prilero.core.security.support.Base64;
import kr.co.prilero.core.security.support.DES;
import kr.co.prilero.core.security.support.HEX;
import kr.co.prilero.core.security.support.MD5;
import kr.co.prilero.core.security.support.SHA256;
import kr.co.prilero.core.security.support.SHA512;

/**
 * The class <code>Cipher</code> Class.
 *
 */
public class Cipher {
	/**
	 * Returned when the mode has no case in that overload, for example SHA256 passed to the keyed
	 * encrypt.
	 */
	private static final String DEF_EMPTYVALUE = "Unsupported";

	/**
	 * Method encrypt wrapping
	 *
	 * @param value
	 * @param key
	 * @param type
	 *
	 * @return String
	 */
	public static String encrypt(String value, String key, CipherMode type) {
		try {
			// The String overloads convert with FrameEnvironment's charset. A null string fails
			// here before the empty check.
			return encrypt(value.getBytes(FrameEnvironment.getCharSet()), key, type);
		} catch (UnsupportedEncodingException e) {
			throw new SystemRuntimeException(e);
		}
	}

	/**
	 * Method encrypt
	 *
	 * @param value
	 * @param key
	 * @param type
	 *
	 * @return String
	 */
	public static String encrypt(byte[] value, String key, CipherMode type) {
		// Return empty string,
		// If the input value does not have any value
		if (value == null || value.length == 0)
			return "";
		// Encrypt the value
		try {
			// Only DES and AES256 use a key. A null mode makes the switch throw, and that is
			// wrapped like any other failure.
			switch (type) {
			case DES: // DES
				return DES.encode(value, key);
			case AES256: // AES256
				return AES256.encode(value, key);
			}
		} catch (Exception ex) {
			// Failures are logged and rethrown as an unchecked SystemRuntimeException.
			Log.error(ex.getMessage(), "Cipher.encrypt.fail", ex);
			throw new SystemRuntimeException(ex);
		}
		return DEF_EMPTYVALUE;
	}

	/**
	 * Method encrypt wrapping
	 *
	 * @param value
	 * @param type
	 *
	 * @return String
	 */
	public static String encrypt(String value, CipherMode type) {
		try {
			return encrypt(value.getBytes(FrameEnvironment.getCharSet()), type);
		} catch (UnsupportedEncodingException e) {
			throw new SystemRuntimeException(e);
		}
	}

	/**
	 * Method encrypt
	 *
	 * @param value
	 * @param type
	 *
	 * @return String
	 */
	public static String encrypt(byte[] value, CipherMode type) {
		// Return empty string,
		// If the input value does not have any value
		if (value == null || value.length == 0)
			return "";
		// Encode the value
		try {
			// The keyless modes are hashes and text encodings. DES and AES256 here return
			// "Unsupported".
			switch (type) {
			case SHA256: // SHA256
				return SHA256.encode(value);
			case SHA512: // SHA512
				return SHA512.encode(value);
			case MD5: // MD5
				return MD5.encode(value);
			case BASE64: // Base-64
				return Base64.encode(value);
			case HEX: // HEX
				return HEX.encode(value);
			}
		} catch (Exception ex) {
			Log.error(ex.getMessage(), "Cipher.encrypt.fail", ex);
			throw new SystemRuntimeException(ex);
		}
		return DEF_EMPTYVALUE;
	}

	/**
	 * Method decrypt wrapping
	 *
	 * @param value
	 * @param key
	 * @param type
	 *
	 * @return String
	 */
	public static String decrypt(String value, String key, CipherMode type) {
		try {
			return decrypt(value.getBytes(FrameEnvironment.getCharSet()), key, type);
		} catch (UnsupportedEncodingException e) {
			throw new SystemRuntimeException(e);
		}
	}

	/**
	 * Method decrypt
	 *
	 * @param value
	 * @param key
	 * @param type
	 *
	 * @return String
	 */
	public static String decrypt(byte[] value, String key, CipherMode type) {
		// Return empty string,
		// If the input value does not have any value
		if (value == null || value.length == 0)
			return "";
		// Decrypt the value
		try {
			switch (type) {
			case DES: // DES
				return DES.decode(value, key);
			case AES256: // AES256
				return AES256.decode(value, key);
			}
		} catch (Exception ex) {
			Log.error(ex.getMessage(), "Cipher.decrypt.fail", ex);
			throw new SystemRuntimeException(ex);
		}
		return DEF_EMPTYVALUE;
	}

	/**
	 * Method decrypt wrapping
	 *
	 * @param value
	 * @param type
	 * @return String
	 */
	public static String decrypt(String value, CipherMode type) {
		// HEX is decoded straight from the string, and other modes go through the byte path. A
		// null mode throws here, outside any try.
		switch (type) {
		case HEX: // HEX
			if (value == null || value.length() == 0)
				return "";
			try {
				return HEX.decode(value);
			} catch (Exception ex) {
				Log.error(ex.getMessage(), "Cipher.decrypt.fail", ex);
				throw new SystemRuntimeException(ex);
			}
		}
		try {
			return decrypt(value.getBytes(FrameEnvironment.getCharSet()), type);
		} catch (UnsupportedEncodingException e) {
			throw new SystemRuntimeException(e);
		}
	}

	/**
	 * Method decrypt
	 *
	 * @param value
	 * @param type
	 *
	 * @return String
	 */
	public static String decrypt(byte[] value, CipherMode type) {
		// Return empty string,
		// If the input value does not have any value
		if (value == null || value.length == 0)
			return "";
		// Decode the value
		try {
			// Only BASE64 decodes from bytes. Every other mode, including HEX, returns
			// "Unsupported".
			switch (type) {
			case BASE64: // Base-64
				return Base64.decode(value);
			}
		} catch (Exception ex) {
			Log.error(ex.getMessage(), "Cipher.decrypt.fail", ex);
			throw new SystemRuntimeException(ex);
		}
		return DEF_EMPTYVALUE;
	}
}
