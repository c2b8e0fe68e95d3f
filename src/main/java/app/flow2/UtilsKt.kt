/*
 * Small helpers used across the app. They parse coordinates, colours and floats from strings,
 * delete directory trees through an okio FileSystem, and rotate bitmaps. Compose helpers remember
 * values derived from density or colour. SaveClientPreferences reads client card fields from an
 * XML element and saves them as preferences. The Compose helpers must run inside composition
 * because they read LocalDensity or call remember. SaveClientPreferences gets every value from
 * XmlUtils.getTagText and hands the finished map to AppSettings in a single call.
 */
@file:JvmName("UtilsKt")

package app.flow2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import app.config2.AppSettings
import app.forms.CardSettings
import coil.imageLoader
import coil.request.ImageRequest
import androidx.compose.ui.composed
import app.pdv.compose.ScreenFunction
import com.google.android.gms.maps.model.LatLng
import it.nbf.galvebex.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.FileSystem
import okio.Path
import org.w3c.dom.Element
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URLEncoder
import java.util.Locale

/**
 * Accepts a comma or a dot as the decimal separator, so "45,5" and "45.5" both give 45.5. Returns
 * null if either part is blank or not a number.
 */
fun parseLatLng(lat: String, lon: String): LatLng? {
    if (lat.isBlank() || lon.isBlank()) return null
    val latDouble = lat.replace(',', '.').toDoubleOrNull()
    val lonDouble = lon.replace(',', '.').toDoubleOrNull()
    return if (latDouble != null && lonDouble != null) {
        LatLng(latDouble, lonDouble)
    } else {
        null
    }
}

// Keeps deleting after a failure and rethrows the first error at the end
@Throws(IOException::class)
fun deleteRecursive(fileStore: FileSystem, parent: Path) {
    // A missing directory counts as already emptied, so the function returns without error.
    val entries = try {
        fileStore.list(parent)
    } catch (exc: FileNotFoundException) {
        return
    }
    var ioException: IOException? = null
    // Only the entries inside parent are removed; parent itself stays in place.
    for (entry in entries) {
        try {
            // A subdirectory's contents are removed first, because a directory has to be empty
            // before it can be deleted.
            if (fileStore.metadata(entry).isDirectory) {
                deleteRecursive(fileStore, entry)
            }
            fileStore.delete(entry)
        } catch (ex: IOException) {
            if (ioException == null) {
                ioException = ex
            }
        }
    }
    if (ioException != null) {
        throw ioException
    }
}

fun String.urlEncode(): String {
    // URLEncoder does form encoding, so a space becomes "+" rather than "%20": "a b&c" gives
    // "a+b%26c".
    return URLEncoder.encode(this, "utf-8")
}

fun formatTwoDigits(value: Int): String {
    // A fixed locale keeps the digits ASCII whatever the device locale is. 5 gives "05", 12 gives
    // "12", 123 gives "123" and -5 gives "-5".
    return String.format(Locale.ITALY, "%02d", value)
}

fun Any.simpleClassName(): String {
    return javaClass.simpleName
}

/**
 * JvmName gives this overload its own JVM name, because the extension above compiles to the same
 * signature simpleClassName(Object).
 */
@JvmName("classNameOf")
fun simpleClassName(value: Any): String = value.javaClass.simpleName

/** The log tag of [value]: its class's simple name. */
fun getTag(value: Any): String = value.simpleClassName()

/**
 * Appends zIndex -1, so the element draws beneath siblings in the same parent that keep the
 * default zIndex of 0.
 */
fun Modifier.applyZIndexModifier(): Modifier {
    return then(
        Modifier.zIndex(-1f)
    )
}

@Composable
fun rememberColorWithAlpha(color: Color, alpha: Float): Color {
    // Keyed on both color and alpha, so the copy is rebuilt only when either of them changes.
    return remember(color, alpha) {
        color.copy(alpha = alpha)
    }
}

@Composable
fun rememberDpFromPx(dp: Int): Dp {
    // Treats the Int as pixels. With density 2.0, an input of 48 gives 24.dp, and the result is
    // cached for each value of dp.
    val density = LocalDensity.current
    return remember(dp) {
        with(density) { dp.toDp() }
    }
}

@Composable
fun rememberPxFromDp(dp: Dp): Float {
    val density = LocalDensity.current
    // With density 2.0, 8.dp gives 16f.
    return remember(dp) {
        with(density) { dp.toPx() }
    }
}

@Composable
fun rememberSizeFromDp(size: DpSize): Size {
    val density = LocalDensity.current
    // With density 3.0, a DpSize of 10.dp by 20.dp gives Size(30f, 60f).
    return remember(size) {
        with(density) {
            Size(size.width.toPx(), size.height.toPx())
        }
    }
}

fun getAppString(id: Int, vararg args: Any): String {
    // Resolves the string through the application-wide context, so it works outside any Activity.
    // args fill the resource's format placeholders.
    return Application.applicationContext.getString(id, *args)
}

fun rotateBitmap(
    original: Bitmap,
    degrees: Float,
    recycleOriginal: Boolean
): Bitmap {
    var reffedBitmap: Bitmap = original

    // At zero degrees the same instance is returned untouched, and recycleOriginal has no effect.
    if (degrees != 0f) {
        val matrix = Matrix().apply { postRotate(degrees) }
        // The result takes the rotated bounds, so a 100x50 bitmap turned 90 degrees comes back
        // 50x100. The final true turns on filtering for angles that are not right angles.
        val rotated = Bitmap.createBitmap(
            original,
            0,
            0,
            original.width,
            original.height,
            matrix,
            true
        )
        // The original is recycled only after the rotated copy exists, so when recycleOriginal is
        // true the caller must not use original again.
        if (recycleOriginal) original.recycle()
        reffedBitmap = rotated
    }

    return reffedBitmap
}

// Builds the request and starts it on the image loader's own scope
fun Context.configureImageLoader(block: (ImageRequest.Builder) -> Unit) {
    val imageLoader = this.imageLoader
    // The caller's block sets data, targets and listeners on the builder. The Disposable returned
    // by enqueue is discarded, so the request cannot be cancelled through this function.
    val requestBuilder = ImageRequest.Builder(this).apply(block)
    var request = requestBuilder.build()
    imageLoader.enqueue(request)
}

fun Modifier.withItemLayout(itemLayout: CardSettings = CardSettings.Default): Modifier {
    // The cast changes only the static type, so that the ScreenFunction value can serve as the
    // composed factory. The factory then runs in composition for each element that uses the
    // modifier.
    @Suppress("UNCHECKED_CAST")
    return composed(
        factory = ScreenFunction(
            6,
            itemLayout
        ) as @Composable Modifier.() -> Modifier
    )
}

@Composable
fun rememberConditionalAction(
    disabled: Boolean,
    action: (@Composable () -> Unit)?,
): (@Composable () -> Unit)? {


    return run {
        // Returns null when disabled, so callers handle a disabled slot the same way as an absent
        // one. Nothing is stored with remember here.
        if (disabled) null else action
    }
}


suspend fun parseUrl(image: Bitmap): Any {

    // Runs BitmapEncodeTask on Dispatchers.Default, off the main thread, and returns what it
    // yields. The cast lets it be passed as the block for withContext.
    return withContext(
        Dispatchers.Default,
        BitmapEncodeTask(
            image,
            null
        ) as suspend CoroutineScope.() -> Any
    )


}

fun String.parseHexColor(): Color {
    // "#FF8800" and "FF8800" both give 0xFFFF8800, because alpha FF is ORed in on top of the six
    // hex digits. Text that is not hex throws NumberFormatException.
    val cleaned = removePrefix("#")
    return Color(0xFF000000 or cleaned.toLong(16))
}

fun String.parseFloatOrDefault(): Float {
    // Any text that does not parse, such as "abc", "" or "1,5", gives -Float.MAX_VALUE, while
    // "1.5" gives 1.5f.
    return toFloatOrNull() ?: -Float.MAX_VALUE
}


fun SaveClientPreferences(element: Element) {
    with(XmlUtils) {
        // A missing or non-numeric AD_CRD_num counts as a single card.
        val nClients = element.getTagText(
            "AD_CRD_num",
            ""
        ).toIntOrNull() ?: 1
        // The 8 is only the initial capacity of the map, not a limit on the number of entries.
        val entries = buildMap<String, String>(8) {
            // With several cards, tags carry a two-digit suffix. For nClients = 3, indices 0 to 2
            // read AD_CRD_idcard00 through 02 and store them as pref_clienteidcard00 through 02.
            if (nClients > 1) {
                repeat(nClients) { index ->
                    try {
                        put("pref_clienteidcard${formatTwoDigits(index)}",
                            element.getTagText("AD_CRD_idcard${formatTwoDigits(index)}", ""))
                        put("pref_clientecardpwd${formatTwoDigits(index)}",
                            element.getTagText("AD_CRD_pwd${formatTwoDigits(index)}", ""))
                        put("pref_clienteblacklist${formatTwoDigits(index)}",
                            element.getTagText("AD_CRD_blacklist${formatTwoDigits(index)}", ""))
                        put("pref_clientesaldor${formatTwoDigits(index)}",
                            element.getTagText("AD_CRD_saldor${formatTwoDigits(index)}", ""))
                        put("pref_clientesaldop${formatTwoDigits(index)}",
                            element.getTagText("AD_CRD_saldop${formatTwoDigits(index)}", ""))
                        put("pref_clientedatalastr${formatTwoDigits(index)}",
                            element.getTagText("AD_CRD_datalastr${formatTwoDigits(index)}", ""))
                        put("pref_clientedatalastp${formatTwoDigits(index)}",
                            element.getTagText("AD_CRD_datalastp${formatTwoDigits(index)}", ""))
                        // The tag name uses statocard, but the preference key uses clientestato.
                        put("pref_clientestato${formatTwoDigits(index)}",
                            element.getTagText("AD_CRD_statocard${formatTwoDigits(index)}", ""))
                    } catch (e: Exception) {
                        // On failure, fall back to the first card's entries
                        put(
                            "pref_clienteidcard00",
                            element.getTagText("AD_CRD_idcard00", "")
                        )
                        put(
                            "pref_clientecardpwd00",
                            element.getTagText("AD_CRD_pwd00", "")
                        )
                        put(
                            "pref_clienteblacklist00",
                            element.getTagText("AD_CRD_blacklist00", "")
                        )
                        put(
                            "pref_clientesaldor00",
                            element.getTagText("AD_CRD_saldor00", "")
                        )
                        put(
                            "pref_clientesaldop00",
                            element.getTagText("AD_CRD_saldop00", "")
                        )
                        put(
                            "pref_clientedatalastr00",
                            element.getTagText("AD_CRD_datalastr00", "")
                        )
                        put(
                            "pref_clientedatalastp00",
                            element.getTagText("AD_CRD_datalastp00", "")
                        )
                        put(
                            "pref_clientestato00",
                            element.getTagText("AD_CRD_statocard00", "")
                        )
                    }
                }
            } else {
                // A single card is read from unsuffixed tags but still stored under the 00 keys,
                // so readers find card 0 under the same keys in both branches.
                put(
                    "pref_clienteidcard00",
                    element.getTagText("AD_CRD_idcard", "")
                )
                put("pref_clientecardpwd00", element.getTagText("AD_CRD_pwd", ""))
                put(
                    "pref_clienteblacklist00",
                    element.getTagText("AD_CRD_blacklist", "")
                )
                put("pref_clientesaldor00", element.getTagText("AD_CRD_saldor", ""))
                put("pref_clientesaldop00", element.getTagText("AD_CRD_saldop", ""))
                put(
                    "pref_clientedatalastr00",
                    element.getTagText("AD_CRD_datalastr", "")
                )
                put(
                    "pref_clientedatalastp00",
                    element.getTagText("AD_CRD_datalastp", "")
                )
                put("pref_clientestato00", element.getTagText("AD_CRD_statocard", ""))
            }
        }
        // Every key is handed over in one asynchronous call, and only once the whole map has been
        // built.
        AppSettings.saveEntriesAsync(
            entries,
        )
    }

}
