/*
 * A compound view that inflates a cover layout and keeps its cover image and three badge views.
 * Each badge is shown or hidden through its own setter. A cover load joins the app's image base
 * URL and the given path, then hands the loader's b method a config with radius 12, the cover
 * ImageView and a listener. When the image is ready, the listener turns the drawable into a bitmap
 * for the optional callback and returns false, so the loader still displays the image itself. A
 * null or empty path loads nothing and leaves the current cover in place.
 */
package com.dallafen.novelmatthew.view.otherview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dallafen.novelmatthew.R
import com.dallafen.novelmatthew.utils.AppUtils
import me.jessyan.art.http.imageloader.c as AppImageLoader
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl

class BookCoverView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val coverImageView: ImageView
    private val vipIconView: ImageView
    private val updateIconView: View
    private val topIconView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.book_cover_view, this, true)
        // The !! makes construction throw at once if the inflated layout lacks any of these ids.
        this.coverImageView = findViewById<ImageView>(R.id.iv_cover)!!
        this.vipIconView = findViewById<ImageView>(R.id.iv_vip_icon)!!
        this.updateIconView = findViewById<View>(R.id.iv_update_icon)!!
        this.topIconView = findViewById<View>(R.id.iv_top_icon)!!
    }

    /**
     * With no callback the ready drawable is still converted to a bitmap, but nothing receives it.
     */
    fun loadImage(imageLoader: AppImageLoader, imageUrl: String?) {
        loadImageWithCallback(imageLoader, imageUrl)
    }

    fun loadImageWithCallback(imageLoader: AppImageLoader, imageUrl: String?, callback: ((Bitmap) -> Unit)? = null) {
        // A null or empty path skips the whole request, so no callback fires.
        if (!imageUrl.isNullOrEmpty()) {
            // The base and the path are joined with no separator, so any slash between them must
            // come from one of the two strings.
            val config = ImageConfigImpl.builder()
                    .imageRadius(12)
                    .url(String.format("%s%s", AppUtils.getImageBaseUrl(), imageUrl))
                    .imageView(coverImageView)
                    .listener(
                            object : RequestListener<Drawable> {
                                // Only the drawable is used here: it is converted and handed to
                                // the callback, if one was given.
                                private fun notifyResourceLoaded(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                ): Boolean {
                                    resource?.let { drawable ->
                                        convertDrawableToBitmap(drawable)?.let { bitmap ->
                                            callback?.invoke(bitmap)
                                        }
                                    }
                                    // Returning false lets the loader go on to set the image on
                                    // the target, as with a plain Glide request.
                                    return false
                                }

                                // Failures never reach the callback, and false leaves the loader's
                                // own failure handling in effect.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

                                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean):
                                        Boolean = notifyResourceLoaded(resource, model, target, dataSource, isFirstResource)
                            }
                    )
                    .build()
            imageLoader.b(
                    context,
                    config
            )
        }
    }

    /**
     * Hidden badges use GONE, not INVISIBLE, so they take no layout space.
     */
    fun setVipIconVisible(visible: Boolean) {
        vipIconView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setUpdateIconVisible(visible: Boolean) {
        updateIconView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTopIconVisible(visible: Boolean) {
        topIconView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A BitmapDrawable's bitmap is returned as it is, without drawing a new one.
     */
    private fun convertDrawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        } else {
            // Draw any other drawable onto a bitmap of at least 1x1 pixels
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The bounds cover the whole canvas, so the drawable fills the bitmap. For example, a
            // drawable with no intrinsic size (-1 by -1) yields a 1x1 bitmap.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }
}
