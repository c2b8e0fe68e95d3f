package app.references

import it.nbf.galvebex.view.register.SignupActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/** A bound method reference of the compiled screens; kind 2 is SignupActivity.logout. */
class MethodReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> (receiver as SignupActivity).logout()
        else -> error("no method reference of kind $kind")
    }
}
