/*
 * Exposes one SQLite table, "video", through the ContentProvider interface. onCreate opens a
 * writable database from CallDatabaseHelper, and query, insert and delete pass their arguments
 * straight to that table, whatever Uri the caller gives.
 */
package com.example.callshow_settings.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

public class CallProvider extends ContentProvider {

    /**
     * Opened once in onCreate and shared by every later call, so every operation relies on
     * onCreate having run first.
     */
    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        CallDatabaseHelper helper = new CallDatabaseHelper(context);
        database = helper.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.query("video", projection, selection, selectionArgs, sortOrder, null, null);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Log.d("CallshowSettingsPlugin", "values = " + contentValues);
        // Whether or not this insert succeeds, the caller gets back the same Uri it passed in.
        database.insert("video", null,contentValues);
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows removed; with a null selection, SQLiteDatabase.delete removes
        // every row in the table.
        return database.delete("video", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
