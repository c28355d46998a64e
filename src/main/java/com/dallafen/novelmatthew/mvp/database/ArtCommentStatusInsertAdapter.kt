/*
 * Binds the four integer fields of an ArtCommentStatus, in column order, to an INSERT OR REPLACE
 * on ArtCommentStatus.
 */
package com.dallafen.novelmatthew.mvp.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCommentStatus

class ArtCommentStatusInsertAdapter : EntityInsertAdapter<ArtCommentStatus>() {
    /**
     * nullif turns an art_id of 0 into NULL, while any other value, such as 5, is inserted
     * unchanged. A conflicting row is replaced.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ArtCommentStatus` (`art_id`,`commentId`,`comment_fav_status`,`likeUserId`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(
        statement: SQLiteStatement,
        entity: ArtCommentStatus,
    ) {
        statement.bindLong(1, entity.art_id.toLong())
        statement.bindLong(2, entity.commentId.toLong())
        statement.bindLong(3, entity.comment_fav_status.toLong())
        statement.bindLong(4, entity.likeUserId.toLong())
    }
}
