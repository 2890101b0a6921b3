/*
 * Provides one shared Room database in the file chap.db, created on the first getInstance call and
 * exposing ChapDao.
 */
package com.elvavia.truyenhd.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class ChapDatabase extends RoomDatabase {

    private static ChapDatabase instance;

    public abstract ChapDao chapDao();

    private static final String DATABASE_NAME = "chap.db";

    public static synchronized ChapDatabase getInstance(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<ChapDatabase> builder = Room.databaseBuilder(context, ChapDatabase.class, DATABASE_NAME);
            // Lets DAO calls run on the main thread, which Room otherwise rejects with an
            // exception.
            builder.allowMainThreadQueries();
            instance = builder.build();
        }
        return instance;
    }

}
