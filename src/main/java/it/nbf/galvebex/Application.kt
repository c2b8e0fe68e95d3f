package it.nbf.galvebex

import android.content.Context

/** The app's Application: keeps the application context for code that has none of its own. */
class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        Companion.applicationContext = getApplicationContext()
    }

    companion object {
        lateinit var applicationContext: Context
    }
}
