package com.google.android.gms.internal.mlkit_vision_barcode_bundled

import androidx.compose.runtime.Composer
import app.compose.applyNodeValue
import kotlinx.coroutines.CoroutineScope
import runtime.ScopeHolder

/** Compose helpers that compiled-style code calls out of line (R8 moved their host into this package). */
object D0_2 {
    /** Sets the node's composite key hash: stores [hash] and applies [setter] with it. */
    @JvmStatic
    fun t(hash: Int, composer: Composer, key: Int, setter: Any) = applyNodeValue(composer, setter, hash)

    /** Remembers [scope] in a holder that cancels it when it leaves the composition. */
    @JvmStatic
    fun f(scope: CoroutineScope, composer: Composer): ScopeHolder = ScopeHolder(scope).also { composer.updateRememberedValue(it) }

    /** Closes the current group (a node when [isNode]), opens replace group [key] and returns its remembered value. */
    @JvmStatic
    fun i(composer: Composer, isNode: Boolean, key: Int): Any? {
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }
}
