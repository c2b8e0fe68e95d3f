/*
 * Maps one argument to a result, with kind choosing how p1 is cast and used. Kind 0 takes a
 * language code and returns the menu string in that locale. Kind 1 opens the activity for a
 * ContactRecord's key. Any other kind resolves a drawable icon for a record, or null.
 */
package app.flow3

import android.content.res.Configuration
import androidx.core.content.res.ResourcesCompat
import app.flow2.Logger
import app.flow2.simpleClassName
import app.forms.ContactRecord
import app.forms.FormListUtils
import it.nbf.galvebex.R
import java.util.Locale

class LocaleMenuMapper(
    private val activity: BaseActivity,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The configuration is copied so the activity's own locale stays unchanged; the string
            // is then read from a context built for the new locale.
            val configuration = Configuration(activity.getResources().getConfiguration())
            configuration.setLocale(Locale(p1 as String))
            activity.createConfigurationContext(configuration).getResources().getString(R.string.menu)
        }
        1 -> {
            activity.openActivityByCode((p1 as ContactRecord).key)
            Unit
        }
        else -> {
            val menuItem = p1 as ContactRecord
            var key: String? = menuItem.key
            // A blank key is treated as missing, so the let block is skipped and null comes back
            // without logging.
            if (key.isNullOrBlank()) key = null
            // Icon is looked up by the upper-cased key; a miss is logged.
            key?.let { k ->
                val uppercase = k.uppercase(Locale.ROOT)
                val filter = FormListUtils.findFilterByKey(uppercase)
                if (filter != null) {
                    val drawable = ResourcesCompat.getDrawable(
                        activity.getResources(),
                        filter.iconRes,
                        activity.getTheme(),
                    )
                    if (drawable != null) return@let drawable
                }
                // Reached when no filter matches or the drawable resolves to null.
                Logger.logError(simpleClassName(menuItem), "menuItem null: " + k, null)
                null
            }
        }
    }
}
