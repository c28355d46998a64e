/*
 * Callbacks from comment views for adding or deleting a reply, opening the detail page, liking,
 * and submitting or deleting a comment, each handed the BaseNewComment involved.
 */
package app.callback;

import com.dallafen.novelmatthew.mvp.model.entity.comment.BaseNewComment;
import com.dallafen.novelmatthew.mvp.model.entity.comment.ReplyArrBean;

public interface CommentListener {

    void addReplyComment(BaseNewComment baseNewComment, ReplyArrBean replyArrBean, int position, int replyId);

    void deleteReplyComment(BaseNewComment baseNewComment, ReplyArrBean replyArrBean, int i);

    void gotoCommentDeiailPage(BaseNewComment baseNewComment);

    void likeCommentOperation(BaseNewComment baseNewComment, int i);

    void submitOrDeleteComment(BaseNewComment baseNewComment, int i);
}
