package com.elvavia.truyenhd.database;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import r1.h_2;
import r1.l_2;
import r1.v_2;
import r1.w_2;

/**
 * Holds the single `book` table. Table creation, schema checking and the lazily built BookDao all
 * live here.
 */
public final class BookDatabase_Impl extends BookDatabase {
  private volatile BookDao _bookDao;

  @Override
  public v1.b_2 createOpenHelper(final h_2 configuration) {
    final w_2 _openHelper = new w_2(configuration, new w_2.a_2(1) {
      @Override
      public void createAllTables(final v1.a_2 db) {
        // The columns, types and NOT NULL flags here must match the map built in onValidateSchema,
        // or every existing database fails validation. The four INTEGER count columns are NOT NULL
        // and every TEXT column allows null. IF NOT EXISTS makes running this again harmless.
        db.l("CREATE TABLE IF NOT EXISTS `book` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `post_author` TEXT, `post_title` TEXT, `post_excerpt` TEXT, `comment_count` INTEGER NOT NULL, `comment_count_no_parent` INTEGER NOT NULL, `total_dsc` INTEGER NOT NULL, `total_dsc_download` INTEGER NOT NULL, `total_view` TEXT, `total_follow` TEXT, `total_ticket` TEXT, `total_rating` TEXT, `average_rating` TEXT, `status` TEXT, `type` TEXT, `idChapFirst` TEXT, `author_name` TEXT, `author_slug` TEXT, `list_keyword` TEXT, `thumbnail` TEXT, `list_author` TEXT, `list_combo` TEXT, `list_dsc` TEXT)");
        db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row for this id. The literal written here is the same as the
        // first string passed to the helper constructor below, so change both together.
        db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0cfcfc33517ee7aba9125cb7d6313812')");
      }

      @Override
      public void dropAllTables(final v1.a_2 db) {
        db.l("DROP TABLE IF EXISTS `book`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final v1.a_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final v1.a_2 db) {
        // The handle is stored before the tracker is set up and the callbacks run, so both steps
        // find it already recorded.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((v_2.b_2) mCallbacks.get(_i)).a(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final v1.a_2 db) {
        t1.c_2.a(db);
      }

      @Override
      public void onPostMigrate(final v1.a_2 db) {
      }

      @Override
      public w_2.b_2 onValidateSchema(final v1.a_2 db) {
        // Expected shape of `book`: 24 columns, with id the only primary-key column (position 1),
        // and no foreign keys or indices. A column added to the CREATE statement needs a matching
        // entry here, with the same type and nullability.
        final HashMap<String, t1.d_2.a_2> _columnsBook = new HashMap<String, t1.d_2.a_2>(24);
        _columnsBook.put("id", new t1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsBook.put("post_id", new t1.d_2.a_2("post_id", "TEXT", false, 0, null, 1));
        _columnsBook.put("post_author", new t1.d_2.a_2("post_author", "TEXT", false, 0, null, 1));
        _columnsBook.put("post_title", new t1.d_2.a_2("post_title", "TEXT", false, 0, null, 1));
        _columnsBook.put("post_excerpt", new t1.d_2.a_2("post_excerpt", "TEXT", false, 0, null, 1));
        _columnsBook.put("comment_count", new t1.d_2.a_2("comment_count", "INTEGER", true, 0, null, 1));
        _columnsBook.put("comment_count_no_parent", new t1.d_2.a_2("comment_count_no_parent", "INTEGER", true, 0, null, 1));
        _columnsBook.put("total_dsc", new t1.d_2.a_2("total_dsc", "INTEGER", true, 0, null, 1));
        _columnsBook.put("total_dsc_download", new t1.d_2.a_2("total_dsc_download", "INTEGER", true, 0, null, 1));
        _columnsBook.put("total_view", new t1.d_2.a_2("total_view", "TEXT", false, 0, null, 1));
        _columnsBook.put("total_follow", new t1.d_2.a_2("total_follow", "TEXT", false, 0, null, 1));
        _columnsBook.put("total_ticket", new t1.d_2.a_2("total_ticket", "TEXT", false, 0, null, 1));
        _columnsBook.put("total_rating", new t1.d_2.a_2("total_rating", "TEXT", false, 0, null, 1));
        _columnsBook.put("average_rating", new t1.d_2.a_2("average_rating", "TEXT", false, 0, null, 1));
        _columnsBook.put("status", new t1.d_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsBook.put("type", new t1.d_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsBook.put("idChapFirst", new t1.d_2.a_2("idChapFirst", "TEXT", false, 0, null, 1));
        _columnsBook.put("author_name", new t1.d_2.a_2("author_name", "TEXT", false, 0, null, 1));
        _columnsBook.put("author_slug", new t1.d_2.a_2("author_slug", "TEXT", false, 0, null, 1));
        _columnsBook.put("list_keyword", new t1.d_2.a_2("list_keyword", "TEXT", false, 0, null, 1));
        _columnsBook.put("thumbnail", new t1.d_2.a_2("thumbnail", "TEXT", false, 0, null, 1));
        _columnsBook.put("list_author", new t1.d_2.a_2("list_author", "TEXT", false, 0, null, 1));
        _columnsBook.put("list_combo", new t1.d_2.a_2("list_combo", "TEXT", false, 0, null, 1));
        _columnsBook.put("list_dsc", new t1.d_2.a_2("list_dsc", "TEXT", false, 0, null, 1));
        final HashSet<t1.d_2.b_2> _foreignKeysBook = new HashSet<t1.d_2.b_2>(0);
        final HashSet<t1.d_2.d_3> _indicesBook = new HashSet<t1.d_2.d_3>(0);
        final t1.d_2 _infoBook = new t1.d_2("book", _columnsBook, _foreignKeysBook, _indicesBook);
        // The expected shape is compared with what the opened file contains. On a mismatch, the
        // message carries both descriptions, so the differing column can be read off directly.
        final t1.d_2 _existingBook = t1.d_2.a(db, "book");
        if (!_infoBook.equals(_existingBook)) {
          return new w_2.b_2(false, "book(com.elvavia.truyenhd.database.Book).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        return new w_2.b_2(true, null);
      }
    }, "0cfcfc33517ee7aba9125cb7d6313812", "f10dfe6e936c0922b008f9af11b2e518");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected here, before any configuration object is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final v1.b_2.b_3 _sqliteConfig = new v1.b_2.b_3(_context, _name, _openHelper, false);
    final v1.b_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // This touches the database, so it must not run on the main thread. The assertion enforces
    // that.
    super.assertNotMainThread();
    final v1.a_2 _db = super.getOpenHelper().d0();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // delete back.
      super.beginTransaction();
      _db.l("DELETE FROM `book`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.f0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.H()) {
        _db.l("VACUUM");
      }
    }
  }

  @Override
  public l_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // `book` is the only table the tracker watches. There are no shadow tables or views.
    return new l_2(this, _shadowTablesMap, _viewTables, "book");
  }

  @Override
  public List<s1.b_2> getAutoMigrations(
      final Map<Class<? extends s1.a_2>, s1.a_2> autoMigrationSpecs) {
    // No automatic migrations are declared, so both this list and the set below are empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends s1.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends s1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends s1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookDao.class, BookDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BookDao bookDao() {
    // The field is volatile, so the unlocked fast path sees a fully built DAO. The second check
    // inside the lock stops two threads from each creating one.
    if (_bookDao != null) {
      return _bookDao;
    } else {
      synchronized(this) {
        if(_bookDao == null) {
          _bookDao = new BookDao_Impl(this);
        }
        return _bookDao;
      }
    }
  }
}
