/*
 * Process-wide logger that writes each message to Logcat and mirrors it to an optional Logger sink
 * set through setLogger. Every short or aliased method ends in info, debug, warn or error, which
 * pick the Logcat level and the sink method.
 */
package log

import android.util.Log
import logging.Logger

/**
 * 应用日志：写到 Logcat，设置了 Logger 时同时交给它（如文件日志）。
 */
object AppLogger {

    private const val TAG = "AppLogger"

    /**
     * Null until setLogger is called; while null, only Logcat receives messages.
     */
    private var logger: Logger? = null

    @JvmStatic
    fun setLogger(logger: Logger?) {
        this.logger = logger
    }

    @JvmStatic
    fun info(message: String?) = info(TAG, message)

    @JvmStatic
    fun info(tag: String?, message: String?) {
        // A null tag falls back to TAG and a null message is written as the text "null".
        Log.i(tag ?: TAG, message.toString())
        logger?.info(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun debug(message: String?) = debug(TAG, message)

    @JvmStatic
    fun debug(tag: String?, message: String?) {
        Log.d(tag ?: TAG, message.toString())
        logger?.debug(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun d(tag: String?, message: String?) = debug(tag, message)

    @JvmStatic
    fun log(message: String?) = debug(TAG, message)

    @JvmStatic
    fun log(tag: String?, message: String?) = debug(tag, message)

    @JvmStatic
    fun logDebug(message: String?) = debug(TAG, message)

    @JvmStatic
    fun warn(message: String?) = warn(TAG, message)

    @JvmStatic
    fun warn(tag: String?, message: String?) {
        Log.w(tag ?: TAG, message.toString())
        // Logger has no warn level, so warnings reach the sink as info.
        logger?.info(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun error(message: String?) = error(TAG, message)

    @JvmStatic
    fun error(tag: String?, message: String?) {
        Log.e(tag ?: TAG, message.toString())
        logger?.error(tag ?: TAG, message.toString())
    }

    @JvmStatic
    fun e(tag: String?, message: String?) = error(tag, message)
}
