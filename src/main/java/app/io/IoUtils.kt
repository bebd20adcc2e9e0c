package app.io

import java.io.Closeable

object IoUtils {
    /** Closes the stream if there is one, ignoring a failure to close. */
    fun closeQuietly(closeable: Closeable?) {
        // Catches Exception, not Throwable, so errors such as OutOfMemoryError still propagate.
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }
}
