/*
 * Error subclass carrying a message and a cause, both nullable.
 */
package app.dispatch

public class CoroutineError(message: String?, cause: Throwable?) : Error(message, cause)
