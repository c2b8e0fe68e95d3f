/*
 * Base for the app's Compose and view-based screens. onCreate sets up the photo, activity and
 * location helpers, the back handler, preferences and the locale. Each onResume then refreshes
 * connectivity, the system bar colours and, when built with showHeader, session expiry. Screens
 * draw through setComposeContent, which wraps content in the app theme and draws whatever
 * dialogState holds on top; the dialog helpers and the loading placeholder all write that one
 * state. Navigation starts a new task for a menu entry passed as PARAM_MENUITEM, which the next
 * screen reads back with extractMenuItem.
 */
package app.flow3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.core.content.IntentCompat
import androidx.core.graphics.ColorUtils
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.api.BaseEventViewModel
import app.config2.AppSettings
import app.config2.UserSession
import app.coroutine.LanguageSettings
import app.ui.bindings.FrameLayoutBinding
import app.files.FileUtils
import app.forms.ColorIntPalette
import app.forms.ContactRecord
import app.forms.ScreenType
import app.media.ActivityHelper
import app.media.PhotoCapture
import app.net.BaseRequest
import app.ui.theme.FormApp2Theme
import app.flow2.Logger
import app.flow2.simpleClassName
import it.nbf.galvebex.R
import it.nbf.galvebex.view.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.Locale

abstract class BaseActivity(showHeader: Boolean) : ComponentActivity() {

    /**
     * When true, every onResume checks the stored connection config and logs out once it has
     * expired; screens built with false skip that check.
     */
    private val checkSessionOnResume = showHeader

    // Indica se l'app ha una connessione internet attiva
    var online = false
    /**
     * These three helpers are lateinit and are assigned in onCreate, so touching them before
     * super.onCreate has run throws UninitializedPropertyAccessException.
     */
    lateinit var permissionManager: PhotoCapture
    lateinit var activityHelper: ActivityHelper
    lateinit var locationHelper: com.google.android.gms.internal.measurement.LocationHelper
    val preferences: AppSettings = AppSettings

    /**
     * Built once on first access, so later preference changes do not reach it; getAppTheme builds
     * a fresh palette on each call instead.
     */
    protected val themeColors by lazy { getAppTheme() }
    /**
     * TITOLO is filled by openMenuItemAt with the entry's url; a missing extra gives an empty
     * title.
     */
    val screenTitle by lazy { intent.getStringExtra("TITOLO").orEmpty() }
    /**
     * Read once per activity: openMenuItemAt saves the chosen index here as a string before
     * starting the next screen.
     */
    protected val menuIndex by lazy { preferences.getPrefOrDefault("pref_idmenu", "") }
    val activityState: ActivityState by lazy { ActivityState(this) }
    var backAction: () -> Unit = {}
    /**
     * A bound reference to the dispatcher, so calling it runs the registered callbacks, including
     * the BackPressedCallback added in onCreate.
     */
    val onBackPressedAction: () -> Unit = onBackPressedDispatcher::onBackPressed
    /**
     * Lazy, so a missing PARAM_MENUITEM only fails when the entry is first needed, not at
     * construction.
     */
    private val menuItem by lazy { extractMenuItem() }
    /**
     * Resolved once per activity and then reused by openMenuItemAt, openActivityByCode and
     * hasMenuActivity.
     */
    val menuItems: List<ContactRecord> by lazy {
        ActivityConfigGetter(this, 1)() as List<ContactRecord>
    }
    /**
     * Sentinel for the loading placeholder: setContentVisible compares against this exact
     * instance, so it never removes a dialog someone else installed.
     */
    private val emptyContent: @Composable () -> Unit = {}
    /**
     * Drawn over the screen by setComposeContent; because it is a MutableState, assigning it
     * recomposes and shows or hides the dialog.
     */
    val dialogState: MutableState<(@Composable () -> Unit)?> = mutableStateOf(null)
    val contentState: MutableState<(@Composable () -> Unit)?> = mutableStateOf(null)
    /** The message the screen's snackbar shows next (null: none). */
    val snackbarMessage: MutableState<String?> = mutableStateOf(null)

    // --- Ciclo di vita ---

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Logger.logInfo(simpleClassName(), "onCreate (${simpleClassName()})")
        permissionManager = PhotoCapture(this)
        activityHelper = ActivityHelper(this)
        locationHelper = com.google.android.gms.internal.measurement.LocationHelper(this)
        // isTaskRoot is passed so the callback can tell whether this screen is the last one in its
        // task.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this, isTaskRoot))
        if (preferences.getPrefOrDefault("appID", "").isBlank()) {
            // Blocks the main thread until preferences are initialised, because applyLocale below
            // reads the lang preference and needs it loaded first.
            runBlocking(Dispatchers.IO) {
                preferences.initialize(this@BaseActivity)
            }
        }
        applyLocale()
    }

    override fun onResume() {
        super.onResume()
        updateOnlineStatus()
        // Bar colours are applied only from API 26 (O) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val colorPrimary = getAppTheme().primaryColor
            applySystemBarColors(colorPrimary, colorPrimary)
        }
        if (checkSessionOnResume) {
            if (preferences.getConnectionConfig().isExpired()) {
                logout()
                // Returns so nothing added after this check runs for a screen that is being logged
                // out.
                return
            }
        }
    }

    /**
     * Writes secondaryCompose, the same host as setDrawerContent, so whichever of the two is
     * called last replaces the other.
     */
    fun setTopBarContent(binding: FrameLayoutBinding, onClick: () -> Unit) {
        binding.secondaryCompose.setContent {
            TopBarContent(onClick)
        }
    }

    fun setBottomBarContent(binding: FrameLayoutBinding, onClick: (() -> Unit)?) {
        binding.footerCompose.setContent {
            BottomBarContent(onClick)
        }
    }

    fun setDrawerContent(binding: FrameLayoutBinding, onClick: () -> Unit) {
        binding.secondaryCompose.setContent {
            DrawerButton(onClick)
        }
    }

    fun setupSwipeableContent(item: ScreenType, gesturesEnabled: () -> Boolean, content: @Composable () -> Unit) {
        // Remembers the last drawer position seen, so a drawer state that is created again starts
        // from it instead of closed.
        var drawerValue = DrawerValue.Closed
        setComposeContent {
            val drawerState = rememberDrawerState(initialValue = drawerValue)
            drawerValue = drawerState.currentValue
            ModalNavigationDrawer(
                drawerContent = { DrawerContent(this@BaseActivity, item) },
                drawerState = drawerState,
                gesturesEnabled = gesturesEnabled(),
                content = content
            )
        }
    }

    /** A menu screen whose content is a composable lambda instance (compiled-style callers) and whose gesture switch answers a Boolean. */
    fun setupSwipeableContent(item: ScreenType, gesturesEnabled: Function0<*>, content: ComposableLambda) =
        setupSwipeableContent(item, { gesturesEnabled() as Boolean }) { content(currentComposer, 1) }

    /** Content given as a composable lambda instance, for compiled-style callers. */
    fun setComposeContent(content: ComposableLambda) = setComposeContent { content(currentComposer, 1) }

    /**
     * The dialog is composed after the content inside the same theme, so it draws above the
     * screen.
     */
    fun setComposeContent(content: @Composable () -> Unit) = setContent {
        FormApp2Theme {
            content()
            dialogState.value?.invoke()
        }
    }

    fun setDialogContent(content: (@Composable () -> Unit)?) {
        dialogState.value = content
    }

    /**
     * Sets the dialog on the given activity, not necessarily on this one.
     */
    fun applyContent(activity: BaseActivity, content: @Composable () -> Unit) = activity.setDialogContent(content)

    /**
     * The finally block hides the placeholder even when block throws or the coroutine is
     * cancelled.
     */
    suspend fun <T> runWithLoading(block: suspend () -> T): T {
        setContentVisible(true)
        try {
            return block()
        } finally {
            setContentVisible(false)
        }
    }

    /**
     * Shows the placeholder only when no dialog is present, and clears only when the current
     * dialog is the placeholder itself; in every other case it leaves dialogState alone.
     */
    fun setContentVisible(visible: Boolean) = when {
        visible && (dialogState.value == null) -> setDialogContent(emptyContent)
        !visible && (dialogState.value === emptyContent) -> setDialogContent(null)
        else -> Unit
    }

    fun applyTitleBar(binding: FrameLayoutBinding, title: String) {
        // Any failure while binding the header is logged under "11-" and the screen carries on
        // without the title.
        try {
            val titleView = binding.title
            titleView.text = title
            titleView.setTextColor(getAppTheme().textColor)
            binding.header.setBackgroundColor(getAppTheme().primaryColor)
        } catch (e: Exception) {
            Logger.logError(simpleClassName(), "11-", e)
        }
    }

    // Legge la lingua dalle SharedPreferences (scegliendola la prima volta) e la applica
    fun applyLocale() {
        // Chosen only the first time; afterwards the saved lang is reused. For example, a device
        // language of "en" gives "EN", and a first system locale "de_DE" gives "DE" from its first
        // two characters.
        if (preferences.getPrefOrDefault("lang", "") == "") {
            val deviceLanguage = Locale.getDefault().language.uppercase(Locale.ROOT)
            val systemLanguage = Resources.getSystem().configuration.locales.get(0).toString()
                .uppercase(Locale.ROOT)
                .substring(0, 2)
            var lang = "IT"
            // For each supported code, the device language is tested before the system language; a
            // later match in the list overwrites an earlier one, and with no match the default
            // stays IT.
            for (supported in LanguageSettings.supportedLanguages) {
                if (deviceLanguage == supported) {
                    lang = deviceLanguage
                } else if (systemLanguage == supported) {
                    lang = systemLanguage
                }
            }
            preferences.saveString("lang", lang)
        }
        val locale = Locale(preferences.getPrefOrDefault("lang", "IT"))
        val configuration = Configuration()
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        // Updates the base context's resources in place, so strings loaded afterwards come from
        // the chosen locale.
        baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)
    }

    fun openUrl(uri: String) {
        openUriWithFallback(uri.toUri(), null)
    }

    fun openMap(lat: String, lon: String, fullAddress: String) {
        try {
            // Decimal commas become dots, so "45,46" is sent as "45.46"; the address is
            // URL-encoded into the q parameter.
            val location = "geo:${lat.replace(",", ".")},${lon.replace(",", ".")}?q=${Uri.encode(fullAddress)}"
            val intent = Intent(Intent.ACTION_VIEW, location.toUri())
                .setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
            // The intent targets a fixed Maps activity; if it is not installed, startActivity
            // throws and the error is logged under "62-".
            startActivity(intent)
        } catch (e: Exception) {
            // Gestione errore se Google Maps non è installato
            Logger.logError(javaClass.simpleName, "62-", e)
        }
    }

    // Mostra una finestra di errore con il messaggio indicato
    fun showError(error: String = "") {
        // Replaces any dialog currently shown, including the loading placeholder.
        setDialogContent { BottomsheetError(error, this) }
    }

    fun showDefaultError() = showMessageDialog(
        getString(R.string.title_error_generic_title),
        getString(R.string.title_error_generic_body)
    )

    fun showMessageDialog(message: String, str2: String?) {
        setDialogContent {
            BottomsheetMessage(message, str2, this)
        }
    }

    // Controlla la connessione a Internet
    fun updateOnlineStatus() {
        // A missing ConnectivityManager or no active network leaves online false; a connection
        // still being set up counts as online.
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        online = (cm?.activeNetworkInfo?.isConnectedOrConnecting) ?: false
    }

    open fun applySystemBarColors(statusBarColor: Int, navigationBarColor: Int) {
        val window = this.window

        // Applicazione Status Bar
        window.statusBarColor = statusBarColor
        // A light bar gets dark icons through isAppearanceLightStatusBars; the navigation bar
        // below follows the same rule.
        val isLightStatusBar = isLightColor(statusBarColor)
        with(WindowCompat.getInsetsController(window, window.decorView)) {
            isAppearanceLightStatusBars = isLightStatusBar
        }

        // Applicazione Navigation Bar
        window.navigationBarColor = navigationBarColor
        val isLightNavBar = isLightColor(navigationBarColor)
        with(WindowCompat.getInsetsController(window, window.decorView)) {
            isAppearanceLightNavigationBars = isLightNavBar
        }
    }

    /**
     * Reads the current preferences each call, so it reflects theme changes made since the screen
     * was created.
     */
    fun getAppTheme(): ColorIntPalette = ColorIntPalette(preferences.createCellStyle())

    /** The screen body's colours (background, text, buttons) for view-based screens. */
    fun palette(): BodyColors = getAppTheme().let { BodyColors(it.bodyBg, it.bodyText, it.bodyButton) }

    /** Paints the system bars in the theme's primary colour (view-based screens, after their views are coloured). */
    fun applyTheme() = getAppTheme().primaryColor.let { applySystemBarColors(it, it) }

    fun extractMenuItem(intent: Intent = this.intent): ContactRecord {
        // Without PARAM_MENUITEM the screen cannot build. The missing extra is reported through
        // Logger.logAndRethrow instead of returning null.
        val item = IntentCompat.getParcelableExtra(intent, "PARAM_MENUITEM", ContactRecord::class.java)
            ?: Logger.logAndRethrow(
                IllegalArgumentException("Missing required param: PARAM_MENUITEM"),
                intent.simpleClassName()
            )
        return item
    }

    /**
     * External-link entries only open their url and do not touch pref_idmenu; other entries with
     * an unknown code save the index and then only log.
     */
    fun openMenuItemAt(index: Int, extras: Map<String, String> = emptyMap()) {
        val item = menuItems.getOrNull(index)
        if (item != null) {
            val code = item.key
            val screenType = ScreenType.fromCode(code)
            val screenUrl = item.url
            if (screenType != null && screenType.isExternalLink) {
                openUrl(screenUrl)
            } else {
                // Saved before the intent is built so the next screen's menuIndex reads this
                // entry.
                preferences.saveString("pref_idmenu", index.toString())
                val activityType = ScreenType.fromCode(code)
                if (activityType != null) {
                    val intent = Intent(this, activityType.activityClass)
                        .putExtra("PARAM_MENUITEM", item)
                        .putExtra("TITOLO", screenUrl)
                        .putExtra("PARAM01", item.address)
                        .putExtra("PARAM02", item.city)
                        .putExtra("PARAM03", item.region)
                        .putExtra("PARAM04", item.postalCode)
                        .putExtra("PARAM05", item.country)
                        .putExtra("PARAM06", item.website)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Added last, so a caller's extra with the same key, such as TITLO or PARAM01,
                    // overrides the value set above.
                    extras.forEach { (k, v) ->
                        intent.putExtra(k, v)
                    }
                    startActivity(intent)
                } else {
                    Logger.logError(simpleClassName(), "Activity code not valid: $code", null)
                }
            }
        } else {
            // An index outside menuItems shows a generic error dialog and logs the whole list.
            showError(getString(R.string.title_generic_error))
            Logger.logError(simpleClassName(), "Index $index not present in menuList=$menuItems", null)
        }
    }

    fun hasMenuActivity(menuActivityCode: String) = menuItems.any { it.key == menuActivityCode }

    /** The side menu's opener while a drawer content draws it. */
    var drawerHandler: app.premiui.DrawerHandler? = null

    /** A menu entry is enabled when the app has a screen for its (upper-case) activity code. */
    fun isMenuEnabled(code: String) = ScreenType.fromCode(code) != null

    fun requestPermission(request: BaseRequest, onResponse: (Any?) -> Unit) {
        // The placeholder covers the screen while the request runs; the launch is tied to this
        // activity's lifecycle, so after destruction onResponse is not called.
        setContentVisible(true)
        lifecycleScope.launch {
            val response = request.sendRequest()
            setContentVisible(false)
            // The callers read the answer's data element; a failed answer hands them null.
            onResponse(if (response.isSuccessful) response.value else null)
        }
    }

    /**
     * Collection runs in lifecycleScope, so it stops when the activity is destroyed; call it once
     * per view model to avoid duplicate collectors.
     */
    fun BaseEventViewModel.observeEvents() {
        lifecycleScope.launch {
            collectEvents(this@BaseActivity)
        }
    }

    fun openActivityByCode(activityCode: String) {
        // Opens the first menu entry whose key equals the code; a code that is not in the menu is
        // only logged.
        val index = menuItems.indexOfFirst { it.key == activityCode }
        if (index != -1) {
            openMenuItemAt(index, emptyMap())
        } else {
            Logger.logError(simpleClassName(), "Codice activity non è nel menu: $activityCode", null)
        }
    }

    /**
     * With no focused view nothing happens; otherwise the keyboard is hidden and, by default,
     * focus is cleared too.
     */
    fun hideKeyboard(view: View? = currentFocus, clearFocus: Boolean = true) {
        view?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
            if (clearFocus) it.clearFocus()
        }
    }

    // Cancella la sessione, le preferenze non di configurazione e i dati locali, poi torna alla MainActivity
    fun logout() {
        // Session first, then preferences, then files, and only then the return to MainActivity,
        // which receives LOGOUT true and an empty ERRDESCR.
        UserSession.clear()
        val keysToKeep: Collection<String> = listOf(
            "appID", "appVersion", "apiKey", "cpu", "fingerprint",
            "deviceID", "deviceLanguage", "deviceBrand", "deviceModel", "deviceSerial", "environment", "screen",
            "screesRes", "os", "osVersion", "userAgent", "apiKeyNotifications"
        )
        val sharedPreferences = preferences.getPreferences()
        if (sharedPreferences != null) {
            val editor = sharedPreferences.edit()
            AppSettings.getPreferences()?.all?.keys
                ?.filter { it !in keysToKeep }
                ?.forEach { editor.remove(it) }
            // apply writes asynchronously, so the removals may reach disk after MainActivity has
            // started.
            editor.apply()
        }
        try {
            // cacheDir's parent is the app's private data directory; each entry except lib is
            // removed on its own.
            val appDir = File(cacheDir.parent)
            if (appDir.exists()) {
                // Le librerie native ("lib") non vanno cancellate
                for (name in appDir.list()) {
                    if (name != "lib") {
                        // Each entry has its own try, so one failed deletion is logged under "10-"
                        // and the remaining entries are still processed.
                        try {
                            FileUtils.deleteDir(File(appDir, name))
                        } catch (e: Exception) {
                            Logger.logError("Utility", "10-", e)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError("Utility", "15-", e)
        }
        startActivity(Intent(this, MainActivity::class.java).putExtra("ERRDESCR", "").putExtra("LOGOUT", true))
    }

    /**
     * Recursion goes at most one level deep, because the alternative is tried with a null
     * fallback; with no alternative, a missing handler fails silently.
     */
    fun openUriWithFallback(uri: Uri, alternativeUri: Uri?) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // Se l'app esterna non è installata, usa l'alternativa
            alternativeUri?.let { openUriWithFallback(it, null) }
        } catch (e: Exception) {
            // Any failure other than a missing handler shows the unknown-error dialog and logs
            // both URIs.
            showError(getString(R.string.title_unknown_error))
            Logger.logError(simpleClassName(), "error opening uri:[$uri] with alternative:[$alternativeUri]", e)
        }
    }

    // Un colore è "chiaro" se la sua luminanza è almeno del 50%
    fun isLightColor(color: Int): Boolean {
        // White has luminance 1.0 and counts as light; mid grey 0xFF808080 has about 0.22 and does
        // not.
        return ColorUtils.calculateLuminance(color) >= 0.5
    }


    /**
     * Lets Java code call BaseActivity.extractMenuItem(activity) as a static method.
     */
    companion object {
        /** [activity]'s menu entry, for Java callers. */
        @JvmStatic
        fun extractMenuItem(activity: BaseActivity): ContactRecord = activity.extractMenuItem()
    }
}

/** A screen body's colours as view-based screens set them; [accentColor] colours buttons and links. */
class BodyColors(val backgroundColor: Int, val textColor: Int, val accentColor: Int) {
    /**
     * Always equal to accentColor; it has no value of its own.
     */
    val buttonColor: Int get() = accentColor
}
