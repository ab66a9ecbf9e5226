/*
 * Boots the framework runtime and reports on it at shutdown. start sets core JVM properties and
 * configures logging. It then loads shared settings and copies the system.config and system.env
 * entries into system properties and the process environment. Next it applies a one-time key file,
 * the timezone and the locale, registers a shutdown hook, loads message components and registers
 * ComponentInfo. At JVM exit the hook calls stop, which unregisters ComponentInfo and logs OS,
 * memory and disk figures, then invokes each destination named in sf.system.shutdown.hook.
 */
package kr.co.prilero.core;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kr.co.prilero.core.config.ISettings;
import kr.co.prilero.core.config.JvmProperty;
import kr.co.prilero.core.config.Settings;
import kr.co.prilero.core.control.ComponentInfo;
import kr.co.prilero.core.control.ComponentPipelines;
import kr.co.prilero.core.control.ComponentRegister;
import kr.co.prilero.core.control.MessageDispatcher;
import kr.co.prilero.core.exception.NameAlreadyRegisteredException;
import kr.co.prilero.core.exception.SystemException;
import kr.co.prilero.core.log.Log;
import kr.co.prilero.core.log.LogFactory;
import kr.co.prilero.core.util.FileUtils;
import kr.co.prilero.core.util.LanguageTypes;
import kr.co.prilero.core.util.StringUtils;

public class ServiceContext {
	/**
	 * Settings name whose keys become JVM system properties at startup and whose sf.print.prop and
	 * sf.print.env flags control printConf.
	 */
	public static final String SYSTEM_CONFIG_PATH = "system.config";
	
	static void start() throws Exception {
		// These three properties are set first, before logging or settings are loaded, so every
		// later step can read them.
		System.setProperty("file.encoding"	, FrameEnvironment.getCharSet());
		System.setProperty("java.library.path"		, JvmProperty.getJniPath());		
		System.setProperty("sf.server.home"			, FrameEnvironment.getHomePath());
		
		// Log 환경 설정
		LogFactory.initConfiguration(FrameEnvironment.getConfigPath() + "/Log/settings.xml");
        
		// 공용설정 Setting
		Settings.load();
		// Settings.load must run before these steps because each reads settings by name.
		// initSystemProperty runs before initTimezone so that sf.server.time.zone and
		// sf.server.time.rawoffset can be supplied by system.config as system properties.
		initSystemProperty();
		initSystemEnvironmentProperty();
		initRunEnv();		
		initTimezone();
        initDefaultLocale();
        // The hook is registered before message components load, so stop still runs at JVM exit if
        // a later step in start throws.
        initShutdownHook();
        
		// 메시지 콤포넌트 로드
		ComponentPipelines.Instance.loadStream("", new File(FrameEnvironment.getMessagePath()));
		
		//-- 로드된 콤포넌트 정보를 서비스 코드 콤포넌트에 등록
		ComponentRegister.getInstance().add(ComponentInfo.class);		
		Log.info(ServiceContext.class	, "Frameworks.started : " + JvmProperty.getServerVersion());		
		printConf();
	}

	/**
	 * Reads the status file as a key, publishes it as sf.server.key and deletes the file, so only
	 * the start that finds the file picks the key up. A missing file is a no-op, and a read
	 * failure is logged but the file is still deleted.
	 */
	private static void initRunEnv() throws SystemException {
		File kf = new File(FrameEnvironment.getStatusPath());
		if(!kf.exists()) return;
		try {
			String key = FileUtils.readFileToString(kf);
			System.setProperty("sf.server.key", key);
			Log.info(ServiceContext.class	, "Frameworks.key: {0}", key);
		} catch (IOException e) {
			Log.error(ServiceContext.class, "Frameworks.key.fail"	, e);
		}
		kf.delete();
	}
	
	/**
	 * Expects a language-country code such as "en-US", which yields Locale("en", "US") and the
	 * SERVER.LOCALE placeholders. A null or blank code, or one without exactly one hyphen (for
	 * example "en" or "zh-Hant-TW"), leaves the default locale untouched.
	 */
	public static void initDefaultLocale() throws NameAlreadyRegisteredException {
		String lcode = LanguageTypes.getDefaultLanguageType();
		if(lcode == null || lcode.trim().length() == 0) return;
		
		String[] lcodes = lcode.split("-");
		if(lcodes.length != 2) return;
		
		Locale locale = new Locale(lcodes[0], lcodes[1]);
		Locale.setDefault(locale);
		
		// The placeholders and the log are filled from Locale.getDefault(), so they show what the
		// JVM now holds rather than the raw code.
		Locale current = Locale.getDefault();
		
		FrameEnvironment.addPlaceholder("SERVER.LOCALE"			, lcode);
		FrameEnvironment.addPlaceholder("SERVER.LOCALE.LANGUAGE", current.getLanguage());
		FrameEnvironment.addPlaceholder("SERVER.LOCALE.COUNTRY"	, current.getCountry());

		Log.info(ServiceContext.class	, "Frameworks.locale: {0}, {1}", current.getLanguage(), current.getCountry());
	}
	
	/**
	 * Skipped when sf.server.time.zone is unset or blank, and an unknown zone ID resolves to GMT
	 * as TimeZone.getTimeZone does. The optional rawoffset is in seconds, so "3600" becomes
	 * 3,600,000 ms and overrides the zone's own offset. Any failure, including a non-numeric
	 * offset, is logged and swallowed. Because setDefault comes after the parse, a bad offset
	 * leaves the previous default zone in place.
	 */
	private static void initTimezone() throws SystemException {
		try {			
			String timezone = System.getProperty("sf.server.time.zone");			
			if(timezone == null || timezone.trim().length() <= 0) return;
			
			String offset= System.getProperty("sf.server.time.rawoffset");
			
			TimeZone tz = TimeZone.getTimeZone(timezone);			
			if(!StringUtils.isNullOrEmpty(offset))tz.setRawOffset((int) TimeUnit.SECONDS.toMillis(Integer.parseInt(offset)));  
			TimeZone.setDefault(tz);
			
			// user.timezone is kept in step with the new default so code reading the property sees
			// the same zone.
			System.setProperty("user.timezone", TimeZone.getDefault().getID());
						
			FrameEnvironment.addPlaceholder("SERVER.TIMEZONE"		, TimeZone.getDefault().getID());
			FrameEnvironment.addPlaceholder("SERVER.TIMEZONE.OFFSET", TimeZone.getDefault().getRawOffset());
			
			Log.info(ServiceContext.class, "Frameworks.timezone: {0}, {1}", TimeZone.getDefault().getID(), TimeZone.getDefault().getRawOffset());
		} catch(Exception e) {
			Log.error(ServiceContext.class, "Frameworks.timezone.fail"	, e);
		}
	}
	
	/**
	 * Logs the server identity and paths. It then copies every system.config entry into system
	 * properties after placeholder expansion; when system.config is missing, only a warning is
	 * logged.
	 */
	private static void initSystemProperty() throws Exception {		
		StringBuilder sb = new StringBuilder();
		sb.append("\nServer.mode: "			+ FrameEnvironment.getServerMode());
		sb.append("\nServer.name: "			+ FrameEnvironment.getServerName());
		sb.append("\nServer.sequence: "		+ FrameEnvironment.getServerSequence());
		sb.append("\nServer.version: "			+ FrameEnvironment.getServerVersion());
		sb.append("\nServer.charset: "			+ FrameEnvironment.getCharSet());
		sb.append("\nServer.path.home: "		+ FrameEnvironment.getHomePath());
		sb.append("\nServer.path.config: "		+ FrameEnvironment.getConfigPath());
		sb.append("\nServer.path.config.log: "	+ FrameEnvironment.getLogFilePath());
		sb.append("\nServer.path.config.message: "+ FrameEnvironment.getMessagePath());
		sb.append("\nServer.path.config.temp: "+ FrameEnvironment.getTempPath());
		sb.append("\nServer.path.config.settings: "+ FrameEnvironment.getSettingsPath());
		
		
		ISettings settings = Settings.get(SYSTEM_CONFIG_PATH);
		if(settings != null) {
			Set<String> keys = settings.getKeys();
			
			String tmp = null;
			for(String key : keys) {
				tmp = FrameEnvironment.formatPlaceholder(settings.getString(key));
				System.setProperty(key, tmp);			
				sb.append("\n" + key + ": " + tmp);
			}
		} else {
			Log.warn(ServiceContext.class, "undefined System.proprities");
		}
		Log.info(ServiceContext.class	, "Frameworks.system.configuration: {0}", sb.toString());
	}
	
	/**
	 * Follows the same pattern for system.env, but values go to
	 * FrameEnvironment.setSystemEnvironment. A missing system.env is a no-op, and any failure is
	 * logged rather than rethrown, so startup continues.
	 */
	private static void initSystemEnvironmentProperty() throws Exception {
		ISettings settings;
		StringBuilder sb;
		String tmp;
		Set<String> keys;
		try {
			settings = Settings.get("system.env");
			if(settings == null ) return;
			
			sb = new StringBuilder();
			keys = settings.getKeys();
			
			tmp = null;
			for(String key : keys) {
				tmp = FrameEnvironment.formatPlaceholder(settings.getString(key));
				FrameEnvironment.setSystemEnvironment(key, tmp);			
				sb.append("\n" + key + ": " + tmp);
			}
			
			// An empty system.env produces no log line.
			if(sb.length() > 0) {
				Log.info(ServiceContext.class	, "Frameworks.system.environment: {0}", sb.toString());
			}
		}catch (Exception ex) {
			Log.error(ServiceContext.class	, "Frameworks.system.environment.fail", ex);
		}
	}
	
	/**
	 * Unregisters ComponentInfo first, then builds the report. Byte counts are divided by 1024^3,
	 * so 2,147,483,648 bytes print as 2.00. If gathering the figures fails, only the version and
	 * the exception message are logged.
	 */
	static void stop() { 
		ComponentRegister.getInstance().remove(ComponentInfo.class);
		
		OperatingSystemMXBean osBean = ManagementFactory.getPlatformMXBean(OperatingSystemMXBean.class);
		try {
			StringBuilder sb = new StringBuilder();
			Runtime runtime = Runtime.getRuntime();
			String arch		= osBean.getArch();
			String name		= osBean.getName();
			String ver		= osBean.getVersion();
			double freeMemory = runtime.freeMemory()/ Math.pow(1024, 3);
			double maxMemory	= runtime.maxMemory()	/ Math.pow(1024, 3);
			// Used memory is the allocated heap minus its free part; for example, 1.50 allocated
			// and 0.25 free give 1.25.
			double usedMemory = runtime.totalMemory() / Math.pow(1024, 3) - freeMemory;
			
			sb.append("\n< INFO >\n");
			sb.append("\tName : ");
			sb.append(name);
			sb.append("\n");
			sb.append("\tVersion : ");
			sb.append(ver);	
			sb.append("\n");
			sb.append("\tArchitecture : ");
			sb.append(arch);	
			sb.append("\n");		
			sb.append("\n< MEMORY >\n");
			sb.append("\tUSE : ");
			sb.append(String.format("%.2f", usedMemory));
			sb.append("/GB\n");
			sb.append("\tFREE : ");
			sb.append(String.format("%.2f", freeMemory));
			sb.append("/GB\n");
			sb.append("\tMAX : ");
			sb.append(String.format("%.2f", maxMemory));
			sb.append("/GB\n");
						
			File[] roots = File.listRoots();
			sb.append("\n< DISK >\n");
			for(File root : roots) {
				sb.append("\tDRIVE : ");
				sb.append(root.getAbsolutePath());
				sb.append("\n");
				sb.append("\tTOTAL : ");
				sb.append(String.format("%.2f", root.getTotalSpace()	/ Math.pow(1024, 3)));
				sb.append("/GB\n");
				sb.append("\tUSE : ");
				sb.append(String.format("%.2f", root.getUsableSpace()	/ Math.pow(1024, 3)));
				sb.append("/GB\n");
			}
			
			Log.info(ServiceContext.class	, "Frameworks.stoped : {0}, {1}", JvmProperty.getServerVersion(), sb);
		} catch(Exception e) {
			Log.info(ServiceContext.class	, "Frameworks.stoped : {0}, {1}", JvmProperty.getServerVersion(), e.getMessage());
		}		
	}

	/**
	 * The hook thread runs stop, then invokes the comma-separated destinations in
	 * sf.system.shutdown.hook in the order listed. A SystemException from one destination is
	 * logged and the remaining ones still run. An unset or empty property ends the hook right
	 * after stop.
	 */
	static void initShutdownHook() {
		Runnable task = new Runnable() {			
			@Override
			public void run() {				
				stop();			
				
				String hook = System.getProperty("sf.system.shutdown.hook");
				if(StringUtils.isNullOrEmpty(hook)) return;
				
				Log.info(ServiceContext.class	, "Frameworks.stoped.shutdown.hook : {0}", hook);
				
				for(String hookName : hook.split(",")) {					
					try {						
						MessageDispatcher.context().destination(hookName).invoke();
					} catch (SystemException e) {
						Log.error(ServiceContext.class	, "Frameworks.stoped.shutdown.hook.fail: "+ hookName, e);
					}
				}
			}
		};
		
		Runtime.getRuntime().addShutdownHook(new Thread(task));
	}
	
	/**
	 * Optional dumps controlled by system.config, each framed by separator lines: sf.print.prop
	 * logs all system properties and sf.print.env logs the process environment. Nothing is printed
	 * when system.config is missing or empty.
	 */
	private static void printConf() throws SystemException {
		ISettings set = Settings.get(SYSTEM_CONFIG_PATH);
		if(set == null || set.size() == 0) return;
		
		Properties prop = System.getProperties();
		String key = null;
		String val = null;
		String separator = "\n----------------------------------------------------------------------------------------------";
		StringBuilder sb = new StringBuilder();		
		
		if(set.getBoolean("sf.print.prop") == true) {
			sb.append(separator);
			for(Object sysProp : prop.keySet()) {
				key = sysProp.toString();
				val = prop.getProperty(key);
				sb.append("\nSystem.prop[" + key + "] = " + val);
			}
			sb.append(separator);
			
			Log.info(ServiceContext.class, sb.toString());
		}
		
		if(set.getBoolean("sf.print.env") == true) {
			// A fresh builder keeps the environment dump from repeating the property dump.
			sb = new StringBuilder();
			Map<String, String > env = System.getenv();
			sb.append(separator);
			for(Map.Entry<String, String> entry : env.entrySet()) {
				key = entry.getKey();
				val = entry.getValue();
				sb.append("\nSystem.env[" + key + "] = " + val);
			}
			sb.append(separator);
			
			Log.info(ServiceContext.class, sb.toString());
		}
	}
}
