package app.forms

import android.content.Context

/** Runtime permissions asked for together, with the label and icon the app shows for them. */
abstract class Permission(val permissions: Set<String>, val label: Int, val icon: Int) {

    open fun getLabel(context: Context): String = context.getString(label)
}
