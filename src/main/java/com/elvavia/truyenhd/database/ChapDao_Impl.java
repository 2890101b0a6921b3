/*
 * Implements ChapDao against the `chap` table with hand-bound SQLite statements. Writes go through
 * three entity adapters or two reusable shared statements, and each write runs in its own
 * transaction. Reads take a pooled RoomSQLiteQuery, bind the key, use at most the first row of the
 * cursor, and release the cursor and the query in finally. Each method first checks that no
 * suspending Room transaction is active on this thread, so these blocking calls are not mixed with
 * coroutine transactions.
 */
package com.elvavia.truyenhd.database;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChapDao_Impl implements ChapDao {
  // The database behind every transaction and query; the adapters and shared statements below
  // compile against it.
  private final RoomDatabase __db;

  // Each adapter caches its compiled statement and binds one Chap per call through bind.
  private final EntityInsertionAdapter<Chap> __insertionAdapterOfChap;

  private final EntityDeletionOrUpdateAdapter<Chap> __deletionAdapterOfChap;

  private final EntityDeletionOrUpdateAdapter<Chap> __updateAdapterOfChap;

  // Shared statements compile their SQL once and are handed out by acquire; each use must release
  // in finally so the next call can reuse the statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChap;

  private final SharedSQLiteStatement __preparedStmtOfDeleteListChap;

  public ChapDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChap = new EntityInsertionAdapter<Chap>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid to a Chap built
        // by the constructor, while a non-zero id is inserted as given; OR ABORT makes a
        // constraint violation throw instead of replacing a row.
        return "INSERT OR ABORT INTO `chap` (`id`,`post_id`,`post_next`,`post_pre`,`post_author`,`post_content`,`post_title`,`post_parent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Chap entity) {
        // Binds parameters in column order, and each null String goes in as bindNull, never passed
        // to bindString.
        stmt.bindLong(1, entity.getId());
        if (entity.getPost_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getPost_id());
        }
        if (entity.getPost_next() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getPost_next());
        }
        if (entity.getPost_pre() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPost_pre());
        }
        if (entity.getPost_author() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getPost_author());
        }
        if (entity.getPost_content() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getPost_content());
        }
        if (entity.getPost_title() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getPost_title());
        }
        if (entity.getPost_parent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getPost_parent());
        }
      }
    };
    this.__deletionAdapterOfChap = new EntityDeletionOrUpdateAdapter<Chap>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone, so the other fields of the given Chap are ignored, and an id that
        // matches no row deletes nothing.
        return "DELETE FROM `chap` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Chap entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfChap = new EntityDeletionOrUpdateAdapter<Chap>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id matches. id is bound twice, as the new value
        // at slot 1 and as the key at slot 9, so the row keeps its id.
        return "UPDATE OR ABORT `chap` SET `id` = ?,`post_id` = ?,`post_next` = ?,`post_pre` = ?,`post_author` = ?,`post_content` = ?,`post_title` = ?,`post_parent` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Chap entity) {
        stmt.bindLong(1, entity.getId());
        if (entity.getPost_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getPost_id());
        }
        if (entity.getPost_next() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getPost_next());
        }
        if (entity.getPost_pre() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getPost_pre());
        }
        if (entity.getPost_author() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getPost_author());
        }
        if (entity.getPost_content() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getPost_content());
        }
        if (entity.getPost_title() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getPost_title());
        }
        if (entity.getPost_parent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getPost_parent());
        }
        stmt.bindLong(9, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateChap = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters follow the SET list and then the WHERE key, so updateChap(String...) binds
        // post_id last at position 6 although it is the first argument; every row sharing that
        // post_id is changed.
        final String _query = "UPDATE chap SET post_next =?, post_pre =?, post_author =?, post_content =?, post_title =? WHERE post_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteListChap = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every chapter whose post_parent equals the argument in one statement.
        final String _query = "DELETE FROM chap WHERE post_parent = ?";
        return _query;
      }
    };
  }

  // The chap entity needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertChap(final Chap chap) {
    // The explicit transaction lets endTransaction roll back if the adapter throws, and Room
    // notifies observers of changed tables when it commits.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChap.insert(chap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChap(final Chap chap) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChap.handle(chap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChap(final Chap chap) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChap.handle(chap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChap(final String post_id, final String post_next, final String post_pre,
      final String post_author, final String post_content, final String post_title) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction opens; release in finally returns the statement for
    // reuse whether or not the update succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChap.acquire();
    if (post_next == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, post_next);
    }
    if (post_pre == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, post_pre);
    }
    if (post_author == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, post_author);
    }
    if (post_content == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, post_content);
    }
    if (post_title == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, post_title);
    }
    // `post_id = NULL` is never true in SQL, so a null post_id updates no rows.
    if (post_id == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindString(6, post_id);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChap.release(_stmt);
    }
  }

  @Override
  public void deleteListChap(final String post_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteListChap.acquire();
    // With a null argument `post_parent = NULL` never matches, so nothing is deleted.
    if (post_id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, post_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteListChap.release(_stmt);
    }
  }

  @Override
  public int checkChap(final String post_id) {
    // Returns the first matching post_id read through getInt, so a numeric id such as "105" comes
    // back as 105; no matching row, or a null argument, gives 0.
    final String _sql = "SELECT post_id FROM chap WHERE post_id = ?";
    // acquire takes a pooled query sized for one argument; release in finally returns it to the
    // pool after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Chap getChapDetail(final String post_id) {
    final String _sql = "SELECT * FROM chap WHERE post_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so SELECT * may list columns in any order; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfPostNext = CursorUtil.getColumnIndexOrThrow(_cursor, "post_next");
      final int _cursorIndexOfPostPre = CursorUtil.getColumnIndexOrThrow(_cursor, "post_pre");
      final int _cursorIndexOfPostAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "post_author");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "post_content");
      final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "post_title");
      final int _cursorIndexOfPostParent = CursorUtil.getColumnIndexOrThrow(_cursor, "post_parent");
      final Chap _result;
      // Only the first row is mapped: if several chapters share this post_id the rest are ignored,
      // and no row gives null.
      if (_cursor.moveToFirst()) {
        final String _tmpPost_id;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPost_id = null;
        } else {
          _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
        }
        final String _tmpPost_next;
        if (_cursor.isNull(_cursorIndexOfPostNext)) {
          _tmpPost_next = null;
        } else {
          _tmpPost_next = _cursor.getString(_cursorIndexOfPostNext);
        }
        final String _tmpPost_pre;
        if (_cursor.isNull(_cursorIndexOfPostPre)) {
          _tmpPost_pre = null;
        } else {
          _tmpPost_pre = _cursor.getString(_cursorIndexOfPostPre);
        }
        final String _tmpPost_author;
        if (_cursor.isNull(_cursorIndexOfPostAuthor)) {
          _tmpPost_author = null;
        } else {
          _tmpPost_author = _cursor.getString(_cursorIndexOfPostAuthor);
        }
        final String _tmpPost_content;
        if (_cursor.isNull(_cursorIndexOfPostContent)) {
          _tmpPost_content = null;
        } else {
          _tmpPost_content = _cursor.getString(_cursorIndexOfPostContent);
        }
        final String _tmpPost_title;
        if (_cursor.isNull(_cursorIndexOfPostTitle)) {
          _tmpPost_title = null;
        } else {
          _tmpPost_title = _cursor.getString(_cursorIndexOfPostTitle);
        }
        final String _tmpPost_parent;
        if (_cursor.isNull(_cursorIndexOfPostParent)) {
          _tmpPost_parent = null;
        } else {
          _tmpPost_parent = _cursor.getString(_cursorIndexOfPostParent);
        }
        _result = new Chap(_tmpPost_id,_tmpPost_next,_tmpPost_pre,_tmpPost_author,_tmpPost_content,_tmpPost_title,_tmpPost_parent);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTotalChap(final String post_id) {
    // COUNT always yields exactly one row, so the result is the number of chapters with that
    // post_parent; for example, three chapters with post_parent "7" give 3 for getTotalChap("7"),
    // and a null argument gives 0.
    final String _sql = "SELECT COUNT(post_id) FROM chap WHERE post_parent = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getTruyenID(final String post_id) {
    // Reads post_parent of the first chapter with this post_id through getInt; no matching row
    // gives 0.
    final String _sql = "SELECT post_parent FROM chap WHERE post_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getTitle(final String post_id) {
    // Returns null both when no chapter has this post_id and when its title is NULL, so callers
    // cannot tell these cases apart.
    final String _sql = "SELECT post_title FROM chap WHERE post_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getContent(final String post_id) {
    // Same lookup as getTitle, but for post_content, with the same null for a missing row or NULL
    // content.
    final String _sql = "SELECT post_content FROM chap WHERE post_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
