/*
 * A UiEvent that carries latitude, longitude and full address, all held as strings.
 */
package app.api

class LocationEvent(val lat: String, val lon: String, val fullAddress: String) : UiEvent()
