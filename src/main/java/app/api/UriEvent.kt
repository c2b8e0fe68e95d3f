/*
 * A UiEvent subclass that carries a uri string to its receiver.
 */
package app.api

class UriEvent(val uri: String) : UiEvent()
