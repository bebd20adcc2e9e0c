/*
 * Copies an input stream into an output stream; neither gets closed.
 */
package app.io

import java.io.InputStream
import java.io.OutputStream

object StreamUtils {
  fun copy(input: InputStream, output: OutputStream) = input.copyTo(output)
}
