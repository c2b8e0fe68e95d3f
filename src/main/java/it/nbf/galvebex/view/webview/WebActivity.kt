package it.nbf.galvebex.view.webview

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.IntentCompat
import app.flow3.BaseActivity
import app.web.JsBridge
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
            addJavascriptInterface(JsBridge(this@WebActivity), "JSBridge")
            loadUrl(page.url)
        })
    }

    /** Hands the page's answer back to the screen that opened this one: its result (resultMsg) or, cancelled, its error. */
    fun close(result: String, error: String) {
        setResult(if (error.isBlank()) RESULT_OK else RESULT_CANCELED,
            Intent().putExtra("WEBACTIVITY_PARAM", getWebPage().apply { resultMsg = result; errorMsg = error }))
        finish()
    }
}
