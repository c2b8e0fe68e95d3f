package app.cardadd

import android.content.DialogInterface

/** Positive button of the PIN dialog; its real handler is set on the shown button, so the builder's listener adds no action. */
class ConfirmClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
