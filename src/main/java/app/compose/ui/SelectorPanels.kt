package app.compose.ui

import androidx.activity.compose.BackHandler as BackPressHandler

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cache.InstanceCache
import app.booking.item.FormElementData
import app.forms.ItemListState
import app.forms.ColorPalette
import app.selector.ListShape
import app.ui2.localColors as LocalColorPalette
import app.ui2.ScreenHeader
import app.ui2.SelectableList

/**
 * Value selector component for choosing items from a list
 */
object SelectorPanels {
    @Composable
    fun ValueSelector(
        element: FormElementData,
        state: ItemListState?,
        modifier: Modifier = Modifier,
        colors: ColorPalette = LocalColorPalette.current,
        onReset: () -> Unit,
        onValueSelected: (FormElementData) -> Unit
    ) {
        // The system back press and the header back arrow both call onReset.
        BackPressHandler(onBack = onReset)
        Column(modifier = modifier.fillMaxWidth().background(colors.surface)) {
            ScreenHeader(element.title, onBack = onReset)
            SelectableList(
                state,
                shape = ListShape,
                containerColor = colors.surface,
                scrollable = true
            ) {
                // Reports the selection first, then resets. Reversing the order would reset before
                // the caller sees the value.
                TextButton(onClick = {
                    onValueSelected(element)
                    onReset()
                }) {
                    Text(text = element.title)
                }
            }
        }
    }

    /**
     * Shared across callers and created on first use by getInstance.
     */
    @JvmField
    var cache: InstanceCache? = null

    /**
     * Returns the cached logger for the given name, creating the cache on first use
     */
    @JvmStatic
    @Synchronized
    fun getInstance(name: String): EventLogger {
        // Bit 1: enableFirelog set, bit 2: firelogEventType set
        val setFlags = (0 or 1 or 2).toByte()
        if (setFlags.toInt() == 3) {
            val options = LoggerOptions(1, name, true)
            // Creation and lookup share one lock, so concurrent first calls create a single
            // InstanceCache.
            return synchronized(SelectorPanels::class.java) {
                if (cache == null) {
                    cache = InstanceCache(1)
                }
                // Throws ClassCastException if the cached instance for these options is not an
                // EventLogger.
                cache!!.getOrCreate(options) as EventLogger
            }
        }
        // Names each unset bit. For example, flags of 2 give " enableFirelog".
        val missing = StringBuilder()
        if ((setFlags.toInt() and 1) == 0) {
            missing.append(" enableFirelog")
        }
        if ((setFlags.toInt() and 2) == 0) {
            missing.append(" firelogEventType")
        }
        throw IllegalStateException("Missing required properties:" + missing.toString())
    }
}
