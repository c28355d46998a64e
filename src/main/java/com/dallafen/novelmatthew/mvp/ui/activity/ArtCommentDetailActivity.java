/*
 * Lists the replies to one comment, whose id comes from the "comment_id" extra, loading them page
 * by page through BookPresenter and receiving every result in handleMessage keyed by message.what.
 * The replies list is shared with ReplyAdapter, so each handler changes it and then calls
 * notifyDataSetChanged. Tapping a row or the reply button opens an input dialog, the like label
 * sends a like, and a reply by the logged-in user offers delete instead of reply. Reply and like
 * first require a logged-in user, and selectedReply links a pending like to the result that later
 * updates it.
 */
package com.dallafen.novelmatthew.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerActivity;
import com.dallafen.novelmatthew.mvp.model.entity.comment.CommentDetailBean;
import com.dallafen.novelmatthew.mvp.model.entity.comment.ReplyArrBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;
import com.dallafen.novelmatthew.view.comment.CommentMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.comment.CommentInputDialog;
import app.dialog.ResourceUtils;
import app.util.ModelFactory;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;
import me.jessyan.art.mvp.Message;

/**
 * 评论详情：extra "comment_id" 的全部回复，分页加载；点击回复，可点赞、删除自己的回复
 */
public class ArtCommentDetailActivity extends BaseRefreshMoreRecyclerActivity<BookPresenter> {

    /**
     * Sent with every page request and reply post, and handed to each row's report view.
     */
    private int commentId;
    /**
     * Backing data of the adapter as well: pages are appended here, posted replies added and
     * deleted ones removed.
     */
    private final List<ReplyArrBean> replies = new ArrayList<>();
    /**
     * Set just before a like request so the 847 result knows which reply to update; reset to null
     * afterwards.
     */
    private ReplyArrBean selectedReply;
    /**
     * Kept so the dialog can be closed when the 848 or 870 result arrives.
     */
    private CommentInputDialog replyDialog;

    @Nullable
    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.obtain(this));
    }

    @Override
    protected String getTitleText() {
        return "评论详情";
    }

    @Override
    protected boolean useBaseLayout() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without the extra the id is 0.
        commentId = getIntent().getIntExtra("comment_id", 0);
        adapter = new ReplyAdapter(replies);
        // Load-more reuses loadData, which sends the current pageNo, so the page only moves on
        // when a non-empty page has arrived.
        adapter.setOnLoadMoreListener(this::loadData, recyclerView);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> showReplyInput(replies.get(position)));
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public void loadData() {
        // Sends the comment id and current pageNo; the result comes back through handleMessage.
        presenter.loadCommentDetailMore(Message.obtain(this, new Object[]{commentId, pageNo}));
    }

    @Override
    public void onRefresh() {
        // Refresh reloads through the same loadData path; the list is only cleared when a result
        // arrives while pageNo is 1.
        super.onRefresh();
        loadData();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // Every result stops the pull-to-refresh spinner, including those unrelated to loading.
        setRefreshing(false);
        switch (message.what) {
            case 825: {
                CommentDetailBean bean = (CommentDetailBean) message.obj;
                // Page 1 replaces the list; later pages append to it.
                if (pageNo == 1) {
                    replies.clear();
                }
                // An empty page ends load-more and leaves pageNo unchanged; a non-empty one
                // advances it, e.g. after the page requested with pageNo 1 arrives, the next
                // load-more asks with 2.
                if (AppUtils.isEmpty(bean.getLists())) {
                    adapter.loadMoreEnd();
                } else {
                    replies.addAll(bean.getLists());
                    pageNo++;
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case 826:
                adapter.loadMoreFail();
                break;
            case 847://点赞成功
                // The count is updated locally instead of reloading: fav 3 becomes 4, and status 1
                // colours the label and makes likeReply refuse a second like.
                if (selectedReply != null) {
                    selectedReply.setFav(selectedReply.getFav() + 1);
                    selectedReply.setFav_status(1);
                    adapter.notifyDataSetChanged();
                }
                selectedReply = null;
                break;
            case 848: {//回复成功
                // The posted reply is appended at the end of the loaded list; the dialog closes
                // even when obj is null.
                ReplyArrBean reply = (ReplyArrBean) message.obj;
                if (reply != null) {
                    replies.add(reply);
                    adapter.notifyDataSetChanged();
                }
                dismissReplyDialog();
                break;
            }
            case 849://删除成功
                // Removal relies on message.obj matching an element of the list by equals.
                replies.remove((ReplyArrBean) message.obj);
                adapter.notifyDataSetChanged();
                break;
            case 870:
                // This result only closes the loading message and the reply dialog, leaving the
                // list unchanged.
                dismissReplyDialog();
                break;
        }
    }

    private void dismissReplyDialog() {
        // Closes the loading message opened on submit as well as the input dialog; nulling
        // replyDialog makes a later call skip the dismiss.
        dismissMessageDialog();
        if (replyDialog != null) {
            replyDialog.dismiss();
            replyDialog = null;
        }
    }

    private boolean checkLogin() {
        // Without a user, shows a prompt and opens login, returning false so the caller stops.
        if (AppUtils.getUser() == null) {
            showMessage("请您先登录");
            ActivityUtils.startLogin(hostContext);
            return false;
        }
        return true;
    }

    private void showReplyInput(ReplyArrBean reply) {
        if (!checkLogin()) {
            return;
        }
        // The hint names the reply's author; submit posts the comment id, the text, the reply's id
        // and true, and the dialog stays open until handleMessage dismisses it.
        replyDialog = new CommentInputDialog(this).setHint("回复 " + reply.getNick() + " :").setOnSubmitListener(content -> {
            showLoadingWithMessage("正在提交...");
            presenter.postComment2(Message.obtain(this, new Object[]{commentId, content, reply.getComment_reply_id(), true}));
        });
        replyDialog.show();
    }

    private void likeReply(ReplyArrBean reply) {
        if (!checkLogin()) {
            return;
        }
        // A reply already liked (status 1) is refused locally without a request.
        if (reply.getFav_status() == 1) {
            showMessage(AppUtils.getString(R.string.cannot_like_agian));
            return;
        }
        selectedReply = reply;
        presenter.likeReplyComment2(Message.obtain(this, new Object[]{reply.getComment_reply_id(), 2}));
    }

    private void deleteReply(ReplyArrBean reply) {
        // Deletion runs only from the confirm dialog; no login check here because the delete
        // action is only bound to the logged-in user's own replies.
        ResourceUtils.showConfirmDialog(this, "提示", "是否删除本条评论?",
                view -> presenter.deleteShelfReply(Message.obtain(this, new Object[]{reply})), null);
    }

    /**
     * Binds one reply per row onto item_list_comment, hiding ll_have_comment and comment_more.
     */
    private class ReplyAdapter extends BaseQuickAdapter<ReplyArrBean, BaseViewHolder> {

        ReplyAdapter(List<ReplyArrBean> data) {
            super(R.layout.item_list_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReplyArrBean item) {
            ImageView avatar = helper.getView(R.id.comment_user_icon);
            // An avatar is only loaded, as a circle, when a URL is present.
            if (!TextUtils.isEmpty(item.getAvatar())) {
                imageLoader.b(mContext, ImageConfigImpl.builder().url(item.getAvatar()).isCircle(true).imageView(avatar).build());
            }
            ((TextView) helper.getView(R.id.comment_user_name)).setText(item.getNick());
            ((TextView) helper.getView(R.id.comment_content)).setText(item.getContent());
            ((TextView) helper.getView(R.id.comment_time)).setText(item.getCreated_at());
            helper.getView(R.id.ll_have_comment).setVisibility(View.GONE);
            helper.getView(R.id.comment_more).setVisibility(View.GONE);
            ((CommentMoreView) helper.getView(R.id.comment_report)).setCommentIds(commentId, item.getComment_reply_id());

            TextView like = helper.getView(R.id.comment_like_count);
            like.setText(String.format(Locale.getDefault(), "赞 %d", item.getFav()));
            // Liked replies (status 1) use colorPrimary, others text_99.
            like.setTextColor(getResources().getColor(item.getFav_status() == 1 ? R.color.colorPrimary : R.color.text_99));
            like.setOnClickListener(v -> likeReply(item));

            ArtUser user = AppUtils.getUser();
            // Ownership compares user ids; a logged-out viewer owns no row, so every row offers
            // reply.
            boolean own = user != null && user.getUser_id() == item.getUser_id();
            TextView operate = helper.getView(R.id.comment_delete);
            operate.setText(own ? "删除" : "回复");
            operate.setOnClickListener(v -> {
                if (own) {
                    deleteReply(item);
                } else {
                    showReplyInput(item);
                }
            });
        }
    }
}
