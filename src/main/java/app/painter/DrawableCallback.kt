/*
 * Forwards a drawable's redraw and scheduling requests. Invalidation bumps the painter's counter
 * and refreshes its stored size, and runnables go through the main handler.
 */
package app.painter

import android.graphics.drawable.Drawable

class DrawableCallback(val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        painter.invalidationCount.value++
        painter.drawableIntrinsicSize.value = painter.drawable.intrinsicSize
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        mainHandler.postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) =
        mainHandler.removeCallbacks(what)
}
