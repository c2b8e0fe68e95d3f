package app.scan

import app.picker.ImageInput
import app.picker.MediaInput
import app.picker.OtherInput

object ImageMimeTypes {
    /**
     * Image inputs accept any image subtype, and other inputs get null.
     */
    fun mimeTypeFor(input: MediaInput): String? {
        return when (input) {
            is ImageInput -> "image/*"
            is OtherInput -> null
        }
    }
}
