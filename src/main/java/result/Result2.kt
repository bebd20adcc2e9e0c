/*
 * Holds either a success value or an exception, and getOrThrow returns the value or throws the
 * stored exception. Success and Failure fix the unused type parameter to Nothing, so covariance
 * lets each fit any expected Result2 type. Equality and hashing depend only on the wrapped value
 * or error.
 */
package result

sealed class Result2<out V, out E: Exception> {

    abstract fun getOrThrow(): V

    class Success<out V>(val value: V): Result2<V, Nothing>() {
        override fun getOrThrow(): V {
            return value
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Success<*> && this.value == other.value
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString() = "[Success: $value]"
    }

    class Failure<out E: Exception>(val error: E): Result2<Nothing, E>() {
        override fun getOrThrow(): Nothing {
            throw error
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Failure<*> && this.error == other.error
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString() = "[Failure: $error]"

    }

    companion object {
        /**
         * Declared to return Failure rather than Result2, so callers keep the concrete exception
         * type.
         */
        fun <E: Exception> failure(ex: E): Failure<E> = Failure(ex)
    }
}
