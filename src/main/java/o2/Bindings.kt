package o2

import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView

// View binding holders: each keeps its layout's root and the views that DeferredInitializer looked up in it.

// activity_main
class a_2(val root: FragmentContainerView)

// fragment_intro
class b_2(
    val root: ScrollView,
    val agreeButton: Button,
    val privacyTermsText: TextView,
    val skipButton: Button,
    val termsOfUseText: TextView
)

// fragment_main
class c_2(val root: ConstraintLayout, val webView: WebView)

// fragment_privacy
class d_2(val root: LinearLayout, val mylargeText: TextView)

// fragment_terms
class e_2(val root: LinearLayout, val mylargeText: TextView)
