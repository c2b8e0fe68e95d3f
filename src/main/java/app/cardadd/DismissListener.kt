/*
 * Dialog button listener that takes no action when clicked.
 */
package app.cardadd

import android.content.DialogInterface

class DismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
