/*
 * Stores and reads rows of the `book` table for BookDao through a single RoomDatabase.
 * Whole-entity insert, delete and update go through Room adapters keyed on `id`. A set of
 * `post_id`-keyed statements update or delete rows without a loaded entity, and several queries
 * read a full Book, one column, a count or a list projection. Each write runs inside a database
 * transaction that is marked successful only after its statement returns, so an exception rolls it
 * back. Each read binds a pooled RoomSQLiteQuery, runs it through DBUtil.query, and closes the
 * cursor and releases the query in a finally block.
 */
package com.elvavia.truyenhd.database;

import android.database.Cursor;

import com.elvavia.truyenhd.ui.library.download.LibraryDownloadParam;

import java.util.ArrayList;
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

/**
 * Holds one reusable write object per write operation and builds each read query fresh on every
 * call; all of them run against the database passed to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDao_Impl implements BookDao {
  // The database that owns every transaction and cursor opened here; every BookDao method asserts
  // against it before touching SQL.
  private final RoomDatabase __db;

  // Writes a whole Book into a new row; used only by insertBook.
  private final EntityInsertionAdapter<Book> __insertionAdapterOfBook;

  // Deletes by the entity's `id` alone; used only by deleteBook.
  private final EntityDeletionOrUpdateAdapter<Book> __deletionAdapterOfBook;

  // Rewrites every column of the row with the entity's `id`; used only by updateBook(Book).
  private final EntityDeletionOrUpdateAdapter<Book> __updateAdapterOfBook;

  // Partial update keyed by `post_id`; shared between calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBook;

  // Deletes by `post_id`; shared between calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBookPostId;

  // Replaces only `list_dsc` for a `post_id`; shared between calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDSC;

  // Only builds the adapter and statement objects; each supplies its SQL through createQuery, and
  // binding happens per call in the methods below.
  public BookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBook = new EntityInsertionAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Book whose id is still 0 gets a key
        // assigned by the database, while a Book with id 7 is written with id 7. With OR ABORT, a
        // constraint conflict fails the statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `book` (`id`,`post_id`,`post_author`,`post_title`,`post_excerpt`,`comment_count`,`comment_count_no_parent`,`total_dsc`,`total_dsc_download`,`total_view`,`total_follow`,`total_ticket`,`total_rating`,`average_rating`,`status`,`type`,`idChapFirst`,`author_name`,`author_slug`,`list_keyword`,`thumbnail`,`list_author`,`list_combo`,`list_dsc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // The id always binds as a number; the nullif in the SQL, not this line, is what turns 0
        // into NULL.
        stmt.bindLong(1, value.getId());
        if (value.getPost_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPost_id());
        }
        if (value.getPost_author() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPost_author());
        }
        if (value.getPost_title() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPost_title());
        }
        if (value.getPost_excerpt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPost_excerpt());
        }
        stmt.bindLong(6, value.getComment_count());
        stmt.bindLong(7, value.getComment_count_no_parent());
        stmt.bindLong(8, value.getTotal_dsc());
        stmt.bindLong(9, value.getTotal_dsc_download());
        if (value.getTotal_view() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTotal_view());
        }
        if (value.getTotal_follow() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTotal_follow());
        }
        if (value.getTotal_ticket() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTotal_ticket());
        }
        if (value.getTotal_rating() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTotal_rating());
        }
        if (value.getAverage_rating() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAverage_rating());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatus());
        }
        if (value.getType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getType());
        }
        if (value.getIdChapFirst() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIdChapFirst());
        }
        if (value.getAuthor_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAuthor_name());
        }
        if (value.getAuthor_slug() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAuthor_slug());
        }
        if (value.getList_keyword() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getList_keyword());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getThumbnail());
        }
        if (value.getList_author() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getList_author());
        }
        if (value.getList_combo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getList_combo());
        }
        if (value.getList_dsc() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getList_dsc());
        }
      }
    };
    this.__deletionAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // Only `id` identifies the row, so the other fields of the passed Book do not matter; an
        // id that is not stored deletes nothing.
        return "DELETE FROM `book` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // The single placeholder is the WHERE key, so only the id is bound.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // Sets all 24 columns, `id` included, on the row whose `id` matches the 25th placeholder;
        // if no row matches, nothing changes and no error is raised.
        return "UPDATE OR ABORT `book` SET `id` = ?,`post_id` = ?,`post_author` = ?,`post_title` = ?,`post_excerpt` = ?,`comment_count` = ?,`comment_count_no_parent` = ?,`total_dsc` = ?,`total_dsc_download` = ?,`total_view` = ?,`total_follow` = ?,`total_ticket` = ?,`total_rating` = ?,`average_rating` = ?,`status` = ?,`type` = ?,`idChapFirst` = ?,`author_name` = ?,`author_slug` = ?,`list_keyword` = ?,`thumbnail` = ?,`list_author` = ?,`list_combo` = ?,`list_dsc` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        // Positions 1 to 24 mirror the insert binding so the SET list and the bound values stay
        // aligned.
        stmt.bindLong(1, value.getId());
        if (value.getPost_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPost_id());
        }
        if (value.getPost_author() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPost_author());
        }
        if (value.getPost_title() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPost_title());
        }
        if (value.getPost_excerpt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPost_excerpt());
        }
        stmt.bindLong(6, value.getComment_count());
        stmt.bindLong(7, value.getComment_count_no_parent());
        stmt.bindLong(8, value.getTotal_dsc());
        stmt.bindLong(9, value.getTotal_dsc_download());
        if (value.getTotal_view() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTotal_view());
        }
        if (value.getTotal_follow() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTotal_follow());
        }
        if (value.getTotal_ticket() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTotal_ticket());
        }
        if (value.getTotal_rating() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTotal_rating());
        }
        if (value.getAverage_rating() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAverage_rating());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatus());
        }
        if (value.getType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getType());
        }
        if (value.getIdChapFirst() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIdChapFirst());
        }
        if (value.getAuthor_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAuthor_name());
        }
        if (value.getAuthor_slug() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAuthor_slug());
        }
        if (value.getList_keyword() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getList_keyword());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getThumbnail());
        }
        if (value.getList_author() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getList_author());
        }
        if (value.getList_combo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getList_combo());
        }
        if (value.getList_dsc() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getList_dsc());
        }
        // The same id also binds as the WHERE key, so `SET id = ?` writes back the value the row
        // already has.
        stmt.bindLong(25, value.getId());
      }
    };
    this.__preparedStmtOfUpdateBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates 21 columns of every row with the given `post_id`. `id`, `post_id` and `list_dsc`
        // are left untouched here; `list_dsc` is changed separately through updateDSC.
        final String query = "UPDATE book SET post_author =?, post_title =?, post_excerpt =?, comment_count =?, comment_count_no_parent =?, total_dsc =?, total_dsc_download =?, total_view =?, total_follow =?, total_ticket =?, total_rating =?, average_rating =?, status =?, type =?, idChapFirst =?, author_name =?, author_slug =?, list_keyword =?, thumbnail =?, list_author =?, list_combo =? WHERE post_id = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteBookPostId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose `post_id` equals the argument, not just the first one.
        final String query = "DELETE FROM book WHERE post_id = ?";
        return query;
      }
    };
    this.__preparedStmtOfUpdateDSC = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only `list_dsc`, so the other columns keep their stored values.
        final String query = "UPDATE book SET list_dsc =? WHERE post_id = ?";
        return query;
      }
    };
  }

  @Override
  public void insertBook(Book book) {
    // Throws if called from inside a suspending Room transaction, where blocking calls like this
    // one are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBook.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed on both the success and the
      // exception path.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBook(Book book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBook.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBook(Book book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBook.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBook(String post_id, String post_author, String post_title, String post_excerpt,
      int comment_count, int comment_count_no_parent, int total_dsc, int total_dsc_download,
      String total_view, String total_follow, String total_ticket, String total_rating,
      String average_rating, String status, String type, String idChapFirst, String author_name,
      String author_slug, String list_keyword, String thumbnail, String list_author,
      String list_combo) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement when it is free, or a new one otherwise. The
    // release in finally returns it for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBook.acquire();
    int _argIndex = 1;
    if (post_author == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_author);
    }
    _argIndex = 2;
    if (post_title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_title);
    }
    _argIndex = 3;
    if (post_excerpt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_excerpt);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, comment_count);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, comment_count_no_parent);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, total_dsc);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, total_dsc_download);
    _argIndex = 8;
    if (total_view == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, total_view);
    }
    _argIndex = 9;
    if (total_follow == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, total_follow);
    }
    _argIndex = 10;
    if (total_ticket == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, total_ticket);
    }
    _argIndex = 11;
    if (total_rating == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, total_rating);
    }
    _argIndex = 12;
    if (average_rating == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, average_rating);
    }
    _argIndex = 13;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 14;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 15;
    if (idChapFirst == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idChapFirst);
    }
    _argIndex = 16;
    if (author_name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, author_name);
    }
    _argIndex = 17;
    if (author_slug == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, author_slug);
    }
    _argIndex = 18;
    if (list_keyword == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, list_keyword);
    }
    _argIndex = 19;
    if (thumbnail == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, thumbnail);
    }
    _argIndex = 20;
    if (list_author == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, list_author);
    }
    _argIndex = 21;
    if (list_combo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, list_combo);
    }
    _argIndex = 22;
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    // All 22 slots are bound before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // The affected-row count is discarded. A `post_id` with no row, or a null `post_id` (NULL =
      // NULL is never true in SQL), updates nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction, so the statement is freed only after the transaction has
      // closed, whether it committed or failed.
      __preparedStmtOfUpdateBook.release(_stmt);
    }
  }

  @Override
  public void updateDSC(String post_id, String list_dsc) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDSC.acquire();
    int _argIndex = 1;
    if (list_dsc == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, list_dsc);
    }
    _argIndex = 2;
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDSC.release(_stmt);
    }
  }

  @Override
  public void deleteBookPostId(String post_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookPostId.acquire();
    int _argIndex = 1;
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBookPostId.release(_stmt);
    }
  }

  @Override
  public Book getBook(String post_id) {
    final String _sql = "SELECT * FROM book WHERE post_id = ?";
    // Takes a pooled query with one argument slot; it must be released in finally, or the pool
    // never gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal, so the cursor is read directly and closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name because `SELECT *` follows the table's column
      // order; a missing column throws instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "post_id");
      final int _cursorIndexOfPostAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "post_author");
      final int _cursorIndexOfPostTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "post_title");
      final int _cursorIndexOfPostExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "post_excerpt");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      final int _cursorIndexOfCommentCountNoParent = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count_no_parent");
      final int _cursorIndexOfTotalDsc = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dsc");
      final int _cursorIndexOfTotalDscDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "total_dsc_download");
      final int _cursorIndexOfTotalView = CursorUtil.getColumnIndexOrThrow(_cursor, "total_view");
      final int _cursorIndexOfTotalFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "total_follow");
      final int _cursorIndexOfTotalTicket = CursorUtil.getColumnIndexOrThrow(_cursor, "total_ticket");
      final int _cursorIndexOfTotalRating = CursorUtil.getColumnIndexOrThrow(_cursor, "total_rating");
      final int _cursorIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "average_rating");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIdChapFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "idChapFirst");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfAuthorSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "author_slug");
      final int _cursorIndexOfListKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "list_keyword");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfListAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "list_author");
      final int _cursorIndexOfListCombo = CursorUtil.getColumnIndexOrThrow(_cursor, "list_combo");
      final int _cursorIndexOfListDsc = CursorUtil.getColumnIndexOrThrow(_cursor, "list_dsc");
      final Book _result;
      // Only the first row is read. An empty cursor takes the else branch and yields null.
      if (_cursor.moveToFirst()) {
        final String _tmpPost_id;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPost_id = null;
        } else {
          _tmpPost_id = _cursor.getString(_cursorIndexOfPostId);
        }
        final String _tmpPost_author;
        if (_cursor.isNull(_cursorIndexOfPostAuthor)) {
          _tmpPost_author = null;
        } else {
          _tmpPost_author = _cursor.getString(_cursorIndexOfPostAuthor);
        }
        final String _tmpPost_title;
        if (_cursor.isNull(_cursorIndexOfPostTitle)) {
          _tmpPost_title = null;
        } else {
          _tmpPost_title = _cursor.getString(_cursorIndexOfPostTitle);
        }
        final String _tmpPost_excerpt;
        if (_cursor.isNull(_cursorIndexOfPostExcerpt)) {
          _tmpPost_excerpt = null;
        } else {
          _tmpPost_excerpt = _cursor.getString(_cursorIndexOfPostExcerpt);
        }
        // The four counters are read with getInt without a null check, unlike the string columns.
        final int _tmpComment_count;
        _tmpComment_count = _cursor.getInt(_cursorIndexOfCommentCount);
        final int _tmpComment_count_no_parent;
        _tmpComment_count_no_parent = _cursor.getInt(_cursorIndexOfCommentCountNoParent);
        final int _tmpTotal_dsc;
        _tmpTotal_dsc = _cursor.getInt(_cursorIndexOfTotalDsc);
        final int _tmpTotal_dsc_download;
        _tmpTotal_dsc_download = _cursor.getInt(_cursorIndexOfTotalDscDownload);
        final String _tmpTotal_view;
        if (_cursor.isNull(_cursorIndexOfTotalView)) {
          _tmpTotal_view = null;
        } else {
          _tmpTotal_view = _cursor.getString(_cursorIndexOfTotalView);
        }
        final String _tmpTotal_follow;
        if (_cursor.isNull(_cursorIndexOfTotalFollow)) {
          _tmpTotal_follow = null;
        } else {
          _tmpTotal_follow = _cursor.getString(_cursorIndexOfTotalFollow);
        }
        final String _tmpTotal_ticket;
        if (_cursor.isNull(_cursorIndexOfTotalTicket)) {
          _tmpTotal_ticket = null;
        } else {
          _tmpTotal_ticket = _cursor.getString(_cursorIndexOfTotalTicket);
        }
        final String _tmpTotal_rating;
        if (_cursor.isNull(_cursorIndexOfTotalRating)) {
          _tmpTotal_rating = null;
        } else {
          _tmpTotal_rating = _cursor.getString(_cursorIndexOfTotalRating);
        }
        final String _tmpAverage_rating;
        if (_cursor.isNull(_cursorIndexOfAverageRating)) {
          _tmpAverage_rating = null;
        } else {
          _tmpAverage_rating = _cursor.getString(_cursorIndexOfAverageRating);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpIdChapFirst;
        if (_cursor.isNull(_cursorIndexOfIdChapFirst)) {
          _tmpIdChapFirst = null;
        } else {
          _tmpIdChapFirst = _cursor.getString(_cursorIndexOfIdChapFirst);
        }
        final String _tmpAuthor_name;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthor_name = null;
        } else {
          _tmpAuthor_name = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final String _tmpAuthor_slug;
        if (_cursor.isNull(_cursorIndexOfAuthorSlug)) {
          _tmpAuthor_slug = null;
        } else {
          _tmpAuthor_slug = _cursor.getString(_cursorIndexOfAuthorSlug);
        }
        final String _tmpList_keyword;
        if (_cursor.isNull(_cursorIndexOfListKeyword)) {
          _tmpList_keyword = null;
        } else {
          _tmpList_keyword = _cursor.getString(_cursorIndexOfListKeyword);
        }
        final String _tmpThumbnail;
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _tmpThumbnail = null;
        } else {
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        final String _tmpList_author;
        if (_cursor.isNull(_cursorIndexOfListAuthor)) {
          _tmpList_author = null;
        } else {
          _tmpList_author = _cursor.getString(_cursorIndexOfListAuthor);
        }
        final String _tmpList_combo;
        if (_cursor.isNull(_cursorIndexOfListCombo)) {
          _tmpList_combo = null;
        } else {
          _tmpList_combo = _cursor.getString(_cursorIndexOfListCombo);
        }
        final String _tmpList_dsc;
        if (_cursor.isNull(_cursorIndexOfListDsc)) {
          _tmpList_dsc = null;
        } else {
          _tmpList_dsc = _cursor.getString(_cursorIndexOfListDsc);
        }
        // The constructor takes no id, so the row key is set separately just after construction.
        _result = new Book(_tmpPost_id,_tmpPost_author,_tmpPost_title,_tmpPost_excerpt,_tmpComment_count,_tmpComment_count_no_parent,_tmpTotal_dsc,_tmpTotal_dsc_download,_tmpTotal_view,_tmpTotal_follow,_tmpTotal_ticket,_tmpTotal_rating,_tmpAverage_rating,_tmpStatus,_tmpType,_tmpIdChapFirst,_tmpAuthor_name,_tmpAuthor_slug,_tmpList_keyword,_tmpThumbnail,_tmpList_author,_tmpList_combo,_tmpList_dsc);
        // Without this step the returned Book keeps the id the constructor leaves, and a later
        // updateBook(Book) or deleteBook would then match that id instead of this row's.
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
  public String getDSC(String post_id) {
    final String _sql = "SELECT list_dsc FROM book WHERE post_id = ?";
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
        // Index 0 is the only column in this query's SELECT list.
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
  public String getTitle(String post_id) {
    final String _sql = "SELECT post_title FROM book WHERE post_id = ?";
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
  public String getThumbnail(String post_id) {
    final String _sql = "SELECT thumbnail FROM book WHERE post_id = ?";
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
  public int getTotalDscDownload(String post_id) {
    final String _sql = "SELECT total_dsc_download FROM book WHERE post_id = ?";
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
  public int getTotalBook() {
    final String _sql = "SELECT COUNT(id) FROM book";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
  public int checkBook(String post_id) {
    final String _sql = "SELECT post_id FROM book WHERE post_id = ?";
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
  public List<LibraryDownloadParam> getListBookLibraryDownload() {
    final String _sql = "SELECT post_id, post_title, thumbnail, total_dsc, total_dsc_download  FROM book ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fixed positions 0 to 4 follow the SELECT list, so reordering or adding columns in the SQL
      // requires changing these constants as well.
      final int _cursorIndexOfPostId = 0;
      final int _cursorIndexOfPostTitle = 1;
      final int _cursorIndexOfThumbnail = 2;
      final int _cursorIndexOfTotalDsc = 3;
      final int _cursorIndexOfTotalDscDownload = 4;
      // The list is presized to the cursor's row count; an empty table yields an empty list, never
      // null.
      final List<LibraryDownloadParam> _result = new ArrayList<LibraryDownloadParam>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once.
      while (_cursor.moveToNext()) {
        final LibraryDownloadParam _item;
        _item = new LibraryDownloadParam();
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _item.setPost_id(null);
        } else {
          _item.setPost_id(_cursor.getString(_cursorIndexOfPostId));
        }
        if (_cursor.isNull(_cursorIndexOfPostTitle)) {
          _item.setPost_title(null);
        } else {
          _item.setPost_title(_cursor.getString(_cursorIndexOfPostTitle));
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.setThumbnail(null);
        } else {
          _item.setThumbnail(_cursor.getString(_cursorIndexOfThumbnail));
        }
        // The counters are copied with getInt and have no null branch, unlike the three string
        // fields.
        _item.setTotal_dsc(_cursor.getInt(_cursorIndexOfTotalDsc));
        _item.setTotal_dsc_download(_cursor.getInt(_cursorIndexOfTotalDscDownload));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LibraryDownloadParam> getListBookSearchLibraryDownload(String book_name) {
    // COLLATE Vietnamese_CI_AI names the collation used for the LIKE comparison; that collation
    // has to be available on the connection for this query to run.
    final String _sql = "SELECT post_id, post_title, thumbnail, total_dsc, total_dsc_download FROM book WHERE post_title LIKE '%' || ? || '%' COLLATE Vietnamese_CI_AI ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (book_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, book_name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPostId = 0;
      final int _cursorIndexOfPostTitle = 1;
      final int _cursorIndexOfThumbnail = 2;
      final int _cursorIndexOfTotalDsc = 3;
      final int _cursorIndexOfTotalDscDownload = 4;
      // As in the unfiltered list, the result is presized and comes back empty rather than null
      // when nothing matches.
      final List<LibraryDownloadParam> _result = new ArrayList<LibraryDownloadParam>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LibraryDownloadParam _item;
        _item = new LibraryDownloadParam();
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _item.setPost_id(null);
        } else {
          _item.setPost_id(_cursor.getString(_cursorIndexOfPostId));
        }
        if (_cursor.isNull(_cursorIndexOfPostTitle)) {
          _item.setPost_title(null);
        } else {
          _item.setPost_title(_cursor.getString(_cursorIndexOfPostTitle));
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.setThumbnail(null);
        } else {
          _item.setThumbnail(_cursor.getString(_cursorIndexOfThumbnail));
        }
        _item.setTotal_dsc(_cursor.getInt(_cursorIndexOfTotalDsc));
        _item.setTotal_dsc_download(_cursor.getInt(_cursorIndexOfTotalDscDownload));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO's queries need no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
