/*
 * Reads the manifest of a jar file. Returns null for a null or non-file argument, and whatever the
 * jar reports when it has no manifest.
 */
package kr.co.prilero.core.util;

import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import kr.co.prilero.core.exception.SystemRuntimeException;

public class JarUtils {
	public static Manifest getManifest(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		
		// The suffix check is case-sensitive, so a name ending in .JAR is rejected.
		if (!file.getName().endsWith(".jar")) {
			throw new SystemRuntimeException("Only allow jar files. {0}", file.getAbsolutePath());
		}
		
		JarFile jf = null;
		Manifest mf = null;
		
		try {
			jf = new JarFile(file);
			mf = jf.getManifest();
			jf.close();
		} catch (Exception e) {
			throw new SystemRuntimeException(e);
		} finally {
			if (jf != null) {
				try {
					jf.close();
				} catch (IOException e) {
					throw new SystemRuntimeException(e);
				}
			}
		}
		
		return mf;
	}
}
