package app.files

import java.io.File

/** File helpers. */
object FileUtils {
    /** Deletes a file, or a folder with all it holds. */
    @JvmStatic
    fun deleteDir(dir: File): Boolean = dir.deleteRecursively()
}
