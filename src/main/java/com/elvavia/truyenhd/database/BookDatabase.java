package com.elvavia.truyenhd.database;

import android.content.Context;

import r1.s_2;
import r1.v_2;

public abstract class BookDatabase extends v_2 {
    private static BookDatabase instance;
    private static final String DATABASE_NAME = "book.db";

    public abstract BookDao bookDao();

    /**
     * Synchronized so concurrent first calls build only one instance. The next call after
     * destroyInstance builds a fresh one.
     */
    public static synchronized BookDatabase getInstance(Context context) {
        if (instance == null) {
            v_2.a_2 builder = s_2.a(context, BookDatabase.class, DATABASE_NAME);
            builder.h = true;
            instance = (BookDatabase) builder.b();
        }
        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }
}
