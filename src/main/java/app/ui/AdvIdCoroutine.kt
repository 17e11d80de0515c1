/*
 * Reads the stored advertising id and, when it is empty, fetches one on the IO dispatcher, then
 * writes the result back to preferences.
 */
package app.ui

import androidx.core.content.edit
import app.storage.AdvIdStore
import com.mums.date.casual.locals.app.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import values.UnitValue

public class AdvIdCoroutine(
    private val fragment: MainFragment
) {
    public suspend fun run() {
        var advertisingId = AdvIdStore.preferences.getString("adv_id", "")
        // A null stored value skips the fetch and is written back unchanged.
        if (advertisingId != null && advertisingId.isEmpty()) {
            val context = fragment.requireContext()
            advertisingId = withContext(Dispatchers.IO) { AdIdFetcher(context, null).invokeSuspend(UnitValue.instance) as String? }
        }
        AdvIdStore.preferences.edit {
            putString("adv_id", advertisingId)
        }
    }
}
