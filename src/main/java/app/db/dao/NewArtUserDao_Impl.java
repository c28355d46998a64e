/*
 * Implements the NewArtUser queries on Room's SQLite connection API. Insert and update share
 * bindColumns, which fills the nine columns in table order; update then binds art_id again at
 * index 10 as the WHERE key. Writes run in a transaction on a writable connection, while count and
 * queryUser read on a read-only one. queryUser maps the newest row back field by field, and
 * nullable text columns come back as null.
 */
package app.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dallafen.novelmatthew.mvp.model.entity.other.NewArtUser;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NewArtUserDao_Impl implements NewArtUserDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<NewArtUser> __insertAdapterOfNewArtUser;

  private final EntityDeleteOrUpdateAdapter<NewArtUser> __deleteAdapterOfNewArtUser;

  private final EntityDeleteOrUpdateAdapter<NewArtUser> __updateAdapterOfNewArtUser;

  public NewArtUserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNewArtUser = new EntityInsertAdapter<NewArtUser>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) binds an art_id of 0 as NULL, which lets SQLite pick the key. Any other
        // value, such as 5, is inserted as is and replaces a row with that key.
        return "INSERT OR REPLACE INTO `NewArtUser` (`art_id`,`user_id`,`user`,`phone`,`token`,`nick`,`avatar`,`sex`,`ad_style`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final NewArtUser entity) {
        bindColumns(statement, entity);
      }
    };
    this.__deleteAdapterOfNewArtUser = new EntityDeleteOrUpdateAdapter<NewArtUser>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletion matches on art_id alone; the entity's other fields are ignored.
        return "DELETE FROM `NewArtUser` WHERE `art_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final NewArtUser entity) {
        statement.bindLong(1, entity.getArt_id());
      }
    };
    this.__updateAdapterOfNewArtUser = new EntityDeleteOrUpdateAdapter<NewArtUser>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint clash fail the statement instead of replacing another row.
        return "UPDATE OR ABORT `NewArtUser` SET `art_id` = ?,`user_id` = ?,`user` = ?,`phone` = ?,`token` = ?,`nick` = ?,`avatar` = ?,`sex` = ?,`ad_style` = ? WHERE `art_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final NewArtUser entity) {
        bindColumns(statement, entity);
        // Index 10 is the WHERE art_id. Index 1 sets art_id to the same value, so the key does not
        // change.
        statement.bindLong(10, entity.getArt_id());
      }
    };
  }

  private static void bindColumns(final SQLiteStatement statement, final NewArtUser entity) {
    // These indexes follow the column lists of both the insert and update queries, so changing one
    // means changing both.
    statement.bindLong(1, entity.getArt_id());
    statement.bindLong(2, entity.getUser_id());
    bindTextOrNull(statement, 3, entity.getUser());
    bindTextOrNull(statement, 4, entity.getPhone());
    bindTextOrNull(statement, 5, entity.getToken());
    bindTextOrNull(statement, 6, entity.getNick());
    bindTextOrNull(statement, 7, entity.getAvatar());
    // sex and ad_style are ints bound as longs, so NULL is never bound for them.
    statement.bindLong(8, entity.getSex());
    statement.bindLong(9, entity.getAd_style());
  }

  // Text fields may be null in the entity, and a null one is written as SQL NULL rather than an
  // empty string.
  private static void bindTextOrNull(final SQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindText(index, value);
    }
  }

  @Override
  public long insert(final NewArtUser art) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Returns the row id of the inserted row.
      return __insertAdapterOfNewArtUser.insertAndReturnId(_connection, art);
    });
  }

  @Override
  public void delete(final NewArtUser art) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfNewArtUser.handle(_connection, art);
      // The lambda returns null because delete has no result.
      return null;
    });
  }

  @Override
  public int update(final NewArtUser novels) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      int _result = 0;
      // handle returns the number of rows updated, which is 0 when no row has that art_id.
      _result += __updateAdapterOfNewArtUser.handle(_connection, novels);
      return _result;
    });
  }

  @Override
  public int count() {
    final String _sql = "select count(*) from NewArtUser";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _result;
        if (_stmt.step()) {
          // count(*) always yields one row; the else branch gives 0 if none comes back.
          _result = (int) _stmt.getLong(0);
        } else {
          _result = 0;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public NewArtUser queryUser() {
    final String _sql = "select * from NewArtUser ORDER BY art_id DESC LIMIT 0,1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfArtId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "art_id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _columnIndexOfUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user");
        final int _columnIndexOfPhone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
        final int _columnIndexOfToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "token");
        final int _columnIndexOfNick = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nick");
        final int _columnIndexOfAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
        final int _columnIndexOfSex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sex");
        final int _columnIndexOfAdStyle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ad_style");
        final NewArtUser _result;
        if (_stmt.step()) {
          _result = new NewArtUser();
          // Integer columns are read as long and cast to int, matching the int fields of
          // NewArtUser.
          _result.setArt_id((int) _stmt.getLong(_columnIndexOfArtId));
          _result.setUser_id((int) _stmt.getLong(_columnIndexOfUserId));
          // Each text column is checked with isNull first, so a NULL comes back as null rather
          // than being read as text.
          _result.setUser(_stmt.isNull(_columnIndexOfUser) ? null : _stmt.getText(_columnIndexOfUser));
          _result.setPhone(_stmt.isNull(_columnIndexOfPhone) ? null : _stmt.getText(_columnIndexOfPhone));
          _result.setToken(_stmt.isNull(_columnIndexOfToken) ? null : _stmt.getText(_columnIndexOfToken));
          _result.setNick(_stmt.isNull(_columnIndexOfNick) ? null : _stmt.getText(_columnIndexOfNick));
          _result.setAvatar(_stmt.isNull(_columnIndexOfAvatar) ? null : _stmt.getText(_columnIndexOfAvatar));
          _result.setSex((int) _stmt.getLong(_columnIndexOfSex));
          _result.setAd_style((int) _stmt.getLong(_columnIndexOfAdStyle));
        } else {
          // An empty table yields null, which callers must handle.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters, since every column maps to a plain int or String.
    return Collections.emptyList();
  }
}
