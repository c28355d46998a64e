/*
 * Builds the same kind of banner carousel as MkBanner1BeanIVB, with the first BOOK_CITY_TOP ad
 * that has an alraNor as page 0 and the server banners after it. There is no head background and
 * no per-page image state. Each page view loads its image with its page type passed to the loader.
 * Clicks go through the same order: book, web page, book list, then scheme. The carousel's width
 * is saved in dp once the stored value is found to be 0 or below.
 */
package com.dallafen.novelmatthew.mvp.adapter.drarator.v7

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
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
import display.DensityUtils
import com.lanmelor.ImageUrlHelper
import com.lanmelor.JumpUtils
import com.lanmelor.KvStorage
import com.lanmelor.SchemeRouter
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl

class MkBanner2BeanIVB(private val imageLoader: AppImageLoader) :
    BaseItemBinder<DraraTorHeaderData, MkBanner2BeanIVB.ViewHolder>() {
    /**
     * Read once at construction under the same key that MkBanner1BeanIVB uses. A width saved by
     * either binder stops both from saving again, for instances created after that point.
     */
    private val cachedWidth = KvStorage.getDefault().getInt("key_city_sex_width", 0)

    override fun onBindViewHolder(holder: ViewHolder, headerData: DraraTorHeaderData) {
        bindBanners(holder, headerData)
    }

    /**
     * 绑定外部传入的 DraraTorHeaderData 数据。
     */
    fun bindBanners(holder: ViewHolder, headerData: DraraTorHeaderData) {
        // A null banner list is treated as empty, so only the ad page can appear.
        showBanners(holder, headerData.banner ?: ArrayList())
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.drarator_banner_2, parent, false)
        return ViewHolder(view)
    }

    /**
     * 显示 banner 列表。
     */
    fun showBanners(holder: ViewHolder, banners: List<V7BannerBean>) {
        val context = holder.itemView.context
        val mBannerData = ArrayList<ImageCycleView.ImageInfo>()
        // The first BOOK_CITY_TOP ad with a alraNor becomes page 0. Its link is stored only as
        // scheme.
        val bannerAlraNor = AdManager.getAdPositionInfo(AdPosition.Banner.BOOK_CITY_TOP)
            ?.ads
            ?.firstOrNull { it.alraNor != null }
            ?.alraNor
        if (bannerAlraNor != null) {
            val bannerUrl = ImageUrlHelper.getFullUrl(bannerAlraNor.image)
            val bannerData = V7BannerBeanDataBean().apply {
                scheme = bannerAlraNor.link
            }
            mBannerData.add(ImageCycleView.ImageInfo(bannerUrl, 1, bannerData))
            ColorInfo().apply {
                imgUrl = bannerUrl
            }
        }
        for (banner in banners) {
            // Server type 4 becomes page type 3 and every other value becomes 1. For example, type
            // 4 gives 3 and type 7 gives 1.
            val type = if (banner.type == 4) 3 else 1
            // The image host is joined to the relative path, while the ad image above goes through
            // getFullUrl.
            val imgUrl = ImageUrlHelper.getImageHost() + banner.image
            mBannerData.add(ImageCycleView.ImageInfo(imgUrl, type, banner.data))
            ColorInfo().apply {
                this.imgUrl = imgUrl
            }
        }

        // Each page view requested by the carousel is built by createBannerView, with no load
        // listener attached.
        holder.cycleView.setImageResources(mBannerData, ImageCycleView.ImageViewFactory { imageLoadParam ->
            createBannerView(context, this, imageLoadParam)
        })
        // The listener holds only the context, so it keeps no reference to this binder or holder.
        holder.cycleView.setOnPageClickListener(SimpleBannerPageClickListener(context))
        if (cachedWidth <= 0) {
            // Posted so that the width is read after layout rather than during bind, when it may
            // still be 0.
            holder.cycleView.post { saveCachedWidth(context, holder) }
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cycleView: ImageCycleView = itemView.findViewById(R.id.icv_topView)

    }

    /**
     * 轮播点击回调。
     */
    class SimpleBannerPageClickListener(private val context: Context?) : ImageCycleView.OnPageClickListener {

        /**
         * Page changes have no effect, because this binder keeps no per-page state.
         */
        override fun onPageSelected(position: Int) {
        }

        /**
         * 按书籍、链接、书单、scheme 的顺序跳转。
         */
        override fun onPageClick(contentView: View, bannerModel: ImageCycleView.ImageInfo) {

            // Pages without data ignore clicks, and so does a null context.
            val bannerData = bannerModel.data ?: return
            if (context == null) {
                return
            }
            // A non-zero book_id wins over all the other targets. The page type is passed to
            // toBookDetail.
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
            }  else if(!bannerData.scheme.isNullOrEmpty()) {
                // Requires the context to be an Activity; any other Context makes this cast throw
                // ClassCastException.
                SchemeRouter.open(context as Activity, bannerData.scheme)
            }

        }
    }

    companion object {
        /**
         * 创建轮播图的 ImageView。
         */
        private fun createBannerView(
            context: Context,
            ivb: MkBanner2BeanIVB,
            imageLoadParam: ImageCycleView.ImageInfo
        ): ImageView {
            val bannerView = ImageView(context)
            // The page type (1 or 3) goes to the loader through form, together with the URL and
            // the target view.
            ivb.imageLoader.loadImage(
                context,
                ImageConfigImpl.builder()
                    .form(imageLoadParam.type)
                    .url(imageLoadParam.imageUrl)
                    .imageView(bannerView)
                    .build()
            )
            return bannerView
        }

        /**
         * 缓存轮播控件的宽度。
         */
        private fun saveCachedWidth(context: Context, holder: ViewHolder) {
            // The measured pixel width is converted to dp and shared through the same key as
            // MkBanner1BeanIVB.
            val cycleWidth = DensityUtils.px2dp(context, holder.cycleView.width)
            KvStorage.getDefault().putInt("key_city_sex_width", cycleWidth)
        }
    }
}
