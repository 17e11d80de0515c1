package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.mums.date.casual.locals.app.App

// Where the advertising id is kept between runs: the app's SharedPreferences.
object AdvIdStore {
    /**
     * Fetched on each read and needs App.onCreate to have run first, or instance throws.
     */
    val preferences: SharedPreferences
        get() = App.instance.getSharedPreferences("app", Context.MODE_PRIVATE)
}
