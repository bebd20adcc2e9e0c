/*
 * Models an outgoing HTTP body as one of four shapes: a whole byte array, a channel the sender
 * reads from, a suspending writer that fills a channel, or no body at all. Type, length and
 * headers default to unknown, unknown and empty, and subclasses override them.
 */
package app.http.content

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

public sealed class OutgoingContent {

    public abstract class ByteArrayContent : OutgoingContent() {
        public abstract fun bytes(): ByteArray
    }

    public abstract class ReadChannelContent : OutgoingContent() {
        public abstract fun readFrom(): ByteReadChannel
    }

    public abstract class WriteContent : OutgoingContent() {
        public abstract suspend fun writeTo(channel: ByteWriteChannel)
    }

    public abstract class EmptyContent : OutgoingContent()

    public open val contentType: ContentType? = null

    public open val contentLength: Long? = null

    public open val headers: Headers get() = Headers.Empty
}
