package app.flow3

import app.forms.ContactRecord

/** A side-menu entry's selection: kind 1 opens the entry at its place in the menu, any other kind opens the menu entry with the entry's activity code. */
class MenuLambda(private val activity: BaseActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(entry: Any?) {
        val item = entry as ContactRecord
        if (kind == 1) activity.openMenuItemAt(activity.menuItems.indexOf(item)) else activity.openActivityByCode(item.key)
    }
}
