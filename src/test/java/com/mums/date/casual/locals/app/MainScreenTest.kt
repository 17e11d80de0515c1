/*
 * Checks the main screen that follows agreement, under Robolectric. It covers the URL the web view
 * loads from the stored advertising id and the device id, the two clients it installs, and the
 * loading flag that clears when the page finishes. It also covers back presses, which either go
 * back in the page or raise a confirmation dialog. Each test writes the stored id first and only
 * then opens the screen, because that id goes into the page URL.
 */
package com.mums.date.casual.locals.app

import android.content.DialogInterface
import android.widget.TextView
import app.storage.AdvIdStore
import app.ui.FileChooserClient
import app.ui.PageLoadClient
import com.kochava.base.Tracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val activity = startApp()

    private fun openMainWithStoredId(storedId: String?): Pair<MainFragment, ShadowWebView> {
        // commit() writes synchronously, so the value is in place before the screen is opened;
        // putString with null removes the key.
        AdvIdStore.preferences.edit().putString("adv_id", storedId).commit()
        val fragment = activity.openMain()
        val web = shadowOf(fragment.webHolder().webView)
        // An empty id is fetched on the IO dispatcher; the page loads once that is back.
        repeat(200) {
            if (web.lastLoadedUrl != null) return fragment to web
            // Sleeps of 10 ms over at most 200 rounds give the fetch about two seconds, and idle()
            // lets the main-thread work it posts run.
            Thread.sleep(10)
            idle()
        }
        // After the wait it returns even with no URL loaded, and the caller's asserts then fail.
        return fragment to web
    }

    /**
     * Runs the back dispatcher as a key press would, then the main looper, so the navigation or
     * dialog it triggers settles.
     */
    private fun pressBack(): Unit = activity.onBackPressedDispatcher.onBackPressed().also { idle() }

    @Test
    fun pageLoadsWithStoredAdvertisingIdAndDeviceId() {
        val (_, web) = openMainWithStoredId("stored-ad-id")
        // The stored id goes into adv_id unchanged and the device id is appended, while the stored
        // value itself stays as written.
        assertEquals("https://example.com/?adv_id=stored-ad-id&device_id=" + Tracker.getDeviceId(), web.lastLoadedUrl)
        assertEquals("stored-ad-id", AdvIdStore.preferences.getString("adv_id", ""))
        assertTrue(web.webChromeClient is FileChooserClient)
        assertTrue(web.webViewClient is PageLoadClient)
    }

    @Test
    fun emptyStoredIdIsFetched() {
        // Without Play services the fetch gives null, which replaces the empty value.
        val (_, web) = openMainWithStoredId("")
        // The key is gone rather than empty, yet the URL is still built with an empty adv_id.
        assertFalse(AdvIdStore.preferences.contains("adv_id"))
        assertTrue(web.lastLoadedUrl!!.startsWith("https://example.com/?adv_id=&device_id="))
    }

    @Test
    fun finishedPageClearsLoadingAndTraces() {
        val (fragment, web) = openMainWithStoredId("id")
        // The activity reports loading from the start until the web view client hears that the
        // page finished.
        assertTrue(activity.loading)
        web.webViewClient.onPageFinished(fragment.webHolder().webView, web.lastLoadedUrl)
        assertFalse(activity.loading)
        // onPageFinished also writes at least one log line under the tag Trace.
        assertTrue(ShadowLog.getLogsForTag("Trace").isNotEmpty())
    }

    @Test
    fun backWithHistoryGoesBackInPage() {
        val (fragment, web) = openMainWithStoredId("id")
        web.setCanGoBack(true)
        pressBack()
        // Exactly one goBack and no dialog created: the dialog is only for a page with no history.
        assertEquals(1, web.goBackInvocations)
        assertEquals(null, fragment.backDialog)
    }

    @Test
    fun backWithoutHistoryAsksAndYesClosesApp() {
        val (fragment, web) = openMainWithStoredId("id")
        pressBack()
        val dialog = fragment.backDialog!!
        assertTrue(dialog.isShowing)
        // The title must be the confirmation string, read through the appcompat alert title view
        // id.
        assertEquals(activity.getString(R.string.confirmation), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(0, web.goBackInvocations)
        // The positive button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noInDialogKeepsAppAndNoBackWhileDialogShows() {
        val (fragment, web) = openMainWithStoredId("id")
        pressBack()
        web.setCanGoBack(true)
        // A second back press while the dialog shows must not reach the web view, even though it
        // now can go back.
        pressBack()
        assertEquals(0, web.goBackInvocations)
        fragment.backDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(activity.isFinishing)
        // After No the dialog is kept and only dismissed, so it is checked as not showing rather
        // than null.
        assertFalse(fragment.backDialog!!.isShowing)
    }
}
