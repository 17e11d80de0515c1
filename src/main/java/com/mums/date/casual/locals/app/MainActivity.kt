package com.mums.date.casual.locals.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DeferredInitializer
import com.mums.date.casual.locals.app.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    /**
     * Inflated on first access in onCreate and kept for the activity's lifetime.
     */
    private val binding = lazy(DeferredInitializer(6, this))

    // True until the main screen's page has finished loading (PageLoadClient clears it).
    @JvmField
    var loading = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root is the FragmentContainerView the layout's cast guarantees.
        setContentView((binding.value as ActivityMainBinding).root)
    }
}
