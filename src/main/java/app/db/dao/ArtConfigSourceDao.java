/*
 * Room access to the site rules table. insert replaces a conflicting row, getBySiteId reads one
 * row, and updateRegular rewrites a site's rule text and its time.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dallafen.novelmatthew.mvp.model.entity.other.ArtConfigSource;

/**
 * The per-site text rules, one row per site_id.
 */
@Dao
public interface ArtConfigSourceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ArtConfigSource source);

    @Query("select * from ArtConfigSource where site_id = :siteId")
    ArtConfigSource getBySiteId(String siteId);

    /**
     * Returns the number of rows changed, which is 0 when no row has that site_id.
     */
    @Query("update ArtConfigSource set regular_time = :regularTime, regular = :regular where site_id = :siteId")
    int updateRegular(long regularTime, String regular, String siteId);
}
