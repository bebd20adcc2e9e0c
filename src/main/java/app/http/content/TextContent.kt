/*
 * Text body that is encoded once, at construction, using the charset named in the content type, or
 * UTF-8 when none is given.
 */
package app.http.content

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.charset
import io.ktor.utils.io.charsets.encodeToByteArray

public class TextContent(
      val text: String,
      override val contentType: ContentType,
      public val bodyOptions: HttpStatusCode? = null
) : OutgoingContent.ByteArrayContent() {
    /**
     * Encoding here keeps bytes() and contentLength in step; for example, "é" in UTF-8 gives a
     * length of 2 bytes, not 1 character.
     */
    private val bytes: ByteArray = (contentType.charset() ?: Charsets.UTF_8).let { charset ->
        if (charset == Charsets.UTF_8) text.encodeToByteArray()
        else charset.newEncoder().encodeToByteArray(text, 0, text.length)
    }

    override fun bytes(): ByteArray = bytes

    override val contentLength: Long
        get() = bytes.size.toLong()

    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
