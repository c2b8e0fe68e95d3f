/*
 * Provides a factory function that builds a plain WebView for whatever Context it receives; the
 * companion holds one shared instance for reuse.
 */
package app.coroutine

import android.content.Context
import android.webkit.WebView

class WebViewConstructor(
  arity: Int,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
) : (Context) -> WebView {
  override fun invoke(context: Context): WebView {
    return WebView(context)
  }

  companion object {
    val WEB_VIEW_FACTORY: WebViewConstructor = WebViewConstructor(1, WebView::class.java, "<init>",
      "<init>(Landroid/content/Context;)V", 0)
  }
}
