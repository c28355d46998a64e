// Stand-in for the MVPArt framework (me.jessyan.art): what to load into which ImageView, and how, for ImageLoader.
package me.jessyan.art.http.imageloader.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

public class ImageConfigImpl {
    public final String url;
    public final ImageView imageView;
    public final int resId;
    public final Drawable drawable;
    public final int placeholder;
    public final Drawable placeholderDrawable;
    public final int errorPic;
    public final int fallback;
    public final int imageRadius;
    public final boolean isCircle;
    public final RequestListener<?> listener;
    public final int form;

    private ImageConfigImpl(Builder builder) {
        url = builder.url;
        imageView = builder.imageView;
        resId = builder.resId;
        drawable = builder.drawable;
        placeholder = builder.placeholder;
        placeholderDrawable = builder.placeholderDrawable;
        errorPic = builder.errorPic;
        fallback = builder.fallback;
        imageRadius = builder.imageRadius;
        isCircle = builder.isCircle;
        listener = builder.listener;
        form = builder.form;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int resId;
        private Drawable drawable;
        private int placeholder;
        private Drawable placeholderDrawable;
        private int errorPic;
        private int fallback;
        private int imageRadius;
        private boolean isCircle;
        private RequestListener<?> listener;
        private int form;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder resId(int resId) {
            this.resId = resId;
            return this;
        }

        public Builder drawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder placeholderDrawable(Drawable placeholderDrawable) {
            this.placeholderDrawable = placeholderDrawable;
            return this;
        }

        public Builder errorPic(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        public Builder fallback(int fallback) {
            this.fallback = fallback;
            return this;
        }

        public Builder imageRadius(int imageRadius) {
            this.imageRadius = imageRadius;
            return this;
        }

        public Builder isCircle(boolean isCircle) {
            this.isCircle = isCircle;
            return this;
        }

        public Builder listener(RequestListener<?> listener) {
            this.listener = listener;
            return this;
        }

        public Builder form(int form) {
            this.form = form;
            return this;
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
