/*
 * Extends cg.a_2<Unit> and implements a_2<E> by handing every member to delegate unchanged, adding
 * its own steps only for cancellation.
 */
package coroutine.channels

import kotlinx.coroutines.JobCancellationException
import kotlinx.coroutines.channels.a_2
import kotlinx.coroutines.channels.c
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

internal open class ChannelWrapper<E>(
    context: CoroutineContext,
    val delegate: a_2<E>,
    active: Boolean,
    waitForChildren: Boolean
) : cg.a_2<Unit>(context, active, waitForChildren),
    a_2<E> {

    /**
     * The cause passes through K0 once, and that same result goes first to delegate.cancel and
     * then to O.
     */
    override fun Q(cause: Throwable) {
        val wrappedCause = K0(cause)
        delegate.cancel(wrappedCause)
        O(wrappedCause)
    }

    /**
     * When m0() is true nothing is cancelled, and a null cause is replaced by a
     * JobCancellationException built from B() and this job.
     */
    final override fun cancel(cause: CancellationException?) {
        if (m0()) return
        Q(cause ?: JobCancellationException(B(), null, this))
    }

    override fun e(cause: Throwable?): Boolean = delegate.e(cause)

    override fun g(handler: (Throwable?) -> Unit) {
        delegate.g(handler)
    }

    override suspend fun i(element: E) {
        return delegate.i(element)
    }

    override fun iterator(): ChannelIterator<E> = delegate.iterator()

    override fun o(element: E): c<Unit> {
        return delegate.o(element)
    }

    override fun offer(element: E): Boolean {
        return delegate.offer(element)
    }

    override suspend fun receiveCatching(): c<E> {
        return delegate.receiveCatching()
    }

    override fun poll(): c<E> {
        return delegate.poll()
    }

    override fun z(): Boolean = delegate.z()
}
