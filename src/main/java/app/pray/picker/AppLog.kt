/*
 * Writes debug text to Logcat only while AppConfig.enableLogging is true, cutting long messages
 * into fixed-size chunks. logChunked builds its tag from AppConfig.logTag, the class name and the
 * tag; logWs uses a fixed tag.
 */
package app.pray.picker

import android.util.Log
import app.ui.attrs.AppConfig

object AppLog {

    /**
     * Exposes the object to Java callers as a static field named instance.
     */
    @JvmField val instance = this

    private const val MAX_CHUNK_PER_LINE = 3_072
    /**
     * The loop counter starts at 1 and stops before this value, so at most 10 chunks print and
     * text past 30,720 characters is dropped.
     */
    private const val MAX_LINES = 10 + 1
    private const val TAG_WS = "PRAY_WS"

    // Logcat truncates long entries, so the message is written in chunks of at most 3072 characters, up to 10 lines.
    fun logChunked(className: String, tag: String?, message: String) {
        if (AppConfig.enableLogging) {
            // A null tag shows up as the text "null" in this prefix.
            val prefix = "${AppConfig.logTag} | $className $tag"
            // An empty message becomes "…" so one line is still logged. A 7,000-character message
            // prints as chunks of 3,072, 3,072 and 856.
            var logContent = message.take(MAX_CHUNK_PER_LINE).ifEmpty { "…" }
            var remainingContent = message.drop(MAX_CHUNK_PER_LINE)
            var lineCount = 1
            while (lineCount < MAX_LINES && logContent.isNotEmpty()) {
                Log.d(prefix, logContent.ifEmpty { "…" })
                logContent = remainingContent.take(MAX_CHUNK_PER_LINE)
                remainingContent = remainingContent.drop(MAX_CHUNK_PER_LINE)
                lineCount++
            }
        }
    }

    // Same chunking as logChunked under a fixed tag; an empty message logs nothing.
    fun logWs(message: String) {
        if (AppConfig.enableLogging) {
            var logContent = message.take(MAX_CHUNK_PER_LINE)
            var remainingContent = message.drop(MAX_CHUNK_PER_LINE)
            var lineCount = 1
            while (lineCount < MAX_LINES && logContent.isNotEmpty()) {
                Log.d(TAG_WS, logContent.ifEmpty { "…" })
                logContent = remainingContent.take(MAX_CHUNK_PER_LINE)
                remainingContent = remainingContent.drop(MAX_CHUNK_PER_LINE)
                lineCount++
            }
        }
    }

}
