package kr.co.prilero.core.log;

/**
 * 로그 정의
 *
 */
public class Logger {
    /**
     * 인스턴스
     */
    private static LoggerWriter _writer = null;

    static {
        // The writer is fixed once when the class is initialised.
        _writer = LoggerWriter.getInstance();
    }

    /**
     * 디버그 로그 등록
     * 
     * @param format 포멧
     * @param args 인수
     */
    public static void debug(String format, Object... args) {
        // The writer reads the caller at a fixed stack depth, so each of these methods must call
        // it directly. Adding an extra wrapper frame would report the wrong caller.
        _writer.write(LogType.DEBUG, format, args);
    }

    /**
     * 트레이스 로그 등록
     * 
     * @param format 포멧
     * @param args 인수
     */
    public static void trace(String format, Object... args) {
        _writer.write(LogType.TRACE, format, args);
    }

    /**
     * 정보 로그 등록
     * 
     * @param format 포멧
     * @param args 인수
     */
    public static void info(String format, Object... args) {
        _writer.write(LogType.INFO, format, args);
    }

    /**
     * 경고 로그 등록
     * 
     * @param format 포멧
     * @param args 인수
     */
    public static void warn(String format, Object... args) {
        _writer.write(LogType.WARN, format, args);
    }

    /**
     * 에러 로그 등록
     * 
     * @param format 포멧
     * @param args 인수
     */
    public static void error(String format, Object... args) {
        _writer.write(LogType.ERROR, format, args);
    }

    /**
     * 에러 로그 등록
     * 
     * @param format 포멧
     * @param casue 원인
     * @param args 인수
     */
    public static void error(String format, Throwable casue, Object... args) {
        // The cause goes to the writer's error method, so its stack trace is logged.
        _writer.error(LogType.ERROR, format, casue, args);
    }
}
