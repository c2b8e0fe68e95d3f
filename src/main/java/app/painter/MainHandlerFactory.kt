/*
 * Creates the main-looper handler that the lazy mainHandler property is built from.
 */
package app.painter

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : () -> Handler {
    override operator fun invoke(): Handler = Handler(Looper.getMainLooper())
}
