/*
 * Shows a CateDetailTopBean as a single rounded category cover and navigates from it. bindCategory
 * hands the c instance an ImageConfigImpl built from a local drawable resource rather than a URL,
 * and sets a click listener on the cover only. openCategory picks the target screen by whether the
 * bean has an ltype name. It starts that screen first with the item view's context; if that
 * throws, it retries with the Activity that ResourceUtils.getActivity finds for the cover.
 */
package app.drarator.multitype;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torterix.lib_widget.ui.CustomRoundAngleImageView;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.CateDetailTopBean;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.ArtCategoryAllBookActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.ArtCategoryHotActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import app.dialog.ResourceUtils;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class CateHeaderBinder extends ItemViewBinder<CateDetailTopBean, CateHeaderBinder.CateHeaderHolder> {

    private c imageLoader;//图片加载类

    public CateHeaderBinder(c imageLoader) {
        this.imageLoader = imageLoader;
    }//初始化图片加载器

    @NonNull
    @Override
    protected CateHeaderHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_head_cate_detail, parent, false);
        return new CateHeaderHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull CateHeaderHolder holder, @NonNull CateDetailTopBean item) {
        bindCategory(holder, item);
    }

    protected void bindCategory(CateHeaderHolder holder, CateDetailTopBean item) {
        final Context context = holder.itemView.getContext();
        // The same resource id serves as the image, placeholder, fallback and error picture, so
        // the cover shows that drawable in each of those states. The corner radius is 15.
        imageLoader.b(context, ImageConfigImpl.builder()
                .imageRadius(15)
                .resId(item.getRes())
                .placeholder(item.getRes())
                .fallback(item.getRes())
                .errorPic(item.getRes())
                .imageView(holder.cover)
                .build());
        // The holder is captured so the fallback path in openCategory can reach the cover view.
        holder.cover.setOnClickListener(view -> openCategory(item, context, holder,view));
    }

    private static void openCategory(CateDetailTopBean item, Context context, CateHeaderHolder holder,View clickView) {
        Bundle bundle = new Bundle();
        String ltypeName = item.getLtype_name();
        // A non-empty ltype name leads to ArtCategoryHotActivity with title, sex, ltype and style.
        // A null or empty one leads to ArtCategoryAllBookActivity with only sex and ltype.
        if (!TextUtils.isEmpty(ltypeName)) {
            bundle.putString("title", ltypeName);
            bundle.putInt("sex", item.getSex());
            bundle.putInt("ltype", item.getLtype_id());
            bundle.putInt("style", item.getStyle());
            try {
                ActivityUtils.startActivity(context, bundle, ArtCategoryHotActivity.class);
            } catch (Exception e) {
                Activity activity = ResourceUtils.getActivity(holder.cover);
                if (activity != null) {
                    ActivityUtils.startActivity(activity, bundle, ArtCategoryHotActivity.class);
                }
            }
        } else {
            bundle.putInt("sex", item.getSex());
            bundle.putInt("ltype", item.getLtype_id());
            try {
                ActivityUtils.startActivity(context, bundle, ArtCategoryAllBookActivity.class);
            } catch (Exception e) {
                Activity activity = ResourceUtils.getActivity(holder.cover);
                if (activity != null) {
                    ActivityUtils.startActivity(activity, bundle, ArtCategoryAllBookActivity.class);
                }
            }
        }
    }

    static class CateHeaderHolder extends RecyclerView.ViewHolder {
        CustomRoundAngleImageView cover;

        CateHeaderHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.img_hot_cate);
        }

    }
}
