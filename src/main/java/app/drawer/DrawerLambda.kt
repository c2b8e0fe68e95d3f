package app.drawer

import androidx.compose.material3.DrawerValue
import app.flow3.BaseActivity
import kotlin.jvm.internal.Ref.ObjectRef

/** The side menu's state-change check (kind 10): the value it moves to is kept in [holder], the keyboard is hidden before it opens, and every change is allowed. */
class DrawerLambda(private val holder: ObjectRef<Any?>, private val kind: Int, private val activity: BaseActivity) : (DrawerValue) -> Boolean {
    override fun invoke(value: DrawerValue): Boolean {
        holder.element = value
        if (value == DrawerValue.Open) activity.hideKeyboard()
        return true
    }
}
