package app.booking.item

/** The answer to an order request: three summary messages and a payment URL to open (blank for none). */
data class OrderResponseData(val message1: String, val message2: String, val message3: String, val url: String) {
    // All fields are empty.
    constructor() : this("", "", "", "")
}
