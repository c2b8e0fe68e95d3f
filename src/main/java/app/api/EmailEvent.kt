/*
 * A UiEvent subclass that carries an email string to its handler.
 */
package app.api

class EmailEvent(val email: String) : UiEvent()
