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

public final class ChapDatabase_Impl extends ChapDatabase {
    private volatile ChapDao chapDaoInstance;

    class OpenHelperDelegate extends w_2.a_2 {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(v1.a_2 db) {
            db.l("CREATE TABLE IF NOT EXISTS `chap` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_id` TEXT, `post_next` TEXT, `post_pre` TEXT, `post_author` TEXT, `post_content` TEXT, `post_title` TEXT, `post_parent` TEXT)");
            db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19be4ea0ba3b418612e26cb1ba273edf')");
        }

        @Override
        public void dropAllTables(v1.a_2 db) {
            db.l("DROP TABLE IF EXISTS `chap`");
            if (ChapDatabase_Impl.this.mCallbacks != null) {
                int size = ChapDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull((v_2.b_2) ChapDatabase_Impl.this.mCallbacks.get(i));
                }
            }
        }

        @Override
        public void onCreate(v1.a_2 db) {
            if (ChapDatabase_Impl.this.mCallbacks != null) {
                int size = ChapDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    Objects.requireNonNull((v_2.b_2) ChapDatabase_Impl.this.mCallbacks.get(i));
                }
            }
        }

        @Override
        public void onOpen(v1.a_2 db) {
            ChapDatabase_Impl.this.mDatabase = db;
            ChapDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (ChapDatabase_Impl.this.mCallbacks != null) {
                int size = ChapDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((v_2.b_2) ChapDatabase_Impl.this.mCallbacks.get(i)).a(db);
                }
            }
        }

        @Override
        public void onPreMigrate(v1.a_2 db) {
            t1.c_2.a(db);
        }

        @Override
        public void onPostMigrate(v1.a_2 db) {
        }

        @Override
        public w_2.b_2 onValidateSchema(v1.a_2 db) {
            HashMap<String, t1.d_2.a_2> _columnsChap = new HashMap<>(8);
            _columnsChap.put("id", new t1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
            _columnsChap.put("post_id", new t1.d_2.a_2("post_id", "TEXT", false, 0, null, 1));
            _columnsChap.put("post_next", new t1.d_2.a_2("post_next", "TEXT", false, 0, null, 1));
            _columnsChap.put("post_pre", new t1.d_2.a_2("post_pre", "TEXT", false, 0, null, 1));
            _columnsChap.put("post_author", new t1.d_2.a_2("post_author", "TEXT", false, 0, null, 1));
            _columnsChap.put("post_content", new t1.d_2.a_2("post_content", "TEXT", false, 0, null, 1));
            _columnsChap.put("post_title", new t1.d_2.a_2("post_title", "TEXT", false, 0, null, 1));
            _columnsChap.put("post_parent", new t1.d_2.a_2("post_parent", "TEXT", false, 0, null, 1));
            HashSet<t1.d_2.b_2> _foreignKeysChap = new HashSet<>(0);
            HashSet<t1.d_2.d_3> _indicesChap = new HashSet<>(0);
            t1.d_2 _infoChap = new t1.d_2("chap", _columnsChap, _foreignKeysChap, _indicesChap);
            t1.d_2 _existingChap = t1.d_2.a(db, "chap");
            if (_infoChap.equals(_existingChap)) {
                return new w_2.b_2(true, null);
            }
            return new w_2.b_2(false, "chap(com.elvavia.truyenhd.database.Chap).\n Expected:\n" + _infoChap + "\n Found:\n" + _existingChap);
        }
    }

    @Override
    public v1.b_2 createOpenHelper(h_2 config) {
        w_2 openHelper = new w_2(config, new OpenHelperDelegate(1), "19be4ea0ba3b418612e26cb1ba273edf", "795c91918da96a2949ed3f7ab61b3cb8");
        Context context = config.b;
        String name = config.c;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        v1.b_2.b_3 configuration = new v1.b_2.b_3(context, name, openHelper, false);
        return config.a.a(configuration);
    }

    @Override
    public List<s1.b_2> getAutoMigrations(Map<Class<? extends s1.a_2>, s1.a_2> autoMigrationSpecs) {
        return Arrays.asList(new s1.b_2[0]);
    }

    @Override
    public Set<Class<? extends s1.a_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ChapDao.class, ChapDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public l_2 createInvalidationTracker() {
        return new l_2(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "chap");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        v1.a_2 _db = super.getOpenHelper().d0();
        try {
            super.beginTransaction();
            _db.l("DELETE FROM `chap`");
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
