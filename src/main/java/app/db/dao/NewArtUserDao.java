package app.db.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.dallafen.novelmatthew.mvp.model.entity.other.NewArtUser;

public interface NewArtUserDao {

    /**
     * A conflicting row is replaced. The returned value is the row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(NewArtUser art);

    @Delete
    void delete(NewArtUser art);

    @Update
    int update(NewArtUser novels);

    int count();

    NewArtUser queryUser();
}
