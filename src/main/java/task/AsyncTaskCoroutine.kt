package task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class AsyncTaskCoroutine<T>(private val listener: Callback<T>?, private val delayMillis: Long) :
	CoroutineScope {
	/**
	 * With a SupervisorJob, one launched task failing does not cancel the other tasks started from
	 * this scope.
	 */
	private var job: Job = SupervisorJob()

	override val coroutineContext: CoroutineContext
		get() = Dispatchers.Default + job

	interface Callback<T> {
		fun onPreExecute()
		fun doInBackground(): T?
		fun onPostExecute(result: T?)
	}

	private suspend fun doSomeBackgroundWork(): T? {
		// Runs the listener's background work on the IO dispatcher

		return withContext(Dispatchers.IO) {
			// With no listener the result is null, but the delay still applies.
			val result = listener?.doInBackground()
			delay(delayMillis) // Waits the configured delay before returning
			result
		}
	}

	private fun postResult(result: T?) {
		listener?.onPostExecute(result)
	}

	fun execute(): Job {
		// Runs on the main thread, so onPreExecute and onPostExecute are called there; only
		// doInBackground moves to Dispatchers.IO.
		return launch(Dispatchers.Main) {
			val coroutineScope = MainScope()
			listener?.onPreExecute()

			// Running the long task on a background thread
			val result = doSomeBackgroundWork()

			// Delivers the result on this scope's dispatcher
			postResult(result)
		}
	}
}
