/*
 * Groups the views of one card layout so code can fill and flip it: the EasyFlipView with nested
 * front and back bindings, the navigation arrows, the row images and texts, and a nested title bar
 * binding. Every view except the root is a public JVM field that Java callers read directly. The
 * root stays private and is reached only through getRoot.
 */
package app.ui.bindings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import it.nbf.galvebex.util.EasyFlipView

/** Views of the card layout: flip card front/back, page arrows, three row images, nine row texts and the top bar. */
class CardBinding(
    private val root: LinearLayout,
    @JvmField val cardFront: ImageRootBinding,
    @JvmField val cardBack: RootViewBinding,
    @JvmField val navigationLayout: LinearLayout,
    @JvmField val leftArrow: ImageView,
    @JvmField val rightArrow: ImageView,
    @JvmField val flipView: EasyFlipView,
    @JvmField val rowImage1: ImageView,
    @JvmField val rowImage2: ImageView,
    @JvmField val rowImage3: ImageView,
    @JvmField val mainLayout: LinearLayout,
    @JvmField val cardText1: TextView,
    @JvmField val cardText2: TextView,
    @JvmField val cardText3: TextView,
    @JvmField val cardText4: TextView,
    @JvmField val cardText5: TextView,
    @JvmField val cardText6: TextView,
    @JvmField val cardText7: TextView,
    @JvmField val cardText8: TextView,
    @JvmField val cardText9: TextView,
    @JvmField val titleBar: FrameLayoutBinding,
) : ViewBinding {
    /**
     * Meets the ViewBinding contract by returning the root LinearLayout as the view to attach, for
     * example with setContentView.
     */
    override fun getRoot(): View = root
}
