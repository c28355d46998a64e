/*
 * Keeps decoders grouped in named buckets and answers lookups by walking the buckets in priority
 * order. append adds a registration to a bucket, creating the bucket at the lowest priority if it
 * is new. setBucketPriorityList reorders the buckets, and getDecoders and
 * getUnmodifiableResourceClasses return matching decoders or distinct resource classes in that
 * order. Every public method is synchronized on the registry, so the map and the order list always
 * change together.
 */
package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.ResourceDecoder;

public class DecoderRegistry {
    private final Map<String, List<Registration>> decoders = new HashMap<>();
    private final List<String> bucketPriorityList = new ArrayList<>();

    public synchronized List<Class<?>> getUnmodifiableResourceClasses(Class<?> cls, Class<?> cls2) {
        List<Class<?>> arrayList = new ArrayList<>();
        for (String str : this.bucketPriorityList) {
            List<Registration> list = this.decoders.get(str);
            if (list == null) {
                continue;
            }
            for (Registration registration : list) {
                // The contains check keeps each resource class once, at the position of its first
                // match; because it is a linear scan, its cost grows with the number of results.
                if (registration.handles(cls, cls2) && !arrayList.contains(registration.resourceClass)) {
                    arrayList.add(registration.resourceClass);
                }
            }
        }
        return arrayList;
    }

    public synchronized List<ResourceDecoder> getDecoders(Class<?> cls, Class<?> cls2) {
        List<ResourceDecoder> arrayList = new ArrayList<>();
        for (String str : this.bucketPriorityList) {
            List<Registration> list = this.decoders.get(str);
            if (list != null) {
                for (Registration registration : list) {
                    // Unlike the class list, decoders are not deduplicated, so each matching
                    // registration adds its own decoder.
                    if (registration.handles(cls, cls2)) {
                        arrayList.add(registration.decoder);
                    }
                }
            }
        }
        return arrayList;
    }

    public synchronized void append(String id, ResourceDecoder decoder, Class<?> dataClass, Class<?> resourceClass) {
        getOrAddEntryList(id).add(new Registration(dataClass, resourceClass, decoder));
    }

    // Buckets named in the list come first, in its order; the remaining ones keep their old order.
    public synchronized void setBucketPriorityList(List<String> priorityList) {
        List<String> arrayList = new ArrayList<>(this.bucketPriorityList);
        this.bucketPriorityList.clear();
        for (String str : priorityList) {
            // Example: old order [a, b, c] with priority [c, x] gives [c, x, a, b]. x is listed
            // even though it has no decoders yet, and lookups skip it because its map entry is
            // null.
            this.bucketPriorityList.add(str);
        }
        for (String str2 : arrayList) {
            if (!priorityList.contains(str2)) {
                this.bucketPriorityList.add(str2);
            }
        }
    }

    private synchronized List<Registration> getOrAddEntryList(String id) {
        // A new bucket id goes to the end, the lowest priority, until setBucketPriorityList moves
        // it.
        if (!this.bucketPriorityList.contains(id)) {
            this.bucketPriorityList.add(id);
        }
        List<Registration> entries = this.decoders.get(id);
        if (entries == null) {
            entries = new ArrayList<>();
            this.decoders.put(id, entries);
        }
        return entries;
    }

    private static class Registration {
        private final Class<?> dataClass;
        final Class<?> resourceClass;
        final ResourceDecoder decoder;

        public Registration(Class<?> dataClass, Class<?> resourceClass, ResourceDecoder decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }

        public boolean handles(Class<?> dataClass, Class<?> resourceClass) {
            // The requested data type may be a subclass of the registered one, and the requested
            // resource type must be a supertype of the registered one. For example, a registration
            // for (InputStream, Bitmap) matches a request for (FileInputStream, Object).
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
