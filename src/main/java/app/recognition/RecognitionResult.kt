package app.recognition

/** One update from a code recognizer: [isLoading] while it runs, then the values it read in [data]. */
class RecognitionResult<T>(val isLoading: Boolean, val data: T?)
