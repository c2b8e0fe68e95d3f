package app.net

class RequestParam(val name: String, val value: String) {
    /**
     * The value is shown raw here; BaseRequest URL-encodes values when it builds the request body.
     */
    override fun toString(): String = "$name=$value"
}
