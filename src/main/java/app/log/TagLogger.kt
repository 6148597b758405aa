package app.log

import android.util.Log

/**
 * Writes debug lines under one tag.
 */
class TagLogger(private val tag: String) {
    fun d(message: String) {
        Log.d(tag, message)
    }
}
