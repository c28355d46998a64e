/*
 * Paged comment list for one book, with like, reply, delete-comment and delete-reply actions. The
 * book id and list type come from the arguments set by newInstance; page starts at 1, goes up
 * after each non-empty page and goes back to 1 on refresh. The adapter calls back through
 * CommentListener; each action records its target in selectedComment and selectedPosition, sends a
 * presenter request, and handleMessage applies the reply to that recorded row. Only one pending
 * action is tracked, because a new action overwrites the selection.
 */
package com.dallafen.novelmatthew.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dallafen.novelmatthew.R;
import com.dallafen.novelmatthew.mvp.adapter.multiadapter.CommentListMuiltQuickAdapter;
import com.dallafen.novelmatthew.mvp.base.BaseRefreshMoreRecyclerFragment;
import com.dallafen.novelmatthew.mvp.model.entity.comment.BaseNewComment;
import com.dallafen.novelmatthew.mvp.model.entity.comment.CommentBean;
import com.dallafen.novelmatthew.mvp.model.entity.comment.ReplyArrBean;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;
import com.dallafen.novelmatthew.mvp.presenter.BookPresenter;
import com.dallafen.novelmatthew.mvp.ui.activity.ArtCommentDetailActivity;
import com.dallafen.novelmatthew.utils.ActivityUtils;
import com.dallafen.novelmatthew.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.callback.CommentListener;
import app.comment.CommentInputDialog;
import app.dialog.ResourceUtils;
import app.util.ModelFactory;
import me.jessyan.art.mvp.Message;

/**
 * 一本书的评论列表，type 1 最新、2 最热；分页加载，可点赞、回复、删除自己的评论
 */
public class ArtCommentListFragment extends BaseRefreshMoreRecyclerFragment<BookPresenter> implements CommentListener {

    /**
     * Next page to request; while it is 1, the next list reply replaces the whole list instead of
     * adding to it.
     */
    public int page = 1;
    private int bookId;
    private int type;
    private final List<BaseNewComment> comments = new ArrayList<>();
    private BaseNewComment selectedComment;
    /**
     * -1 means no row is selected; the delete branch checks that the position is in range before
     * using it.
     */
    private int selectedPosition = -1;
    /**
     * Kept so that a reply result or code 870 can close it and clear the field.
     */
    private CommentInputDialog replyDialog;

    public static ArtCommentListFragment newInstance(int bookId, int type) {
        ArtCommentListFragment fragment = new ArtCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BookPresenter obtainPresenter() {
        return new BookPresenter(ModelFactory.create(context));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments nothing is set up and no request is sent.
        if (arguments == null) {
            return;
        }
        bookId = arguments.getInt("book_id");
        type = arguments.getInt("type");
        adapter = new CommentListMuiltQuickAdapter(comments, imageLoader, this, type);
        // Load-more calls loadCommentList with whatever page the last successful reply left.
        adapter.setOnLoadMoreListener(this::loadCommentList, recyclerView);
        recyclerView.setAdapter(adapter);
        loadCommentList();
    }

    public void loadCommentList() {
        // With no presenter, nothing is requested.
        if (presenter != null) {
            presenter.loadCommentListMore(Message.obtain(this, new Object[]{bookId, page, type}));
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        loadCommentList();
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        // The refresh spinner stops for every message, including ones that are not about the list.
        setRefreshing(false);
        switch (message.what) {
            case 825: {
                CommentBean bean = (CommentBean) message.obj;
                // A null bean is treated like an empty page.
                List<BaseNewComment> lists = bean == null ? null : bean.getLists();
                // Example: a page 1 reply with 10 comments replaces the list and moves page to 2;
                // an empty page 2 reply then ends load-more and page stays at 2.
                if (page == 1) {
                    comments.clear();
                }
                if (AppUtils.isEmpty(lists)) {
                    adapter.loadMoreEnd();
                } else {
                    comments.addAll(lists);
                    page++;
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case 826:
                adapter.loadMoreFail();
                break;
            case 847://点赞成功
                if (selectedComment != null) {
                    // The like is applied locally, adding one to the count and setting the state
                    // to 1, instead of reloading the page.
                    selectedComment.setFav(selectedComment.getFav() + 1);
                    selectedComment.setFav_state(1);
                    adapter.notifyItemChanged(selectedPosition);
                }
                selectedComment = null;
                break;
            case 846://删除成功
                // The range check skips the removal when the recorded position no longer fits the
                // list.
                if (selectedPosition >= 0 && selectedPosition < comments.size()) {
                    comments.remove(selectedPosition);
                    adapter.notifyItemRemoved(selectedPosition);
                }
                selectedPosition = -1;
                break;
            case 848: {//回复成功
                ReplyArrBean reply = (ReplyArrBean) message.obj;
                if (reply != null && selectedComment != null) {
                    List<ReplyArrBean> replies = selectedComment.getReply_arr();
                    // A comment with no replies gets a new list before the reply is added.
                    if (replies == null) {
                        replies = new ArrayList<>();
                    }
                    replies.add(reply);
                    selectedComment.setReply_arr(replies);
                    selectedComment.setReply_count(selectedComment.getReply_count() + 1);
                    adapter.notifyItemChanged(selectedPosition);
                }
                // The dialog and the progress text close whether or not the reply could be
                // applied.
                dismissReplyDialog();
                break;
            }
            case 849: {//删除回复成功
                ReplyArrBean reply = (ReplyArrBean) message.obj;
                if (reply != null && selectedComment != null && selectedComment.getReply_arr() != null) {
                    // List.remove matches the reply from the message by equals.
                    selectedComment.getReply_arr().remove(reply);
                    selectedComment.setReply_count(selectedComment.getReply_count() - 1);
                    adapter.notifyItemChanged(selectedPosition);
                }
                break;
            }
            // Code 870 only closes the reply dialog and the progress text; the list is left as it
            // is.
            case 870:
                dismissReplyDialog();
                break;
        }
    }

    private void dismissReplyDialog() {
        hideProgressDialog();
        if (replyDialog != null) {
            replyDialog.dismiss();
            replyDialog = null;
        }
    }

    /**
     * A guest gets a message and the login screen, and the caller stops.
     */
    private boolean checkLogin() {
        if (AppUtils.getUser() == null) {
            showMessage("请您先登录");
            ActivityUtils.startLogin(context);
            return false;
        }
        return true;
    }

    /**
     * The target is recorded before the dialog opens, so the code 848 reply updates this row;
     * replyId and childReply go to postComment2 unchanged.
     */
    private void showReplyInput(String hint, BaseNewComment item, int position, int replyId, boolean childReply) {
        if (!checkLogin()) {
            return;
        }
        selectedComment = item;
        selectedPosition = position;
        replyDialog = new CommentInputDialog(context).setHint(hint).setOnSubmitListener(content -> {
            // The loading text stays until dismissReplyDialog runs on code 848 or 870.
            showLoadingText("正在提交...");
            presenter.postComment2(Message.obtain(this, new Object[]{item.getComment_id(), content, replyId, childReply}));
        });
        replyDialog.show();
    }

    @Override
    public void addReplyComment(BaseNewComment item, ReplyArrBean rt, int position, int replyId) {
        // Replying to a reply sends childReply true together with that reply's id.
        showReplyInput("回复 " + rt.getNick() + " :", item, position, replyId, true);
    }

    @Override
    public void deleteReplyComment(BaseNewComment item, ReplyArrBean rt, int position) {
        // The target is recorded before the confirm dialog, so the code 849 reply updates this row
        // even though the request itself carries only the reply.
        selectedComment = item;
        selectedPosition = position;
        ResourceUtils.showConfirmDialog(getActivity(), "提示", "是否删除本条评论?",
                view -> presenter.deleteShelfReply(Message.obtain(this, new Object[]{rt})), null);
    }

    @Override
    public void gotoCommentDeiailPage(BaseNewComment item) {
        Intent intent = new Intent(context, ArtCommentDetailActivity.class);
        intent.putExtra("comment_id", item.getComment_id());
        startActivity(intent);
    }

    @Override
    public void likeCommentOperation(BaseNewComment item, int position) {
        ArtUser user = AppUtils.getUser();
        if (user == null) {
            checkLogin();
            return;
        }
        // A comment already liked shows a message and no request is sent.
        if (item.getFav_state() == 1) {
            showMessage(AppUtils.getString(R.string.cannot_like_agian));
            return;
        }
        selectedComment = item;
        selectedPosition = position;
        presenter.likeComment2(Message.obtain(this, new Object[]{item.getComment_id(), user.getUser_id()}));
    }

    @Override
    public void submitOrDeleteComment(BaseNewComment item, int position) {
        // The user's own comment is deleted at once, without a confirm dialog; anyone else's
        // comment opens the reply input with replyId 0.
        if (item.isLoginUser()) {
            selectedPosition = position;
            presenter.deleteComment2(Message.obtain(this, new Object[]{item.getComment_id()}));
        } else {
            showReplyInput("回复 " + item.getNick() + " :", item, position, 0, false);
        }
    }
}
