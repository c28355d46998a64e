/*
 * Grades a download's byte length from 1 to 5 for DownloadHelper; id, url and path are not used.
 */
package app.network;

public class FileSizeGrader implements app.download.DownloadHelper.SizeGrader {
    // Grades from 1 to 5 by length: below 1, 5, 50 and 100 MiB, then above.
    @Override
    public int grade(int id, String url, String path, long length) {
        // Upper bounds are exclusive: exactly 1048576 bytes grades 2.
        if (length < 1024 * 1024) {
            return 1;
        }
        if (length < 5 * 1024 * 1024) {
            return 2;
        }
        if (length < 50 * 1024 * 1024) {
            return 3;
        }
        if (length < 100 * 1024 * 1024) {
            return 4;
        }
        return 5;
    }
}
