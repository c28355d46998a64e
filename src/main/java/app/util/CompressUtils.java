/*
 * Decompresses byte arrays into bytes or text, either GZIP streams through gunzipToString or zlib
 * data through inflate and inflateToString. Decoding failures are printed and returned as null
 * rather than thrown.
 */
package app.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

public abstract class CompressUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                // Runtime exceptions still propagate; only checked exceptions from close are
                // swallowed.
                throw e;
            } catch (Exception unused) {
            }
        }
    }

    public static String gunzipToString(byte[] bArr, String str) {
        int length = bArr.length;
        InputStream gZIPInputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(bArr);
            // The buffer size equals the input length, so an empty array makes GZIPInputStream
            // throw IllegalArgumentException, which is not caught.
            gZIPInputStream = new GZIPInputStream(byteArrayInputStream, length);
            // Collect all bytes first so multi-byte characters are not split between reads.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] bArr2 = new byte[length];
            while (true) {
                int read = gZIPInputStream.read(bArr2);
                if (read == -1) {
                    break;
                }
                out.write(bArr2, 0, read);
            }
            // An unknown charset name throws UnsupportedEncodingException, an IOException, so it
            // also yields null.
            return new String(out.toByteArray(), str);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on every exit path, including the null return after an
            // IOException.
            closeQuietly(gZIPInputStream);
            closeQuietly(byteArrayInputStream);
        }
    }

    public static byte[] inflate(byte[] bArr) {
        Inflater inflater = new Inflater();
        int length = bArr.length;
        inflater.setInput(bArr, 0, length);
        ArrayList arrayList = new ArrayList();
        byte[] bArr2 = null;
        while (true) {
            try {
                // Output is pulled in chunks no longer than the input while the inflater still
                // holds unread input; for example, an empty array needs input at once and comes
                // back as an empty array.
                if (!inflater.needsInput()) {
                    byte[] bArr3 = new byte[length];
                    int inflate = inflater.inflate(bArr3);
                    for (int i = 0; i < inflate; i++) {
                        arrayList.add(Byte.valueOf(bArr3[i]));
                    }
                    continue;
                }
                // Once input is exhausted, the boxed bytes are copied into a plain array of
                // exactly the collected size.
                int size = arrayList.size();
                byte[] bArr4 = new byte[size];
                for (int i2 = 0; i2 < size; i2++) {
                    bArr4[i2] = (Byte) arrayList.get(i2);
                }
                bArr2 = bArr4;
            } catch (DataFormatException e) {
                e.printStackTrace();
            }
            // end frees the native inflater on both the success path and the DataFormatException
            // path, where null is returned.
            inflater.end();
            return bArr2;
        }
    }

    public static String inflateToString(byte[] bArr, String str) {
        byte[] inflate = inflate(bArr);
        if (inflate == null) {
            return null;
        }
        try {
            return new String(inflate, 0, inflate.length, str);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
