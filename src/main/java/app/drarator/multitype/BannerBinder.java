/*
 * Binds a DraraTorHeaderData header row to an ImageCycleView carousel in a RecyclerView run by the
 * MultiType library. onBindViewHolder hands off to bindHeader, which passes the item's
 * V7BannerBean list to bindBanners. There, each bean's image path is run through
 * AppUtils.getImageUrl and turned into an ImageCycleView.BannerItem. The whole list then goes to
 * the carousel together with a callback that creates one ImageView per item. The c instance given
 * to the constructor is kept for the binder's lifetime and used for every banner view.
 */
package app.drarator.multitype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.DraraTorHeaderData;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.v7.V7BannerBean;
import com.dallafen.novelmatthew.view.otherview.ImageCycleView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class BannerBinder extends ItemViewBinder<DraraTorHeaderData, BannerBinder.BannerHolder> {

    private c imageLoader;//图片加载类

    public BannerBinder(c imageLoader) {
        this.imageLoader = imageLoader;
    }//初始化图片加载器

    @NonNull
    @Override
    protected BannerHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_head_carousel, parent, false);
        return new BannerHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull BannerHolder holder, @NonNull DraraTorHeaderData item) {
        bindHeader(holder, item);
    }

    protected void bindHeader(BannerHolder holder, DraraTorHeaderData item) {
        bindBanners(holder, item.getBanner());
    }

    // 创建banner显示view
    private ImageView createBannerView(Context context, ImageCycleView.BannerItem item) {
        ImageView imageView = new ImageView(context);
        imageLoader.b(context, ImageConfigImpl.builder()
                .url(item.url)
                .imageView(imageView)
                .build());
        return imageView;
    }

    /**
     * banner must be non-null, because the for-each loop dereferences it. An empty list sends an
     * empty BannerItem list to the carousel.
     */
    private void bindBanners(BannerHolder holder, List<V7BannerBean> banner) {
        final Context mActivity = holder.itemView.getContext();
        final ArrayList<ImageCycleView.BannerItem> list = new ArrayList<>();
        for (V7BannerBean item : banner) {
            list.add(new ImageCycleView.BannerItem(AppUtils.getImageUrl(item.getImage())));
        }
        // The context is read from the holder's item view, so each banner view is created with the
        // context the row lives in.
        holder.carousel.setBannerItems(list, item -> {
            return createBannerView(mActivity, item);
        });
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        ImageCycleView carousel;

        BannerHolder(@NonNull View itemView) {
            super(itemView);
            carousel = itemView.findViewById(R.id.icv_topView);
        }
    }
}
