/*
 * Hosts the main screen's WebView. After AdvIdCoroutine finishes, it loads the page_url built from
 * the stored advertising id and the device id. FileChooserClient and PageLoadClient get this
 * fragment as their clients. A pending file request sits in filePathCallback until
 * fileChooserLauncher's result answers it, and each back press starts a DelayedBackDialog.
 */
package com.mums.date.casual.locals.app

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.DeferredInitializer
import androidx.lifecycle.lifecycleScope
import app.storage.AdvIdStore
import app.ui.AdvIdCoroutine
import app.ui.CaptureIntentHelper
import app.ui.DelayedBackDialog
import app.ui.DeviceIdProvider
import app.ui.FileChooserClient
import app.ui.PageLoadClient
import com.mums.date.casual.locals.app.databinding.FragmentMainBinding
import kotlinx.coroutines.launch

class MainFragment : Fragment() {
    private val binding = lazy(DeferredInitializer(7, this))

    // Back goes through the page's history only once backDelay ms have passed since startTime.
    var backDelay = 0L
    /**
     * This is taken when the fragment object is built, so the back delay counts from construction
     * and not from each new view.
     */
    var startTime = System.currentTimeMillis()
    var backDialog: AlertDialog? = null

    // The page's pending file request, answered by the chooser's result.
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * This is a field initializer, so it registers during construction; the ActivityResult API
     * throws IllegalStateException when a fragment registers after it is created.
     */
    @JvmField
    val fileChooserLauncher: ActivityResultLauncher<Any?> = registerForActivityResult(CaptureIntentHelper()) { uri ->
        filePathCallback?.onReceiveValue((uri as Uri?)?.let { arrayOf(it) })
        filePathCallback = null
    }

    /**
     * The first call builds the binding; later calls return that same binding.
     */
    fun webHolder() = binding.value as FragmentMainBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        webHolder().root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = webHolder().webView
        webView.webChromeClient = FileChooserClient(this)
        webView.webViewClient = PageLoadClient(this)
        // The callback is tied to the view's lifecycle, so it is dropped with the view. Each press
        // launches its own coroutine.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                lifecycleScope.launch { DelayedBackDialog(this@MainFragment).run() }
            }
        })
        // The page is loaded only after AdvIdCoroutine.run returns, so the id it stores can be
        // read below. lifecycleScope cancels this work when the fragment is destroyed.
        lifecycleScope.launch {
            AdvIdCoroutine(this@MainFragment).run()
            // When no id is stored, the default gives an empty advId rather than null.
            val advId = AdvIdStore.preferences.getString("adv_id", "").orEmpty()
            // Uri.encode escapes both ids, so characters such as & or / cannot split the URL. They
            // fill page_url's two format arguments in this order.
            webView.loadUrl(getString(R.string.page_url, Uri.encode(advId), Uri.encode(DeviceIdProvider.INSTANCE.invoke() as String)))
        }
    }

    companion object {
        const val initMarker = 0
    }
}
