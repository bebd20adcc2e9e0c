package app.http.forcemethod

import com.github.kittinunf.fuel.core.Method
import java.lang.reflect.Field
import java.net.HttpURLConnection

/**
 * HttpURLConnection rejects "PATCH" in setRequestMethod, so PATCH is set through reflection and
 * every other method goes through the normal setter.
 */
object HttpMethodForcer {

    // For PATCH the method is written straight into the connection's "method" field,
    // also on a wrapped "delegate" connection if there is one.
    @JvmStatic
    fun forceMethod(connection: HttpURLConnection, method: Method) {
        when (method) {
            Method.PATCH -> {
                try {
                    val delegateField: Field =
                        connection.javaClass.getDeclaredField("delegate")
                    delegateField.setAccessible(true)
                    // A wrapping connection keeps its real connection in "delegate"; that inner
                    // one gets the method too, or the request it sends would keep the old method.
                    val delegate = delegateField[connection] as HttpURLConnection?
                    if (delegate != null) {
                        forceMethod(delegate, method)
                    }
                } catch (ignored: NoSuchFieldException) {
                }
                // This runs even when no "delegate" field exists, because the missing field is
                // caught above.
                setMethodField(connection, connection.javaClass, method)
            }
            else -> connection.requestMethod = method.value
        }
    }

    // Walks up the class hierarchy until a class declaring "method" is found.
    @JvmStatic
    fun setMethodField(
        connection: HttpURLConnection,
        clazz: Class<in HttpURLConnection>,
        method: Method
    ) {
        try {
            val methodField: Field = clazz.getDeclaredField("method")
            methodField.setAccessible(true)
            methodField[connection] = method.value
        } catch (e: NoSuchFieldException) {
            // The climb stops at the first superclass that is not an HttpURLConnection, so if no
            // class declares "method" nothing is set and no error is raised.
            if (HttpURLConnection::class.java.isAssignableFrom(clazz.superclass)) {
                setMethodField(connection, clazz.superclass, method)
            }
        }
    }
}
