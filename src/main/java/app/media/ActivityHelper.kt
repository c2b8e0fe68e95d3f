package app.media

import app.flow3.BaseActivity

/** The per-screen helper BaseActivity makes in onCreate, bound to its activity. */
class ActivityHelper(val activity: BaseActivity)
