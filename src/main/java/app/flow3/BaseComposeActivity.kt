package app.flow3

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.api.BaseEventViewModel
import app.config2.AppSettings
import app.forms.ColorIntPalette
import app.forms.ScreenType

/**
 * A screen drawn with Compose around its view model: it follows the view model's events and draws
 * its content in the app's theme, inside the side menu when the screen is a menu entry.
 */
abstract class BaseComposeActivity(showHeader: Boolean = true) : BaseActivity(showHeader) {

    abstract val viewModel: BaseEventViewModel

    val appSettings: AppSettings = AppSettings

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewModel.observeEvents()
    }

    fun colorPalette(): ColorIntPalette = ColorIntPalette(AppSettings.createCellStyle())

    fun setScreenContent(content: @Composable () -> Unit) = setComposeContent(content)

    fun setScreenContent(screen: ScreenType, content: @Composable () -> Unit) =
        setupSwipeableContent(screen, { true }, content)

    fun setScreenContent(screen: ScreenType, title: () -> Any?, content: @Composable () -> Unit) =
        setupSwipeableContent(screen, { true }, content)

    fun setOverlay(content: (@Composable () -> Unit)?) = setDialogContent(content)
}
