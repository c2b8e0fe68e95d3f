/*
 * A UiEvent subclass that carries a single string id to its handler.
 */
package app.api

class IdEvent(val id: String) : UiEvent()
