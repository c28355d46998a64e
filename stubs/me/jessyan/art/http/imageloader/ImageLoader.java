// Stand-in for the MVPArt framework (me.jessyan.art): loads an image into an ImageView as an ImageConfigImpl describes, through Glide.
package me.jessyan.art.http.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;

import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class ImageLoader {
    @SuppressWarnings("unchecked")
    public void loadImage(Context context, ImageConfigImpl config) {
        RequestManager glide = Glide.with(context);
        RequestBuilder<Drawable> request;
        if (config.drawable != null) {
            request = glide.load(config.drawable);
        } else if (!TextUtils.isEmpty(config.url)) {
            request = glide.load(config.url);
        } else if (config.resId != 0) {
            request = glide.load(config.resId);
        } else {
            request = glide.load((Object) null);
        }
        if (config.isCircle) {
            request = request.circleCrop();
        } else if (config.imageRadius > 0) {
            request = request.transform(new CenterCrop(), new RoundedCorners(config.imageRadius));
        }
        if (config.placeholderDrawable != null) {
            request = request.placeholder(config.placeholderDrawable);
        } else if (config.placeholder != 0) {
            request = request.placeholder(config.placeholder);
        }
        if (config.errorPic != 0) {
            request = request.error(config.errorPic);
        }
        if (config.fallback != 0) {
            request = request.fallback(config.fallback);
        }
        if (config.listener != null) {
            request = request.listener((RequestListener<Drawable>) config.listener);
        }
        request.into(config.imageView);
    }
}
