/*
 * Base for one-shot tasks in which subclasses supply doInBackground and onPostExecute. Each
 * execute variant runs doInBackground off the main thread, and onPostExecute is launched on
 * Dispatchers.Main only after doInBackground returns.
 */
package task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class CoroutineThread : CoroutineScope {  // Inherit from CoroutineScope

	private val delegate: CoroutineScope = MainScope()
	override val coroutineContext: CoroutineContext
		get() = delegate.coroutineContext

	abstract fun doInBackground()
	abstract fun onPostExecute()

	fun execute() {
		// Launches in a new standalone scope rather than this class's MainScope, so cancelling
		// coroutineContext does not stop it.
		CoroutineScope(Dispatchers.IO).launch {
			doInBackground()
			CoroutineScope(Dispatchers.Main).launch {
				onPostExecute()
			}
		}
	}

	/**
	 * Runs the same sequence, but doInBackground uses Dispatchers.Default instead of
	 * Dispatchers.IO.
	 */
	fun executeWithDefault() {
		CoroutineScope(Dispatchers.Default).launch {
			doInBackground()
			CoroutineScope(Dispatchers.Main).launch {
				onPostExecute()
			}
		}
	}
}
