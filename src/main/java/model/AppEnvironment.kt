package model

/** The payment page's JSON answer (read with Gson): the new balances and their dates, the outcome status and three messages. */
class AppEnvironment(
    val saldop: String = "",
    val datalastp: String = "",
    val saldor: String = "",
    val datalastr: String = "",
    val status: String = "",
    val message1: String = "",
    val message2: String = "",
    val message3: String = "",
)
