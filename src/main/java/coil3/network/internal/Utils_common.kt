package coil3.network.internal

import coil3.disk.a_2
import coil3.network.d

import com.lanmelor.NetworkBody

import okio.Buffer

// Closes quietly; runtime exceptions are still rethrown.
internal inline fun AutoCloseable.coilCloseQuietly() {
    try {
        close()
    } catch (e: RuntimeException) {
        throw e
    } catch (_: Exception) {
    }
}

// Splits a "name: value" line and adds it to the builder.
internal fun d.a_2.coilAddHeaderLenient(
    line: String,
): d.a_2 =
    apply {
        val index = line.indexOf(':')
        // A line without ':' throws IllegalArgumentException. Only the name is trimmed, so "A: b"
        // gives the name "A" and the value " b".
        require(index != -1) { "Unexpected header: $line" }
        val name = line.substring(0, index).trim()
        a(name, line.substring(index + 1))
    }

// Reads the whole body into a buffer and closes the body afterwards.
internal suspend fun NetworkBody.readBuffer() = use { body -> Buffer().apply { body.writeTo(this) } }

internal fun a_2.b.coilAbortQuietly() {
    try {
        abort()
    } catch (_: Exception) {
    }
}
