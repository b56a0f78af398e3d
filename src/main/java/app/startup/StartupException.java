/*
 * Unchecked exception that wraps startup discovery and initialization failures.
 */
package app.startup;

public final class StartupException extends RuntimeException
{

	public StartupException(String message) {
		super(message);
	}

	public StartupException(Throwable throwable) {
		super(throwable);
	}
}
