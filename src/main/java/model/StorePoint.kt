package model

/** A point of sale as a map marker shows it: its title and the snippet under it. */
data class StorePoint(val title: String?, val snippet: String?)
