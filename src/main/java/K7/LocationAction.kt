package K7

import app.flow3.BaseActivity

/** Click action of an action-bar entry that shows [address] at [lat], [lon] in the maps app. */
class LocationAction(val lat: String, val lon: String, val address: String) : (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) = activity.openMap(lat, lon, address)
}
