/*
 * Stores and looks up the call show video chosen for each name through the app's own content
 * provider, as a stateless singleton. applyCallshow replaces a name's row, and getVideoPath reads
 * it back, dropping paths whose file is gone.
 */
package com.example.callshow_settings.callshow;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

/**
 * Keeps the call show video of each name in CallProvider's table video.
 */
public class CallshowManager {
    private static final CallshowManager INSTANCE = new CallshowManager();

    private CallshowManager() {
    }

    public static CallshowManager getInstance() {
        return INSTANCE;
    }

    private static Uri videoUri(Context context) {
        // The authority is the package name plus .callprovider, so it follows the application id.
        return Uri.parse("content://" + context.getPackageName() + ".callprovider/video");
    }

    /**
     * The provider's update does nothing, so the channel's earlier row is deleted before the new
     * one is inserted.
     */
    public void applyCallshow(Context context, String channelId, String videoPath) {
        ContentResolver resolver = context.getContentResolver();
        // Deleting first keeps one row per name, since the table itself does not make name unique.
        resolver.delete(videoUri(context), "name=?", new String[]{channelId});
        ContentValues values = new ContentValues();
        values.put("name", channelId);
        values.put("path", videoPath);
        resolver.insert(videoUri(context), values);
    }

    /**
     * The path kept for name while that file exists, else null.
     */
    public String getVideoPath(Context context, String name) {
        Cursor cursor = context.getContentResolver().query(videoUri(context), new String[]{"path"},
                "name=?", new String[]{name}, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first matching row is read, and no matching row gives null.
            String path = cursor.moveToFirst() ? cursor.getString(0) : null;
            // A kept path whose file has since been removed, such as /data/show.mp4 after
            // deletion, reads as null.
            return path != null && new File(path).exists() ? path : null;
        } finally {
            cursor.close();
        }
    }
}
