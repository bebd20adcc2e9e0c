package coroutine.channels

import cg.m2_2
import cg.o_2
import ig.a0_2
import kotlinx.coroutines.channels.c

/**
 * Waiter that passes the segment and cell index on to the wrapped continuation.
 */
internal class SegmentHandler<E>(@JvmField val handler: o_2<c<E>>): m2_2 {
    /**
     * Only forwards; the segment and index reach handler unchanged.
     */
    override fun a(segment: a0_2<*>, index: Int) {
        handler.a(segment, index)
    }
}
