// Stand-in for LitePal (org.litepal): holds the SQLite database "litepal.db" that records are
// saved in, opened through Android's SQLiteOpenHelper from the context given to initialize.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class LitePal {
    private static SQLiteOpenHelper helper;

    private LitePal() {}

    public static void initialize(Context context) {
        // Tables are made on first save (see LitePalSupport), so the helper has no schema of its own.
        helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {}

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
        };
    }

    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
