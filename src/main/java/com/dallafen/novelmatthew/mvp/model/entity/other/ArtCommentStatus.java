/*
 * Stores one comment's like state for one user as a row of the Room table ArtCommentStatus.
 * commentId, comment_fav_status and likeUserId are plain columns, and art_id is the generated key.
 * Room builds rows through the no-argument constructor and setters, while app code uses the
 * three-argument one.
 */
package com.dallafen.novelmatthew.mvp.model.entity.other;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "ArtCommentStatus",
        indices = @Index(value = {"art_id"}, unique = true)
)
public class ArtCommentStatus implements Serializable {
    // The three-argument constructor leaves art_id at 0, so autoGenerate gives each inserted row a
    // new key. A nonzero value set through setArt_id is used as the key as given.
    @PrimaryKey(autoGenerate = true)
    private int art_id;
    @ColumnInfo(name = "commentId")
    private int commentId;
    @ColumnInfo(name = "comment_fav_status")
    private int comment_fav_status;
    @ColumnInfo(name = "likeUserId")
    private int likeUserId;

    // @Ignore keeps Room from using this constructor, so Room builds rows with the empty
    // constructor below.
    @Ignore
    public ArtCommentStatus(int commentId, int comment_fav_status, int likeUserId) {
        this.commentId = commentId;
        this.comment_fav_status = comment_fav_status;
        this.likeUserId = likeUserId;
    }

    public ArtCommentStatus() {
    }

    public int getArt_id() {
        return art_id;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getComment_fav_status() {
        return comment_fav_status;
    }

    public int getLikeUserId() {
        return likeUserId;
    }

    public void setArt_id(int art_id) {
        this.art_id = art_id;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setComment_fav_status(int comment_fav_status) {
        this.comment_fav_status = comment_fav_status;
    }

    public void setLikeUserId(int likeUserId) {
        this.likeUserId = likeUserId;
    }
}
