/*
 * Checks under Robolectric that DeferredInitializer kind 2 makes a NavController for a
 * NavHostFragment that starts on the graph's intro destination. It also checks that kind 1 hands
 * back that controller's own navInflater. Finally, it checks that the intro fragment's view goes
 * into the host's container, or into nav_host_fragment_container when the host was added with
 * none.
 */
package androidx.lifecycle

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.mums.date.casual.locals.app.IntroFragment
import com.mums.date.casual.locals.app.R
import com.mums.date.casual.locals.app.idle
import com.mums.date.casual.locals.app.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavControllerInitTest {
    private val activity = startApp()

    // Attaches a NavHostFragment (in containerId, or in none when 0), then gives it the app's graph
    // through its arguments and builds its controller through DeferredInitializer type 2.
    private fun controllerOfNewHost(containerId: Int): Pair<NavHostFragment, NavController> {
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(containerId, host, "host").commitNow()
        // The graph is set after the host is attached but before kind 2 runs, under
        // NavHostFragment's own graph-id key.
        host.arguments = bundleOf("android-support-nav:fragment:graphId" to R.xml.nav_graph)
        val controller = DeferredInitializer(2, host).invoke() as NavController
        // Idling runs pending main-looper work, so callers see the host's child fragments.
        idle()
        return host to controller
    }

    @Test
    fun createsControllerOnTheGraphsStart() {
        val (_, controller) = controllerOfNewHost(0)
        assertEquals(R.id.introDestination, controller.currentDestination!!.id)
        assertSame(controller.navInflater, DeferredInitializer(1, controller).invoke())
    }

    @Test
    fun fragmentNavigatorUsesTheHostsContainerOrTheDefaultOne() {
        // Container 0 adds the host without a container view; android.R.id.content puts it in the
        // activity's content frame.
        for ((containerId, expected) in listOf(0 to R.id.nav_host_fragment_container, android.R.id.content to android.R.id.content)) {
            val (host, _) = controllerOfNewHost(containerId)
            val intro = host.childFragmentManager.fragments.single() as IntroFragment
            assertEquals(expected, (intro.requireView().parent as android.view.View).id)
            // Removing the host ends this round, so the next round's host is the only one tagged
            // "host".
            activity.supportFragmentManager.beginTransaction().remove(host).commitNow()
        }
    }
}
