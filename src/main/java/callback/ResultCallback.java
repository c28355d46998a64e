/*
 * Listener handed a ResultEvent together with the context object supplied by the caller.
 */
package callback;

public interface ResultCallback extends NetworkListener {
    void onResult(ResultEvent result, Object context);
}
