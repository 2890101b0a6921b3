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

public final class ChapDatabase_Impl extends ChapDatabase {
    private volatile ChapDao chapDaoInstance;

    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `chap` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `post_next` TEXT, `post_pre` TEXT, `post_author` TEXT, `post_content` TEXT, `post_title` TEXT, `post_parent` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19be4ea0ba3b418612e26cb1ba273edf')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `chap`");
            if (ChapDatabase_Impl.this.mCallbacks != null) {
                int size = ChapDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull((RoomDatabase.Callback) ChapDatabase_Impl.this.mCallbacks.get(i));
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            if (ChapDatabase_Impl.this.mCallbacks != null) {
                int size = ChapDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull((RoomDatabase.Callback) ChapDatabase_Impl.this.mCallbacks.get(i));
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            ChapDatabase_Impl.this.mDatabase = db;
            ChapDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (ChapDatabase_Impl.this.mCallbacks != null) {
                int size = ChapDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) ChapDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                }
            }
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> _columnsChap = new HashMap<>(8);
            _columnsChap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsChap.put("post_id", new TableInfo.Column("post_id", "TEXT", false, 0, null, 1));
            _columnsChap.put("post_next", new TableInfo.Column("post_next", "TEXT", false, 0, null, 1));
            _columnsChap.put("post_pre", new TableInfo.Column("post_pre", "TEXT", false, 0, null, 1));
            _columnsChap.put("post_author", new TableInfo.Column("post_author", "TEXT", false, 0, null, 1));
            _columnsChap.put("post_content", new TableInfo.Column("post_content", "TEXT", false, 0, null, 1));
            _columnsChap.put("post_title", new TableInfo.Column("post_title", "TEXT", false, 0, null, 1));
            _columnsChap.put("post_parent", new TableInfo.Column("post_parent", "TEXT", false, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysChap = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesChap = new HashSet<>(0);
            TableInfo _infoChap = new TableInfo("chap", _columnsChap, _foreignKeysChap, _indicesChap);
            TableInfo _existingChap = TableInfo.read(db, "chap");
            if (_infoChap.equals(_existingChap)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            return new RoomOpenHelper.ValidationResult(false, "chap(com.elvavia.truyenhd.database.Chap).\n Expected:\n" + _infoChap + "\n Found:\n" + _existingChap);
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new OpenHelperDelegate(1), "19be4ea0ba3b418612e26cb1ba273edf", "795c91918da96a2949ed3f7ab61b3cb8");
        Context context = config.context;
        String name = config.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ChapDao.class, ChapDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "chap");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `chap`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ChapDao chapDao() {
        ChapDao chapDao;
        if (this.chapDaoInstance != null) {
            return this.chapDaoInstance;
        }
        synchronized (this) {
            if (this.chapDaoInstance == null) {
                this.chapDaoInstance = new ChapDao_Impl(this);
            }
            chapDao = this.chapDaoInstance;
        }
        return chapDao;
    }
}
