/*
 * Adapter for book-list themes (ObjectBookList) whose rows of view type 2 show a title, a remark,
 * a book count, a favourite count and up to three preview images. Image paths from the entity are
 * joined to AppUtils.getImageBaseUrl(). A slot with no image path either gets a config that names
 * only its ImageView or, for an empty path, gets no request at all.
 */
package com.dallafen.novelmatthew.mvp.adapter.multiadapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.drarator.ObjectBookList;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.view.otherview.CustomTextView;

import java.util.List;
import java.util.Locale;

import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

/**
 * <pre>
 *     desc   : 书籍主题布局adapter
 * </pre>
 */


public class ThemeBookListMuiltQuickAdapter extends BaseMultiItemQuickAdapter<ObjectBookList, BaseViewHolder> {

    private c imageLoader;

    @Override
    protected void q(BaseViewHolder helper, ObjectBookList item) {
        if(helper.getItemViewType() == 2) {
            bindBookList(helper, item);
        }
    }

    public ThemeBookListMuiltQuickAdapter(List<ObjectBookList> data, c mImageLoader) {
        super(data);
        imageLoader = mImageLoader;
        // The 2 passed here with the book_city_booklist_holder layout is the same value q checks
        // before binding, so the two numbers must stay in step.
        r0(2, R.layout.book_city_booklist_holder);
    }

    private void bindBookList(BaseViewHolder helper, ObjectBookList listInfo) {
        Context context = helper.itemView.getContext();
        CustomTextView tv_bookName = helper.f(R.id.tv_bookName);//书单名称
        TextView tv_book_content = helper.f(R.id.tv_book_content);//书单简介
        TextView book_count = helper.f(R.id.book_count);//主题书籍数量
        TextView book_coll_count = helper.f(R.id.book_coll_count);//已收藏数量
        ImageView img_left = helper.f(R.id.image_left);//第一张
        ImageView img_center = helper.f(R.id.image_center);//第二张
        ImageView img_right = helper.f(R.id.image_right);//第三张
        // The views are ordered left, center, right, so they match indexes 0, 1 and 2 of the image
        // list.
        ImageView[] arr = {img_left,img_center,img_right};
        List<String> images = listInfo.getImages();
        // A non-empty list fills the slots by index, while an empty list sends all three slots
        // down the else branch below.
        if(!AppUtils.isEmpty(images)) {
            for (int i = 0; i < arr.length; i++) {
                // Slots past the end of a short list get a config with no URL and no radius. With
                // two images, index 2 (the right view) takes this path.
                if (i >= images.size()) {
                    imageLoader.b(context,
                            ImageConfigImpl.builder()
                                    .imageView(arr[i])
                                    .build());
                    continue;
                }
                String imgRes = images.get(i);
                // An empty path at a valid index is skipped, so no request is made for that slot.
                if(!TextUtils.isEmpty(imgRes)){
                    // No separator is added between the base URL and the path, so base B and path
                    // p give the URL Bp.
                    imageLoader.b(context,
                            ImageConfigImpl.builder().imageRadius(12)
                                    .url(String.format("%s%s",AppUtils.getImageBaseUrl(),imgRes))
                                    .imageView(arr[i])
                                    .build());
                }
            }
        }else{
            // The bound 3 equals arr.length, so every slot receives the URL-less config.
            for (int i = 0; i < 3; i++) {
                ImageView arr_img = arr[i];
                imageLoader.b(context,
                        ImageConfigImpl.builder()
                                .imageView(arr_img)
                                .build());
            }
        }
        tv_bookName.setText(listInfo.getTitle());
        tv_book_content.setText(listInfo.getRemark());
        // The counts are formatted with %d under the default locale. A book count of 12 shows as
        // "12本书", and 5 favourites show as "5人收藏".
        book_count.setText(String.format(Locale.getDefault(),"%d本书",listInfo.getBook_count()));
        book_coll_count.setText(String.format(Locale.getDefault(),"%d人收藏",listInfo.getFav_count()));
    }
}
