/*
 * Returns or performs one of several activity-based things, with kind choosing which. These are a
 * density scale, a menu list read from preferences, helper objects, the usable window width or
 * height, hiding the keyboard, or clearing the dialog. The result type is Any?, so callers cast it
 * to what their kind yields. Nothing is cached: each call computes its value again.
 */
package app.flow3

import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import app.auth.CredentialRepository
import app.forms.ContactRecord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ActivityConfigGetter(
    private val activity: BaseActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Dividing densityDpi by the 160 dpi baseline gives the scale, so 480 dpi yields 3.0.
            activity.getResources().getDisplayMetrics().densityDpi.toFloat() / 160
        }
        1 -> {
            // A parameterized TypeToken lets Gson build ContactRecord elements instead of generic
            // maps.
            Gson().fromJson(
                activity.preferences.getPref("MenuList"),
                TypeToken.get(TypeToken.getParameterized(List::class.java, ContactRecord::class.java).getType()),
            ) as List<ContactRecord>
        }
        2 -> CredentialRepository(activity)
        3 -> {
            // From API 30, system bar insets are taken off the window bounds even when the bars
            // are hidden. For example, a width of 1080 with left 0 and right 63 gives 1017. Older
            // devices use the display's widthPixels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val currentWindowMetrics = activity.getWindowManager().getCurrentWindowMetrics()
                val insetsIgnoringVisibility = currentWindowMetrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                currentWindowMetrics.getBounds().width() - insetsIgnoringVisibility.left -
                    insetsIgnoringVisibility.right
            } else {
                val displayMetrics = DisplayMetrics()
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }
        }
        4 -> {
            // Same as kind 3 but vertical: a height of 2400 with top 80 and bottom 126 gives 2194.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val currentWindowMetrics = activity.getWindowManager().getCurrentWindowMetrics()
                val insetsIgnoringVisibility = currentWindowMetrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                currentWindowMetrics.getBounds().height() - insetsIgnoringVisibility.top -
                    insetsIgnoringVisibility.bottom
            } else {
                val displayMetrics = DisplayMetrics()
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
                displayMetrics.heightPixels
            }
        }
        5 -> ImagePicker(activity)
        6 -> {
            // The current focus may be null when no view is focused.
            activity.hideKeyboard(activity.getCurrentFocus(), true)
            Unit
        }
        else -> activity.setDialogContent(null)
    }
}
