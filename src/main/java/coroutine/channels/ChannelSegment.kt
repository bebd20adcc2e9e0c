/*
 * Holds one segment of BufferedChannel cells in an AtomicReferenceArray, keeping each cell's
 * element and state in adjacent slots behind index-based accessors. Element writes and clears use
 * lazySet, while state writes use a volatile set, getAndSet or compareAndSet. o retires a
 * cancelled cell by reading its element and then looping on the state until it can mark or clean
 * the cell, passing a sender's element to requireChannel().b when that is non-null.
 */
package coroutine.channels

import cg.m2_2
import ig.a0_2
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.internal.b

class ChannelSegment<E> (
        id: Long,
        prev: ChannelSegment<E>?,
        val channel: BufferedChannel<E>?,
        pointers: Int
): a0_2<ChannelSegment<E>> (id, prev, pointers) {

    // Number of cells in a segment.
    override val n: Int get() = kotlinx.coroutines.channels.b

    // Each cell uses two slots: the element and its state.
    val cells = AtomicReferenceArray<Any?>(kotlinx.coroutines.channels.b * 2)

    /**
     * For cell 3 the element sits at slot 6 and its state at slot 7.
     */
    fun getElement(index: Int): E = cells[index * 2] as E

    fun getState(index: Int) = cells[index * 2 + 1]

    fun lazySetElement(index: Int, value: Any?) {
        cells.lazySet(index * 2, value)
    }

    /**
     * Also uses lazySet, so it has the same ordering as lazySetElement.
     */
    fun setElement(index: Int, value: E) {
        lazySetElement(index, value)
    }

    fun setState(index: Int, value: Any?) {
        cells[index * 2 + 1] = value
    }

    fun getAndSetState(index: Int, update: Any?) = cells.getAndSet(index * 2 + 1, update)

    /**
     * Succeeds only if the state is still the same reference as from.
     */
    fun casState(index: Int, from: Any?, to: Any?) = cells.compareAndSet(index * 2 + 1, from, to)

    fun clearElement(index: Int) {
        cells.lazySet(index * 2, null)
    }

    /**
     * Reads, then clears, so the segment holds no reference to the element once it is handed out.
     */
    fun takeElement(index: Int): E {
        val res = getElement(index)
        clearElement(index)
        return res
    }

    /**
     * Throws NullPointerException if the segment was built with a null channel.
     */
    fun requireChannel(): BufferedChannel<E> {
        return channel!!
    }

    /**
     * An index of b or more is the sender side, and b is subtracted, so index b + 2 means cell 2
     * as a sender, while index 2 means cell 2 as a receiver.
     */
    override fun o(index: Int, cause: Throwable?, context: CoroutineContext) {
        // Read the element and the state
        (index >= kotlinx.coroutines.channels.b).let { isSender ->
            val i = if (isSender) index - kotlinx.coroutines.channels.b else index
            // The element is read before the loop so it can still be passed on after clearElement
            // empties the slot.
            val element = getElement(i)
            // Repeats when the compareAndSet fails or the state is p() or q(), and leaves only by
            // return or error.
            while (true) {
                val state = getState(i)
                when {
                    (state is m2_2) || (state is WaiterHolder) -> {
                        // Mark the cell as cancelled and clean the element.
                        if (casState(i, state, if (isSender) kotlinx.coroutines.channels.j() else kotlinx.coroutines.channels.i())) {
                            clearElement(i)
                            // isResumed is !isSender, so only the receiver path reaches H0.
                            markCellProcessed(i, !isSender)
                            // Invoke the undelivered element handler if needed
                            if (isSender) {
                                requireChannel().b?.b(element, context)
                            }
                            return
                        }
                    }
                    (state === kotlinx.coroutines.channels.j()) || (state === kotlinx.coroutines.channels.i()) -> {
                        // The cell is already marked: only clean the element.
                        clearElement(i)
                        if (isSender) {
                            requireChannel().b?.b(element, context)
                        }
                        return
                    }
                    (state === kotlinx.coroutines.channels.p()) ||
                            (state === kotlinx.coroutines.channels.q()) -> {
                        // Read the state again.
                        continue
                    }
                    (state === kotlinx.coroutines.channels.f()) || (state === kotlinx.coroutines.channels.d) -> {
                        // Leaves both the state and the element untouched.
                        return
                    }
                    (state === kotlinx.coroutines.channels.z()) -> return
                    else -> error("unexpected state: $state")
                }
            }
        }
    }

    /**
     * H0 gets c_3 * b + index, so with c_3 = 2 and index 5 it gets 2b + 5, while p() runs either
     * way.
     */
    fun markCellProcessed(index: Int, isResumed: Boolean) {
        if (isResumed) {
            requireChannel().H0(c_3 * kotlinx.coroutines.channels.b + index)
        }
        p()
    }

}
