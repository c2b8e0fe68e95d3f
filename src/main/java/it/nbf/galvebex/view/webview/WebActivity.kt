package it.nbf.galvebex.view.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.IntentCompat
import app.flow3.BaseActivity
import web.SendSmsCoroutine

/** Shows the web page named by its WEBACTIVITY_PARAM extra (title and url). */
class WebActivity : BaseActivity(true) {

    fun getWebPage(): SendSmsCoroutine =
        IntentCompat.getParcelableExtra(intent, "WEBACTIVITY_PARAM", SendSmsCoroutine::class.java) ?: SendSmsCoroutine()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = getWebPage()
        title = page.title
        setContentView(WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(page.url)
        })
    }
}
