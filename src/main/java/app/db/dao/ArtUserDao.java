/*
 * Room access to the user table. insert replaces a conflicting row, update and delete match on the
 * entity's primary key, and deleteAll empties the table.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;

/**
 * The signed-in user. Only the newest row (highest art_id) is read back.
 */
@Dao
public interface ArtUserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ArtUser entity);

    @Delete
    void delete(ArtUser entity);

    @Update
    int update(ArtUser entity);

    @Query("delete from ArtUser")
    int deleteAll();

    /**
     * Returns the number of rows changed, which is 0 when no row has that user_id.
     */
    @Query("update ArtUser set avatar =:avatar  where user_id = :user_id ")
    int updateAvatar(String avatar, int user_id);

    /**
     * LIMIT 0,1 means offset 0 and count 1; on an empty table this returns null.
     */
    @Query("select * from ArtUser ORDER BY art_id DESC LIMIT 0,1")
    ArtUser findLatest();

    @Query("select * from ArtUser ORDER BY art_id DESC LIMIT 0,1")
    LiveData observeLatest();
}
