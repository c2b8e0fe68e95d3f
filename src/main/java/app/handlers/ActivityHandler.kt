package app.handlers

import app.flow3.BaseActivity

/** Gives callbacks access to the activity they act on. */
class ActivityHandler(val activity: BaseActivity)
