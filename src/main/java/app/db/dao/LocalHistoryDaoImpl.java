/*
 * Stores and reads LocalHistoryBook rows in one SQLite table through a RoomDatabase. The
 * constructor builds two adapters that bind the thirteen entity fields to parameterised INSERT OR
 * REPLACE and UPDATE OR REPLACE statements. The read methods look up columns by name and copy each
 * row into a new LocalHistoryBook. All methods share the database field. The blocking methods
 * acquire a pooled RoomSQLiteQuery, run it, then close the cursor and release the query in finally
 * blocks, while observeAll keeps its query for the life of the returned LiveData. Writes run
 * inside a transaction that commits only when the adapter call returns without throwing.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dallafen.novelmatthew.mvp.model.entity.other.LocalHistoryBook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocalHistoryDaoImpl implements LocalHistoryBookDao {
    /**
     * Used by every read and write, and also supplies the invalidation tracker that reruns the
     * observeAll query.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor and reused for each insert; it writes all thirteen columns,
     * with book_id at parameter 1.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Binds fourteen parameters: the thirteen new column values plus book_id again for the WHERE
     * clause.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public LocalHistoryDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // The parameter order here must match the bind positions in bindEntity below, from
                // 1 for book_id to 13 for updated_at. OR REPLACE makes a row that clashes on a
                // unique constraint get deleted and replaced instead of failing the insert.
                return "INSERT OR REPLACE INTO `LocalHistoryBook` (`book_id`,`name`,`author`,`image`,`created_at`,`ltype`,`stype`,`status`,`fav_count`,`comment_number`,`words_number`,`last_chapter_name`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                // The adapter API passes Object, so this cast ties the adapter to
                // LocalHistoryBook; any other type throws ClassCastException.
                bindEntity(supportSQLiteStatement, (LocalHistoryBook) obj);
            }

            // Positions 1 to 13 follow the column list in createQuery; changing one without the
            // other writes values into the wrong columns.
            protected void bindEntity(SupportSQLiteStatement supportSQLiteStatement, LocalHistoryBook localHistoryBook) {
                supportSQLiteStatement.bindLong(1, localHistoryBook.getBook_id());
                // bindString is never handed null. A null String field becomes SQL NULL, and the
                // isNull checks in the readers turn it back into null.
                if (localHistoryBook.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, localHistoryBook.getName());
                }
                if (localHistoryBook.getAuthor() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, localHistoryBook.getAuthor());
                }
                if (localHistoryBook.getImage() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, localHistoryBook.getImage());
                }
                if (localHistoryBook.getCreated_at() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, localHistoryBook.getCreated_at());
                }
                if (localHistoryBook.getLtype() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, localHistoryBook.getLtype());
                }
                if (localHistoryBook.getStype() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, localHistoryBook.getStype());
                }
                // The four int fields need no null check and are widened to long for binding.
                supportSQLiteStatement.bindLong(8, localHistoryBook.getStatus());
                supportSQLiteStatement.bindLong(9, localHistoryBook.getFav_count());
                supportSQLiteStatement.bindLong(10, localHistoryBook.getComment_number());
                supportSQLiteStatement.bindLong(11, localHistoryBook.getWords_number());
                if (localHistoryBook.getLast_chapter_name() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, localHistoryBook.getLast_chapter_name());
                }
                if (localHistoryBook.getUpdated_at() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, localHistoryBook.getUpdated_at());
                }
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                // Every column, book_id included, is rewritten, and position 14 repeats the same
                // book_id, so the key keeps its value. If no row matches, nothing changes. OR
                // REPLACE resolves a unique-constraint clash by removing the other row.
                return "UPDATE OR REPLACE `LocalHistoryBook` SET `book_id` = ?,`name` = ?,`author` = ?,`image` = ?,`created_at` = ?,`ltype` = ?,`stype` = ?,`status` = ?,`fav_count` = ?,`comment_number` = ?,`words_number` = ?,`last_chapter_name` = ?,`updated_at` = ? WHERE `book_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                bindEntity(supportSQLiteStatement, (LocalHistoryBook) obj);
            }

            // Positions 1 to 13 get the same bindings as the insertion adapter; this copy also
            // fills position 14.
            protected void bindEntity(SupportSQLiteStatement supportSQLiteStatement, LocalHistoryBook localHistoryBook) {
                supportSQLiteStatement.bindLong(1, localHistoryBook.getBook_id());
                if (localHistoryBook.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, localHistoryBook.getName());
                }
                if (localHistoryBook.getAuthor() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, localHistoryBook.getAuthor());
                }
                if (localHistoryBook.getImage() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, localHistoryBook.getImage());
                }
                if (localHistoryBook.getCreated_at() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, localHistoryBook.getCreated_at());
                }
                if (localHistoryBook.getLtype() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, localHistoryBook.getLtype());
                }
                if (localHistoryBook.getStype() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, localHistoryBook.getStype());
                }
                supportSQLiteStatement.bindLong(8, localHistoryBook.getStatus());
                supportSQLiteStatement.bindLong(9, localHistoryBook.getFav_count());
                supportSQLiteStatement.bindLong(10, localHistoryBook.getComment_number());
                supportSQLiteStatement.bindLong(11, localHistoryBook.getWords_number());
                if (localHistoryBook.getLast_chapter_name() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, localHistoryBook.getLast_chapter_name());
                }
                if (localHistoryBook.getUpdated_at() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, localHistoryBook.getUpdated_at());
                }
                // Fills the WHERE clause. For example, a book with id 42 binds 42 at both position
                // 1 and position 14.
                supportSQLiteStatement.bindLong(14, localHistoryBook.getBook_id());
            }
        };
    }

    /**
     * Returns an empty list because every column maps directly to a String or int binding, so no
     * type converter is needed.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData observeAll() {
        // No arguments are bound. Rows with a null created_at come last, since SQLite treats NULL
        // as the smallest value. The same query object serves every rerun of the callable below,
        // so it is not released after each run.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from LocalHistoryBook ORDER BY  created_at DESC ", 0);
        // The tracker watches the named table and reruns the callable after it changes. false
        // means the callable is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{
                "LocalHistoryBook"
        }, false, new Callable<List<LocalHistoryBook>>() {

            @Override
            protected void finalize() {
                // Returns the pooled query only when this callable is finalized, which ties its
                // lifetime to the LiveData that holds it.
                acquire.release();
            }

            @Override
            @Nullable
            public List<LocalHistoryBook> call() throws Exception {
                // false asks for the cursor as it is rather than a copy, and null passes no
                // cancellation signal.
                Cursor query = DBUtil.query(database, acquire, false, null);
                List<LocalHistoryBook> arrayList;
                try {
                    // Indices are looked up by name, so they do not depend on the table's column
                    // order. A missing column throws before any row is read.
                    int bookIdIndex = CursorUtil.getColumnIndexOrThrow(query, "book_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int authorIndex = CursorUtil.getColumnIndexOrThrow(query, "author");
                    int imageIndex = CursorUtil.getColumnIndexOrThrow(query, "image");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                    int ltypeIndex = CursorUtil.getColumnIndexOrThrow(query, "ltype");
                    int stypeIndex = CursorUtil.getColumnIndexOrThrow(query, "stype");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int favCountIndex = CursorUtil.getColumnIndexOrThrow(query, "fav_count");
                    int commentNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "comment_number");
                    int wordsNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "words_number");
                    int lastChapterNameIndex = CursorUtil.getColumnIndexOrThrow(query, "last_chapter_name");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
                    // Sized to the row count up front; an empty table yields an empty list rather
                    // than null.
                    arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        int bookId = query.getInt(bookIdIndex);
                        String name = query.isNull(nameIndex) ? null : query.getString(nameIndex);
                        String author = query.isNull(authorIndex) ? null : query.getString(authorIndex);
                        String image = query.isNull(imageIndex) ? null : query.getString(imageIndex);
                        String createdAt = query.isNull(createdAtIndex) ? null : query.getString(createdAtIndex);
                        String ltype = query.isNull(ltypeIndex) ? null : query.getString(ltypeIndex);
                        String stype = query.isNull(stypeIndex) ? null : query.getString(stypeIndex);
                        int status = query.getInt(statusIndex);
                        int favCount = query.getInt(favCountIndex);
                        int commentNumber = query.getInt(commentNumberIndex);
                        int wordsNumber = query.getInt(wordsNumberIndex);
                        String lastChapterName = query.isNull(lastChapterNameIndex) ? null : query.getString(lastChapterNameIndex);
                        String updatedAt = query.isNull(updatedAtIndex) ? null : query.getString(updatedAtIndex);
                        // Arguments follow the table's column order; the same mapping is repeated
                        // in getAll and findById, so a column change must be made in all three.
                        arrayList.add(new LocalHistoryBook(bookId, name, author, image, createdAt, ltype, stype, status, favCount, commentNumber, wordsNumber, lastChapterName, updatedAt));
                    }
                } finally {
                    // Only the cursor is closed here, because releasing acquire would break the
                    // next rerun.
                    query.close();
                }
                return arrayList;
            }
        });
    }

    @Override
    public List getAll() {
        // A fresh pooled query on each call, released in the finally block once the rows have been
        // copied out.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from LocalHistoryBook  ORDER BY  created_at DESC ", 0);
        // Throws if called while a suspending transaction is open on this database, since this
        // blocking read would run outside it.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(query, "book_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int authorIndex = CursorUtil.getColumnIndexOrThrow(query, "author");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(query, "image");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int ltypeIndex = CursorUtil.getColumnIndexOrThrow(query, "ltype");
            int stypeIndex = CursorUtil.getColumnIndexOrThrow(query, "stype");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int favCountIndex = CursorUtil.getColumnIndexOrThrow(query, "fav_count");
            int commentNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "comment_number");
            int wordsNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "words_number");
            int lastChapterNameIndex = CursorUtil.getColumnIndexOrThrow(query, "last_chapter_name");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
            // Pre-sized to the row count; ordering comes entirely from the SQL ORDER BY clause.
            ArrayList<LocalHistoryBook> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                int bookId = query.getInt(bookIdIndex);
                String name = query.isNull(nameIndex) ? null : query.getString(nameIndex);
                String author = query.isNull(authorIndex) ? null : query.getString(authorIndex);
                String image = query.isNull(imageIndex) ? null : query.getString(imageIndex);
                String createdAt = query.isNull(createdAtIndex) ? null : query.getString(createdAtIndex);
                String ltype = query.isNull(ltypeIndex) ? null : query.getString(ltypeIndex);
                String stype = query.isNull(stypeIndex) ? null : query.getString(stypeIndex);
                int status = query.getInt(statusIndex);
                int favCount = query.getInt(favCountIndex);
                int commentNumber = query.getInt(commentNumberIndex);
                int wordsNumber = query.getInt(wordsNumberIndex);
                String lastChapterName = query.isNull(lastChapterNameIndex) ? null : query.getString(lastChapterNameIndex);
                String updatedAt = query.isNull(updatedAtIndex) ? null : query.getString(updatedAtIndex);
                arrayList.add(new LocalHistoryBook(bookId, name, author, image, createdAt, ltype, stype, status, favCount, commentNumber, wordsNumber, lastChapterName, updatedAt));
            }
            return arrayList;
        } finally {
            // The finally block runs on every exit, including a throw from getColumnIndexOrThrow,
            // so neither the cursor nor the pooled query is left open.
            query.close();
            acquire.release();
        }
    }

    @Override
    public int count() {
        // Takes the same pooled-query, guard and cleanup path as getAll, but reads a single
        // integer.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select count(*) from LocalHistoryBook", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // count(*) always returns one row, so an empty table gives 0 from that row. The 0
            // fallback only covers a cursor with no rows at all.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public LocalHistoryBook findById(int i) {
        LocalHistoryBook localHistoryBook;
        // The query has one placeholder, so the pool entry is acquired with one argument slot.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from LocalHistoryBook where book_id = ? ", 1);
        // The int id is widened to long for binding at parameter 1.
        acquire.bindLong(1, i);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int bookIdIndex = CursorUtil.getColumnIndexOrThrow(query, "book_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int authorIndex = CursorUtil.getColumnIndexOrThrow(query, "author");
            int imageIndex = CursorUtil.getColumnIndexOrThrow(query, "image");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            int ltypeIndex = CursorUtil.getColumnIndexOrThrow(query, "ltype");
            int stypeIndex = CursorUtil.getColumnIndexOrThrow(query, "stype");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int favCountIndex = CursorUtil.getColumnIndexOrThrow(query, "fav_count");
            int commentNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "comment_number");
            int wordsNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "words_number");
            int lastChapterNameIndex = CursorUtil.getColumnIndexOrThrow(query, "last_chapter_name");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updated_at");
            // Only the first row is mapped. With no match the method returns null rather than
            // throwing, so callers must check the result.
            if (query.moveToFirst()) {
                int bookId = query.getInt(bookIdIndex);
                String name = query.isNull(nameIndex) ? null : query.getString(nameIndex);
                String author = query.isNull(authorIndex) ? null : query.getString(authorIndex);
                String image = query.isNull(imageIndex) ? null : query.getString(imageIndex);
                String createdAt = query.isNull(createdAtIndex) ? null : query.getString(createdAtIndex);
                String ltype = query.isNull(ltypeIndex) ? null : query.getString(ltypeIndex);
                String stype = query.isNull(stypeIndex) ? null : query.getString(stypeIndex);
                int status = query.getInt(statusIndex);
                int favCount = query.getInt(favCountIndex);
                int commentNumber = query.getInt(commentNumberIndex);
                int wordsNumber = query.getInt(wordsNumberIndex);
                String lastChapterName = query.isNull(lastChapterNameIndex) ? null : query.getString(lastChapterNameIndex);
                String updatedAt = query.isNull(updatedAtIndex) ? null : query.getString(updatedAtIndex);
                localHistoryBook = new LocalHistoryBook(bookId, name, author, image, createdAt, ltype, stype, status, favCount, commentNumber, wordsNumber, lastChapterName, updatedAt);
            } else {
                localHistoryBook = null;
            }
            return localHistoryBook;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public long insert(LocalHistoryBook localHistoryBook) {
        this.database.assertNotSuspendingTransaction();
        // Opening a transaction here makes the write atomic and lets endTransaction roll it back
        // if the adapter throws.
        this.database.beginTransaction();
        try {
            // Returns the rowid that SQLite reports for the row just written, including when OR
            // REPLACE removed an older row.
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(localHistoryBook);
            // This is reached only after the adapter returns, so on failure it is skipped and
            // endTransaction discards the change.
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(LocalHistoryBook localHistoryBook) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of changed rows, but this method drops it, so a book with
            // no matching row is not reported to the caller.
            this.updateAdapter.handle(localHistoryBook);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
