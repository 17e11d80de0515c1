package com.mums.date.casual.locals.app

import android.app.Application

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Until this runs, reading instance throws UninitializedPropertyAccessException.
        instance = this
    }

    companion object {
        // Read from Java as the static field App.instance.
        lateinit var instance: App
    }
}
