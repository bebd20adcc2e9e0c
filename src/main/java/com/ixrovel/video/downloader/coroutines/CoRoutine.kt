package com.ixrovel.video.downloader.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object CoRoutine {

    //this can be used when we have to do some task on background thread
    fun io(work: suspend (() -> Unit)) =
        CoroutineScope(Dispatchers.IO).launch { work() }

    //this can be used when we have to do some work on background thread and need the result on the main thread

    fun <T> ioThenMain(work: suspend (() -> T?), callback: ((T?) -> Unit))=
        CoroutineScope(Dispatchers.Main).launch{
            // work runs on IO while the Main coroutine suspends at await, so callback always runs
            // on the main thread.
            callback(CoroutineScope(Dispatchers.IO).async { work() }.await())
        }


}
