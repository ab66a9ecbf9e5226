package kr.co.prilero.core.exception;

/**
 * 태스크 타임아웃 예외
 *
 */
public class TaskTimeoutException extends TaskException {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 2330718241429336907L;

    /**
     * 기본 생성자
     */
    public TaskTimeoutException() {
    }

    /**
     * 메시지를 이용하는 생성자
     * 
     * @param message 메시지
     */
    public TaskTimeoutException(String message) {
        // The message is passed through unchanged to the parent class.
        super(message);
    }

    /**
     * 허용가능한 포멧 메시지
     * 
     * @param format 허용가능한 포멧
     * @param args 인수
     */
    public TaskTimeoutException(String format, Object... args) {
        // A String first argument selects this format form over the code forms. Any following
        // arguments fill the format.
        super(format, args);
    }

    /**
     * 원인를 이용하는 생성자
     * 
     * @param cause 원인
     */
    public TaskTimeoutException(Throwable cause) {
        super(cause);
    }

    /**
     * 코드 생성자
     * 
     * @param code 코드
     * @param args 인수
     */
    public TaskTimeoutException(int code, Object... args) {
        // Constructors that take no key read one from ExceptionKey.get() at the moment of
        // construction. The key therefore reflects the state when the exception is created, not
        // when it is thrown.
        super(code, ExceptionKey.get(), args);
    }

    /**
     * 코드 생성자
     * 
     * @param code 코드
     */
    public TaskTimeoutException(int code) {
        // Same key lookup as above, with no format arguments.
        super(code, ExceptionKey.get());
    }

    /**
     * 원인, 코드 생성자
     * 
     * @param code 코드
     * @param cause 원인
     * @param args 인수
     */
    public TaskTimeoutException(int code, Throwable cause, Object... args) {
        super(code, cause, ExceptionKey.get(), args);
    }

    /**
     * 원인, 코드 생성자
     * 
     * @param code 코드
     * @param cause 원인
     */
    public TaskTimeoutException(int code, Throwable cause) {
        super(code, cause, ExceptionKey.get());
    }

    /**
     * 코드, 실패 메시지 키 생성자
     * 
     * @param code 코드
     * @param key 실패 메시지 키
     * @param args 인수
     */
    public TaskTimeoutException(int code, byte[] key, Object... args) {
        // An explicit key is passed as given, and ExceptionKey is not consulted.
        super(code, key, args);
    }

    /**
     * 코드, 실패 메시지 키 생성자
     * 
     * @param code 코드
     * @param key 실패 메시지 키
     */
    public TaskTimeoutException(int code, byte[] key) {
        super(code, key);
    }

    /**
     * 원인, 코드, 실패 메시지 키 생성자
     * 
     * @param code 코드
     * @param cause 원인
     * @param key 실패 메시지 키
     * @param args 인수
     */
    public TaskTimeoutException(int code, Throwable cause, byte[] key, Object... args) {
        // Both the cause and the explicit key are forwarded unchanged, so the chained cause is
        // kept.
        super(code, cause, key, args);
    }

    /**
     * 원인, 코드, 실패 메시지 키 생성자
     * 
     * @param code 코드
     * @param cause 원인
     * @param key 실패 메시지 키
     */
    public TaskTimeoutException(int code, Throwable cause, byte[] key) {
        super(code, cause, key);
    }
}
