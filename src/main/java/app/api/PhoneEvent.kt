/*
 * A UiEvent subclass that carries one telephone string, tel, to its handler.
 */
package app.api

class PhoneEvent(val tel: String) : UiEvent()
