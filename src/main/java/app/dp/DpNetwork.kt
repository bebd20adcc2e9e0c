/*
 * Builds the Retrofit DpApi and the image URLs; the server host and the image host come from
 * system properties, with fallback hosts when a property is unset.
 */
package app.dp

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object DpNetwork {

    fun createApi(): DpApi {
        // dp.server.url is read on each call, and each call builds a new Retrofit instance.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("dp.server.url", "https://content-master.example")!!)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DpApi::class.java)
    }

    /** The host of the frame and thumbnail images: the dp.image.url setting, read on each call. */
    private fun imageHost(): String = System.getProperty("dp.image.url", "https://img.example/")!!

    fun getImageUrl(folder: String?, imageName: String?): String {
        return "${imageHost()}img/dp_generator/$folder/img/$imageName"
    }
    /**
     * Same layout as getImageUrl but under the thumbnail folder.
     */
    fun getThumbnailUrl(folder: String, thumbnailName: String): String {
        return "${imageHost()}img/dp_generator/$folder/thumbnail/$thumbnailName"
    }
}
