/*
 * Checks, under Robolectric, how the main screen answers a page's file request. The chrome client
 * keeps the page's callback on the fragment and starts a chooser holding a picker and two capture
 * intents. The result handed back later must reach the page through that same callback, and the
 * fragment then drops it. Each test calls requestFile to get the started chooser, then answer to
 * feed a result back, and reads from answers what the page received. The fields are built per test
 * instance, so every test starts the app and opens the main screen afresh.
 */
package com.mums.date.casual.locals.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.core.content.FileProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileChooserTest {
    /**
     * This block runs before the field initializers below it, so the cache is already empty when
     * startApp runs.
     */
    init {
        // FileProvider keeps the roots it found for the whole process; each test here has new folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private val activity = startApp()
    private val fragment = activity.openMain()
    /**
     * Each call of the page callback appends its argument, null included, so a test can check both
     * what arrived and that it arrived exactly once.
     */
    private var answers = mutableListOf<Array<Uri>?>()
    private val callback = ValueCallback<Array<Uri>> { answers.add(it) }

    /**
     * A fixed request from the page: open mode, images only, no capture, and no title or file name
     * hint.
     */
    private val params = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle() = null
        override fun getFilenameHint() = null
        override fun createIntent() = Intent()
    }

    // The page asks for a file; gives the chooser intent that the app started.
    private fun requestFile(): Intent {
        val webView = fragment.webHolder().webView
        // onShowFileChooser must return true, taking the request, and the callback must stay on
        // the fragment until a result comes back.
        assertTrue(shadowOf(webView).webChromeClient.onShowFileChooser(webView, callback, params))
        assertSame(callback, fragment.filePathCallback)
        // Takes the one activity the app started for a result; if none was started this gives null
        // and the test fails on intent.
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    /**
     * Capture intents travel in EXTRA_INITIAL_INTENTS as Parcelables and are cast back to Intent;
     * the !! fails the test if the chooser has none.
     */
    private fun captureIntents(chooser: Intent) =
        chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.map { it as Intent }

    /**
     * Delivers a result for the chooser, runs the main looper so it is handled, and checks that
     * the stored callback is gone, so each request is answered once.
     */
    private fun answer(chooser: Intent, resultCode: Int, data: Intent?) {
        shadowOf(activity).receiveResult(chooser, resultCode, data)
        idle()
        assertNull(fragment.filePathCallback)
    }

    @Test
    fun fileRequestOffersPhotoAndVideoCaptureBesideThePicker() {
        val chooser = requestFile()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val capture = captureIntents(chooser)
        // Order matters: photo first, video second, and the video test relies on this by taking
        // index 1.
        assertEquals(listOf(MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE), capture.map { it.action })
        for (intent in capture) {
            val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // Both outputs must be content URIs of the app's own FileProvider, whose authority is
            // the package name plus .fileprovider.
            assertEquals(activity.packageName + ".fileprovider", output.authority)
        }
        val picker = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.action)
        // The picker offers video too, although the page asked only for images.
        assertArrayEquals(arrayOf("image/*", "video/*"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
    }

    @Test
    fun pickedFileReachesThePage() {
        val chooser = requestFile()
        val picked = Uri.parse("content://media/external/images/1")
        answer(chooser, Activity.RESULT_OK, Intent().setData(picked))
        assertArrayEquals(arrayOf(picked), answers.single())
    }

    @Test
    fun emptyPhotoFileGivesTheCapturedVideo() {
        val chooser = requestFile()
        val video = captureIntents(chooser)[1].getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // RESULT_OK without a data intent is read as a capture; nothing writes the photo file
        // here, so the page must get the video's output URI.
        answer(chooser, Activity.RESULT_OK, null)
        assertArrayEquals(arrayOf(video), answers.single())
    }

    @Test
    fun cancelGivesNull() {
        val chooser = requestFile()
        answer(chooser, Activity.RESULT_CANCELED, null)
        // Cancelling still calls the callback, once, with null, so the page is not left waiting.
        assertEquals(listOf<Array<Uri>?>(null), answers)
    }

    @Test
    fun resultsLeaveNoImageFileOpen() {
        // Counts this process's open file descriptors through /proc/self/fd; where that directory
        // is missing, list() gives null and the !! fails.
        val openFiles = { File("/proc/self/fd").list()!!.size }
        // One round first, so descriptors that the first request opens and keeps are already in
        // the baseline.
        answer(requestFile(), Activity.RESULT_OK, null)
        val before = openFiles()
        repeat(20) { answer(requestFile(), Activity.RESULT_OK, null) }
        // If each of the 20 rounds leaked one descriptor, the difference would reach 20; anything
        // less passes, which leaves room for unrelated descriptors.
        assertTrue(openFiles() - before < 20)
    }
}
