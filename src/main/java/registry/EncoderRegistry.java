/*
 * Keeps encoders in registration order and returns the first one whose class is the requested
 * class or a supertype of it, or null when none matches. Both methods are synchronized on the
 * registry.
 */
package registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    private final List<LoaderEntry> encoders = new ArrayList<>();

    public synchronized void add(Class<?> cls, ResourceEncoder encoder) {
        this.encoders.add(new LoaderEntry(cls, encoder));
    }

    public synchronized ResourceEncoder find(Class<?> cls) {
        int size = this.encoders.size();
        for (int i = 0; i < size; i++) {
            LoaderEntry loaderEntry = this.encoders.get(i);
            // The first match wins, so add(Object, e1) followed by add(Bitmap, e2) makes
            // find(Bitmap) return e1.
            if (loaderEntry.handles(cls)) {
                return loaderEntry.loader;
            }

        }
        return null;
    }

    private static final class LoaderEntry {
        private final Class<?> dataClass;
        final ResourceEncoder loader;

        LoaderEntry(Class<?> cls, ResourceEncoder encoder) {
            this.dataClass = cls;
            this.loader = encoder;
        }

        boolean handles(Class<?> cls) {
            return this.dataClass.isAssignableFrom(cls);
        }
    }
}
