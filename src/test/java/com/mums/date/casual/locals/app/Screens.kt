/*
 * Helpers shared by the app tests; those that start the activity or click drain the main looper
 * before returning, so a caller can assert right away.
 */
package com.mums.date.casual.locals.app

import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Drives the app as a person would: start it, tap views, let the main thread run.

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * setup() takes the activity through create, start and resume, then the looper is drained.
 */
fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

fun MainActivity.navController() = Navigation.findNavController(this, R.id.nav_host_fragment_container)

fun MainActivity.click(id: Int) {
    findViewById<View>(id)!!.performClick()
    idle()
}

/**
 * The cast fails if tapping agree did not make MainFragment the nav host's primary fragment.
 */
fun MainActivity.openMain(): MainFragment {
    click(R.id.agree_button)
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)!!
    return host.childFragmentManager.primaryNavigationFragment as MainFragment
}
