package app.painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import app.compose.ui.ColorMath
import app.compose.ui.FloatMath
import app.compose.ui.unsafeLazy
import app.drawing.DrawScope
import app.geometry.Size2
import app.graphics.CanvasConverter
import app.graphics.ComposeColorFilter
import app.math.RoundingMath
import app.paint.Painter
import app.runtime.ComposeHelpers
import app.runtime.ComposeStateKey
import app.runtime.RememberObserver
import app.unit.LayoutDirection

/** Handler on the main looper, used to schedule the drawable's callbacks. */
val mainHandler: Handler by lazy(MainHandlerFactory)

/** The drawable's intrinsic size, or an unspecified size when it has none. */
val Drawable.intrinsicSize: Size2
    get() = Size2(
        if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
            ColorMath.packSize(intrinsicWidth, intrinsicHeight)
        } else {
            // Packed value of an unspecified size
            9205357640488583168L
        }
    )

/**
 * Painter that draws an Android Drawable. Remember and forget hooks attach the callback and start
 * or stop animation.
 */
class DrawablePainter(
    val drawable: Drawable,
) : Painter(), RememberObserver {
    /**
     * Incremented on every invalidation of the drawable; it is read while drawing so that
     * each change causes a redraw.
     */
    val invalidationCount = ComposeHelpers.mutableStateOf(0, ComposeStateKey.INSTANCE)

    // Held in state so a size change reported through the callback reaches readers of
    // intrinsicSize.
    val drawableIntrinsicSize = ComposeHelpers.mutableStateOf(drawable.intrinsicSize, ComposeStateKey.INSTANCE)
    // Built on first access, which is the first onRemembered.
    val callback by unsafeLazy { DrawableCallback(this) }

    init {
        // Update the drawable's bounds to match the intrinsic size
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size2
        get() = drawableIntrinsicSize.value

    override fun applyAlpha(alpha: Float) {
        // Maps alpha 0..1 to 0..255, clamping out-of-range input; 0.4 gives 102.
        drawable.alpha = FloatMath.coerceIn(RoundingMath.roundToInt(alpha * 255), 0, 255)
    }

    override fun applyColorFilter(colorFilter: ComposeColorFilter?) {
        // A null filter clears any filter on the drawable.
        drawable.colorFilter = colorFilter?.nativeColorFilter
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection) {
        drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }

    override fun DrawScope.drawContent() {
        val canvas = drawContext.canvas

        // Read the invalidation count so that each invalidation redraws
        invalidationCount.value

        val width = RoundingMath.roundToInt(size.width)
        val height = RoundingMath.roundToInt(size.height)
        // Bounds follow the draw size on every draw, so the drawable is stretched to fill it, not
        // kept at its intrinsic size.
        drawable.setBounds(0, 0, width, height)

        // Restore in finally keeps the canvas save count balanced if draw throws.
        try {
            canvas.save()
            drawable.draw(CanvasConverter.nativeCanvas(canvas))
        } finally {
            canvas.restore()
        }
    }

    override fun onRemembered() {
        // The callback is set before start, so the first animation frames can schedule and
        // invalidate.
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    // Stops before detaching the callback; after that, invalidations no longer reach this painter.
    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    // Same teardown as onForgotten.
    override fun onAbandoned() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }
}
