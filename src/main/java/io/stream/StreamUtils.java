/*
 * Copies a stream into another through a buffer of the given size and returns the number of bytes
 * copied.
 */
package io.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {
    public static final long copy(InputStream input, OutputStream output, int buffer) throws IOException{
        byte[] bufArray = new byte[buffer];
        int len = input.read(bufArray);
        long flushedSoFar = 0;
        // read returns -1 at end of stream; a read of 0 bytes writes nothing and the loop reads
        // again.
        while(len >= 0){
            output.write(bufArray, 0, len);
            flushedSoFar += len;
            len = input.read(bufArray);
        }
        return flushedSoFar;
    }
}
