/*
 * Declares a Room DAO over the NewArtUser table: a replacing insert, delete, update, a row count,
 * and a lookup of the newest row.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dallafen.novelmatthew.mvp.model.entity.other.NewArtUser;

@Dao
public interface NewArtUserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(NewArtUser art);

    @Delete
    void delete(NewArtUser art);

    @Update
    int update(NewArtUser novels);

    @Query("select count(*) from NewArtUser")
    int count();

    /**
     * LIMIT 0,1 keeps only the row with the highest art_id; an empty table gives null.
     */
    @Query("select * from NewArtUser ORDER BY art_id DESC LIMIT 0,1")
    NewArtUser queryUser();
}
