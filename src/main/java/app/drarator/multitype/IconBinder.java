/*
 * Binds a FeatureIcon to a round icon with a caption and routes a tap to one of five feature
 * screens. The constructor reads ConfigUtils2.keepHotComment once, so every row this binder binds
 * uses the value from that moment. bindIcon builds a circular ImageConfigImpl from the base URL
 * plus the icon path. It rewrites the caption when that flag is false, then attaches a click
 * listener that calls openFeature with the icon's type id.
 */
package app.drarator.multitype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.feature.FeatureIcon;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtHotCommentActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.BookListThemeActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.BookRanIndexActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.BookclassifyActivity;
import com.dallafen.novelmatthew.mvp.ui.activity.drarator.EndBookActivity;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.ConfigUtils2;
import com.dallafen.novelmatthew.utils.ActivityUtils;

import java.util.regex.Pattern;

import me.drakeet.multitype.ItemViewBinder;
import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class IconBinder extends ItemViewBinder<FeatureIcon, IconBinder.IconHolder> {

    private c imageLoader;//图片加载类
    private boolean keepHotComment;//是否保持热评

    public IconBinder(c imageLoader) {
        this.imageLoader = imageLoader;
        this.keepHotComment = ConfigUtils2.keepHotComment();
    }//初始化图片加载器

    @NonNull
    @Override
    protected IconHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.book_city_icon_holder, parent, false);
        return new IconHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull IconHolder holder, @NonNull FeatureIcon item) {
        bindIcon(holder, item);
    }

    protected void bindIcon(@NonNull IconHolder holder, FeatureIcon item) {
        final Context context = holder.itemView.getContext();
        // The URL is the base from AppUtils followed directly by the icon path, joined by "%s%s"
        // with no separator added.
        imageLoader.b(context, ImageConfigImpl.builder()
                .isCircle(true)
                .url(String.format("%s%s", AppUtils.getImageBaseUrl(), item.getImage()))
                .imageView(holder.icon)
                .build());
        String name = item.getName();
        // The pattern matches any name that contains 热评 anywhere, and every occurrence is then
        // replaced, so "热评摘选" becomes "最热摘选". When the flag is false, name must be non-null,
        // because Pattern.matches does not accept null input.
        if (!keepHotComment && Pattern.matches(".*(?=热评).*", name)) {
            name = name.replaceAll("热评", "最热");
        }
        holder.title.setText(name);
        holder.itemView.setOnClickListener(view -> openFeature(item, context, view));
    }

    private static void openFeature(FeatureIcon item, Context context, View clickView) {
        // Each of the ids 1 to 5 starts one screen without a Bundle. Any other id, including 0,
        // makes the tap do nothing.
        switch (item.getType_id()) {
            case 1://分类
                ActivityUtils.startActivity(context, BookclassifyActivity.class);
                break;
            case 2://排行榜
                ActivityUtils.startActivity(context, BookRanIndexActivity.class);
                break;
            case 3://主题书单
                ActivityUtils.startActivity(context, BookListThemeActivity.class);
                break;
            case 4://完本
                ActivityUtils.startActivity(context, EndBookActivity.class);

                break;
            case 5://热评摘选
                ActivityUtils.startActivity(context, ArtHotCommentActivity.class);
                break;
            default:
                break;
        }
    }

    static class IconHolder extends RecyclerView.ViewHolder {
        ImageView icon;//ICON
        TextView title;//标题

        IconHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_category);
            title = itemView.findViewById(R.id.tv_title);
        }

    }
}
