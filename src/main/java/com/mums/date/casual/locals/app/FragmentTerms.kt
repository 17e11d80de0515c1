/*
 * Shows the terms screen: its view is the root of the FragmentTermsBinding that
 * DeferredInitializer kind 4 makes for this fragment, built once, on its first read in
 * onCreateView.
 */
package com.mums.date.casual.locals.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DeferredInitializer
import com.mums.date.casual.locals.app.databinding.FragmentTermsBinding

class FragmentTerms : Fragment() {
    private val binding = lazy(DeferredInitializer(4, this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        (binding.value as FragmentTermsBinding).root
}
