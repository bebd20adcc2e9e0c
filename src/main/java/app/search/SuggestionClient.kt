/*
 * Fetches raw suggestion text for a query through a Retrofit service whose body is converted to a
 * String, and shares one lazily created client.
 */
package app.search

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class SuggestionClient {

    companion object {
        /**
         * Read once when the companion initialises, and used by the Retrofit built in init.
         */
        var BASE_URL = System.getProperty("suggestion.server.url", "https://suggestqueries.google.com/complete/")!!
        var CLIENT = "youtube"
        var SECOND_CLIENT = "firefox"
        var DATA_SOURCE = "yt"

        private var instance: SuggestionClient? = null

        fun getInstance() = let {
            if (instance == null) {
                instance = SuggestionClient()
            }
            instance
        }
    }

    private val service: SuggestionService

    init {
        service =
            Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(ScalarsConverterFactory.create()).build()
                .create(SuggestionService::class.java)
    }

    /**
     * execute() blocks the calling thread. Null comes back when there is no call or no body, as
     * with a non-2xx reply.
     */
    fun fetchSuggestions(query: String): String? {
        val call = service.searchSuggestions(CLIENT, SECOND_CLIENT, DATA_SOURCE, query) ?: return null
        val response = call.execute()
        return response?.body()
    }
}
