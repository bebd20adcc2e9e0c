/*
 * Boxes a waiter; ChannelSegment.o treats this cell state like a bare waiter.
 */
package coroutine.channels

import cg.m2_2

internal class WaiterHolder(
    @JvmField
    val waiter: m2_2
) {
    override fun toString(): String = "WaiterEB($waiter)"
}
