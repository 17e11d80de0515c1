package com.mums.date.casual.locals.app.databinding

import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView

// View binding holders: each keeps its layout's root and the views that DeferredInitializer
// looked up in it.

class ActivityMainBinding(val root: FragmentContainerView)

/**
 * The parameter order is the order the initializer passes the views in.
 */
class FragmentIntroBinding(
    val root: ScrollView,
    val agreeButton: Button,
    val privacyTermsText: TextView,
    val skipButton: Button,
    val termsOfUseText: TextView
)

/**
 * The web view is the one the main fragment configures and loads.
 */
class FragmentMainBinding(val root: ConstraintLayout, val webView: WebView)

class FragmentPrivacyBinding(val root: LinearLayout, val mylargeText: TextView)

/**
 * Terms and privacy share one layout shape: a LinearLayout root plus one text view.
 */
class FragmentTermsBinding(val root: LinearLayout, val mylargeText: TextView)
