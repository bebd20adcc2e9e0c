package coroutine.channels

import kotlinx.coroutines.channels.c
import java.util.concurrent.CancellationException

/**
 * poll returns a c result without suspending, unlike receiveCatching.
 */
interface ChannelReceiver<out E> {
    fun iterator(): ChannelIterator<E>
    suspend fun receiveCatching(): c<E>
    fun poll(): c<E>
    fun cancel(cause: CancellationException?)
}
