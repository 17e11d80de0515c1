/*
 * Checks under Robolectric that createHandler gives a handler on the given looper whose sent
 * messages are asynchronous and are handled once the looper idles. It also checks that
 * AidlProxy.asBinder returns the wrapped service itself.
 */
package app

import android.os.Looper
import android.os.Message
import app.handler.MainThreadHandler
import com.mums.date.casual.locals.app.idle
import ipc.aidl.AidlProxy
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidPiecesTest {
    @Test
    fun createHandlerGivesAnAsynchronousHandlerOnTheLooper() {
        val handler = MainThreadHandler.createHandler(Looper.getMainLooper())
        assertSame(Looper.getMainLooper(), handler.looper)
        var handled = false
        val message = Message.obtain(handler) { handled = true }
        handler.sendMessage(message)
        // This is checked before idle runs the message, so the flag comes from sending it.
        assertTrue(message.isAsynchronous)
        idle()
        assertTrue(handled)
    }

    @Test
    fun proxyGivesBackTheServicesBinder() {
        val service = ExampleService()
        assertSame(service, AidlProxy(service).asBinder())
    }
}
