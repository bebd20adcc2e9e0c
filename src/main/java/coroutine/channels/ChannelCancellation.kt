/*
 * Cancels a consumer: a CancellationException cause passes through, any other cause is wrapped in
 * one, and null stays null.
 */
package coroutine.channels

import java.util.concurrent.CancellationException

internal object ChannelCancellation {
    fun cancelConsumer(consumer: ChannelReceiver<Any?>, cause: Throwable?) {
        val exception = cause?.let {
            if (it is CancellationException) it else kotlinx.coroutines.CancellationException("Channel was consumed, consumer had failed", it)
        }
        consumer.cancel(exception)
    }
}
