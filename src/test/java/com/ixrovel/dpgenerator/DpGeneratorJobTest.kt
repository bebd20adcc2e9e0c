package com.ixrovel.dpgenerator

import android.app.Application
import com.ixrovel.dpgenerator.api.FetchApiData
import com.ixrovel.themelibrary.GlobalContextWrapper
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The DP content job as the splash starts it: FetchApiData asks the content server (a local
 * MockWebServer, reached through the dp.server.url setting) for the categories and then for each
 * category's items, stores them in DpDatabase, and the screens' view model reads them back.
 * LMvdApp is not in the build yet, so the plain Application runs and the test binds the context
 * as LMvdApp does.
 */
@RunWith(RobolectricTestRunner::class)
class DpGeneratorJobTest {

    private val categories = """{"data":[{"cat_id":"7","cat_name":"Love","thumnail_img":"t.png","thumnail_url":"u"}]}"""
    private val category7 = """{"data":[{"cat_id":7,"cat_name":"Love","cat_thumbnail":"t.png",
        "cat_thumbnail_url":"https://img/t.png","items":[{"cont_id":1,"image_name":"a.png","title":"A"},
        {"cont_id":2,"image_name":"b.png","title":"B"}]}]}"""

    @Test
    fun loadsCategoriesAndItemsFromTheContentServer() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                return when {
                    url.encodedPath == "/dp/getAllCategoryAndSub" -> MockResponse().setBody(categories)
                    url.encodedPath == "/dp/getAllCategoryAndSubByIds" && url.queryParameter("catId") == "7" ->
                        MockResponse().setBody(category7)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("dp.server.url", server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            GlobalContextWrapper.bindContext(app)
            val done = CountDownLatch(1)
            FetchApiData().fetchStart { done.countDown() }
            assertTrue("fetch did not finish", done.await(20, TimeUnit.SECONDS))
            assertEquals(2, server.requestCount)

            val viewModel = DpApiDataViewModel(app)
            viewModel.getAll()
            runBlocking {
                withTimeout(20_000) {
                    assertEquals(listOf(DataApiModel("Love", "https://img/t.png", 7)),
                        viewModel.data.filterNotNull().first())
                    val items = viewModel.filterCategory(7).first()!!.items
                    assertEquals(listOf("a.png", "b.png"), items.map { it.imageName })
                }
            }
        } finally {
            System.clearProperty("dp.server.url")
            server.shutdown()
        }
    }
}
