/*
 * Implements the book database on Room by building the SQLite open helper that creates, validates
 * and opens the `book` table, by tracking changes to that table, and by handing out one lazily
 * created BookDao. On a new file RoomOpenHelper calls createAllTables. On an existing file it
 * calls onValidateSchema. In both cases onOpen then stores the handle and starts invalidation
 * tracking before user callbacks run. clearAllTables and bookDao both depend on the helper that
 * createOpenHelper returns.
 */
package com.elvavia.truyenhd.database;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class BookDatabase_Impl extends BookDatabase {
  /**
   * Written once under the lock in bookDao and read without it, so volatile is needed for other
   * threads to see a fully built DAO.
   */
  private volatile BookDao _bookDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Schema version 1; no auto-migrations are declared, so moving from any other stored version
    // depends on migrations supplied in the configuration.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column types and nullability must match the expected TableInfo built in onValidateSchema
        // column for column, or the next open fails validation; the four count columns are INTEGER
        // NOT NULL, and every other column except id is nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `book` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `post_author` TEXT, `post_title` TEXT, `post_excerpt` TEXT, `comment_count` INTEGER NOT NULL, `comment_count_no_parent` INTEGER NOT NULL, `total_dsc` INTEGER NOT NULL, `total_dsc_download` INTEGER NOT NULL, `total_view` TEXT, `total_follow` TEXT, `total_ticket` TEXT, `total_rating` TEXT, `average_rating` TEXT, `status` TEXT, `type` TEXT, `idChapFirst` TEXT, `author_name` TEXT, `author_slug` TEXT, `list_keyword` TEXT, `thumbnail` TEXT, `list_author` TEXT, `list_combo` TEXT, `list_dsc` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in the fixed row 42; it must equal the first hash passed
        // to RoomOpenHelper below, which Room compares on each open to catch a schema change made
        // without a version bump.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0cfcfc33517ee7aba9125cb7d6313812')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `book`");
        // Registered callbacks are only checked for null here; none of their methods is called on
        // drop or on create.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Records the open handle and starts invalidation tracking for `book` before user onOpen
        // callbacks are called.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's full-text-search sync triggers before a migration; this schema declares
        // no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Builds the expected shape of `book` to compare with what TableInfo.read finds in the
        // file: only id is NOT NULL with primary-key position 1, the four counters are NOT NULL
        // with position 0, and the rest are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(24);
        _columnsBook.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBook.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0, null, 1));
        _columnsBook.put("post_author", new TableInfo.Column("post_author", "TEXT", false, 0, null, 1));
        _columnsBook.put("post_title", new TableInfo.Column("post_title", "TEXT", false, 0, null, 1));
        _columnsBook.put("post_excerpt", new TableInfo.Column("post_excerpt", "TEXT", false, 0, null, 1));
        _columnsBook.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0, null, 1));
        _columnsBook.put("comment_count_no_parent", new TableInfo.Column("comment_count_no_parent", "INTEGER", true, 0, null, 1));
        _columnsBook.put("total_dsc", new TableInfo.Column("total_dsc", "INTEGER", true, 0, null, 1));
        _columnsBook.put("total_dsc_download", new TableInfo.Column("total_dsc_download", "INTEGER", true, 0, null, 1));
        _columnsBook.put("total_view", new TableInfo.Column("total_view", "TEXT", false, 0, null, 1));
        _columnsBook.put("total_follow", new TableInfo.Column("total_follow", "TEXT", false, 0, null, 1));
        _columnsBook.put("total_ticket", new TableInfo.Column("total_ticket", "TEXT", false, 0, null, 1));
        _columnsBook.put("total_rating", new TableInfo.Column("total_rating", "TEXT", false, 0, null, 1));
        _columnsBook.put("average_rating", new TableInfo.Column("average_rating", "TEXT", false, 0, null, 1));
        _columnsBook.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsBook.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsBook.put("idChapFirst", new TableInfo.Column("idChapFirst", "TEXT", false, 0, null, 1));
        _columnsBook.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, 1));
        _columnsBook.put("author_slug", new TableInfo.Column("author_slug", "TEXT", false, 0, null, 1));
        _columnsBook.put("list_keyword", new TableInfo.Column("list_keyword", "TEXT", false, 0, null, 1));
        _columnsBook.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsBook.put("list_author", new TableInfo.Column("list_author", "TEXT", false, 0, null, 1));
        _columnsBook.put("list_combo", new TableInfo.Column("list_combo", "TEXT", false, 0, null, 1));
        _columnsBook.put("list_dsc", new TableInfo.Column("list_dsc", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBook = new TableInfo("book", _columnsBook, _foreignKeysBook, _indicesBook);
        final TableInfo _existingBook = TableInfo.read(db, "book");
        // A mismatch returns a failed result whose message shows both shapes, and RoomOpenHelper
        // then throws IllegalStateException instead of opening the database.
        if (!_infoBook.equals(_existingBook)) {
          return new RoomOpenHelper.ValidationResult(false, "book(com.elvavia.truyenhd.database.Book).\n"
                  + " Expected:\n" + _infoBook + "\n"
                  + " Found:\n" + _existingBook);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0cfcfc33517ee7aba9125cb7d6313812", "f10dfe6e936c0922b008f9af11b2e518");
    // The context and file name move into a SupportSQLiteOpenHelper configuration whose callback
    // is the RoomOpenHelper, so the helper built by the factory drives create, validate and open
    // through the delegate above.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The helper cannot be built without a context, so this fails fast.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed in the configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `book`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the emptied pages into the main
      // file and VACUUM shrinks it; SQLite refuses VACUUM inside a transaction, so it is skipped
      // while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches only `book`.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "book");
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // BookDao_Impl reports the type converter classes it needs, and Room checks that the builder
    // supplied them.
    _typeConvertersMap.put(BookDao.class, BookDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BookDao bookDao() {
    // Double-checked locking: the unlocked read skips synchronizing after the first call, and the
    // re-check under the lock stops two threads from each creating a BookDao_Impl.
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
