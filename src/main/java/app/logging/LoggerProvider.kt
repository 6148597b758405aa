/*
 * Makes a new TagLogger for the given tag on each call; nothing is cached.
 */
package app.logging

import app.log.TagLogger

object LoggerProvider {
    @JvmStatic
    fun getLogger(tag: String): TagLogger = TagLogger(tag)
}
