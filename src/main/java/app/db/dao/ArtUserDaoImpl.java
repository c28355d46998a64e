/*
 * Maps ArtUser entities to and from the ArtUser table through Room. The constructor builds every
 * SQL statement once: adapters that insert, delete or update a whole entity, plus shared
 * single-column updates keyed by user_id. The DAO methods borrow these statements, wrap each write
 * in its own transaction and return a row id or an affected-row count. Reads take the row with the
 * highest art_id and rebuild an ArtUser column by column, with the data column passing through
 * UserDataConverter in both directions.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dallafen.novelmatthew.mvp.converter.UserDataConverter;
import com.dallafen.novelmatthew.mvp.model.entity.other.ArtUser;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Raw EntityInsertionAdapter, List and LiveData types are used without type arguments, so
 * unchecked warnings are silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public final class ArtUserDaoImpl implements ArtUserDao {
  /**
   * Database that owns every statement below; each transaction in this class is begun and ended on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call; it binds all thirteen ArtUser
   * columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfArtUser;

  /**
   * Deletes by primary key only, so the other fields of the passed entity do not affect which row
   * goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfArtUser;

  /**
   * Whole-row update matched on art_id; it takes fourteen parameters because art_id is bound a
   * second time for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfArtUser;

  /**
   * Shared statements are compiled on first acquire and handed back with release, so repeated
   * calls reuse one compiled statement instead of preparing the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAvatar;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNick;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePhone;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInvitationCode;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInvitationCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAdStyle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMasterUserId;

  /**
   * Turns the entity's data object into a string for the data column and turns that string back
   * into an object when rows are read.
   */
  private final UserDataConverter __userDataConverter = new UserDataConverter();

  public ArtUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtUser = new EntityInsertionAdapter<ArtUser>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL when art_id is 0, which SQLite turns into a fresh key for an
        // INTEGER PRIMARY KEY column; a non-zero art_id such as 5 is stored as given, and OR
        // REPLACE then overwrites any row already holding 5.
        return "INSERT OR REPLACE INTO `ArtUser` (`art_id`,`user_id`,`user`,`phone`,`token`,`nick`,`avatar`,`sex`,`ad_style`,`master_user_id`,`invitation_code`,`invitation_count`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArtUser value) {
        // Indexes must follow the column order of the INSERT text; each string is null-checked
        // because bindString rejects null, so absent values go in as SQL NULL.
        stmt.bindLong(1, value.getArt_id());
        stmt.bindLong(2, value.getUser_id());
        if (value.getUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken());
        }
        if (value.getNick() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNick());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatar());
        }
        stmt.bindLong(8, value.getSex());
        stmt.bindLong(9, value.getAd_style());
        stmt.bindLong(10, value.getMaster_user_id());
        stmt.bindLong(11, value.getInvitation_code());
        stmt.bindLong(12, value.getInvitation_count());
        final String _tmp;
        // The converter may return null, and that result is bound as NULL instead of a string.
        _tmp = __userDataConverter.fromData(value.getData());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
      }
    };
    this.__deletionAdapterOfArtUser = new EntityDeletionOrUpdateAdapter<ArtUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ArtUser` WHERE `art_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArtUser value) {
        stmt.bindLong(1, value.getArt_id());
      }
    };
    this.__updateAdapterOfArtUser = new EntityDeletionOrUpdateAdapter<ArtUser>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement and roll back its changes,
        // instead of replacing another row.
        return "UPDATE OR ABORT `ArtUser` SET `art_id` = ?,`user_id` = ?,`user` = ?,`phone` = ?,`token` = ?,`nick` = ?,`avatar` = ?,`sex` = ?,`ad_style` = ?,`master_user_id` = ?,`invitation_code` = ?,`invitation_count` = ?,`data` = ? WHERE `art_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArtUser value) {
        stmt.bindLong(1, value.getArt_id());
        stmt.bindLong(2, value.getUser_id());
        if (value.getUser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        if (value.getToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToken());
        }
        if (value.getNick() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNick());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatar());
        }
        stmt.bindLong(8, value.getSex());
        stmt.bindLong(9, value.getAd_style());
        stmt.bindLong(10, value.getMaster_user_id());
        stmt.bindLong(11, value.getInvitation_code());
        stmt.bindLong(12, value.getInvitation_count());
        final String _tmp;
        _tmp = __userDataConverter.fromData(value.getData());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        // The entity's own art_id selects the row, and the same value is written back at index 1,
        // so the key never changes.
        stmt.bindLong(14, value.getArt_id());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ArtUser";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAvatar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The match is on user_id, not art_id, so every row that shares that user_id receives the
        // new value.
        final String _query = "update ArtUser set avatar =?  where user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNick = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update ArtUser set nick =?  where user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePhone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two columns change in one statement; the bind order is phone, then user, then user_id.
        final String _query = "update ArtUser set phone =? , user=?  where user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInvitationCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update ArtUser set invitation_code =?  where user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInvitationCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update ArtUser set invitation_count =?  where user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAdStyle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update ArtUser set ad_style =?  where user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMasterUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update ArtUser set master_user_id =?  where user_id = ? ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ArtUser entity) {
    // Fails fast when called inside a suspending transaction, before any lock is taken.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row; when OR REPLACE removes a conflicting row, the
      // replacement still gets a rowid here.
      long _result = __insertionAdapterOfArtUser.insertAndReturnId(entity);
      // Marks the transaction for commit; if the insert throws, this is skipped and endTransaction
      // rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArtUser entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfArtUser.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ArtUser entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, which is 0 when no row holds the entity's art_id.
      int _total = __updateAdapterOfArtUser.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the try so the outer finally can always return it to the pool, even when
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Number of rows removed; an empty table gives 0.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int updateAvatar(final String avatar, final int user_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatar.acquire();
    // Parameters are bound before the transaction opens; a null avatar clears the column to NULL.
    int _argIndex = 1;
    if (avatar == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatar);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, user_id);
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows whose user_id matched, so 0 means that user has no row.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAvatar.release(_stmt);
    }
  }

  @Override
  public ArtUser findLatest() {
    // Descending art_id with LIMIT 0,1 (offset 0, one row) picks the most recently keyed row, for
    // example art_id 7 over 3.
    final String _sql = "select * from ArtUser ORDER BY art_id DESC LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so the order of select * does not matter; a
      // missing column throws here.
      final int _cursorIndexOfArtId = CursorUtil.getColumnIndexOrThrow(_cursor, "art_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfAdStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_style");
      final int _cursorIndexOfMasterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "master_user_id");
      final int _cursorIndexOfInvitationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_code");
      final int _cursorIndexOfInvitationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_count");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final ArtUser _result;
      // An empty table leaves the cursor without a first row, and the method then returns null.
      if(_cursor.moveToFirst()) {
        _result = new ArtUser();
        _result.setArt_id(_cursor.getInt(_cursorIndexOfArtId));
        _result.setUser_id(_cursor.getInt(_cursorIndexOfUserId));
        _result.setUser(_cursor.isNull(_cursorIndexOfUser) ? null : _cursor.getString(_cursorIndexOfUser));
        _result.setPhone(_cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone));
        _result.setToken(_cursor.isNull(_cursorIndexOfToken) ? null : _cursor.getString(_cursorIndexOfToken));
        _result.setNick(_cursor.isNull(_cursorIndexOfNick) ? null : _cursor.getString(_cursorIndexOfNick));
        _result.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
        _result.setSex(_cursor.getInt(_cursorIndexOfSex));
        _result.setAd_style(_cursor.getInt(_cursorIndexOfAdStyle));
        _result.setMaster_user_id(_cursor.getInt(_cursorIndexOfMasterUserId));
        _result.setInvitation_code(_cursor.getInt(_cursorIndexOfInvitationCode));
        _result.setInvitation_count(_cursor.getInt(_cursorIndexOfInvitationCount));
        final String _tmp_1;
        _tmp_1 = _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData);
        // The stored string, or null, goes back through the converter to rebuild the data object.
        _result.setData(__userDataConverter.toData(_tmp_1));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData observeLatest() {
    final String _sql = "select * from ArtUser ORDER BY art_id DESC LIMIT 0,1";
    // One query object is acquired for the whole life of the LiveData and reused on every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable while the LiveData is observed and the ArtUser table is reported
    // changed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ArtUser"}, false, new Callable<ArtUser>() {
      @Override
      @Nullable
      public ArtUser call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfArtId = CursorUtil.getColumnIndexOrThrow(_cursor, "art_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfAdStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_style");
          final int _cursorIndexOfMasterUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "master_user_id");
          final int _cursorIndexOfInvitationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_code");
          final int _cursorIndexOfInvitationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "invitation_count");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final ArtUser _result;
          if(_cursor.moveToFirst()) {
            _result = new ArtUser();
            _result.setArt_id(_cursor.getInt(_cursorIndexOfArtId));
            _result.setUser_id(_cursor.getInt(_cursorIndexOfUserId));
            _result.setUser(_cursor.isNull(_cursorIndexOfUser) ? null : _cursor.getString(_cursorIndexOfUser));
            _result.setPhone(_cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone));
            _result.setToken(_cursor.isNull(_cursorIndexOfToken) ? null : _cursor.getString(_cursorIndexOfToken));
            _result.setNick(_cursor.isNull(_cursorIndexOfNick) ? null : _cursor.getString(_cursorIndexOfNick));
            _result.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
            _result.setSex(_cursor.getInt(_cursorIndexOfSex));
            _result.setAd_style(_cursor.getInt(_cursorIndexOfAdStyle));
            _result.setMaster_user_id(_cursor.getInt(_cursorIndexOfMasterUserId));
            _result.setInvitation_code(_cursor.getInt(_cursorIndexOfInvitationCode));
            _result.setInvitation_count(_cursor.getInt(_cursorIndexOfInvitationCount));
            final String _tmp_1;
            _tmp_1 = _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData);
            _result.setData(__userDataConverter.toData(_tmp_1));
          } else {
            _result = null;
          }
          // Observers can receive null whenever the table becomes empty.
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object stays held for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query object goes back to Room's pool only when this callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  // No type converters are required by this DAO.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
