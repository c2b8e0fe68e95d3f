/*
 * Holds one row of a RecyclerView that OrderItemAdapter uses for variants, and styles the row once
 * when the holder is created. Both text views take the palette's bodyText color, and the icon is
 * tinted with bodyButton and then hidden.
 */
package app.order.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.forms.ColorIntPalette
import app.config2.AppSettings
import app.flow2.Logger
import app.ui.bindings.ConstraintBinding

class VariantViewHolder(
    val adapter: OrderItemAdapter,
    val binding: ConstraintBinding
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    init {
        val icon = binding.primaryView as ImageView
        try {
            (binding.secondaryView as TextView).setTextColor(
                (AppSettings.settingsRepository.value as ColorIntPalette).bodyText
            )
            (binding.tertiaryView as TextView).setTextColor(
                (AppSettings.settingsRepository.value as ColorIntPalette).bodyText
            )
            icon.setColorFilter(
                (AppSettings.settingsRepository.value as ColorIntPalette).bodyButton
            )
            // Hiding the icon is the last step in the try, so if any palette lookup or cast throws
            // first, the icon stays visible and untinted.
            icon.visibility = View.INVISIBLE
        } catch (e: Exception) {
            // A failure is only logged as a warning, so the holder is still built with the default
            // styling.
            Logger.logWarning("VariantSelectAdapter", e.toString(), null)
        }
    }
}
