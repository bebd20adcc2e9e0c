/*
 * Sealed result holder with an optional value and message, where subclasses only choose which are
 * set, and Success, Error and Loading also expose the value as data.
 */
package app.support

sealed class ResourceState<out T>(
    val value: T? = null,
    val message: String? = null
) {
    class MessageValue<T>(message: String, value: T? = null) : ResourceState<T>(value = value, message = message)
    class ValueOnly<T>(value: T) : ResourceState<T>(value = value)
    class NullMessage<T>(value: T? = null): ResourceState<T>(value = value)
    class Success<T>(val data: T?) : ResourceState<T>(value = data)
    class Error<T>(message: String, val data: T? = null) : ResourceState<T>(value = data, message = message)
    class Loading<T>(val data: T? = null) : ResourceState<T>(value = data)
}
