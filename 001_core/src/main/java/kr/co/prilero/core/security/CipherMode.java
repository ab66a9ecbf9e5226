package kr.co.prilero.core.security;

/**
 * The enum <code>CipherMode</code> Enum.
 *
 */
public enum CipherMode {
	// Hash code encoding; 256-bit
	SHA256,
	// Hash code encoding; 512-bit
	SHA512,
	// Hash code encoding; 128-bit
	MD5,
	// Text conversion; Base-64
	BASE64,
	// Block symmetric cipher
	DES,
	// Block symmetric cipher; 256-bit
	AES256,
	// Text conversion; Hex decimal
	HEX,
}
