package kr.co.prilero.core.log;

import java.util.Arrays;

/**
 * 로그 정의
 *
 */
public class Log {
    /**
     * 인스턴스
     */
    private static LogWriter _writer = null;

    static {
        // The writer is fixed once when the class is initialised, and every static method here
        // shares it.
        _writer = LogWriter.getInstance();
    }

    /**
     * 로그 등록
     * 
     * @param type 로그 유형
     * @param ref 참조
     * @param format 포멧
     * @param args 인수
     */
    public static void write(LogType type, Object ref, String format, Object... args) {
        // A null transaction id lets the writer take the id from the current component context.
        write(type, null, ref, format, args);
    }

    /**
     * 로그 등록
     * 
     * @param type 로그 유형
     * @param tid 거래 아이디
     * @param ref 참조
     * @param format 포멧
     * @param args 인수
     */
    public static void write(LogType type, String tid, Object ref, String format, Object... args) {
        // Each type is routed to its own method. DEBUG and any unlisted value fall to the default
        // branch.
        switch (type) {
        case INFO:
            info(tid, ref, format, args);
            break;
        case WARN:
            warn(tid, ref, format, args);
            break;
        case ERROR:
            // 첫 인수가 예외이면 원인으로 분리하여 기록한다.
            if (args != null && args.length > 0 && (args[0] instanceof Throwable)) {
                // The leading Throwable is removed, so the remaining arguments shift left for the
                // format. For example, (ex, "a", 3) becomes cause ex with arguments ("a", 3).
                Throwable t = (Throwable) args[0];
                if (args.length > 0) {
                    error(tid, ref, format, t, Arrays.copyOfRange(args, 1, args.length));
                } else {
                    error(tid, ref, format, t, new Object[0]);
                }
            } else {
                // With no leading Throwable, the error is logged without a cause attached, and all
                // arguments go to the format.
                error(tid, ref, format, args);
            }
            break;
        case TRACE:
            trace(tid, ref, format, args);
            break;
        default:
            debug(tid, ref, format, args);
            break;
        }
    }

    /**
     * 디버그 로그 등록
     * 
     * @param ref 참조
     * @param format 포멧
     * @param args 인수
     */
    public static void debug(Object ref, String format, Object... args) {
        debug(null, ref, format, args);
    }

    /**
     * 디버그 로그 등록
     * 
     * @param tid 거래 아이디
     * @param ref 참조
     * @param format 포멧
     * @param args 인수
     */
    public static void debug(String tid, Object ref, String format, Object... args) {
        // Context lookup, the nologging check and the header are all handled inside the writer.
        _writer.write(LogType.DEBUG, tid, ref, format, args);
    }

    /**
     * 트레이스 로그 등록
     * 
     * @param ref 참조
     * @param format 포멧
     * @param args 인수
     */
    public static void trace(Object ref, String format, Object... args) {
        trace(null, ref, format, args);
    }

    /**
     * 트레이스 로그 등록
     * 
     * @param tid 거래 아이디
     * @param ref 참조
     * @param format 포멧
     * @param args 인수
     */
    public static void trace(String tid, Object ref, String format, Object... args) {
        _writer.write(LogType.TRACE, tid, ref, format, args);
    }

    /**
     * 정보 로그 등록
     * 
     * @param ref 참조
     * @param format 포멧
     * @param args 인수
     */
    public static void info(Object ref, String format, Object... args) {
        info(null, ref, format, args);
    }

    /**
     * 정보 로그 등록
     * 
     * @param tid 거래 아이디
     * @param ref 참조
     * @param format 포멧
     * @param args 인수
     */
    public static void info(String tid, Object ref, String format, Object... args) {
        _writer.write(LogType.INFO, tid, ref, format, args);
    }

    /**
     * 경고 로그 등록
     * 
     * @param ref 참조
     * @param format 포멧
     * @param args 인수
     */
    public static void warn(Object ref, String format, Object... args) {
        warn(null, ref, format, args);
    }

    /**
     * 경고 로그 등록
     * 
     * @param tid 거래 아이디
     * @param ref 참조
     * @param format 포멧
     * @param args 인수
     */
    public static void warn(String tid, Object ref, String format, Object... args) {
        _writer.write(LogType.WARN, tid, ref, format, args);
    }

    /**
     * 에러 로그 등록
     * 
     * @param ref 참조
     * @param format 포멧
     * @param args 인수
     */
    public static void error(Object ref, String format, Object... args) {
        error(null, ref, format, args);
    }

    /**
     * 에러 로그 등록
     * 
     * @param tid 거래 아이디
     * @param ref 참조
     * @param format 포멧
     * @param args 인수
     */
    public static void error(String tid, Object ref, String format, Object... args) {
        _writer.write(LogType.ERROR, tid, ref, format, args);
    }

    /**
     * 에러 로그 등록
     * 
     * @param ref 참조
     * @param format 포멧
     * @param casue 원인
     * @param args 인수
     */
    public static void error(Object ref, String format, Throwable casue, Object... args) {
        error(null, ref, format, casue, args);
    }

    /**
     * 에러 로그 등록
     * 
     * @param tid 거래 아이디
     * @param ref 참조
     * @param format 포멧
     * @param casue 원인
     * @param args 인수
     */
    public static void error(String tid, Object ref, String format, Throwable casue, Object... args) {
        // This is the only path that hands a cause to the writer, so the stack trace reaches the
        // logger.
        _writer.error(LogType.ERROR, tid, ref, format, casue, args);
    }
}
