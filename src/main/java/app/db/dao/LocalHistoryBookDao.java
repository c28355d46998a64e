/*
 * Declares Room operations on LocalHistoryBook rows: inserts and updates that replace on conflict,
 * lookup by id, a full list, an observable list and a row count.
 */
package app.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.dallafen.novelmatthew.mvp.model.entity.other.LocalHistoryBook;

import java.util.List;

public interface LocalHistoryBookDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(final LocalHistoryBook entity);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(final LocalHistoryBook entity);

    LocalHistoryBook findById(final int id);

    List getAll();

    LiveData observeAll();

    int count();
}
