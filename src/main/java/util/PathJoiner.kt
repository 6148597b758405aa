package util

import java.io.File

/** Joins a volume or directory and a relative part with one separator between them. */
object PathJoiner {
    @JvmStatic
    fun join(first: String, second: String): String {
        if (second.isEmpty()) return first
        return first.trimEnd(File.separatorChar) + File.separator + second.trimStart(File.separatorChar)
    }
}
