package it.nbf.galvebex

import android.content.Context

/** The app's process: keeps its context for code that has none at hand (resources, settings). */
class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        Companion.applicationContext = this
    }

    companion object {
        lateinit var applicationContext: Context
    }
}
