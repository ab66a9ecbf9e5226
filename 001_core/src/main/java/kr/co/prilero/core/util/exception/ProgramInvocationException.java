package kr.co.prilero.core.util.exception;

/**
 * A {@code ProgramInvocationException} indicates that a program could not be invoked.
 *  
 */
public class ProgramInvocationException extends Exception {

	/**
	 * Fixed so serialized instances stay readable as long as the field layout does not change.
	 */
	private static final long serialVersionUID = -2417524218857151612L;

	/**
	 * Creates a new exception with a given message and null as the cause.
	 * 
	 * @param message The exception message.
	 */
	public ProgramInvocationException(String message) {
		super(message);
	}

	/**
	 * Constructs a new {@code ProgramInvocationException} with the specified detail message
	 * including the JobID of the invocation.
	 *
	 * @param message the detail message
	 * @param jobID the JobID of a running job.
	 */
	public ProgramInvocationException(String message, String jobID) {
		// The id is appended even when null, giving "(JobID: null)"; the message text is the only
		// place the id survives, since no field keeps it.
		super(message + " (JobID: " + jobID + ")");
	}

	/**
	 * Creates a new exception with a given cause and no specific message.
	 * 
	 * @param cause The convoluted exception root-cause.
	 */
	public ProgramInvocationException(Throwable cause) {
		super(cause);
	}

	/**
	 * Creates a new exception with a given message and cause.
	 * 
	 * @param message
	 *        The exception message.
	 * @param cause
	 *        The exception that is the cause for this exception.
	 */
	public ProgramInvocationException(String message, Throwable cause) {
		super(message, cause);	
	}

	/**
	 * Constructs a new {@code ProgramInvocationException} with the specified detail message
	 * including the JobID of the invocation that is considered as a cause and the specified cause.
	 *
	 * @param message the detail message
	 * @param jobID the JobID of a running job.
	 * @param cause the cause.
	 */
	public ProgramInvocationException(String message, String jobID, Throwable cause) {
		// Same suffix format as the two-argument form, so messages look alike with or without a
		// cause.
		super(message + " (JobID: " + jobID + ")", cause);
	}

}
