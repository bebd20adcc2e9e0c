/*
 * Iterator for channels whose hasNext may suspend while next does not.
 */
package coroutine.channels

interface ChannelIterator<out T> {

    suspend operator fun hasNext(): Boolean

    operator fun next(): T
}
