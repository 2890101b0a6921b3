/*
 * Keeps one shared Room database, "book.db", that exposes BookDao. getInstance builds it lazily
 * under the class lock and allows queries on the main thread. destroyInstance closes it and clears
 * the reference, so the next getInstance call builds a new one.
 */
package com.elvavia.truyenhd.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class BookDatabase extends RoomDatabase {
    private static BookDatabase instance;
    private static final String DATABASE_NAME = "book.db";

    public abstract BookDao bookDao();

    public static synchronized BookDatabase getInstance(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<BookDatabase> builder = Room.databaseBuilder(context, BookDatabase.class, DATABASE_NAME);
            builder.allowMainThreadQueries();
            instance = builder.build();
        }
        return instance;
    }

    public static void destroyInstance() {
        if (instance != null) {
            instance.close();
        }
        instance = null;
    }
}
