/*
 * Contract for handling a Throwable raised within a given Context.
 */
package errors;

import android.content.Context;

public interface ErrorHandler {
    void handleError(Context context, Throwable throwable);
}
