/*
 * Implements ArtConfigSourceDao on Room's SQLite connection API, running each statement inside
 * DBUtil.performBlocking. Reads use a read-only connection; writes use a writable one inside a
 * transaction. The regular column goes through UserDataConverter on insert and on read.
 * updateRegular binds its string as is, so that string must already be in the stored form.
 */
package app.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dallafen.novelmatthew.mvp.converter.UserDataConverter;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtConfigSource;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ArtConfigSourceDao_Impl implements ArtConfigSourceDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ArtConfigSource> __insertAdapterOfArtConfigSource;

  // One converter instance serves both directions for the regular column.
  private final UserDataConverter __userDataConverter = new UserDataConverter();

  public ArtConfigSourceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfArtConfigSource = new EntityInsertAdapter<ArtConfigSource>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ArtConfigSource` (`site_id`,`regular_time`,`regular`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ArtConfigSource entity) {
        statement.bindText(1, entity.getSite_id());
        statement.bindLong(2, entity.getRegular_time());
        // The converter turns the entity's rule into text; a null result is stored as SQL NULL.
        final String _tmp = __userDataConverter.fromData(entity.getRegular());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
      }
    };
  }

  @Override
  public long insert(final ArtConfigSource source) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the new row id. REPLACE deletes a conflicting row first, so the id may differ from
      // the old one.
      return __insertAdapterOfArtConfigSource.insertAndReturnId(_connection, source);
    });
  }

  @Override
  public ArtConfigSource getBySiteId(final String siteId) {
    final String _sql = "select * from ArtConfigSource where site_id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null siteId binds NULL, and since site_id = NULL is never true, the query then finds
        // no row.
        if (siteId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, siteId);
        }
        // Indexes are looked up by name, so a missing column throws before any row is read.
        final int _columnIndexOfSiteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "site_id");
        final int _columnIndexOfRegularTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regular_time");
        final int _columnIndexOfRegular = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regular");
        final ArtConfigSource _result;
        // Only the first matching row is read; when there is none, the result is null.
        if (_stmt.step()) {
          _result = new ArtConfigSource();
          _result.setSite_id(_stmt.getText(_columnIndexOfSiteId));
          _result.setRegular_time(_stmt.getLong(_columnIndexOfRegularTime));
          final String _tmp = _stmt.isNull(_columnIndexOfRegular) ? null : _stmt.getText(_columnIndexOfRegular);
          _result.setRegular(__userDataConverter.toData(_tmp));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in finally so it is released even if binding or reading throws.
        _stmt.close();
      }
    });
  }

  @Override
  public int updateRegular(final long regularTime, final String regular, final String siteId) {
    final String _sql = "update ArtConfigSource set regular_time = ?, regular = ? where site_id = ?";
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, regularTime);
        _argIndex = 2;
        if (regular == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, regular);
        }
        _argIndex = 3;
        if (siteId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, siteId);
        }
        // An UPDATE returns no rows, so the changed-row count is read from the connection
        // afterwards; it is 0 when no site matches.
        _stmt.step();
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters come from outside; this class creates its UserDataConverter itself.
    return Collections.emptyList();
  }
}
