package coroutine.channels

import kotlinx.coroutines.channels.ChannelResult
import java.util.concurrent.CancellationException

/**
 * poll returns a ChannelResult without suspending, unlike receiveCatching.
 */
interface ChannelReceiver<out E> {
    fun iterator(): ChannelIterator<E>
    suspend fun receiveCatching(): ChannelResult<E>
    fun poll(): ChannelResult<E>
    fun cancel(cause: CancellationException?)
}
