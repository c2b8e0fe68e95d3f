/*
 * Value record pairing an ImageVector with integer configuration flags; equality uses both.
 */
package app.vector

import app.image.ImageVector

data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)
