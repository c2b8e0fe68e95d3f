/*
 * Variant 0 maps vision results to a list of their data and requires the mapper to return a
 * Boolean. Other variants map a DOM element and return null for null.
 */
package app.ui2

import barcodescanner.VisionResult
import org.w3c.dom.Element

class ResultMapper(private val variant: Int, private val mapper: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> {
                p1 as List<VisionResult>
                mapper.invoke(p1.map { it.data }) as Boolean
            }

            else -> {
                p1 as Element?
                p1?.let { mapper.invoke(it) }
            }
        }
    }
}
