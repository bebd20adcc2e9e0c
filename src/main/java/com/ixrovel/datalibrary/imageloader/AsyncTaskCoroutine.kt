package com.ixrovel.datalibrary.imageloader

import android.os.Handler
import android.os.Looper
import cg.g0_2
import cg.h0_2
import cg.h_2
import cg.k1_2
import cg.m0_2
import cg.n1_2
import cg.s0_2
import kotlin.coroutines.CoroutineContext

abstract class AsyncTaskCoroutine<T>(private val delayMillis: Long = 0) : g0_2 {
    private var job: k1_2 = n1_2.b()

    override val coroutineContext: CoroutineContext
        get() = s0_2.a() + job

    abstract fun onPreExecute()
    abstract fun doInBackground(): T
    abstract fun onPostExecute(result: T)

    /**
     * Runs doInBackground off the main thread, then waits delayMillis before handing the result
     * back.
     */
    private suspend fun doSomeBackgroundWork(): T = h_2.g(s0_2.b()) {
        val result = doInBackground()
        m0_2.a(delayMillis)
        result
    }

    private fun postResult(result: T) {
        // Posts to the main looper so onPostExecute runs on the UI thread whatever context execute
        // resumed on.
        Handler(Looper.getMainLooper()).post { onPostExecute(result) }
    }

    /**
     * onPreExecute runs inside the launched coroutine, not synchronously before execute returns.
     */
    fun execute() = h_2.d(this) {
        h0_2.b()
        onPreExecute()
        doSomeBackgroundWork().also {
            postResult(it)
        }
    }

}
