/*
 * Closes a Closeable while keeping an exception already in flight as the primary failure.
 */
package io.stream;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭资源；已有异常时关闭中的异常附加到它上面
 */
public abstract class StreamCloser {

    public static void closeResource(Closeable resource, Throwable cause) throws IOException {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            resource.close();
            return;
        }
        // A close failure becomes suppressed on cause rather than thrown, so cause stays the
        // reported error.
        try {
            resource.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }
}
