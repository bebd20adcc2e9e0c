/*
 * Wraps an okio sink so that I/O failures reach onException instead of being thrown to the caller.
 */
package app.sink

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

// After the first IOException, further writes are discarded and the error is passed to onException.
open class SafeSink(delegate: Sink, val onException: (IOException) -> Unit) : ForwardingSink(delegate) {
    /**
     * Set only in the catch blocks; once it is true, close and flush return at once.
     */
    var closed = false

    override fun close() {
        if (closed) return
        try {
            super.close()
        } catch (cause: IOException) {
            closed = true
            onException(cause)
        }
    }

    override fun flush() {
        if (closed) return
        try {
            super.flush()
        } catch (cause: IOException) {
            closed = true
            onException(cause)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (closed) {
            // Skipping consumes the bytes from source, just as a real write would, so the caller's
            // buffer does not keep growing.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (cause: IOException) {
            closed = true
            onException(cause)
        }
    }
}
