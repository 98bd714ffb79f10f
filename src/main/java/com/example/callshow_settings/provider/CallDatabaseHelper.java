/*
 * Creates the SQLite file callshow.db at version 1, with one table of name and video path rows
 * keyed by an autoincrement id.
 */
package com.example.callshow_settings.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind CallProvider: table video keeps one video path per name.
 */
public class CallDatabaseHelper extends SQLiteOpenHelper {
    public CallDatabaseHelper(Context context) {
        super(context, "callshow.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name carries no unique constraint, so one row per name is kept only by callers deleting
        // before they insert.
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one, so there is nothing to migrate.
    }
}
