/*
 * Binds one book comment per item_list_comment row and sends every user action to the
 * CommentListener given at construction. convert fills the avatar, name, text, time, like count
 * and the reply-or-delete button, then bindReplies builds one TextView per inline reply inside
 * ll_have_comment. Each callback receives the comment and the adapter position read at bind time.
 * Tapping the row and tapping the all-replies link both call gotoCommentDeiailPage.
 */
package com.dallafen.novelmatthew.mvp.adapter.multiadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.model.entity.comment.BaseNewComment;
import com.dallafen.novelmatthew.mvp.model.entity.comment.ReplyArrBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.view.comment.CommentMoreView;

import java.util.List;
import java.util.Locale;

import app.callback.CommentListener;
import me.jessyan.art.http.imageloader.c;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

/**
 * 书籍评论列表：评论内容、点赞、回复／删除，以及评论下的回复
 */
public class CommentListMuiltQuickAdapter extends BaseQuickAdapter<BaseNewComment, BaseViewHolder> {

    private final c imageLoader;
    private final CommentListener listener;

    public CommentListMuiltQuickAdapter(List<BaseNewComment> data, c imageLoader, CommentListener listener, int type) {
        super(R.layout.item_list_comment, data);
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseNewComment item) {
        int position = helper.getAdapterPosition();
        ImageView avatar = helper.getView(R.id.comment_user_icon);
        // With an empty avatar, no image request is made for this row.
        if (!TextUtils.isEmpty(item.getAvatar())) {
            imageLoader.b(mContext, ImageConfigImpl.builder().url(item.getAvatar()).isCircle(true).imageView(avatar).build());
        }
        ((TextView) helper.getView(R.id.comment_user_name)).setText(item.getNick());
        ((TextView) helper.getView(R.id.comment_content)).setText(item.getContent());
        ((TextView) helper.getView(R.id.comment_time)).setText(item.getCreated_at());

        TextView like = helper.getView(R.id.comment_like_count);
        // A fav of 12 shows 赞 12; fav_state 1 colours it colorPrimary, and any other value gives
        // text_99.
        like.setText(String.format(Locale.getDefault(), "赞 %d", item.getFav()));
        like.setTextColor(mContext.getResources().getColor(item.getFav_state() == 1 ? R.color.colorPrimary : R.color.text_99));
        like.setOnClickListener(v -> listener.likeCommentOperation(item, position));

        TextView operate = helper.getView(R.id.comment_delete);
        // An own comment reads 删除 and any other reads 回复; both call submitOrDeleteComment, which
        // receives only the comment and the position.
        operate.setText(item.isLoginUser() ? "删除" : "回复");
        operate.setOnClickListener(v -> listener.submitOrDeleteComment(item, position));
        ((CommentMoreView) helper.getView(R.id.comment_report)).setCommentIds(item.getComment_id(), 0);

        bindReplies(helper.getView(R.id.ll_have_comment), item, position);
        TextView more = helper.getView(R.id.comment_more);
        // A reply_count of 12 shows 查看全部12条回复; zero or less hides the link.
        if (item.getReply_count() > 0) {
            more.setVisibility(View.VISIBLE);
            more.setText(String.format(Locale.getDefault(), "查看全部%d条回复", item.getReply_count()));
            more.setOnClickListener(v -> listener.gotoCommentDeiailPage(item));
        } else {
            more.setVisibility(View.GONE);
        }
        helper.itemView.setOnClickListener(v -> listener.gotoCommentDeiailPage(item));
    }

    /**
     * 点击回复即回复它，长按自己的回复删除
     */
    private void bindReplies(LinearLayout layout, BaseNewComment item, int position) {
        // Rows are recycled, so reply views from the previous comment are removed before new ones
        // are added.
        layout.removeAllViews();
        List<ReplyArrBean> replies = item.getReply_arr();
        // When AppUtils.isEmpty reports no replies, the container is hidden and nothing is added.
        if (AppUtils.isEmpty(replies)) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // Fetched once per bind; with no user, no reply gets the long-press delete.
        ArtUser user = AppUtils.getUser();
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.dimen5dp);
        for (ReplyArrBean reply : replies) {
            TextView text = new TextView(mContext);
            text.setPadding(padding, padding, padding, padding);
            text.setTextColor(mContext.getResources().getColor(R.color.text_66));
            text.setText(String.format("%s：%s", reply.getNick(), reply.getContent()));
            // Tapping a reply passes the comment, that reply, the position and the reply's
            // comment_reply_id to addReplyComment.
            text.setOnClickListener(v -> listener.addReplyComment(item, reply, position, reply.getComment_reply_id()));
            // The long press is offered only on replies whose user_id equals the current user's,
            // and it returns true so the press is consumed.
            if (user != null && user.getUser_id() == reply.getUser_id()) {
                text.setOnLongClickListener(v -> {
                    listener.deleteReplyComment(item, reply, position);
                    return true;
                });
            }
            layout.addView(text);
        }
    }
}
