/*
 * Abstract exception base that turns a nullable CharSequence message into a String, or null.
 */
package app.exception

abstract class InputException(message: CharSequence?, type: String) : Exception(message?.toString())
