/*
 * Keeps the app's settings in shared preferences. Each SettingEntry pairs a stored key with a
 * default: mostly six-digit hex colours, but also button and dialog texts, logo and icon values,
 * and the server connection. Reads go through getPreferences and writes through getEditor, both
 * taken from lazily computed values that may be null; in that case reads return the default and
 * writes do nothing. createCellStyle turns the colour entries and the cell type into a
 * ColorPalette, and initialize records a description of the device and app. Properties initialise
 * top to bottom, so savedLogin and savedPassword, which read preferences, depend on
 * preferencesLazy being declared above them.
 */
package app.config2

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import java.util.Locale
import java.util.UUID
import android.location.Location
import app.galvebex.callbacks.ActionRunner
import app.flow2.CollectingSource
import app.flow2.Logger
import app.flow2.parseHexColor
import app.flow2.simpleClassName
import app.forms.ColorPalette
import app.forms.LoginCredentials
import app.forms.ViewMode
import kotlinx.coroutines.flow.StateFlow
import app.pdv.compose.SwitchSupplier
import app.util.CouponItem
import kotlinx.coroutines.flow.map
import app.util.LazyValue
import androidx.compose.ui.graphics.Color
import app.util.SettingEntry

object AppSettings {
  /**
   * This value is read only through getPreferences, which casts it to SharedPreferences?. It must
   * stay the first property, because later initialisers call getPreferences while the object is
   * still being built.
   */
  @JvmField
  val preferencesLazy: LazyValue = lazy(SwitchSupplier(12))

  /**
   * The batch writers call getEditor once per put and again for apply or commit. Their puts only
   * land in the saved batch if this value hands back the same editor each time.
   */
  @JvmField
  val editorLazy: LazyValue = lazy(SwitchSupplier(13))

  /**
   * Colour entries hold six hex digits with no leading #. readColorLong parses the stored text, or
   * this default when the stored text is empty.
   */
  @JvmField
  val actionButtonColor: SettingEntry = SettingEntry(1, "actionButtonColor", "00B8DE")

  @JvmField
  val headerBackButtonColor: SettingEntry = SettingEntry(1, "headerBackButtonColor", "00B8DE")

  @JvmField
  val bodyBgColor: SettingEntry = SettingEntry(1, "bodyBgColor", "FFFFFF")

  @JvmField
  val bodyButtonColor: SettingEntry = SettingEntry(1, "bodyButtonColor", "00B8DE")

  @JvmField
  val bodyTextColor: SettingEntry = SettingEntry(1, "bodyTextColor", "000000")

  @JvmField
  val headerBgColor: SettingEntry = SettingEntry(1, "headerBgColor", "FFFFFF")

  @JvmField
  val headerTextColor: SettingEntry = SettingEntry(1, "headerTextColor", "000000")

  @JvmField
  val loginTextColor: SettingEntry = SettingEntry(1, "loginTextColor", "FFFFFF")

  @JvmField
  val loginButtonColor: SettingEntry = SettingEntry(1, "loginButtonColor", "00B8DE")

  @JvmField
  val loginSelectionColor: SettingEntry = SettingEntry(1, "loginSelectionColor", "00B8DE")

  @JvmField
  val loginBgColor: SettingEntry = SettingEntry(1, "loginBgColor", "96989B")

  @JvmField
  val loginSectionBgColor: SettingEntry = SettingEntry(1, "loginSectionBgColor", "EEEEEE")

  @JvmField
  val loginSectionTextColor: SettingEntry = SettingEntry(1, "loginSectionTextColor", "000000")

  @JvmField
  val menuBgColor: SettingEntry = SettingEntry(1, "menuBgColor", "373535")

  @JvmField
  val headerMenuButtonColor: SettingEntry = SettingEntry(1, "headerMenuButtonColor", "00B8DE")

  @JvmField
  val menuTitleBgColor: SettingEntry = SettingEntry(1, "menuTitleBgColor", "373535")

  @JvmField
  val menuTextColor: SettingEntry = SettingEntry(1, "menuTextColor", "CCCCCC")

  @JvmField
  val menuIconColor: SettingEntry = SettingEntry(1, "menuIconColor", "DDDDDD")

  @JvmField
  val menuDividerColor: SettingEntry = SettingEntry(1, "menuDividerColor", "999999")

  @JvmField
  val menuSelectionColor: SettingEntry = SettingEntry(1, "menuSelectionColor", "00B8DE")

  @JvmField
  val refreshButtonColor: SettingEntry = SettingEntry(1, "refreshButtonColor", "00B8DE")

  @JvmField
  val splashBgColor: SettingEntry = SettingEntry(1, "splashBgColor", "F5F5F5")

  @JvmField
  val tableColor: SettingEntry = SettingEntry(1, "tableColor", "DFDFDF")

  @JvmField
  val tableSeparatorColor: SettingEntry = SettingEntry(1, "tableSeparatorColor", "DFDFDF")

  /**
   * createCellStyle maps "01" to the list view and ViewMode.CARD's code to cards. Any other value
   * is logged, and the default view is used instead.
   */
  @JvmField
  val tableCellType: SettingEntry = SettingEntry(1, "tableCellType", "01")

  @JvmField
  val tableCellBorderColor: SettingEntry = SettingEntry(1, "tableCellBorderColor", "B0B0B0")

  @JvmField
  val tableCellColor: SettingEntry = SettingEntry(1, "tableCellColor", "FAFAFA")

  @JvmField
  val orderCheckoutLabelColor: SettingEntry = SettingEntry(1, "orderCheckoutLabelColor", "000000")

  /**
   * This default is the value under "pref_login", read once when the object is set up, while
   * readSetting looks under the "login" key. A later change to "pref_login" does not update this
   * default.
   */
  @JvmField
  val savedLogin: SettingEntry = SettingEntry(1, "login", getPreferences()?.getString("pref_login", "") ?: "")

  /**
   * Same pattern as savedLogin, seeded once from "pref_password".
   */
  @JvmField
  val savedPassword: SettingEntry = SettingEntry(1, "password", getPreferences()?.getString("pref_password", "") ?: "")

  @JvmField
  val headerMenuButtonText: SettingEntry = SettingEntry(1, "headerMenuButtonText", "")

  @JvmField
  val headerBackButtonText: SettingEntry = SettingEntry(1, "headerBackButtonText", "")

  @JvmField
  val headerActionButtonText: SettingEntry = SettingEntry(1, "headerActionButtonText", "")

  @JvmField
  val headerRefreshButtonText: SettingEntry = SettingEntry(1, "headerRefreshButtonText", "")

  @JvmField
  val loginButtonText: SettingEntry = SettingEntry(1, "loginButtonText", "")

  @JvmField
  val loginUsernamePlaceholder: SettingEntry = SettingEntry(1, "loginUsernamePlaceholder", "")

  @JvmField
  val loginPasswordPlaceholder: SettingEntry = SettingEntry(1, "loginPasswordPlaceholder", "")

  @JvmField
  val recoverPasswordButtonText: SettingEntry = SettingEntry(1, "recoverPasswordButtonText", "")

  @JvmField
  val recoverPasswordDialogTitle: SettingEntry = SettingEntry(1, "recoverPasswordDialogTitle", "")

  @JvmField
  val recoverPasswordDialogMessage: SettingEntry = SettingEntry(1, "recoverPasswordDialogMessage", "")

  @JvmField
  val recoverPasswordDialogLabel: SettingEntry = SettingEntry(1, "recoverPasswordDialogLabel", "")

  @JvmField
  val currencySymbol: SettingEntry = SettingEntry(1, "currencySymbol", "\u20ac")

  @JvmField
  val menuLogo: SettingEntry = SettingEntry(1, "menuLogo", "")

  @JvmField
  val contactsLogo: SettingEntry = SettingEntry(1, "contactsLogo", "")

  @JvmField
  val splashLogo: SettingEntry = SettingEntry(1, "splashLogo", "")

  @JvmField
  val infoLogo: SettingEntry = SettingEntry(1, "infoLogo", "")

  @JvmField
  val headerIconMenu: SettingEntry = SettingEntry(1, "headerIconMenu", "")

  @JvmField
  val headerIconBack: SettingEntry = SettingEntry(1, "headerIconBack", "")

  @JvmField
  val headerIconAction: SettingEntry = SettingEntry(1, "headerIconAction", "")

  @JvmField
  val headerIconRefresh: SettingEntry = SettingEntry(1, "headerIconRefresh", "")

  @JvmField
  val enableRecoverPassword: SettingEntry = SettingEntry(1, "enableRecoverPassword", "")

  @JvmField
  val loginUsernameType: SettingEntry = SettingEntry(1, "loginUsernameType", "QR_CODE,CODE_128")

  @JvmField
  val recoverPasswordType: SettingEntry = SettingEntry(1, "recoverPasswordType", "M")

  /**
   * ConnectionConfig parses the current value of this entry when it is first used, and aborts its
   * setup if the text is not a valid URL. resetToDefaults restores this default.
   */
  @JvmField
  val connectionURL: SettingEntry = SettingEntry(1, "connectionURL", "https://app.backend.example:443/hostapp.op")

  /**
   * ConnectionConfig.resetToDefaults sets this back to empty.
   */
  @JvmField
  val connectionDB: SettingEntry = SettingEntry(1, "connectionDB", "")

  @JvmField
  val adapterLazy: LazyValue = lazy(SwitchSupplier(14))

  @JvmField
  val clientLazy: LazyValue = lazy(SwitchSupplier(15))

  /**
   * This forces clientLazy as soon as AppSettings loads, so clientLazy must be declared above it.
   * The cast fails at load time unless the computed value is a StateFlow. The second flow maps
   * each palette through ColorPaletteMapper.
   */
  @JvmField
  val settingsRepository: CollectingSource = run {
    val client = clientLazy.value as StateFlow<ColorPalette>
    CollectingSource(ActionRunner(client), client.map { ColorPaletteMapper(it) })
  }

  /** Builds the palette from the stored colours; an unknown cell type falls back to the default view mode. */
  @JvmStatic
  fun createCellStyle(settings: AppSettings = this): ColorPalette {
    // Passing false makes each colour come from storage; the entry default is used only when
    // nothing, or an empty string, is stored.
    val headerBg = readColorLong(headerBgColor, false)
    val headerText = readColorLong(headerTextColor, false)
    val headerMenuButton = readColorLong(headerMenuButtonColor, false)
    val headerBackButton = readColorLong(headerBackButtonColor, false)
    val actionButton = readColorLong(actionButtonColor, false)
    val refreshButton = readColorLong(refreshButtonColor, false)
    val bodyText = readColorLong(bodyTextColor, false)
    val bodyButton = readColorLong(bodyButtonColor, false)
    val bodyBg = readColorLong(bodyBgColor, false)
    val table = readColorLong(tableColor, false)
    val tableCell = readColorLong(tableCellColor, false)
    val tableCellBorder = readColorLong(tableCellBorderColor, false)
    val tableSeparator = readColorLong(tableSeparatorColor, false)
    val menuBg = readColorLong(menuBgColor, false)
    val menuTitleBg = readColorLong(menuTitleBgColor, false)
    val menuText = readColorLong(menuTextColor, false)
    val menuIcon = readColorLong(menuIconColor, false)
    val menuDivider = readColorLong(menuDividerColor, false)
    val menuSelection = readColorLong(menuSelectionColor, false)
    val splashBg = readColorLong(splashBgColor, false)
    val loginText = readColorLong(loginTextColor, false)
    val loginButton = readColorLong(loginButtonColor, false)
    val loginSelection = readColorLong(loginSelectionColor, false)
    val loginBg = readColorLong(loginBgColor, false)
    val loginSectionBg = readColorLong(loginSectionBgColor, false)
    val loginSectionText = readColorLong(loginSectionTextColor, false)
    val orderCheckoutLabel = readColorLong(orderCheckoutLabelColor, false)
    // Worked cases: "01" gives LIST, and a value equal to ViewMode.CARD.code gives CARD. Anything
    // else, such as "07", is logged and gives DEFAULT.
    val cellType = readSetting(tableCellType)
    var result = ViewMode.LIST
    if (cellType != "01") {
        result = ViewMode.CARD
        if (cellType != result.code) {
            // The settings argument only supplies the class name used as the log tag.
            Logger.logError(simpleClassName(settings), "CellType value '" + cellType + "' not supported", null)
            result = ViewMode.DEFAULT
        }
    }
    // Arguments are positional, so their order must match ColorPalette's constructor, with the
    // chosen view mode last.
    return ColorPalette(headerBg, headerText, headerMenuButton, headerBackButton, actionButton, refreshButton, bodyText, bodyButton, bodyBg, table, tableCell, tableCellBorder, tableSeparator, menuBg, menuTitleBg, menuText, menuIcon, menuDivider, menuSelection, splashBg, loginText, loginButton, loginSelection, loginBg, loginSectionBg, loginSectionText, orderCheckoutLabel, result)
  }

  /**
   * Reads the slide interval in seconds from "pref_durationslide" and returns milliseconds. "8"
   * gives 8000, while an empty, missing or non-numeric value falls back to 5 seconds, giving 5000.
   */
  fun getSlideDurationMs(): Long {
    try {
        val duration = getPref("pref_durationslide").toLongOrNull(10)
        return (duration ?: 5L) * 1000L
    } catch (exception: Exception) {
        // Any failure while reading preferences is logged and yields the same 5000 ms fallback.
        Logger.logError(simpleClassName(this), "1-", exception)
        return 5000L
    }
  }

  @JvmStatic
  /** The stored string for [key], or "" (callers that read preferences by map-style name). */
  operator fun get(key: String): String = getPref(key)

  /** The stored string for [key], or [default] when unset. */
  fun getString(key: String, default: String = ""): String = getPrefOrDefault(key, default)

  /** Stores [value] under [key]. */
  fun putString(key: String, value: String) = saveString(key, value)

  /**
   * Unlike readSetting and getPrefOrDefault, this has no default: an unset key and missing
   * preferences both give an empty string.
   */
  @JvmStatic
  fun getPref(key: String): String {
    val preferences = getPreferences()
    if (preferences != null) {
        val value = preferences.getString(key, null)
        if (value != null) {
            return value
        }
    }
    return ""
  }

  @JvmStatic
  fun getPrefOrDefault(key: String, default: String): String {
    val preferences = getPreferences()
    if (preferences != null) {
        val value = preferences.getString(key, default)
        if (value != null) {
            return value
        }
    }
    return default
  }

  // An empty stored value falls back to the entry's default colour.
  @JvmStatic
  fun readColorLong(entry: SettingEntry, useDefault: Boolean): Color {
    // With useDefault true, storage is skipped and the entry's default is parsed directly.
    return (if (useDefault) entry.defaultValue else readSetting(entry).ifEmpty { entry.defaultValue }).parseHexColor()
  }

  /**
   * Looks up entry.key and falls back to entry.defaultValue both when the key is unset and when
   * preferences are unavailable. A stored empty string is returned as it is.
   */
  @JvmStatic
  fun readSetting(entry: SettingEntry): String {
    val preferences = getPreferences()
    if (preferences != null) {
        val value = preferences.getString(entry.key, entry.defaultValue)
        if (value != null) {
            return value
        }
    }
    return entry.defaultValue
  }

  @JvmStatic
  fun getLoginCredentials(): LoginCredentials {
    // Both values come from the "login" and "password" keys, with the pref_login and pref_password
    // snapshots as fallbacks.
    return LoginCredentials(readSetting(savedLogin), readSetting(savedPassword))
  }

  @JvmStatic
  fun getEditor(): SharedPreferences.Editor? {
    // This is null whenever the lazy value is null, and each caller here treats null as no storage
    // instead of failing.
    return editorLazy.value as SharedPreferences.Editor?
  }

  @JvmStatic
  fun getPreferences(): SharedPreferences? {
    // This is null whenever the lazy value is null. Every reader here then returns its fallback
    // value.
    return preferencesLazy.value as SharedPreferences?
  }

  /**
   * Writes one value with apply, which updates memory at once and saves to disk in the background.
   * With no editor, the call does nothing.
   */
  @JvmStatic
  fun saveString(key: String, value: String) {
    val editor = getEditor()
    if (editor != null) {
        val putString = editor.putString(key, value)
        if (putString != null) {
            putString.apply()
        }
    }
  }

  /**
   * Queues every entry, then applies once at the end. An empty map still triggers an apply with
   * nothing queued.
   */
  @JvmStatic
  fun saveEntriesAsync(entries: Map<String, String>) {
    for (entry in entries.entries) {
        val editor = getEditor()
        if (editor != null) {
            editor.putString(entry.key, entry.value)
        }
    }
    val editor2 = getEditor()
    if (editor2 != null) {
        editor2.apply()
    }
  }

  /**
   * Same batching as saveEntriesAsync, using each item's first value as the key and its second as
   * the value.
   */
  @JvmStatic
  fun saveItems(vararg couponItemArr: CouponItem) {
    for (couponItem in couponItemArr) {
        val editor = getEditor()
        if (editor != null) {
            editor.putString(couponItem.first, couponItem.second)
        }
    }
    val editor2 = getEditor()
    if (editor2 != null) {
        editor2.apply()
    }
  }

  /**
   * Same batching, but commit writes synchronously on the calling thread before returning. Its
   * success result is ignored.
   */
  @JvmStatic
  fun saveEntriesCommit(entries: Map<String, String>) {
    for (entry in entries.entries) {
        val editor = getEditor()
        if (editor != null) {
            editor.putString(entry.key, entry.value)
        }
    }
    val editor2 = getEditor()
    if (editor2 != null) {
        editor2.commit()
    }
  }

  /**
   * Builds parameters from a location: the coordinates become decimal strings under "lat" and
   * "lon", so latitude 45.5 gives "45.5".
   */
  @JvmStatic
  fun locationToParams(location: Location): Map<*, *> {
    val latitudeText = location.latitude.toString()
    val latitude = CouponItem("lat", latitudeText)
    val longitudeText = location.longitude.toString()
    val longitude = CouponItem("lon", longitudeText)
    return mapOf(latitude, longitude)
  }

  /**
   * Stores the fields that describe this installation, which every request sends (see BaseRequest);
   * the device id is made once and kept.
   */
  @JvmStatic
  fun initialize(context: Context) {
    val metrics = context.resources.displayMetrics
    // An existing non-blank deviceID is kept, and only a missing or blank one is replaced by a
    // random UUID. commit makes sure every value is stored before this returns. The resolution is
    // width by height in pixels, such as 1080x2400, and cpu is the first supported ABI, or empty
    // if there is none.
    saveEntriesCommit(mapOf(
      "deviceID" to getPrefOrDefault("deviceID", "").ifBlank { UUID.randomUUID().toString() },
      "appID" to context.packageName,
      "appVersion" to (context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""),
      "os" to "A",
      "osName" to "Android",
      "osVersion" to Build.VERSION.RELEASE,
      "deviceBrand" to Build.BRAND,
      "cpu" to Build.SUPPORTED_ABIS.firstOrNull().orEmpty(),
      "deviceSerial" to Build.ID,
      "fingerprint" to Build.FINGERPRINT,
      "deviceModel" to Build.MODEL,
      "deviceName" to Build.DEVICE,
      "deviceLanguage" to Locale.getDefault().language,
      "screen" to metrics.densityDpi.toString(),
      "screesRes" to "${metrics.widthPixels}x${metrics.heightPixels}",
    ))
  }

  /**
   * Returns the ConnectionConfig singleton. The first access runs its setup, which reads and
   * validates connectionURL.
   */
  @JvmStatic
  fun getConnectionConfig(): ConnectionConfig = ConnectionConfig
}
