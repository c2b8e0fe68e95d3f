package params

import android.app.Activity
import androidx.core.content.IntentCompat
import app.flow2.Logger
import app.flow2.simpleClassName
import app.premi.PremioParam

/** Reads the PREMI_PARAM extra a premio screen is started with, or fails when it is missing. */
object PremioParamReader {
    fun read(activity: Activity): PremioParam =
        IntentCompat.getParcelableExtra(activity.intent, "PREMI_PARAM", PremioParam::class.java)
            ?: Logger.logAndRethrow(IllegalArgumentException("Missing required param: PREMI_PARAM"), activity.intent.simpleClassName())
}
