/*
 * Width and height pair of Dimension values, printed as "Size(...)".
 */
package app.size

import app.scan.Dimension

data class Size2(val width: Dimension, val height: Dimension) {
    override fun toString(): String {
        return "Size(width=" + width + ", height=" + height + ")"
    }

    companion object {
        /**
         * Constant whose width and height are both CellType.AUTO.
         */
        val UNSPECIFIED: Size2 = Size2(CellType.AUTO, CellType.AUTO)
    }
}
