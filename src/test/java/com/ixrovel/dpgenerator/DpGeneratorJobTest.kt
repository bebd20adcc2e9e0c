/*
 * Runs the DP generator end to end under Robolectric against a MockWebServer that serves both the
 * content and the image URLs. Both URL system properties point at that server, and FetchApiData's
 * asynchronous fetch is awaited through a latch. Activities are then built and polled with waitFor
 * until views appear. Each test starts its own server, and in finally clears both properties and
 * shuts the server down, so no setting leaks into the next test. frame supplies one small PNG that
 * serves as both frame and photo, and findList locates the bound frame list.
 */
package com.ixrovel.dpgenerator

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resids.CategoryAdapter
import com.ixrovel.photosgallery.PhotoAlbumDetailActivity
import com.ixrovel.video.downloader.R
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
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/**
 * The DP content job as the splash starts it: FetchApiData asks the content server (a local
 * MockWebServer, reached through the dp.server.url setting) for the categories and then for each
 * category's items, stores them in DpDatabase, and the screens' view model reads them back. The DP
 * screen then lists the frames; the edit screen loads its frame from the image server
 * (dp.image.url) and saves the framed picture.
 * LMvdApp is not in the build yet, so the plain Application runs and the test binds the context
 * as LMvdApp does.
 */
@RunWith(RobolectricTestRunner::class)
class DpGeneratorJobTest {

    private val categories = """{"data":[{"cat_id":"7","cat_name":"Love","thumnail_img":"t.png","thumnail_url":"u"}]}"""
    /**
     * Category 7 with two items; the test later expects their image names in this order, a.png
     * then b.png.
     */
    private val category7 = """{"data":[{"cat_id":7,"cat_name":"Love","cat_thumbnail":"t.png",
        "cat_thumbnail_url":"https://img/t.png","items":[{"cont_id":1,"image_name":"a.png","title":"A"},
        {"cont_id":2,"image_name":"b.png","title":"B"}]}]}"""

    @Test
    fun loadsCategoriesAndItemsFromTheContentServer() {
        val server = MockWebServer()
        // Answering by path makes request order irrelevant; any unmatched path gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                return when {
                    url.encodedPath == "/dp/getAllCategoryAndSub" -> MockResponse().setBody(categories)
                    // The by-id request is answered only for catId 7, the id that categories
                    // lists.
                    url.encodedPath == "/dp/getAllCategoryAndSubByIds" && url.queryParameter("catId") == "7" ->
                        MockResponse().setBody(category7)
                    // Only a.png's image is served, under the category name Love.
                    url.encodedPath == "/img/dp_generator/Love/img/a.png" -> MockResponse().setBody(Buffer().write(frame()))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("dp.server.url", server.url("/").toString())
        // The content and image bases are the same server root, with its trailing slash.
        System.setProperty("dp.image.url", server.url("/").toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            GlobalContextWrapper.bindContext(app)
            val done = CountDownLatch(1)
            // fetchStart completes asynchronously and then calls back; the latch turns this into a
            // blocking wait of at most 20 seconds.
            FetchApiData().fetchStart { done.countDown() }
            assertTrue("fetch did not finish", done.await(20, TimeUnit.SECONDS))
            // Exactly two requests are expected: the category list and the by-id request for
            // category 7, with no image fetched yet.
            assertEquals(2, server.requestCount)

            val viewModel = DpApiDataViewModel(app)
            // data starts out empty, hence filterNotNull before first; both reads come from what
            // the fetch stored.
            viewModel.getAll()
            runBlocking {
                withTimeout(20_000) {
                    assertEquals(listOf(DataApiModel("Love", "https://img/t.png", 7)),
                        viewModel.data.filterNotNull().first())
                    val items = viewModel.filterCategory(7).first()!!.items
                    assertEquals(listOf("a.png", "b.png"), items.map { it.imageName })
                }
            }

            // The DP screen lists the category's frames; a tap opens the edit screen, whose frame
            // comes from the image server and shows its Upload button.
            val dp = Robolectric.buildActivity(DpGeneratorActivity::class.java).setup().get()
            // Polls until the frame list holds both of category 7's items.
            val frames = waitFor(dp) { findList(dp.window.decorView) }
            frames.getChildAt(0).performClick()
            // The edit fragment appears only after the click is processed, so its view is polled
            // for.
            val edit = waitFor(dp) { dp.supportFragmentManager.fragments.firstOrNull { it is DpGeneratorEditFragment }?.view }
            val upload = edit.findViewById<TextView>(R.id.titleText)!!
            val progress = edit.findViewById<View>(R.id.progressBar)!!
            // The progress bar hides once the frame has loaded from the image server; only then is
            // the Upload button checked.
            waitFor(dp) { progress.takeIf { it.visibility == View.GONE } }
            assertEquals(View.VISIBLE, upload.visibility)
            // The user picks a photo from the album, then saves the framed picture.
            edit.findViewById<View>(R.id.badgeImage)!!.performClick()
            // The badge click starts the album picker for a result, and the test answers it with a
            // real PNG in filesDir under the extra "path".
            val pick = shadowOf(dp).nextStartedActivityForResult
            assertEquals(PhotoAlbumDetailActivity::class.java.name, pick.intent.component!!.className)
            val photo = File(app.filesDir, "me.png").apply { writeBytes(frame()) }
            shadowOf(dp).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("path", photo.path))
            // Once a photo is picked, the same title view reads Save; clicking it should start
            // DoneActivity with the saved file's path.
            waitFor(dp) { upload.takeIf { it.text.toString() == "Save" } }.performClick()
            val saved = waitFor(dp) { shadowOf(dp).nextStartedActivity?.takeIf { it.component?.className == DoneActivity::class.java.name } }
            // A non-empty file shows the framed picture was actually written.
            assertTrue(File(saved.getStringExtra("path")!!).length() > 0)
        } finally {
            System.clearProperty("dp.image.url")
            System.clearProperty("dp.server.url")
            server.shutdown()
        }
    }

    /** On the edit screen, two fingers on the photo, then the first lifts: the photo follows the one left. */
    @Test
    fun thePhotoFollowsTheFingerLeftWhenTheFirstLifts() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // Here every path other than the two content paths gets the PNG, so whichever item
            // opens finds its frame.
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
                "/dp/getAllCategoryAndSub" -> MockResponse().setBody(categories)
                "/dp/getAllCategoryAndSubByIds" -> MockResponse().setBody(category7)
                else -> MockResponse().setBody(Buffer().write(frame()))
            }
        }
        server.start()
        System.setProperty("dp.server.url", server.url("/").toString())
        System.setProperty("dp.image.url", server.url("/").toString())
        try {
            GlobalContextWrapper.bindContext(RuntimeEnvironment.getApplication())
            val done = CountDownLatch(1)
            FetchApiData().fetchStart { done.countDown() }
            assertTrue("fetch did not finish", done.await(20, TimeUnit.SECONDS))
            val dp = Robolectric.buildActivity(DpGeneratorActivity::class.java).setup().get()
            waitFor(dp) { findList(dp.window.decorView) }.getChildAt(0).performClick()
            val edit = waitFor(dp) { dp.supportFragmentManager.fragments.firstOrNull { it is DpGeneratorEditFragment }?.view }
            val photo = edit.findViewById<ImageCard>(R.id.imageCard)!!
            // The photo's start position, against which the drag is measured.
            val x = photo.x
            val y = photo.y
            // Builds one event from x,y pairs: pointer i gets id i at at[2i], at[2i+1], so a
            // single pair makes a one-pointer event.
            fun touch(action: Int, vararg at: Float): Boolean {
                val ids = Array(at.size / 2) { MotionEvent.PointerProperties().apply { id = it } }
                val coords = Array(at.size / 2) { MotionEvent.PointerCoords().apply { this.x = at[2 * it]; this.y = at[2 * it + 1] } }
                return photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.size, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
            }
            touch(MotionEvent.ACTION_DOWN, 100f, 100f)
            // The second finger goes down at index 1, which is carried in the action's
            // pointer-index bits.
            touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 100f, 200f, 200f)
            // With no index bits, the pointer lifting is index 0, the first finger at 100,100.
            touch(MotionEvent.ACTION_POINTER_UP, 100f, 100f, 200f, 200f)
            touch(MotionEvent.ACTION_MOVE, 230f, 240f)
            // The remaining finger was at 200,200 and moves to 230,240, a shift of 30 and 40 that
            // the photo must follow exactly.
            assertEquals(x + 30f, photo.x, 0.01f)
            assertEquals(y + 40f, photo.y, 0.01f)
        } finally {
            System.clearProperty("dp.image.url")
            System.clearProperty("dp.server.url")
            server.shutdown()
        }
    }

    /**
     * A 40x40 RGB PNG encoded with the JVM's ImageIO.
     */
    private fun frame(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    /**
     * Makes up to 300 rounds about 20 ms apart, roughly 6 seconds of sleep. Each round runs the
     * main looper's pending tasks, lays the window out at 1080x1920 so list children get created,
     * and returns the first non-null value.
     */
    private fun <T : Any> waitFor(activity: Activity, value: () -> T?): T {
        val root = activity.window.decorView
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            value()?.let { return it }
            // The sleep gives background network and database threads time to progress between
            // rounds.
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun findList(view: View): RecyclerView? {
        // childCount of 2 matches only once both of category 7's items are laid out as children.
        if (view is RecyclerView && view.adapter is CategoryAdapter && view.childCount == 2) return view
        // Depth-first over the view tree, returning the first match.
        if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        return null
    }
}
