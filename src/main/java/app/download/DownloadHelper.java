/*
 * SizeGrader maps an id, URL, path and length to an int, and ConnectionFactory opens an
 * HttpConnection for a URL, possibly throwing IOException.
 */
package app.download;

import java.io.IOException;

import app.network.HttpConnection;

/**
 * 下载的连接数和连接的创建
 */
public abstract class DownloadHelper {

    public interface SizeGrader {
        int grade(int id, String url, String path, long length);
    }

    public interface ConnectionFactory {
        HttpConnection create(String url) throws IOException;
    }
}
