/*
 * Sets colors on Android views and drawables from caller-supplied color codes. Each code is
 * appended to the color_value_prefix string resource and parsed with Color.parseColor. If parsing
 * throws, the helper uses the app's default color resource of the same name, such as c02 or fc01.
 * All helpers are stateless companion functions, so calls may come in any order.
 */
package app.scan

import it.nbf.galvebex.R
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.flow2.Logger
import app.flow2.simpleClassName
import app.flow3.BaseActivity

internal sealed class ButtonColorizer {
    companion object {
        /**
         * Colors a button fully: c02 sets the background, and bc02 sets both the text color and
         * the link text color.
         */
        @JvmStatic
        fun applyFullButtonColors(activity: BaseActivity, button: Button, c02: String, bc02: String) {
            // Each property has its own try block. A bad c02 only resets the background to the
            // default, and the text colors still try bc02.
            try {
                button.setBackgroundColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + c02))
            } catch (e: Exception) {
                button.setBackgroundColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + activity.getString(R.string.c02)))
            }
            try {
                button.setTextColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + bc02))
            } catch (e: Exception) {
                button.setTextColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + activity.getString(R.string.bc02)))
            }
            try {
                // Link text uses the same bc02 as the body text, so links inside the label match
                // the button text.
                button.setLinkTextColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + bc02))
            } catch (e: Exception) {
                button.setLinkTextColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + activity.getString(R.string.bc02)))
            }
        }

        /**
         * Lighter variant that sets only background and text color, from the c01/fc01 pair, and
         * leaves link colors untouched.
         */
        @JvmStatic
        fun applyButtonColors(activity: BaseActivity, button: Button, c01: String, fc01: String) {
            try {
                button.setBackgroundColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + c01))
            } catch (e: Exception) {
                button.setBackgroundColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + activity.getString(R.string.c01)))
            }
            try {
                button.setTextColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + fc01))
            } catch (e: Exception) {
                button.setTextColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + activity.getString(R.string.fc01)))
            }
        }

        /**
         * Applies only the c02 background, with the same fallback to the c02 resource, to any
         * View.
         */
        @JvmStatic
        fun applyViewBackground(activity: BaseActivity, view: View, c02: String) {
            try {
                view.setBackgroundColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + c02))
            } catch (e: Exception) {
                view.setBackgroundColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + activity.getString(R.string.c02)))
            }
        }

        @JvmStatic
        fun applyContainerColors(activity: BaseActivity, container: LinearLayout, title: TextView, c01: String, fc01: String) {
            // All three colors share one try block. If c01 is valid but fc01 is not, the
            // container, title background and title text all revert to their defaults together.
            try {
                container.setBackgroundColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + c01))
                title.setBackgroundColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + c01))
                title.setTextColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + fc01))
            } catch (ex: Exception) {
                // This is the only helper that logs the parse failure, tagged with the activity's
                // simple class name, before applying defaults.
                Logger.logError(simpleClassName(activity), "6-", ex)
                container.setBackgroundColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + activity.getString(R.string.c01)))
                title.setBackgroundColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + activity.getString(R.string.c01)))
                title.setTextColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + activity.getString(R.string.fc01)))
            }
        }

        @JvmStatic
        fun applyDrawableTint(activity: BaseActivity, drawable: BitmapDrawable, bc02: String) {
            try {
                // SRC_ATOP paints the color only over the bitmap's non-transparent pixels, so the
                // image keeps its shape and takes on the bc02 tint.
                drawable.setColorFilter(Color.parseColor(activity.getString(R.string.color_value_prefix) + bc02), PorterDuff.Mode.SRC_ATOP)
            } catch (e: Exception) {
                drawable.setColorFilter(Color.parseColor(activity.getString(R.string.color_value_prefix) + activity.getString(R.string.bc02)), PorterDuff.Mode.SRC_ATOP)
            }
        }

        /**
         * Sets only the text color from fc02; a bad value uses the fc02 resource instead.
         */
        @JvmStatic
        fun applyTextColor(activity: BaseActivity, textView: TextView, fc02: String) {
            try {
                textView.setTextColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + fc02))
            } catch (e: Exception) {
                textView.setTextColor(Color.parseColor(activity.getString(R.string.color_value_prefix) + activity.getString(R.string.fc02)))
            }
        }
    }
}
