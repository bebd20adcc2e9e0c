package app.http

import android.os.Parcelable
import com.google.gson.Gson

/**
 * A request built by the Fuel manager; [parse] reads the JSON answer as an array of the creator's type.
 */
class Request(private val request: com.github.kittinunf.fuel.core.Request) {

  fun withHeaders(headers: HeaderPairs) = apply { request.header(headers.pairs) }

  fun <T> parse(creator: Parcelable.Creator<T>) =
    Call { Gson().fromJson(request.responseString().third.get(), creator.newArray(0).javaClass) }

  class Call<T>(private val block: () -> T) {
    fun execute(): Result<T> = runCatching(block)
  }
}
