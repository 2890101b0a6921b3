package com.elvavia.truyenhd.database;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import r1.j_2;
import r1.k_2;
import r1.v_2;
import r1.x_2;
import r1.z_2;

import t1.b_2;
import t1.c_2;

import v1.e;

/**
 * Reads and writes the `chap` table. Every write runs in its own transaction, and every query
 * closes its cursor and releases its statement in finally.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChapDao_Impl implements ChapDao {
  private final v_2 __db;

  private final k_2<Chap> __insertionAdapterOfChap;

  private final j_2<Chap> __deletionAdapterOfChap;

  private final j_2<Chap> __updateAdapterOfChap;

  private final z_2 __preparedStmtOfUpdateChap;

  private final z_2 __preparedStmtOfDeleteListChap;

  public ChapDao_Impl(final v_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfChap = new k_2<Chap>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an unset id of 0 into NULL. OR ABORT makes a constraint violation
        // throw, so insertChap never marks its transaction successful and the row is rolled back.
        return "INSERT OR ABORT INTO `chap` (`id`,`post_id`,`post_next`,`post_pre`,`post_author`,`post_content`,`post_title`,`post_parent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final e stmt, final Chap entity) {
        // Bind positions follow the column order in the INSERT text. Reordering one without the
        // other shifts every value into the wrong column.
        stmt.Q(1, entity.getId());
        if (entity.getPost_id() == null) {
          stmt.v(2);
        } else {
          stmt.m(2, entity.getPost_id());
        }
        if (entity.getPost_next() == null) {
          stmt.v(3);
        } else {
          stmt.m(3, entity.getPost_next());
        }
        if (entity.getPost_pre() == null) {
          stmt.v(4);
        } else {
          stmt.m(4, entity.getPost_pre());
        }
        if (entity.getPost_author() == null) {
          stmt.v(5);
        } else {
          stmt.m(5, entity.getPost_author());
        }
        if (entity.getPost_content() == null) {
          stmt.v(6);
        } else {
          stmt.m(6, entity.getPost_content());
        }
        if (entity.getPost_title() == null) {
          stmt.v(7);
        } else {
          stmt.m(7, entity.getPost_title());
        }
        if (entity.getPost_parent() == null) {
          stmt.v(8);
        } else {
          stmt.m(8, entity.getPost_parent());
        }
      }
    };
    this.__deletionAdapterOfChap = new j_2<Chap>(__db) {
      @Override
      public String createQuery() {
        // Matches by id alone. A Chap whose id was never set (0) removes nothing unless a row
        // actually has id 0.
        return "DELETE FROM `chap` WHERE `id` = ?";
      }

      @Override
      public void bind(final e stmt, final Chap entity) {
        stmt.Q(1, entity.getId());
      }
    };
    this.__updateAdapterOfChap = new j_2<Chap>(__db) {
      @Override
      public String createQuery() {
        // id is both the first SET value and the WHERE key, so this rewrites every other column of
        // the row but never moves it to a new id.
        return "UPDATE OR ABORT `chap` SET `id` = ?,`post_id` = ?,`post_next` = ?,`post_pre` = ?,`post_author` = ?,`post_content` = ?,`post_title` = ?,`post_parent` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final e stmt, final Chap entity) {
        stmt.Q(1, entity.getId());
        if (entity.getPost_id() == null) {
          stmt.v(2);
        } else {
          stmt.m(2, entity.getPost_id());
        }
        if (entity.getPost_next() == null) {
          stmt.v(3);
        } else {
          stmt.m(3, entity.getPost_next());
        }
        if (entity.getPost_pre() == null) {
          stmt.v(4);
        } else {
          stmt.m(4, entity.getPost_pre());
        }
        if (entity.getPost_author() == null) {
          stmt.v(5);
        } else {
          stmt.m(5, entity.getPost_author());
        }
        if (entity.getPost_content() == null) {
          stmt.v(6);
        } else {
          stmt.m(6, entity.getPost_content());
        }
        if (entity.getPost_title() == null) {
          stmt.v(7);
        } else {
          stmt.m(7, entity.getPost_title());
        }
        if (entity.getPost_parent() == null) {
          stmt.v(8);
        } else {
          stmt.m(8, entity.getPost_parent());
        }
        // The same id is bound again for the WHERE clause at position 9.
        stmt.Q(9, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateChap = new z_2(__db) {
      @Override
      public String createQuery() {
        // Keyed on post_id, not id, so every row sharing that post_id changes. post_parent and id
        // are left as they are.
        final String _query = "UPDATE chap SET post_next =?, post_pre =?, post_author =?, post_content =?, post_title =? WHERE post_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteListChap = new z_2(__db) {
      @Override
      public String createQuery() {
        // Deletes every chapter of one story. The argument is compared with post_parent, even
        // though the parameter is named post_id.
        final String _query = "DELETE FROM chap WHERE post_parent = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertChap(final Chap chap) {
    __db.assertNotSuspendingTransaction();
    // An exception before setTransactionSuccessful leaves the transaction unmarked, so
    // endTransaction undoes the write. The same pattern holds in the other write methods.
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
    // Positions 1 to 5 follow the SET order and post_id goes last, at 6, for the WHERE clause. The
    // statement is released in finally, so it goes back even if execution throws.
    final e _stmt = __preparedStmtOfUpdateChap.acquire();
    if (post_next == null) {
      _stmt.v(1);
    } else {
      _stmt.m(1, post_next);
    }
    if (post_pre == null) {
      _stmt.v(2);
    } else {
      _stmt.m(2, post_pre);
    }
    if (post_author == null) {
      _stmt.v(3);
    } else {
      _stmt.m(3, post_author);
    }
    if (post_content == null) {
      _stmt.v(4);
    } else {
      _stmt.m(4, post_content);
    }
    if (post_title == null) {
      _stmt.v(5);
    } else {
      _stmt.m(5, post_title);
    }
    if (post_id == null) {
      _stmt.v(6);
    } else {
      _stmt.m(6, post_id);
    }
    __db.beginTransaction();
    try {
      _stmt.p();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChap.release(_stmt);
    }
  }

  @Override
  public void deleteListChap(final String post_id) {
    __db.assertNotSuspendingTransaction();
    final e _stmt = __preparedStmtOfDeleteListChap.acquire();
    if (post_id == null) {
      _stmt.v(1);
    } else {
      _stmt.m(1, post_id);
    }
    __db.beginTransaction();
    try {
      _stmt.p();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteListChap.release(_stmt);
    }
  }

  @Override
  public int checkChap(final String post_id) {
    // Returns the first matching post_id read as an int, or 0 when nothing matches. A stored
    // post_id that reads as 0 cannot be told apart from a missing one.
    final String _sql = "SELECT post_id FROM chap WHERE post_id = ?";
    final x_2 _statement = x_2.o(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.v(_argIndex);
    } else {
      _statement.m(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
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
    // Only the first row is used if several rows share the post_id. Returns null when none match.
    final String _sql = "SELECT * FROM chap WHERE post_id = ?";
    final x_2 _statement = x_2.o(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.v(_argIndex);
    } else {
      _statement.m(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row is read, so the SELECT *
      // column order does not matter.
      final int _cursorIndexOfId = b_2.b(_cursor, "id");
      final int _cursorIndexOfPostId = b_2.b(_cursor, "post_id");
      final int _cursorIndexOfPostNext = b_2.b(_cursor, "post_next");
      final int _cursorIndexOfPostPre = b_2.b(_cursor, "post_pre");
      final int _cursorIndexOfPostAuthor = b_2.b(_cursor, "post_author");
      final int _cursorIndexOfPostContent = b_2.b(_cursor, "post_content");
      final int _cursorIndexOfPostTitle = b_2.b(_cursor, "post_title");
      final int _cursorIndexOfPostParent = b_2.b(_cursor, "post_parent");
      final Chap _result;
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
        // id is set separately because the constructor has no id argument.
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
    // Counts chapters whose post_parent equals the argument. COUNT(post_id) skips rows whose
    // post_id is null, and COUNT always returns one row.
    final String _sql = "SELECT COUNT(post_id) FROM chap WHERE post_parent = ?";
    final x_2 _statement = x_2.o(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.v(_argIndex);
    } else {
      _statement.m(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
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
    // post_parent is a TEXT column but is read as an int here. Returns 0 when no chapter matches.
    final String _sql = "SELECT post_parent FROM chap WHERE post_id = ?";
    final x_2 _statement = x_2.o(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.v(_argIndex);
    } else {
      _statement.m(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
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
    // Returns null both when no row matches and when the stored title is null.
    final String _sql = "SELECT post_title FROM chap WHERE post_id = ?";
    final x_2 _statement = x_2.o(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.v(_argIndex);
    } else {
      _statement.m(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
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
    // Returns null both when no row matches and when the stored content is null.
    final String _sql = "SELECT post_content FROM chap WHERE post_id = ?";
    final x_2 _statement = x_2.o(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.v(_argIndex);
    } else {
      _statement.m(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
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
