// Stand-in for the phone's media store (authority "media"), which Robolectric does not have:
// audio rows kept for real in SQLite, each with a file of its own, and only what RingtoneHelper
// and RingtoneManager call of it.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rows live at content://media/VOLUME/audio/media/ID. */
public class MediaProvider extends ContentProvider {
    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        // The rows live in an in-memory database and are lost with the provider, unlike the
        // phone's media store, which keeps its database on disk.
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume_name TEXT,"
                + " _data TEXT, _display_name TEXT, title TEXT, title_key TEXT, mime_type TEXT,"
                + " is_ringtone INTEGER DEFAULT 0, is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0)");
        return true;
    }

    /** The volume's rows, the uri's row when it names one, and the caller's selection. */
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        // Every uri goes to the one audio table, whatever its middle segments say, unlike the
        // phone's media store, which keeps images, video and files apart.
        List<String> segments = uri.getPathSegments();
        String where = "volume_name=?";
        args.add(segments.get(0));
        if (segments.size() > 3) {
            where += " AND _id=?";
            args.add(segments.get(3));
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return TextUtils.isEmpty(selection) ? where : where + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return database.query("audio", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("volume_name", uri.getPathSegments().get(0));
        long id = database.insert("audio", null, row);
        File file = new File(new File(getContext().getFilesDir(), "media"), id + "_" + values.getAsString("_display_name"));
        row.clear();
        row.put("_data", file.getAbsolutePath());
        database.update("audio", row, "_id=?", new String[]{String.valueOf(id)});
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return database.delete("audio", where, args.toArray(new String[0]));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return database.update("audio", values, where, args.toArray(new String[0]));
    }

    private String column(Uri uri, String column) {
        try (Cursor cursor = query(uri, new String[]{column}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return column(uri, "mime_type");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = column(uri, "_data");
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }
}
