/*
 * Drives the app under Robolectric through startApp, click and navController. The app opens on the
 * intro screen with the agree button shown. Agree and skip each lead to the main screen's WebView.
 * The privacy and terms links each show their own text, and back returns to the intro screen.
 */
package com.mums.date.casual.locals.app

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppNavigationTest {
    @Test
    fun startShowsIntroScreen() {
        val activity = startApp()
        assertEquals(R.id.introDestination, activity.navController().currentDestination!!.id)
        assertTrue(activity.findViewById<View>(R.id.agree_button)!!.isShown)
    }

    @Test
    fun agreeAndSkipOpenMainScreen() {
        for (button in listOf(R.id.agree_button, R.id.skip_button)) {
            // Each button gets a fresh app, since after the first click the intro screen is gone.
            val activity = startApp()
            activity.click(button)
            assertEquals(R.id.mainDestination, activity.navController().currentDestination!!.id)
            assertTrue(activity.findViewById<View>(R.id.webView)!!.isShown)
        }
    }

    @Test
    fun privacyLinkShowsPrivacyTextAndBackReturns() =
        linkShowsTextAndBackReturns(R.id.privacy_terms_text, R.id.privacyDestination, R.string.privacy_text)

    @Test
    fun termsLinkShowsTermsTextAndBackReturns() =
        linkShowsTextAndBackReturns(R.id.terms_of_use_text, R.id.termsDestination, R.string.terms_text)

    private fun linkShowsTextAndBackReturns(link: Int, destination: Int, text: Int) {
        val activity = startApp()
        activity.click(link)
        assertEquals(destination, activity.navController().currentDestination!!.id)
        // Both text screens bind a view with the id mylargeText, so one helper serves both links.
        val shown = activity.findViewById<TextView>(R.id.mylargeText)!!
        assertTrue(shown.isShown)
        assertEquals(activity.getString(text), shown.text.toString())
        activity.onBackPressedDispatcher.onBackPressed()
        // Idling lets the back navigation finish before the destination is checked.
        idle()
        assertEquals(R.id.introDestination, activity.navController().currentDestination!!.id)
        assertTrue(activity.findViewById<View>(R.id.agree_button)!!.isShown)
    }
}
