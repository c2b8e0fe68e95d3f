package app.flow3

/** The state of one screen: the activity it belongs to. */
class ActivityState(val activity: BaseActivity)
