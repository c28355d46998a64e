/*
 * Builds a banner carousel from header data and places the first BOOK_CITY_TOP ad that has an
 * alraNor in front of the server banners. Each page image is loaded into its own ImageView. When a
 * load finishes, a rounded copy of the image is stored in colorInfos under the page's URL.
 * Selecting a page swaps the head background to that stored copy. colorInfos is rebuilt in the
 * same order as the page list on every bind, so a page position is also its index in colorInfos.
 * Clicks open a book, a web page, a book list or a scheme, in that order.
 */
package com.dallafen.novelmatthew.mvp.adapter.drarator.v7

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dallafen.novelmatthew.R
import com.dallafen.novelmatthew.app.utils.AdPosition
import com.dallafen.novelmatthew.mvp.model.entity.drarator.DraraTorHeaderData
import com.dallafen.novelmatthew.mvp.model.entity.drarator.v7.V7BannerBean
import com.dallafen.novelmatthew.mvp.model.entity.drarator.v7.V7BannerBeanDataBean
import com.dallafen.novelmatthew.mvp.model.entity.other.ColorInfo
import com.dallafen.novelmatthew.mvp.ui.activity.ArtThemeBookDetailActivity
import com.dallafen.novelmatthew.view.otherview.ImageCycleView
import com.lanmelor.AdManager
import com.lanmelor.AppImageLoader
import com.lanmelor.BaseItemBinder
import com.lanmelor.BitmapUtils
import display.DensityUtils
import com.lanmelor.DrawableUtils
import com.lanmelor.ImageUrlHelper
import com.lanmelor.JumpUtils
import com.lanmelor.KvStorage
import com.lanmelor.SchemeRouter
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl

class MkBanner1BeanIVB(private val imageLoader: AppImageLoader) :
    BaseItemBinder<DraraTorHeaderData, MkBanner1BeanIVB.ViewHolder>() {
    /**
     * Only ever set to true, so on this binder instance only the first image to finish loading is
     * pushed into the head background. After that, the background changes only through page
     * selection.
     */
    private var placeholderShown = false
    /**
     * Read once when the binder is built and defaults to 0 when nothing is stored. The check in
     * showBanners uses this same value on every bind of this instance.
     */
    private val cachedWidth = KvStorage.getDefault().getInt("key_city_sex_width", 0)
    /**
     * Holds one entry per carousel page, in page order. Each entry is matched to its loaded image
     * by URL string.
     */
    private val colorInfos = ArrayList<ColorInfo>()

    /**
     * Glide listener for a single page image. It shares the binder's colorInfos and
     * placeholderShown flag with every other page's listener.
     */
    class BannerImageLoadListener(
        private val ivb: MkBanner1BeanIVB,
        private val item: ImageCycleView.ImageInfo,
        private val context: Context,
        private val holder: ViewHolder
    ) : RequestListener<Any> {

        fun applyRoundedDrawable(
            drawable: Drawable,
            model: Any?,
            target: Target<Any>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // The drawable is converted to a bitmap first so that DrawableUtils can build a
            // rounded version of it with radius 10.
            val originDrawable = BitmapUtils.fromDrawable(drawable)
            val roundedDrawable = DrawableUtils.toRoundedDrawable(originDrawable, 10)
            // Fills every page entry with the same URL. If one image is used by two pages, both
            // get this drawable.
            ivb.applyDrawableToColorInfo(roundedDrawable, item.imageUrl)

            if (!ivb.placeholderShown) {
                ivb.imageLoader.loadImage(
                    context,
                    ImageConfigImpl.builder()
                        .placeholder(me.jessyan.art.http.imageloader.glide.R.drawable.icon_pic_def)
                        .drawable(roundedDrawable)
                        .imageView(holder.headBackground)
                        .build()
                )
                ivb.placeholderShown = true
            }
            // Returning false leaves the request unconsumed, so Glide still puts the original
            // image into the page's ImageView.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Any>?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false keeps Glide's default failure handling. This page's entry in
            // colorInfos keeps no drawable.
            return false
        }

        override fun onResourceReady(
            resource: Any?,
            model: Any?,
            target: Target<Any>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // Assumes the loaded resource is a Drawable. Any other type makes this cast throw
            // ClassCastException.
            return applyRoundedDrawable(
                resource as Drawable,
                model,
                target,
                dataSource,
                isFirstResource
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DraraTorHeaderData) {
        bindBanners(holder, item)
    }

    /**
     * 绑定外部传入的 DraraTorHeaderData 数据。
     */
    fun bindBanners(holder: ViewHolder, headerData: DraraTorHeaderData) {
        // A null banner list is treated as empty, so the carousel then shows only the ad page, if
        // there is one.
        showBanners(holder, headerData.banner ?: ArrayList())
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.drarator_banner_1, parent, false)
        return ViewHolder(view)
    }

    /**
     * 显示 banner 列表。
     */
    fun showBanners(holder: ViewHolder, banners: List<V7BannerBean>) {
        val context = holder.itemView.context
        val data = ArrayList<ImageCycleView.ImageInfo>()
        // Cleared before rebuilding, which keeps the indices in colorInfos in step with the new
        // page list. Drawables from the previous bind are dropped.
        colorInfos.clear()
        // Only the first ad at BOOK_CITY_TOP that carries a alraNor is used. It goes in front of
        // the server banners as page 0.
        val bannerAlraNor = AdManager.getAdPositionInfo(AdPosition.Banner.BOOK_CITY_TOP)
            ?.ads
            ?.firstOrNull { it.alraNor != null }
            ?.alraNor
        if (bannerAlraNor != null) {
            val bannerUrl = ImageUrlHelper.getFullUrl(bannerAlraNor.image)
            val bannerData = V7BannerBeanDataBean().apply {
                scheme = bannerAlraNor.link
            }
            data.add(ImageCycleView.ImageInfo(bannerUrl, 1, bannerData))
            colorInfos.add(ColorInfo().apply {
                imgUrl = bannerUrl
            })
        }
        for (banner in banners) {
            // Server type 4 becomes page type 3 and every other value becomes 1. For example, type
            // 4 gives 3 and type 2 gives 1. The page type is later passed to toBookDetail.
            val type = if (banner.type == 4) 3 else 1
            // Server banners are built by joining the image host and the image path. The ad image
            // goes through getFullUrl instead.
            val imgUrl = ImageUrlHelper.getImageHost() + banner.image
            data.add(ImageCycleView.ImageInfo(imgUrl, type, banner.data))
            colorInfos.add(ColorInfo().apply {
                this.imgUrl = imgUrl
            })
        }

        // The carousel asks this factory for each page view, and every view gets a listener bound
        // to this holder's background.
        holder.cycleView.setImageResources(data, ImageCycleView.ImageViewFactory { imageLoadParam ->
            createBannerView(context, this, holder, imageLoadParam)
        })

        // A new listener is set on each bind, so it always reads the current colorInfos through
        // the binder.
        holder.cycleView.setOnPageClickListener(BannerPageClickListener(context, this, holder))
        if (cachedWidth <= 0) {
            // Posted so that the width is read after layout. Read straight away during bind, it
            // can still be 0.
            holder.cycleView.post { saveCachedWidth(context, holder) }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cycleView: ImageCycleView = itemView.findViewById(R.id.icv_topView)

        /**
         * banner 背景
         */
        val headBackground: ImageView = itemView.findViewById(R.id.iv_banner_head_bg)
    }

    /**
     * 轮播点击回调；翻页时切换背景图。
     */
    class BannerPageClickListener(
        private val context: Context?,
        private val ivb: MkBanner1BeanIVB,
        private val holder: ViewHolder
    ) : ImageCycleView.OnPageClickListener {

        /**
         * Loads the selected page's stored rounded drawable. The current background is used as the
         * placeholder so the old image stays until the new one is shown. The drawable is null if
         * that page's image has not loaded yet.
         */
        override fun onPageSelected(position: Int) {
            if (ivb.colorInfos.isNotEmpty()) {
                ivb.imageLoader.loadImage(
                    context,
                    ImageConfigImpl.builder()
                        .placeholderDrawable(holder.headBackground.drawable)
                        .drawable(ivb.colorInfos[position].drawable)
                        .imageView(holder.headBackground)
                        .build()
                )
            }
        }

        /**
         * 按书籍、链接、书单、scheme 的顺序跳转。
         */
        override fun onPageClick(contentView: View, bannerModel: ImageCycleView.ImageInfo) {
            // Pages without data ignore clicks.
            val bannerData = bannerModel.data ?: return
            if (context == null) {
                return
            }
            // book_id takes priority: with book_id 12 and a url_path both set, only the book
            // detail opens, with the page type (1 or 3) passed along.
            if (bannerData.book_id!= 0) {
                JumpUtils.toBookDetail(
                    context,
                    bannerData.book_id,
                    bannerModel.type
                )

            } else if (!bannerData.url_path.isNullOrEmpty()) {
                JumpUtils.toWebPage(
                    context,
                    bannerData.url_path
                )
            } else if (!bannerData.book_list_path.isNullOrEmpty()) {
                // The book list page gets the path and a false theme_base_info flag.
                val bundle = Bundle().apply {

                    putString("theme_path", bannerData.book_list_path)

                    putBoolean("theme_base_info", false)
                }
                JumpUtils.startActivity(context, bundle, ArtThemeBookDetailActivity::class.java)
            } else if(!bannerData.scheme.isNullOrEmpty()) {
                // Requires the context to be an Activity; any other Context makes this cast throw
                // ClassCastException.
                SchemeRouter.open(context as Activity, bannerData.scheme)
            }

        }
    }

    companion object {
        /**
         * 创建轮播图的 ImageView，图片加载完成后更新背景。
         */
        private fun createBannerView(
            context: Context,
            ivb: MkBanner1BeanIVB,
            holder: ViewHolder,
            imageLoadParam: ImageCycleView.ImageInfo
        ): ImageView {
            // Each page gets a fresh ImageView. The listener then passes the result to colorInfos
            // and, for the first load, to the head background.
            val bannerView = ImageView(context)
            ivb.imageLoader.loadImage(
                context,
                ImageConfigImpl.builder()
                    .url(imageLoadParam.imageUrl)
                    .imageView(bannerView)
                    .listener(
                        BannerImageLoadListener(
                            ivb,
                            imageLoadParam,
                            context,
                            holder
                        )
                    )
                    .build()
            )
            return bannerView
        }

        /**
         * 缓存轮播控件的宽度。
         */
        private fun saveCachedWidth(context: Context, holder: ViewHolder) {
            // The measured pixel width is converted to dp before saving. MkBanner2BeanIVB saves
            // under the same key.
            val cycleWidth = DensityUtils.px2dp(context, holder.cycleView.width)
            KvStorage.getDefault().putInt("key_city_sex_width", cycleWidth)
        }
    }

    /**
     * Scans linearly and compares URLs with ==, so a null imgUrl matches entries whose imgUrl is
     * also null.
     */
    private fun applyDrawableToColorInfo(drawable: Drawable, imgUrl: String?) {
        colorInfos.forEach {
            if (it.imgUrl == imgUrl) {
                it.drawable = drawable
            }
        }
    }
}
