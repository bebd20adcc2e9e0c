/*
 * Keeps one process-wide Context in a companion field. bindContext stores it, context reads it and
 * unbindContext clears it, all synchronized on the companion object so they share one lock.
 */
package com.ixrovel.themelibrary

import android.content.Context

class GlobalContextWrapper {

    companion object {

        private var appContext: Context? = null
            get() {
                return field
            }

        @JvmStatic
        @Synchronized
        fun bindContext(context: Context?) {
            if (context != null) {
                // Falls back to the given context when applicationContext is null, and a null
                // argument leaves the current binding unchanged.
                appContext = context.applicationContext ?: context // never bind activity context
            }
        }

        @JvmStatic
        @get:Synchronized
        val context get() = appContext

        @JvmStatic
        @Synchronized
        fun unbindContext(context: Context?) {
            // Clears only when the caller's application context is the bound one, so an unrelated
            // context leaves the binding in place.
            if (context != null && appContext === context.applicationContext) {
                appContext = null
            }
        }
    }
}
