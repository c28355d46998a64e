/*
 * Base whose registerComponents is empty, so nothing is registered unless a subclass overrides it.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class GlideComponentModule {
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
