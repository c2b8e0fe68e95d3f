/*
 * param, params, create and of all build the same RequestParam from a name and a value, and they
 * differ only in name.
 */
package app.config

import app.net.RequestParam

/** Builds the name/value parameters of a backend request. */
object ParamFactory {
    @JvmStatic
    fun param(name: String, value: String) = RequestParam(name, value)

    @JvmStatic
    fun params(name: String, value: String) = RequestParam(name, value)

    @JvmStatic
    fun create(name: String, value: String) = RequestParam(name, value)

    @JvmStatic
    fun of(name: String, value: String) = RequestParam(name, value)
}
