package home

import app.flow3.BaseActivity
import app.media.PermissionRequester

/** An action of the permission request overlay; kinds 0 (header close), 1 (dismiss) and 2 (cancel) all close it. */
class HomeAction(private val screen: PermissionRequester, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (screen.activity as BaseActivity).setDialogContent(null)
    }
}
