package app.state

/** Holds the flag a scan result handler stores (whether the scanned result was handled). */
class FlagHolder(@JvmField var flag: Boolean = false)
