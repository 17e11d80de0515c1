/*
 * Handles a back action after an optional wait, either asking for confirmation in a dialog or
 * moving the web view back one page.
 */
package app.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mums.date.casual.locals.app.MainFragment
import com.mums.date.casual.locals.app.R
import kotlinx.coroutines.delay

public class DelayedBackDialog(
    private val fragment: MainFragment
) {
    public suspend fun run() {
        if (fragment.backDelay > 0L) {
            delay(fragment.backDelay)
        }
        // With startTime 1000 and backDelay 500, this is false at time 1400; at 1600 it depends on
        // canGoBack.
        val elapsed = fragment.startTime + fragment.backDelay <= System.currentTimeMillis()
            && fragment.webHolder().webView.canGoBack()
        val showing = fragment.backDialog?.isShowing ?: false
        // Until the delay has passed and the page can go back, ask before leaving.
        if (!elapsed) {
            // No second confirmation dialog while one is already showing.
            if (showing) return
            MaterialAlertDialogBuilder(fragment.requireContext()).apply {
                setTitle(R.string.confirmation)
                setCancelable(true)
                setPositiveButton(R.string.positive, DialogConfirmListener(fragment))
                setNegativeButton(R.string.negative, null)
            }.create().also {
                it.show()
                // Kept so that later calls see the dialog as showing.
                fragment.backDialog = it
            }
            return
        }
        // Navigation happens only when no confirmation dialog is open.
        if (!showing) fragment.webHolder().webView.goBack()
    }
}
