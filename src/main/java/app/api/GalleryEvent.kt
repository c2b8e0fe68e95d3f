/*
 * A UiEvent that carries two strings, gallery and ragSoc, to its receiver.
 */
package app.api

class GalleryEvent(val gallery: String, val ragSoc: String) : UiEvent()
