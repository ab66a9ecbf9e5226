package kr.co.prilero.core;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kr.co.prilero.core.config.ISettings;
import kr.co.prilero.core.config.JvmProperty;
import kr.co.prilero.core.config.Settings;
import kr.co.prilero.core.exception.NameAlreadyRegisteredException;
import kr.co.prilero.core.log.Log;

import org.apache.commons.text.StringSubstitutor;

/**
 * 서비스 엔진 환경 제공 클래스
 * <pre>
 * - Placeholder 관리
 * 	System Properties, Placeholder
 * - 인코딩 관리
 *
 * </pre>
 *
 */
public final class FrameEnvironment
{
	private static final String LogPath                 = "/Log";
	private static final String TempPath                = "/Temp";
	private static final String MessagePath             = "/Message";
	private static final String SettingsPath            = "/Settings";

	private static final String RH_SERVICE_VERSION      = "SERVICE.VERSION";
	private static final String RH_SERVICE_NAME         = "SERVICE.NAME";
	private static final String RH_SERVICE_SEQUENCE     = "SERVICE.SEQUENCE";
	private static final String RH_SERVICE_MODE         = "SERVICE.MODE";
	private static final String RH_SERVICE_HOME         = "SERVICE.HOME";
	private static final String RH_SERVICE_TEMP         = "SERVICE.TEMP";
	private static final String RH_SERVICE_CONFIG       = "SERVICE.CONFIG";

	// PlaceHolder 저장소
	private static Map<String, Object> _vm              = null;

	/**
	 * The placeholders are filled before the directory checks. The checks only log problems and
	 * never stop class loading.
	 */
	static
	{
		_vm = new HashMap<String, Object>();

		// PlaceHolder 생성해놓기
		_vm.put(RH_SERVICE_HOME, getHomePath());
		_vm.put(RH_SERVICE_TEMP, getTempPath());
		_vm.put(RH_SERVICE_CONFIG, getConfigPath());
		_vm.put(RH_SERVICE_VERSION, getServerVersion());
		_vm.put(RH_SERVICE_NAME, getServerName());
		_vm.put(RH_SERVICE_SEQUENCE, getServerSequence());
		_vm.put(RH_SERVICE_MODE , getServerMode());

		File tmp = null;

		// Home 폴더 체크
		tmp = new File(getHomePath());
		// Each check runs only if the previous directory exists. Temp is created only when both
		// Home and Config are present.
		if (!tmp.isDirectory())
		{
			Log.error(FrameEnvironment.class, "Env.home.path: undefined dir. {0}", tmp.getAbsoluteFile());
		}
		// Config 폴더 체크
		else
		{
			tmp = new File(getConfigPath());
			if (!tmp.isDirectory())
			{
				Log.error(FrameEnvironment.class, "Env.config.path: undefined dir. {0}", tmp.getAbsoluteFile());
			}
			// Temp 폴더 체크
			else
			{
				tmp = new File(getTempPath());
				if (!tmp.isDirectory())
				{
					// The result of mkdirs is not checked, so a failure to create Temp goes
					// unreported here.
					tmp.mkdirs();
				}
			}
		}
	}

	/**
	 * 키 문자열을 바이트 배열로 반환한다.
	 * @param value 키 문자열
	 * @return 바이트 배열
	 */
	public static byte[] getKey(String value)
	{
		if (value == null)
		{
			return null;
		}

		// The string is encoded with the platform default charset, so the bytes can differ between
		// machines.
		return value.getBytes();
	}

	/**
	 * JVM 속성에 설정된 키값 반환
	 * @return 키값
	 */
	public static String getKey()
	{
		return JvmProperty.getKey();
	}

	public static String getCharSet()
	{
		return JvmProperty.getCharset();
	}

	/**
	 * 서비스 엔진이 설치된 경로 반환
	 * @return 서비스 엔진이 설치된 경로 반환
	 */
	public static String getHomePath()
	{
		return JvmProperty.getHomePath();
	}

	/**
	 * 메세지 설정 디렉토리의 경로 반환 = Config Path + '/Message'
	 * @return 메세지 설정 디렉토리의 경로 반환
	 */
	public static String getMessagePath()
	{
		return getConfigPath() + MessagePath;
	}

	/**
	 * 설정값(Settings) 디렉토리의 경로 반환 = Config Path + '/Settings'
	 * @return 설정값 디렉토리의 경로 반환
	 */
	public static String getSettingsPath()
	{
		return getConfigPath() + SettingsPath;
	}

	/**
	 * 설정값 디렉토리의 경로 반환
	 * @return 설정값 디렉토리의 경로 반환
	 */
	public static String getConfigPath()
	{
		return JvmProperty.getConfigPath();
	}

	public static String getStatusPath()
	{
		return JvmProperty.getStatusPath();
	}

	/**
	 * 로그 디렉토리의 경로 반환 = Home Path + '/Log'
	 * @return 로그 디렉토리의 경로 반환
	 */
	public static String getLogFilePath()
	{
		return getHomePath() + LogPath;
	}

	/**
	 * 임시 디렉토리의 경로 반환 = Config Path + '/Temp'
	 * @return 임시 디렉토리의 경로 반환
	 */
	public static String getTempPath()
	{
		return getTempPath(null);
	}

	/**
	 * 상대 경로에서의 임시 디렉토리 경로 반환 = Config Path + '/Temp' + '/' + relative path
	 * @param path 임시 디렉토리 경로
	 * @return 상대 경로에서의 임시 디렉토리 경로
	 */
	public static String getTempPath(String path)
	{
		// A null or empty path yields the Temp root itself. Temp sits under the config path, not
		// the home path.
		if (path == null || path.length() == 0)
		{
			return getConfigPath() + TempPath;
		}

		// Only one leading slash is removed before joining. With config "/opt/cfg" and path
		// "/a/b", the result is "/opt/cfg/Temp/a/b".
		if (path.startsWith("/"))
		{
			path = path.substring(1);
		}
		return getConfigPath() + TempPath + "/" + path;
	}

	/**
	 * 서비스 엔진 이름 반환
	 * @return 서비스 엔진 이름
	 */
	public static String getServerName()
	{
		return JvmProperty.getServerName();
	}

	/**
	 * 서비스 엔진 시퀀스 반환
	 * @return 서비스 엔진 시퀀스
	 */
	public static String getServerSequence()
	{
		return JvmProperty.getServerSequence();
	}

	/**
	 * 서비스 엔진 버전 반환
	 * @return 서비스 엔진 버전
	 */
	public static String getServerVersion()
	{
		return JvmProperty.getServerVersion();
	}

	/**
	 * 서비스 엔진 작동 모드 반환
	 * @return 서비스 엔진 작동 모드
	 */
	public static String getServerMode()
	{
		return JvmProperty.getServerMode();
	}

	/**
	 * PlaceHolder 추가
	 * @param key    변수명	{key}
	 * @param value  치환문자
	 * @throws NameAlreadyRegisteredException 이미 등록된 이름인 경우 예외 발생
	 */
	public static void addPlaceholder(String key, Object value) throws NameAlreadyRegisteredException
	{
		// A duplicate key is rejected here, whereas setPlaceholder overwrites it with a warning.
		if (_vm.containsKey(key))
		{
			throw new NameAlreadyRegisteredException("Env.placeholder.add: Duplicate placeholder key. {0}, {1} => {2}", new Object[] { key, _vm.get(key), value });
		}
		_vm.put(key, value);
	}

	/**
	 * PlaceHolder 추가/혹은 변경
	 * @param key    변수명	{key}
	 * @param value  치환문자
	 */
	public static void setPlaceholder(String key, Object value)
	{
		if (_vm.containsKey(key))
		{
			Log.warn(FrameEnvironment.class, "Env.placeholder.set: Overwrite placeholder key. {0}, {1}", key, value);
		}
		_vm.put(key, value);
	}

	/**
	 * PlaceHolder 제거
	 * @param key    변수명	{key}
	 */
	public static void removePlaceholder(String key)
	{
		// The warning is logged even when the key was not present.
		_vm.remove(key);
		Log.warn(FrameEnvironment.class, "Env.placeholder.remove: Remove placeholder key. {0}", key);
	}

	/**
	 * PlaceHolder 변환 문자열
	 *  - \\ 을 / 로 변환
	 *  - PlaceHolder가 존재시 해당 값으로 변환
	 * @param text 입력 문자열
	 * @return 변환된 문자열
	 */
	public static String formatPlaceholder(String text)
	{	
		// Null or empty input gives "". StringSubstitutor uses ${key} syntax and leaves unknown
		// keys as they are.
		if (text == null || text.length() == 0) return "";
		// Backslashes are replaced after substitution, so substituted values are normalized too.
		// "${SERVICE.HOME}\\Log" with home "C:\\svc" becomes "C:/svc/Log".
		return StringSubstitutor.replace(text, _vm).replace("\\", "/");
	}

	/**
	 * 설정 값 변환 메소드
	 * <pre>
	 *  구성값 파일의 키를 PlaceHolder로 사용하여 문자열을 변환
	 * </pre>
	 * @param key 구성값 파일명
	 * @param text 구성값 문자열
	 * @return 변환된 문자열
	 */
	public static String formatSettings(String key, String text)
	{
		// Every failure path returns "", so callers cannot tell an error apart from an empty
		// result.
		if (key == null || key.length() == 0) return "";
		if (text == null || text.length() == 0) return "";

		try
		{
			ISettings settings = Settings.get(key);
			if (settings == null) return "";

			// Only the keys of the named settings file act as placeholders here; the engine
			// placeholders are not used.
			Map<String, Object> map = new HashMap<String, Object>();
			for (String k : settings.getKeys())
			{
				map.put(k, settings.get(k));
			}

			return StringSubstitutor.replace(text, map).replace("\\", "/");
		}
		catch (Exception ex)
		{
			return "";
		}
	}

	/**
	 * Get system properties value
	 * @param key property key
	 * @return property value
	 */
	public static String getSystemProperty(String key)
	{
		String v = System.getProperty(key);
		// An unset property becomes "" through formatPlaceholder, never null.
		return FrameEnvironment.formatPlaceholder(v);
	}

	/**
	 * Set system properties value
	 * @param key property key
	 * @param value property value
	 */
	public static void setSystemProperty(String key, String value)
	{
		System.setProperty(key, value);
	}

	/**
	 * Get System Environment Value
	 * @param key Environment Key
	 * @return Value of Environment
	 */
	public static String getSystemEnvironment(String key)
	{
		return System.getenv(key);
	}

	/**
	 * Set System Environment Variable
	 * @param key Environment Key
	 * @param value Environment Value
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public static void setSystemEnvironment(String key, String value) throws Exception 
	{
		try
		{
			// These changes touch only this JVM's cached environment maps, not the operating
			// system environment. Child processes and System.getenv see them; the OS does not.
			Class<?> processEnvironmentClass = Class.forName("java.lang.ProcessEnvironment");
			Field theEnvironmentField = processEnvironmentClass.getDeclaredField("theEnvironment");
			theEnvironmentField.setAccessible(true);
			Map<String, String> env = (Map<String, String>) theEnvironmentField.get(null);
			env.put(key, value);
			// Both the case-sensitive and the case-insensitive maps are updated so that lookups
			// through either one agree.
			Field theCaseInsensitiveEnvironmentField = processEnvironmentClass.getDeclaredField("theCaseInsensitiveEnvironment");
			theCaseInsensitiveEnvironmentField.setAccessible(true);
			Map<String, String> cienv = (Map<String, String>) theCaseInsensitiveEnvironmentField.get(null);
			cienv.put(key, value);  
		}
		catch (NoSuchFieldException e) 
		{
			// If the fields are absent, the writable map behind the unmodifiable view returned by
			// System.getenv is edited instead.
			Class[] classes = Collections.class.getDeclaredClasses();
            Map<String, String> env = System.getenv();
            for (Class cl : classes) 
            {
                if ("java.util.Collections$UnmodifiableMap".equals(cl.getName())) 
                {
                    Field field = cl.getDeclaredField("m");
                    field.setAccessible(true);
                    Object obj = field.get(env);
                    Map<String, String> map = (Map<String, String>) obj;
                    map.put(key, value);
                }
            }
		}
	}

	/**
	 * Set System Environment Variable
	 * @param value Environment Key-Value Map
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public static void setSystemEnvironment(Map<String, String> value) throws Exception 
	{
		try
		{
			Class<?> processEnvironmentClass = Class.forName("java.lang.ProcessEnvironment");
			Field theEnvironmentField = processEnvironmentClass.getDeclaredField("theEnvironment");
			theEnvironmentField.setAccessible(true);
			Map<String, String> env = (Map<String, String>) theEnvironmentField.get(null);
			env.putAll(value);
			Field theCaseInsensitiveEnvironmentField = processEnvironmentClass.getDeclaredField("theCaseInsensitiveEnvironment");
			theCaseInsensitiveEnvironmentField.setAccessible(true);
			Map<String, String> cienv = (Map<String, String>) theCaseInsensitiveEnvironmentField.get(null);
			cienv.putAll(value);  
		}
		catch (NoSuchFieldException e) 
		{
			Class[] classes = Collections.class.getDeclaredClasses();
            Map<String, String> env = System.getenv();
            for (Class cl : classes) 
            {
                if ("java.util.Collections$UnmodifiableMap".equals(cl.getName())) 
                {
                    Field field = cl.getDeclaredField("m");
                    field.setAccessible(true);
                    Object obj = field.get(env);
                    Map<String, String> map = (Map<String, String>) obj;
                    map.putAll(value);
                }
            }
		}
	}
}
