package it.nbf.galvebex.view.webview

import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.content.IntentCompat
import androidx.viewbinding.ViewBinding
import app.flow3.BaseActivity
import app.pdv.compose.ScreenFunction
import web.SendSmsCoroutine

/** Shows the web page named by its WEBACTIVITY_PARAM extra (title and url). */
class WebActivity : BaseActivity(true) {

    fun getWebPage(): SendSmsCoroutine =
        IntentCompat.getParcelableExtra(intent, "WEBACTIVITY_PARAM", SendSmsCoroutine::class.java) ?: SendSmsCoroutine()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView((ScreenFunction(1, this).invoke(layoutInflater, FrameLayout(this), false) as ViewBinding).root)
    }
}
