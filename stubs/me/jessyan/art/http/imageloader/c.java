// Stand-in for the MVPArt framework (me.jessyan.art): the app's image loader under its obfuscated name; b(...) is loadImage(...).
package me.jessyan.art.http.imageloader;

import android.content.Context;

import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class c extends ImageLoader {
    public void b(Context context, ImageConfigImpl config) {
        loadImage(context, config);
    }
}
