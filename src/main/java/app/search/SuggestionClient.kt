package app.search

import nh.w_2
import ph.k_2

class SuggestionClient {

    companion object {
        var BASE_URL = "https://suggestqueries.google.com/complete/"
        var CLIENT = "youtube"
        var SECOND_CLIENT = "firefox"
        var DATA_SOURCE = "yt"

        private var instance: SuggestionClient? = null

        /**
         * This is not synchronised, so two threads calling it together may each build a client.
         */
        fun getInstance() = let {
            if (instance == null) {
                instance = SuggestionClient()
            }
            instance
        }
    }

    private val service: SuggestionService

    /**
     * BASE_URL and the client values are read once, here, so changing them later does not affect a
     * client that already exists.
     */
    init {
        service =
            w_2.b_2().b(BASE_URL).a(k_2.f()).d()
                .b(SuggestionService::class.java)
    }

    fun fetchSuggestions(query: String): String? {
        // A null call gives null.
        val call = service.searchSuggestions(CLIENT, SECOND_CLIENT, DATA_SOURCE, query) ?: return null
        val response = call.execute()
        return response?.a()
    }
}
