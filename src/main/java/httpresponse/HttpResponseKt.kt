/*
 * Gives back a response that matches this one except that its body reads from the given channel.
 */
package httpresponse

import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel

fun HttpResponse.withContent(content: ByteReadChannel): HttpResponse {
    return DelegatingHttpResponse(call, content, this)
}
