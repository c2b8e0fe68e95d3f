/*
 * Adapts a plain composable body (Composer, Int) -> Unit to the three-argument form a lazy grid
 * item lambda is called with: scope, composer and changed flags. It either skips the body or runs
 * it with zero flags.
 */
package app.ui2

import androidx.compose.runtime.Composer

class GridItemContent(
    @JvmField val content: (Composer, Int) -> Unit,
    @JvmField val variant: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // All four branches run the same steps, so variant picks a branch without changing the
        // result, and the scope argument o is never read.
        when (variant) {
            0 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                // 0x11 keeps bits 0x10 and 0x01, so skipping needs 0x10 set, 0x01 clear and a
                // skipping composer. Example: changed 16 gives 16 and may skip, while 17 gives 17
                // and always runs the body.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(composer, 0)
                }
                return Unit
            }
            1 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(composer, 0)
                }
                return Unit
            }
            2 -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(composer, 0)
                }
                return Unit
            }
            else -> {
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    content.invoke(composer, 0)
                }
                return Unit
            }
        }
    }
}
