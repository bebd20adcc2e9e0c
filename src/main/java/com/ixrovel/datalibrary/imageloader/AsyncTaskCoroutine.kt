/*
 * Runs an AsyncTask-style sequence on coroutines. execute launches on the main dispatcher and
 * calls onPreExecute. It then runs doInBackground on the IO dispatcher and waits delayMillis.
 * Finally it hands the result to onPostExecute on the main looper. All coroutines launched here
 * share one Job through coroutineContext.
 */
package com.ixrovel.datalibrary.imageloader

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

abstract class AsyncTaskCoroutine<T>(private val delayMillis: Long = 0) : CoroutineScope {
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    abstract fun onPreExecute()
    abstract fun doInBackground(): T
    abstract fun onPostExecute(result: T)

    /**
     * The delay comes after the work, so onPostExecute gets the result no sooner than delayMillis
     * after doInBackground returns.
     */
    private suspend fun doSomeBackgroundWork(): T = withContext(Dispatchers.IO) {
        val result = doInBackground()
        delay(delayMillis)
        result
    }

    private fun postResult(result: T) {
        // Posting to the main looper runs onPostExecute in a later message, not inline inside the
        // launched coroutine.
        Handler(Looper.getMainLooper()).post { onPostExecute(result) }
    }

    fun execute() = launch(Dispatchers.Main) {
        MainScope()
        onPreExecute()
        doSomeBackgroundWork().also {
            postResult(it)
        }
    }

}
