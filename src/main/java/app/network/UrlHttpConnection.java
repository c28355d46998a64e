/*
 * Implements HttpConnection on a java.net.URLConnection that is opened in the constructor from a
 * URL, and the factory creates a new instance for each URL DownloadHelper requests. The request
 * method and headers have to be set before execute, because URLConnection refuses request changes
 * once it is connected. Methods that need an HTTP connection report false or 0 when the URL opens
 * a different kind of connection.
 */
package app.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class UrlHttpConnection implements HttpConnection {
    protected URLConnection connection;

    public static class UrlHttpConnectionFactory implements app.download.DownloadHelper.ConnectionFactory {

        public UrlHttpConnectionFactory(ConnectionOptions connectionOptions) {
        }

        public UrlHttpConnectionFactory() {
            this(null);
        }

        @Override
        public HttpConnection create(String url) throws IOException {
            return new UrlHttpConnection(url, null);
        }
    }

    public abstract static class ConnectionOptions {

    }

    public UrlHttpConnection(String url, ConnectionOptions connectionOptions) throws IOException {
        this(new URL(url), connectionOptions);
    }

    public UrlHttpConnection(URL url, ConnectionOptions connectionOptions) throws IOException {
        connection = url.openConnection();
    }

    @Override
    public boolean setContentLength(String name, long length) {
        return false;
    }

    @Override
    public void addHeader(String name, String value) {
        connection.addRequestProperty(name, value);
    }

    @Override
    public String getHeader(String name) {
        // If execute has not run yet, reading a response header makes URLConnection connect and
        // send the request.
        return connection.getHeaderField(name);
    }

    @Override
    public void close2() {
        try {
            // Fetching the input stream connects first if needed. An IOException is swallowed,
            // such as the one HttpURLConnection throws for an error status.
            connection.getInputStream().close();
        } catch (IOException e) {
        }
    }

    @Override
    public boolean setMethod(String method) throws ProtocolException {
        if (connection instanceof HttpURLConnection) {
            HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
            // setRequestMethod throws ProtocolException for a method it does not know or after the
            // connection is made.
            httpURLConnection.setRequestMethod(method);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Map getRequestHeaders() {
        // URLConnection throws IllegalStateException here once connected, so request headers can
        // only be read before execute.
        return connection.getRequestProperties();
    }

    @Override
    public void execute() throws IOException {
        connection.connect();
    }

    @Override
    public Map getResponseHeaders() {
        return connection.getHeaderFields();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (connection instanceof HttpURLConnection) {
            HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
            return httpURLConnection.getResponseCode();
        } else {
            // A non-HTTP connection, such as one for a file URL, has no status code, so 0 is
            // returned.
            return 0;
        }
    }
}
