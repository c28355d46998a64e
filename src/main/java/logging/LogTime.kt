/*
 * Formats the current time for log lines, building a new formatter on each call.
 */
package logging

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogTime {

    /**
     * 当前时间，如 2024-01-31 08:05:09.123
     */
    fun timestamp(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date())
}
