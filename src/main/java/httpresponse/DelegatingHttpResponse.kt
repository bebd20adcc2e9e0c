/*
 * Wraps an existing Ktor response so its body can be swapped: the given call and content channel
 * replace the originals, while coroutine context, headers, timing, status and protocol version
 * come from the wrapped response.
 */
package httpresponse

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel

import kotlin.coroutines.CoroutineContext

internal class DelegatingHttpResponse(
    override val call: HttpClientCall,
    @OptIn(InternalAPI::class) override val content: ByteReadChannel,
    private val origin: HttpResponse
) : HttpResponse() {
    /**
     * Copied once at construction, unlike the properties below, which read through to the origin
     * on every access.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext
    override val headers: Headers get() = origin.headers
    override val requestTime: GMTDate get() = origin.requestTime
    override val responseTime: GMTDate get() = origin.responseTime
    override val status: HttpStatusCode get() = origin.status
    override val version: HttpProtocolVersion get() = origin.version
}
