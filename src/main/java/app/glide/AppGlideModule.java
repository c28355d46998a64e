/*
 * Glide module that keeps manifest parsing enabled and applies no GlideBuilder options.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class AppGlideModule extends GlideComponentModule {
    public boolean isManifestParsingEnabled() {
        return true;
    }

    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
