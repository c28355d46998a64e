/*
 * Runs the reads and the insert declared by ArtCommentStatusDao against a RoomDatabase. Both reads
 * share the same SQL and row-mapping loop: they resolve four columns by name, step through every
 * row and copy each value into a new ArtCommentStatus. getAll runs once on a blocking connection,
 * and getAllLive hands the same work to the invalidation tracker. insert passes binding to
 * ArtCommentStatusInsertAdapter.
 */
package com.dallafen.novelmatthew.mvp.database

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtCommentStatus
import com.lanmelor.ArtCommentStatusDao

/**
 * The database handle and the insert adapter are set once in init and shared by every call.
 */
class ArtCommentStatusDao_Impl(__db: RoomDatabase) : ArtCommentStatusDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfArtCommentStatus: EntityInsertAdapter<ArtCommentStatus>
    init {
        this.__db = __db
        this.__insertAdapterOfArtCommentStatus = ArtCommentStatusInsertAdapter()
    }

    override fun getAll(): List<ArtCommentStatus>? {
        val _sql: String = "select * from ArtCommentStatus "
        // The arguments mean read-only and not in a transaction; the caller's thread waits until
        // the block finishes.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are looked up by name, so their order in the table does not matter. A
                // missing column throws before any row is read.
                val _columnIndexOfArtId: Int = getColumnIndexOrThrow(_stmt, "art_id")
                val _columnIndexOfCommentId: Int = getColumnIndexOrThrow(_stmt, "commentId")
                val _columnIndexOfCommentFavStatus: Int = getColumnIndexOrThrow(_stmt, "comment_fav_status")
                val _columnIndexOfLikeUserId: Int = getColumnIndexOrThrow(_stmt, "likeUserId")
                val _result: MutableList<ArtCommentStatus> = mutableListOf<ArtCommentStatus>()
                while (_stmt.step()) {
                    val _item: ArtCommentStatus
                    _item = ArtCommentStatus()
                    // Each value is read as a Long and narrowed with toInt, which keeps only its
                    // low 32 bits.
                    _item.setArt_id(_stmt.getLong(_columnIndexOfArtId).toInt())
                    _item.setCommentId(_stmt.getLong(_columnIndexOfCommentId).toInt())
                    _item.setComment_fav_status(_stmt.getLong(_columnIndexOfCommentFavStatus).toInt())
                    _item.setLikeUserId(_stmt.getLong(_columnIndexOfLikeUserId).toInt())
                    _result.add(_item)
                }
                // An empty table gives an empty list, not null.
                _result
            } finally {
                // Closes the statement on normal return and on exception alike.
                _stmt.close()
            }
        }
    }

    override fun getAllLive(): LiveData<List<ArtCommentStatus>?>? {
        val _sql: String = "select * from ArtCommentStatus "
        // The query reruns whenever the ArtCommentStatus table is reported changed while the
        // LiveData is active. false means the compute block is not wrapped in a transaction.
        return __db.invalidationTracker.createLiveData(arrayOf("ArtCommentStatus"), false, { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfArtId: Int = getColumnIndexOrThrow(_stmt, "art_id")
                val _columnIndexOfCommentId: Int = getColumnIndexOrThrow(_stmt, "commentId")
                val _columnIndexOfCommentFavStatus: Int = getColumnIndexOrThrow(_stmt, "comment_fav_status")
                val _columnIndexOfLikeUserId: Int = getColumnIndexOrThrow(_stmt, "likeUserId")
                val _result: MutableList<ArtCommentStatus> = mutableListOf<ArtCommentStatus>()
                while (_stmt.step()) {
                    val _item: ArtCommentStatus
                    _item = ArtCommentStatus()
                    _item.setArt_id(_stmt.getLong(_columnIndexOfArtId).toInt())
                    _item.setCommentId(_stmt.getLong(_columnIndexOfCommentId).toInt())
                    _item.setComment_fav_status(_stmt.getLong(_columnIndexOfCommentFavStatus).toInt())
                    _item.setLikeUserId(_stmt.getLong(_columnIndexOfLikeUserId).toInt())
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }

    override fun insert(artComment: ArtCommentStatus?): Long {
        // Uses a writable connection inside a transaction and returns the id reported for the
        // inserted row.
        return performBlocking(__db, false, true) { _connection ->
            val _result: Long = __insertAdapterOfArtCommentStatus.insertAndReturnId(_connection, artComment)
            _result
        }
    }

    companion object {
        const val batchSize: Int = 8

        /**
         * Returns Kotlin's empty list, which is never null despite the nullable type.
         */
        fun getEmptyList(): List<ArtCommentStatus?>? = kotlin.collections.emptyList()
    }
}
