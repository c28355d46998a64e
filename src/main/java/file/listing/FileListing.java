/*
 * Reads the entries of a directory that match a glob into an in-memory list. The directory stream
 * is closed whether the read succeeds or fails, and a second entry point fills in a default glob.
 */
package file.listing;

import io.stream.StreamCloser;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import kotlin.collections.CollectionsKt;

abstract class FileListing extends BaseFileListing {
    public static final List listDirectory(Path path, String glob) throws IOException {
        DirectoryStream directoryStream = Files.newDirectoryStream(path, glob);

        List content;
        try {
            content = CollectionsKt.toList(directoryStream);
        } catch (Throwable throwable) {
            // On failure the finally block closes the stream with the thrown error passed along,
            // and the original error is rethrown.
            try {
                throw throwable;
            } finally {
                StreamCloser.closeResource(directoryStream, throwable);
            }
        }
        StreamCloser.closeResource(directoryStream, (Throwable) null);

        return content;
    }

    // Bit 0 of the mask selects the default glob "*"
    public static List listDirectory$default(Path path, String glob, int mask, Object unused) throws IOException {
        // Mask 1 or 3 replaces the glob with "*", mask 0 keeps the caller's glob; the other bits
        // and the last argument are ignored.
        if ((mask & 1) != 0) {
            glob = "*";
        }

        return listDirectory(path, glob);
    }
}
