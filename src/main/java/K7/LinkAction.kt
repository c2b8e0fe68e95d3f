package K7

import app.flow3.BaseActivity

/** Click action of an action-bar entry that opens [url] from the given activity. */
class LinkAction(val url: String) : (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) = activity.openUrl(url)
}
