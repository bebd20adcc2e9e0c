/*
 * Retrofit suspend endpoints for the category list and for category data by id.
 */
package app.dp

import retrofit2.http.GET
import retrofit2.http.Query

interface DpApi {

    @GET("/dp/getAllCategoryAndSub")
    suspend fun getAllCategoryAndSub(): DpResponse


    /**
     * Retrofit leaves the catId parameter out when it is null.
     */
    @GET("/dp/getAllCategoryAndSubByIds?")
    suspend fun getAllCategoryAndSubByIds(@Query("catId") catId: String?): CatDataResponse

}
