/*
 * Binds each invited user to an item_invali_user_list row: the nickname and creation time as text,
 * and an avatar request handed to the image loader given at construction.
 */
package com.dallafen.novelmatthew.mvp.adapter.fission;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.fulifission.InvaliUser;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.List;

import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

/**
 * 邀请到的好友：头像、昵称、注册时间
 */
public class InvaliUserQuickAdapter extends BaseQuickAdapter<InvaliUser, BaseViewHolder> {
    private c imageLoader;

    public InvaliUserQuickAdapter(List<InvaliUser> data, c imageLoader) {
        super(R.layout.item_invali_user_list, data);
        this.imageLoader = imageLoader;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvaliUser item) {
        helper.<TextView>getView(R.id.tv_nick).setText(item.getNick());
        helper.<TextView>getView(R.id.tv_time).setText(item.getCreated_at());
        ImageView avatar = helper.getView(R.id.iv_userImg);
        // The URL joins AppUtils.getImageBaseUrl() and the avatar path with no separator added, so
        // any slash between them must already be in one of the two. The config also asks for a
        // circular image.
        imageLoader.b(mContext, ImageConfigImpl.builder()
                .isCircle(true)
                .url(String.format("%s%s", AppUtils.getImageBaseUrl(), item.getAvatar()))
                .imageView(avatar)
                .build());
    }
}
