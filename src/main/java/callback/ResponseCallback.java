/*
 * Listener handed a response of type c together with the caller's context object.
 */
package callback;

import anetwork.channel.aidl.c;

public interface ResponseCallback extends NetworkListener {

    void onResponse(c response, Object context);
}
