package app.compose

import androidx.compose.runtime.Composer

/** Compose's Updater.set for compiled-style code: when [value] changed, stores it and applies [setter] to the current node. */
fun setNodeValue(composer: Composer, setter: Any, value: Any?) {
    if (composer.inserting || composer.rememberedValue() != value) applyNodeValue(composer, setter, value)
}

/** Stores [value] in the slot table and applies [setter] to the current node with it. */
@Suppress("UNCHECKED_CAST")
fun applyNodeValue(composer: Composer, setter: Any, value: Any?) {
    composer.updateRememberedValue(value)
    composer.apply(value, setter as Any?.(Any?) -> Unit)
}

/** Closes the current replace group, opens the next one under [key] and returns its remembered value (R8's outlined form of that sequence). */
fun nextGroupRememberedValue(composer: Composer, key: Int): Any? {
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    return composer.rememberedValue()
}
