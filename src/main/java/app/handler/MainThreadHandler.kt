/*
 * Builds Handlers for a Looper, preferring asynchronous ones. It also creates one wrapped handler
 * for the main looper when the object initializes.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlin.jvm.Volatile

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    // Prefers an asynchronous handler, falling back to a plain one when the hidden constructor is missing.
    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return when {
            // From API 28 the static createAsync factory is called by reflection, and failures on
            // this path are not caught here.
            Build.VERSION.SDK_INT >= 28 -> Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
            else -> try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }

    /**
     * runCatching leaves instance null if creating the handler throws.
     */
    private val instance: HandlerWrapper? = runCatching {
        HandlerWrapper(createHandler(Looper.getMainLooper()))
    }.getOrNull()
}
