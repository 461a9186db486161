/*
 * Builds main-thread handlers whose messages are asynchronous where the platform offers a way to
 * do so, and otherwise plain handlers. On API 28 and later the static factory is reached by
 * reflection. Before that, the hidden three-argument constructor is looked up. A null result from
 * either path makes createHandler fall back to the ordinary Handler(looper).
 */
package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerCompat {

    /**
     * runCatching turns any failure while building the main-looper handler into null, so loading
     * this object never throws for that reason.
     */
    private val safeHandler: SafeHandler? = runCatching {
        SafeHandler(createHandler(Looper.getMainLooper()))
    }.getOrNull()

    /**
     * Creates an asynchronous handler for the given looper, or a plain one if that is not available.
     */
    fun createHandler(looper: Looper): Handler =
        getAsyncConstructorHandler(looper)
            ?: Handler(looper)

    private fun getAsyncConstructorHandler(looper: Looper): Handler? {
        val sdkVersion = Build.VERSION.SDK_INT

        return when {
            // invoke(null, ...) calls the static factory, so no receiver is needed.
            sdkVersion >= 28 -> {
                Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java,
                ).invoke(null, looper) as Handler
            }

            // Older versions: use the hidden (Looper, Callback, async) constructor.
            else -> {
                val asyncCtor = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    )
                } catch (ex: NoSuchMethodException) {
                    // Returning null here sends createHandler to its plain Handler fallback.
                    return null
                }

                // The arguments are a null callback and async set to true.
                asyncCtor.newInstance(looper, null, true)
            }
        }
    }

    @Volatile private var choreographer: Choreographer? = null
}
