/*
 * Declares no members of its own and only joins two supertypes.
 */
package coroutine.channels

import cg.g0_2
import kotlinx.coroutines.channels.f_2

interface ConsumerChannel<E>: g0_2,
        f_2<E>
