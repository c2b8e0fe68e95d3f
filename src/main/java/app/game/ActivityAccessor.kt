/*
 * Wraps a GameActivity as a function object; invoke picks one of three activity calls by
 * settingsId, and any value other than 0 or 1 uses the last.
 */
package app.game

import it.nbf.galvebex.view.game.GameActivity

class ActivityAccessor(val gameActivity: GameActivity, val settingsId: Int) : () -> Any?
{
    override fun invoke(): Any?
    {
        when (settingsId)
        {
            0 -> return gameActivity.g()
            1 -> return gameActivity.f()
        }
        return gameActivity.d()
    }
}
