/*
 * Shows the user's comment messages, binding each type-2 CentertCommentBean into a row with the
 * commenter's avatar and name, the book title, the user's own comment, the reply text and a date.
 * Avatars load through imageLoader as circles, from the image base URL followed by the bean's
 * avatar path. This adapter does not handle clicks itself. Instead, each row registers three child
 * view ids, so the adapter's item-child click listener, set by the caller, receives those clicks.
 */
package com.dallafen.novelmatthew.mvp.adapter.multiadapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.other.CentertCommentBean;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.utils.TimeFormatUtils;

import java.util.List;

import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

public class ArtMsgMuiltQuickAdapter extends BaseMultiItemQuickAdapter<CentertCommentBean, BaseViewHolder> {
    private c imageLoader;


    public ArtMsgMuiltQuickAdapter(List<CentertCommentBean> data, c imageLoader) {
        super(data);
        this.imageLoader = imageLoader;
        addItemType(2, R.layout.item_msg_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, CentertCommentBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                bindCommentItem(helper, item);
                break;

        }
    }


    private void bindCommentItem(BaseViewHolder holder, CentertCommentBean item) {
        Context contex = holder.itemView.getContext();
        ImageView commentUserIcon = holder.getView(R.id.comment_user_icon);
        TextView userName = holder.getView(R.id.comment_user_name);
        TextView replyComment = holder.getView(R.id.tv_other_comment);
        TextView likes = holder.getView(R.id.comment_time);
        TextView bookName = holder.getView(R.id.tv_book);
        TextView commentContent = holder.getView(R.id.tv_my_comment);


        commentContent.setText(item.getComment_content());
        // The book name is put inside title brackets, so a name X is shown as 《X》.
        bookName.setText(String.format("《%s》", item.getBook_name()));
        userName.setText(item.getNick_name());


        // A null or empty avatar sets the default picture directly, which also clears an avatar
        // left in a recycled row. A non-empty avatar shows that same picture as a placeholder
        // while it loads.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            imageLoader.b(contex, ImageConfigImpl
                    .builder()
                    .isCircle(true)
                    .placeholder(R.drawable.user_avatar)
                    .url(String.format("%s%s", AppUtils.getImageBaseUrl(), item.getAvatar()))
                    .imageView(commentUserIcon)
                    .build());
        } else {
            commentUserIcon.setImageResource(R.drawable.user_avatar);
        }

        // The view named likes holds the creation date, which TimeFormatUtils formats with the
        // yyyy-MM-dd pattern.
        likes.setText(TimeFormatUtils.formatTime(item.getCreated_at(), "yyyy-MM-dd"));
        replyComment.setText(item.getComment_reply_content());
        // Clicks on each registered id go to the adapter's item-child click listener, where the
        // caller tells them apart by view id.
        holder.addOnClickListener(R.id.ll_have_comment);

        holder.addOnClickListener(R.id.tv_book);
        holder.addOnClickListener(R.id.tv_my_comment);
    }

}
