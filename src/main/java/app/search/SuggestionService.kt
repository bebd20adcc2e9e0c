/*
 * Retrofit GET on search. Both client arguments are sent under the same client query key.
 */
package app.search

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SuggestionService {
    @GET("search")
    fun searchSuggestions(
        @Query("client") client: String,
        @Query("client") firefox: String,
        @Query("ds") dataSource: String,
        @Query("q") query: String
    ): Call<String>?
}
