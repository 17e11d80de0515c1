package androidx.lifecycle

import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.mums.date.casual.locals.app.FragmentPrivacy
import com.mums.date.casual.locals.app.FragmentTerms
import com.mums.date.casual.locals.app.IntroFragment
import com.mums.date.casual.locals.app.MainActivity
import com.mums.date.casual.locals.app.MainFragment
import com.mums.date.casual.locals.app.R
import kotlin.jvm.internal.Lambda

// Deferred initializers: [type] selects which value is built from [creator].
class o0_2(@JvmField val type: Int, @JvmField val creator: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (type) {
            2 -> {
                val fragment = creator as NavHostFragment

                // A null context means the fragment is not attached yet, so building the
                // controller fails here rather than later.
                val context = fragment.i()
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController: u0.t_2 = u0.e0_2(context)
                // Moves the lifecycle observer from the previous owner to this fragment.
                // Unregistering first keeps it from being attached to two owners.
                if (fragment != navController.n) {
                    val lifecycleOwner = navController.n
                    val lifecycleObserver = navController.r
                    if (lifecycleOwner != null) {
                        lifecycleOwner.g()?.b(lifecycleObserver)
                    }
                    navController.n = fragment
                    fragment.P.a(lifecycleObserver)
                }
                val viewModelStore = fragment.c()
                val navControllerViewModel = navController.o
                val factory = u0.u_2.e
                // The view model is swapped only while the back stack is still empty. Once a graph
                // has been set, changing stores throws instead of stranding existing entries.
                if (navControllerViewModel == (d.c_2(viewModelStore, factory, 0)
                        .f(
                            u0.u_2::class.java
                        ) as u0.u_2)
                ) {
                } else if (navController.g.isNotEmpty()) {
                    throw IllegalStateException("ViewModelStore should be set before setGraph call")
                } else {
                    navController.o = d.c_2(
                        viewModelStore,
                        factory,
                        0
                    ).f(u0.u_2::class.java) as u0.u_2
                }
                // These two registrations must happen before a graph is set below, so that graph
                // inflation can resolve its navigators.
                navController.u.a(w0.d_2(fragment.G(), fragment.h()))
                navController.u.a(
                    w0.l_2(
                        fragment.G(), fragment.h(), (if ((fragment.x_3 == 0) || (fragment.x_3 == -1)) R.id.nav_host_fragment_container else fragment.x_3)
                    )
                )
                // A null bundle means there is no saved instance, and the controller keeps its
                // fresh state.
                val navControllerState =
                    fragment.S.b.a("android-support-nav:fragment:navControllerState")
                if (navControllerState != null) {
                    navControllerState.setClassLoader(context.classLoader)
                    navController.d =
                        navControllerState.getBundle("android-support-nav:controller:navigatorState")
                    navController.e =
                        navControllerState.getParcelableArray("android-support-nav:controller:backStack")
                    // Cleared before refilling, so entries from an earlier restore are not merged
                    // with the saved ones.
                    navController.m.clear()
                    val backStackDestIds =
                        navControllerState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds =
                        navControllerState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // The two lists are paired by position. Each destination id takes the back
                    // stack id at the same index, so backStackIds must be at least as long as
                    // backStackDestIds.
                    if (backStackDestIds != null && backStackIds != null) {
                        var index = 0
                        for (id in backStackDestIds) {
                            navController.l.put(id, backStackIds[index++])
                        }
                    }
                    val backStackStates =
                        navControllerState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (backStackStates != null) {
                        for (destId in backStackStates) {
                            val savedState =
                                navControllerState.getParcelableArray("android-support-nav:controller:backStackStates:" + destId)
                            if (savedState != null) {
                                // Pre-sized to the saved array length; every element must be a
                                // u0.k_2 or the cast throws.
                                val saveList = q2.g_2(savedState.size)
                                for (b in savedState) {
                                    saveList.b(b as u0.k_2)
                                }
                                navController.m[destId] = saveList
                            }
                        }
                    }
                    navController.f =
                        navControllerState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // Registers the provider now so the controller state is written on every later
                // save, not only after a restore.
                fragment.S.b.d("android-support-nav:fragment:navControllerState", androidx.activity.f_2(3, navController))
                val navGraphId = fragment.S.b.a("android-support-nav:fragment:graphId")
                if (navGraphId != null) {
                    // A restored graph id overrides the one from the fragment arguments, so
                    // process recreation keeps the graph that was actually shown.
                    fragment.Z = navGraphId.getInt(
                        "android-support-nav:fragment:graphId"
                    )
                }
                fragment.S.b.d(
                    "android-support-nav:fragment:graphId",
                    androidx.activity.f_2(4, fragment)
                )
                if (fragment.Z != 0) {
                    val graph = (navController.B.value as u0.f0_2).b(fragment.Z)
                    navController.q(graph, null)
                } else {
                    // With no arguments the id is 0 and no graph is set, leaving the controller
                    // without one until set elsewhere.
                    val startDestId =
                        if (fragment.f == null) 0 else fragment.f.getInt("android-support-nav:fragment:graphId")
                    var startDestIdArgs =
                        if (fragment.f == null) null else fragment.f.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (startDestId != 0) {
                        val graph = (navController.B.value as u0.f0_2).b(startDestId)
                        navController.q(graph, startDestIdArgs)
                    }
                }

                return navController
            }

            7 -> {
                val fragment: androidx.fragment.app.b0_2 = creator as MainFragment
                // The inflater is created once and cached on the fragment, so later calls reuse
                // it.
                val inflater = fragment.L ?: fragment.x(null).also { fragment.L = it }
                val view = inflater.inflate(R.layout.fragment_main, null, false)
                val webView: WebView = r2.g_2.F(view, R.id.webView)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.webView))
                return o2.c_2(view as ConstraintLayout, webView)
            }

            5 -> {
                val fragment: androidx.fragment.app.b0_2 = creator as IntroFragment
                val inflater = fragment.L ?: fragment.x(null).also { fragment.L = it }
                val view = inflater.inflate(R.layout.fragment_intro, null, false)
                // Holds the id of the view being looked up, reported if it is missing
                var missingId = R.id.agree_button
                val agreeButton: Button? = r2.g_2.F(view, R.id.agree_button)
                if (agreeButton != null) {
                    missingId = R.id.guideline
                    // These views are only checked for presence; just the four passed below are
                    // kept.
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
                                                        return o2.b_2(view as ScrollView, agreeButton, privacyTermsText, skipButton, termsOfUseText)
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
                val fragment: androidx.fragment.app.b0_2 = creator as FragmentTerms
                val inflater = fragment.L ?: fragment.x(null).also { fragment.L = it }
                val view = inflater.inflate(R.layout.fragment_terms, null, false)
                val largeText: TextView = r2.g_2.F(view, R.id.mylargeText)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mylargeText))
                return o2.e_2(view as LinearLayout, largeText)
            }
            3 -> {
                val fragment: androidx.fragment.app.b0_2 = creator as FragmentPrivacy
                val inflater = fragment.L ?: fragment.x(null).also { fragment.L = it }
                val view = inflater.inflate(R.layout.fragment_privacy, null, false)
                val largeText: TextView = r2.g_2.F(view, R.id.mylargeText)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mylargeText))
                return o2.d_2(view as LinearLayout, largeText)
            }

            6 -> {
                // Inflated without a parent, so the root must itself be the FragmentContainerView
                // the cast expects.
                val view = (creator as MainActivity).layoutInflater.inflate(R.layout.activity_main, null, false)
                    ?: throw NullPointerException("rootView")
                return o2.a_2(view as FragmentContainerView)
            }
            1 -> {
                val navController = creator as u0.t_2
                return u0.f0_2(navController.a, navController.u)
            }

            0 -> {
                return l1.a_2.u(creator as z0_2)
            }
        }

        // An unrecognised type yields the creator unchanged instead of throwing.
        return creator
    }

}
