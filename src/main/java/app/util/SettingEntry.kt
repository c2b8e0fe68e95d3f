package app.util

import app.config2.AppSettings
import kotlin.reflect.KProperty

/** A string setting kept in the app's SharedPreferences under [key], read back as [defaultValue] while unset. */
class SettingEntry(type: Int, val key: String, val defaultValue: String) {

    /** The preference key: the maps of values to store name each setting by it. */
    val value: String
        get() = key

    fun get(): String = AppSettings.readSetting(this)

    fun set(value: String) = AppSettings.saveString(key, value)

    fun currentValue(): String = get()

    fun updateValue(value: String) = set(value)

    fun store(value: String) = set(value)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String = get()
}
