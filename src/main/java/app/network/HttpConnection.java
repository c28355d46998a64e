/*
 * Describes one HTTP request. Callers set headers, method and content length before execute, then
 * read the status code, headers and body stream afterwards; close2 ends the exchange.
 */
package app.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.Map;

/**
 * Common features offered by the various http connections
 **/
public interface HttpConnection {
    void addHeader(String name, String value);

    void close2();

    void execute() throws IOException;

    InputStream getInputStream() throws IOException;

    String getHeader(String name);

    Map getRequestHeaders();

    Map getResponseHeaders();

    int getResponseCode() throws IOException;

    boolean setContentLength(String name, long length);

    boolean setMethod(String method) throws ProtocolException;
}
