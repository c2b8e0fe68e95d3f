package app.config2

import app.booking.item.GameData
import app.forms.Result
import app.game.GameItem
import app.net.ServiceRequest
import app.config.ParamFactory.param

/** Contest requests: sending a play code (CONCORSOGIOCA) and the code of the current play (GIOCATALIST, a plain code chosen here: its operation is not in the tree). */
object LotteryApi {
    suspend fun sendCoupon(game: GameItem, code: String): Result =
        ServiceRequest("CONCORSOGIOCA", arrayOf(param("v01", code))).executeMapped(OutcomeMapper)

    suspend fun giocataList(): Result =
        ServiceRequest("GIOCATALIST", arrayOf()).executeMapped { GameData(it) }
}
