/*
 * Builds, on demand, the objects a set of screens needs: a NavHostController set up for a
 * NavHostFragment, view bindings for the main activity and four fragments, or a controller's graph
 * inflater. A DeferredInitializer is a zero-argument function, and invoke switches on the integer
 * type and casts creator to the class that case expects, so the two must match or the cast throws
 * ClassCastException. The navigation case ties the controller to the fragment's saved state
 * registry: it restores earlier controller state and graph id, then registers providers that save
 * them again. Binding cases inflate a layout and throw NullPointerException naming the first
 * required view id whose lookup returns null.
 */
package androidx.lifecycle

import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.mums.date.casual.locals.app.FragmentPrivacy
import com.mums.date.casual.locals.app.FragmentTerms
import com.mums.date.casual.locals.app.IntroFragment
import com.mums.date.casual.locals.app.MainActivity
import com.mums.date.casual.locals.app.MainFragment
import com.mums.date.casual.locals.app.R
import com.mums.date.casual.locals.app.databinding.ActivityMainBinding
import com.mums.date.casual.locals.app.databinding.FragmentIntroBinding
import com.mums.date.casual.locals.app.databinding.FragmentMainBinding
import com.mums.date.casual.locals.app.databinding.FragmentPrivacyBinding
import com.mums.date.casual.locals.app.databinding.FragmentTermsBinding
import kotlin.jvm.internal.Lambda

// Deferred initializers: [type] selects which value is built from [creator].
class DeferredInitializer(@JvmField val type: Int, @JvmField val creator: Any?) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Each case returns directly; a type value with no case falls through and returns creator
     * unchanged.
     */
    override fun invoke(): Any? {
        when (type) {
            2 -> {
                val fragment = creator as NavHostFragment

                // The controller and both navigators need this context, so an unattached fragment
                // fails here before any saved state is read or registered.
                val context = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = NavHostController(context)
                // Attaches the controller's lifecycle observer to this fragment.
                navController.setLifecycleOwner(fragment)
                // Gives the controller the fragment's ViewModelStore, so view models scoped to
                // navigation graphs are kept in that store.
                navController.setViewModelStore(fragment.viewModelStore)
                // Both navigators use the child fragment manager, so destinations are hosted
                // inside this fragment and not by its parent.
                navController.navigatorProvider.addNavigator(DialogFragmentNavigator(context, fragment.childFragmentManager))
                // An id of 0 or -1 is not used as the container; for example, id 0 gives
                // R.id.nav_host_fragment_container, while an id of 42 is used as it is.
                navController.navigatorProvider.addNavigator(
                    FragmentNavigator(
                        context, fragment.childFragmentManager, (if ((fragment.id == 0) || (fragment.id == -1)) R.id.nav_host_fragment_container else fragment.id)
                    )
                )
                // Controller state saved before recreation is restored before any graph is set, so
                // the restored back stack applies when setGraph runs.
                val navControllerState =
                    fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (navControllerState != null) {
                    navController.restoreState(navControllerState)
                }
                // Saves controller state under the same key it is read from; a null result is
                // stored as an empty Bundle.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState") {
                    navController.saveState() ?: Bundle.EMPTY
                }
                // 0 means no graph id was saved; a restored nonzero id wins over the fragment
                // arguments below.
                var graphId = 0
                val navGraphId = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (navGraphId != null) {
                    graphId = navGraphId.getInt(
                        "android-support-nav:fragment:graphId"
                    )
                }
                // The lambda reads graphId when state is saved, so a restored id is carried into
                // the next saved state.
                fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId") {
                    bundleOf("android-support-nav:fragment:graphId" to graphId)
                }
                if (graphId != 0) {
                    val graph = navController.navInflater.inflate(graphId)
                    navController.setGraph(graph, null)
                } else {
                    // On first creation the graph resource id comes from the arguments under the
                    // graphId key, and startDestinationArgs goes to setGraph. With no arguments or
                    // an id of 0, no graph is set and the controller is returned without one.
                    val args = fragment.arguments
                    val startDestId =
                        if (args == null) 0 else args.getInt("android-support-nav:fragment:graphId")
                    var startDestIdArgs =
                        if (args == null) null else args.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (startDestId != 0) {
                        val graph = navController.navInflater.inflate(startDestId)
                        navController.setGraph(graph, startDestIdArgs)
                    }
                }

                return navController
            }

            7 -> {
                val fragment: Fragment = creator as MainFragment
                val inflater = fragment.layoutInflater
                // Inflated without a parent view. The root must be a ConstraintLayout, or the cast
                // below throws ClassCastException.
                val view = inflater.inflate(R.layout.fragment_main, null, false)
                // A null lookup result aborts with the resource name of webView in the message.
                val webView: WebView = r2.g_2.F(view, R.id.webView)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.webView))
                return FragmentMainBinding(view as ConstraintLayout, webView)
            }

            5 -> {
                val fragment: Fragment = creator as IntroFragment
                val inflater = fragment.layoutInflater
                val view = inflater.inflate(R.layout.fragment_intro, null, false)
                // Holds the id of the view being looked up, reported if it is missing
                var missingId = R.id.agree_button
                // Lookups run in a fixed order and missingId is moved forward before each one, so
                // the first null result leaves its id for the message. For example, if
                // agree_button and guideline are found but guideline_vertical is not, the error
                // names guideline_vertical.
                val agreeButton: Button? = r2.g_2.F(view, R.id.agree_button)
                if (agreeButton != null) {
                    missingId = R.id.guideline
                    // Guideline, guideline_vertical, logo, title, title_logo and title_text are
                    // only checked for presence; only the two buttons and two texts are passed to
                    // the binding.
                    if (r2.g_2.F<Guideline>(view, R.id.guideline) != null) {
                        missingId = R.id.guideline_vertical
                        if (r2.g_2.F<Guideline>(view, R.id.guideline_vertical) != null) {
                            missingId = R.id.logo
                            if (r2.g_2.F<ImageView>(view, R.id.logo) != null) {
                                missingId = R.id.privacy_terms_text
                                val privacyTermsText: TextView? = r2.g_2.F(view, R.id.privacy_terms_text)
                                if (privacyTermsText != null) {
                                    missingId = R.id.skip_button
                                    val skipButton: Button? = r2.g_2.F(view, R.id.skip_button)
                                    if (skipButton != null) {
                                        missingId = R.id.terms_of_use_text
                                        val termsOfUseText: TextView? = r2.g_2.F(view, R.id.terms_of_use_text)
                                        if (termsOfUseText != null) {
                                            missingId = R.id.title
                                            if (r2.g_2.F<TextView>(view, R.id.title) != null) {
                                                missingId = R.id.title_logo
                                                if (r2.g_2.F<ImageView>(view, R.id.title_logo) != null) {
                                                    missingId = R.id.title_text
                                                    if (r2.g_2.F<TextView>(view, R.id.title_text) != null) {
                                                        return FragmentIntroBinding(view as ScrollView, agreeButton, privacyTermsText, skipButton, termsOfUseText)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            4 -> {
                val fragment: Fragment = creator as FragmentTerms
                val inflater = fragment.layoutInflater
                val view = inflater.inflate(R.layout.fragment_terms, null, false)
                // Same pattern as the privacy case below: one required TextView, with the root
                // cast to LinearLayout.
                val largeText: TextView = r2.g_2.F(view, R.id.mylargeText)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mylargeText))
                return FragmentTermsBinding(view as LinearLayout, largeText)
            }
            3 -> {
                val fragment: Fragment = creator as FragmentPrivacy
                val inflater = fragment.layoutInflater
                val view = inflater.inflate(R.layout.fragment_privacy, null, false)
                // Uses the same mylargeText id as the terms layout, so both bindings hold a single
                // text view of the same kind.
                val largeText: TextView = r2.g_2.F(view, R.id.mylargeText)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mylargeText))
                return FragmentPrivacyBinding(view as LinearLayout, largeText)
            }

            6 -> {
                // No child lookups here; the root itself must be a FragmentContainerView.
                val view = (creator as MainActivity).layoutInflater.inflate(R.layout.activity_main, null, false)
                    ?: throw NullPointerException("rootView")
                return ActivityMainBinding(view as FragmentContainerView)
            }
            1 -> {
                // Returns the graph inflater of an existing controller and builds nothing new.
                val navController = creator as NavController
                return navController.navInflater
            }
        }

        // Reached only for type values that have no case above.
        return creator
    }

}
