package com.elvavia.truyenhd.database;

import android.content.Context;

import r1.s_2;
import r1.v_2;

public abstract class ChapDatabase extends v_2 {

    private static ChapDatabase instance;

    public abstract ChapDao chapDao();

    private static final String DATABASE_NAME = "chap.db";

    /**
     * Synchronized so concurrent first calls build one instance. Later calls ignore the context
     * and return that same instance.
     */
    public static synchronized ChapDatabase getInstance(Context context) {
        if (instance == null) {
            v_2.a_2 builder = s_2.a(context, ChapDatabase.class, DATABASE_NAME);
            builder.h = true;
            instance = (ChapDatabase) builder.b();
        }
        return instance;
    }

}
