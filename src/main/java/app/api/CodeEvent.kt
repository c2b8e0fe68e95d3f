/*
 * A UiEvent subclass that carries one string, id, to its handler.
 */
package app.api

class CodeEvent(val id: String) : UiEvent()
