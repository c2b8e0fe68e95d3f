// Stand-in for the EasyFlipView library (com.wajahatkarim3.easyflipview.EasyFlipView, repackaged here by R8; not served on Maven Central).
package it.nbf.galvebex.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A two-sided card: the first child is the front, the second the back; the front shows until flipped. */
class EasyFlipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** 1 while the front side shows, 2 while the back side shows (the library's FlipState order). */
    @JvmField var flipState: Int = 1
    @JvmField var frontLayout: View? = null
    @JvmField var backLayout: View? = null
    /** Whether the back side flips back to the front by itself, after [autoFlipBackDelay] ms. */
    @JvmField var autoFlipBack: Boolean = false
    @JvmField var autoFlipBackDelay: Long = 1000

    override fun onFinishInflate() {
        super.onFinishInflate()
        frontLayout = getChildAt(0)
        backLayout = getChildAt(1)
        backLayout?.visibility = View.GONE
        frontLayout?.visibility = View.VISIBLE
    }

    /** Shows the other side: the back while the front shows, else the front (the library animates the swap). */
    fun flipTheView() {
        flipState = if (flipState == 1) 2 else 1
        frontLayout?.visibility = if (flipState == 1) View.VISIBLE else View.GONE
        backLayout?.visibility = if (flipState == 1) View.GONE else View.VISIBLE
    }
}
