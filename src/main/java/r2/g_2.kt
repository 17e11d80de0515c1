package r2

import android.view.View
import android.view.ViewGroup

object g_2 {
    // Finds the view with [id] among [root]'s descendants, or null when none has it.
    @JvmStatic
    fun <T : View> F(root: View, id: Int): T? {
        // A root that is not a ViewGroup has no descendants, so nothing can match.
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            // Children are searched in index order, and the first match is returned.
            root.getChildAt(i).findViewById<T>(id)?.let { return it }
        }
        return null
    }
}
