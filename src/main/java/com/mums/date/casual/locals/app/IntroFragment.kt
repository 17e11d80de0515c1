/*
 * Shows the intro screen and hands each of its four clickable views a NavClickListener for this
 * fragment with its own code from 0 to 3; the binding comes from DeferredInitializer kind 5, built
 * on first read.
 */
package com.mums.date.casual.locals.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DeferredInitializer
import app.ui.NavClickListener
import com.mums.date.casual.locals.app.databinding.FragmentIntroBinding

class IntroFragment : Fragment() {
    private val binding = lazy(DeferredInitializer(5, this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val intro = binding.value as FragmentIntroBinding
        // The code is the only argument that differs between the four listeners. AppNavigationTest
        // expects codes 0 and 1 to reach the main screen, and codes 2 and 3 the privacy and terms
        // screens.
        intro.agreeButton.setOnClickListener(NavClickListener(this, 0))
        intro.skipButton.setOnClickListener(NavClickListener(this, 1))
        intro.privacyTermsText.setOnClickListener(NavClickListener(this, 2))
        intro.termsOfUseText.setOnClickListener(NavClickListener(this, 3))
        return intro.root
    }

    companion object {
        const val initMarker = 0
    }
}
