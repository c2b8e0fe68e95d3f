/*
 * Maps an index to one LoginActivity navigation call: 0 opens signup, 1 opens password recovery,
 * and any other value opens help.
 */
package app.galvebex.callbacks

import it.nbf.galvebex.view.login.LoginActivity

class ActivityGetterLambda(val activity: LoginActivity, val index: Int) :
    Function0<Any?> {

    override fun invoke(): Any? = when (index) {
        0 -> activity.openSignup()
        1 -> activity.openPasswordRecovery()
        else -> activity.openHelp()
    }
}
