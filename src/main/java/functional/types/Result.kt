/*
 * Wraps a thrown exception in Failure; exceptionOrNull returns that exception for a Failure and
 * null for any other value.
 */
package functional.types

import java.io.Serializable

class Result<out T : Any> : Serializable {
    data class Failure(val exception: Throwable) : Serializable {
        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        @JvmStatic
        fun exceptionOrNull(failure: Any?): Throwable? {
            return if (failure is Failure) {
                failure.exception
            } else {
                null
            }
        }
    }
}
