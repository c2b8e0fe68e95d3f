package providers

import android.app.Activity
import app.premi.PremioParam
import params.PremioParamReader

/** Java access to the screen parameters read from an activity's intent. */
object ParamProviders {
    @JvmStatic
    fun getPremioParam(activity: Activity): PremioParam = PremioParamReader.read(activity)
}
