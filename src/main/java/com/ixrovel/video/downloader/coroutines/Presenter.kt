/*
 * Runs a task in three steps: a pre-step on the main thread, a background step on the IO
 * dispatcher followed by a wait of delay milliseconds, then a post-step back on main. The
 * secondary constructor adapts a Listener to OnCoroutineScope. Every launched task shares one Job,
 * so cancel() stops them all.
 */
package com.ixrovel.video.downloader.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Presenter(private val onCoroutineScope: OnCoroutineScope?, val delay: Long): CoroutineScope {
    interface OnCoroutineScope {
        fun onPreExecute()
        fun doInBackground()
        fun onPostExecute()
    }

    /** A task whose background step hands its result to the foreground step. */
    interface Listener {
        fun onBackground(): Any?
        fun onForeground(result: Any?)
    }

    /**
     * The wrapper keeps what onBackground returns in result and passes it to onForeground in the
     * post-step.
     */
    constructor(listener: Listener, delay: Long) : this(object : OnCoroutineScope {
        private var result: Any? = null
        override fun onPreExecute() {}
        override fun doInBackground() { result = listener.onBackground() }
        override fun onPostExecute() = listener.onForeground(result)
    }, delay)

    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun startTask() = launch {
        onCoroutineScope?.onPreExecute()
        val result = doSomeBackgroundWork()
        doUiStuff(result)
    }

    private suspend fun doSomeBackgroundWork(): String {
        return withContext(Dispatchers.IO) {
            onCoroutineScope?.doInBackground()
            // A cancel during this wait ends the task before onPostExecute runs.
            delay(this@Presenter.delay)
            "SomeResult"
        }
    }

    private fun doUiStuff(result: String) {
        onCoroutineScope?.onPostExecute()
    }
    fun cancel() {
        job.cancel()
    }
}
