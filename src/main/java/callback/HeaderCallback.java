/*
 * Listener told of a status code, a header map and the caller's context, answering with a boolean.
 */
package callback;

import java.util.Map;

public interface HeaderCallback extends NetworkListener {

    boolean onHeaders(int statusCode, Map headers, Object context);
}
