package app.flow3

import android.os.Bundle
import android.view.WindowManager
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import app.api.BaseEventViewModel
import app.config2.AppSettings
import app.forms.ColorIntPalette
import app.forms.ScreenType
import kotlinx.coroutines.launch

/**
 * A screen drawn with Compose around its view model: it follows the view model's events and draws
 * its content in the app's theme, inside the side menu when the screen is a menu entry.
 */
abstract class BaseComposeActivity(showHeader: Boolean = true) : BaseActivity(showHeader) {

    abstract val viewModel: BaseEventViewModel

    /** The screen's view model as Compose state, for content that reads it through a State. */
    val screenState: androidx.compose.runtime.State<BaseEventViewModel> by lazy { androidx.compose.runtime.derivedStateOf { viewModel } }

    val appSettings: AppSettings = AppSettings

    /** The side menu's state while a menu screen is shown; set by the drawer's composition. */
    private var menuDrawer: DrawerState? = null

    /** Opens the side menu (the header's menu button). */
    val menuAction: () -> Unit = { menuDrawer?.let { drawer -> lifecycleScope.launch { drawer.open() } } }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewModel.observeEvents()
    }

    fun colorPalette(): ColorIntPalette = ColorIntPalette(AppSettings.createCellStyle())

    /** The theme colours read when the screen was first drawn. */
    @JvmName("currentThemeColors")
    fun getThemeColors() = themeColors

    /** Follows the events of a further view model of this screen. */
    fun bindViewModel(model: BaseEventViewModel) = model.observeEvents()

    /** Follows the game view model's events and lets it load its game when the screen resumes. */
    fun <T> loadGame(model: T) where T : BaseEventViewModel, T : DefaultLifecycleObserver {
        model.observeEvents()
        lifecycle.addObserver(model)
    }

    /** Lets the window shrink above the keyboard, so the text fields stay visible. */
    fun setupWindow() {
        @Suppress("DEPRECATION")
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    fun showMessage(message: String, title: String?) = showMessageDialog(message, title)

    fun setScreenContent(content: @Composable () -> Unit) = setComposeContent(content)

    fun setScreenContent(screen: ScreenType, content: @Composable () -> Unit) =
        setScreenContent(screen, { null }, content)

    /** Draws a menu screen inside the side menu; a text title also names the window. */
    fun setScreenContent(screen: ScreenType, title: () -> Any?, content: @Composable () -> Unit) {
        (title() as? String)?.let { setTitle(it) }
        setComposeContent {
            val drawer = rememberDrawerState(DrawerValue.Closed)
            menuDrawer = drawer
            ModalNavigationDrawer(drawerContent = { DrawerContent(this, screen) }, drawerState = drawer, content = content)
        }
    }

    /** A menu screen whose entry is given by its menu option. */
    fun setMenuScreen(screen: ScreenType, title: () -> Any?, content: @Composable () -> Unit) =
        setScreenContent(screen, title, content)

    /** The device-location helper the screen's view models ask for the current position. */
    val locationManager get() = locationHelper

    /** Closes the dialog shown over the screen. */
    fun dismissDialog() = setDialogContent(null)

    fun setOverlay(content: (@Composable () -> Unit)?) = setDialogContent(content)
}
