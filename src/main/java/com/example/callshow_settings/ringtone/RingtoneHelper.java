/*
 * Saves, applies and restores the device's default ringtone, notification and alarm sounds through
 * RingtoneManager and MediaStore. backupOldRingtones records each current default in
 * SharedPrefUtil under OLD_RINGTONE_URI, OLD_NOTIFICATION_URI and OLD_ALARM_URI, and
 * restoreOldRingtones writes those values back, so backup must run before setRingtone for a later
 * restore to find anything. setRingtone goes through applyCustomRingtone, which registers the
 * audio file in MediaStore, copies its bytes on Android 10 and later, and repoints the affected
 * defaults. previewRingtone plays whichever default of a given type is current.
 */
package com.example.callshow_settings.ringtone;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.example.callshow_settings.util.SharedPrefUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class RingtoneHelper {

    private static final String TAG = "CallshowSettingsPlugin";

    /**
     * Holder idiom: the JVM loads InstanceHolder, and so builds the single instance, only on the
     * first getInstance call.
     */
    private static class InstanceHolder {
        private static RingtoneHelper INSTANCE = new RingtoneHelper();
    }

    private RingtoneHelper() {
    }

    public static RingtoneHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取文件后缀
     *
     * @param source 资源名称
     * @return 资源后缀
     */
    private String getFileExtension(String source) {
        // Returns the text after the last dot: "a.b.mp3" splits to [a, b, mp3] and gives "mp3". A
        // name with no dot, or with only a trailing dot such as "song." (split drops trailing
        // empty pieces), gives one piece and returns "".
        final String ext = source.trim();
        String[] split = ext.split("\\.");
        if (split.length > 1) {
            return split[split.length - 1];
        }
        return "";
    }

    /**
     * Returns false if the MediaStore lookup, delete or insert throws, or if copying the file
     * fails; otherwise it returns true once the defaults are updated.
     */
    private boolean applyCustomRingtone(Context context, int ringtoneType, String filePath) {
        final Uri oldRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        final Uri oldNotificationUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        final Uri oldAlarmUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        // These working copies start equal to the old defaults. Each default is written below only
        // when its copy has been reassigned, which is checked by reference.
        Uri ringtoneUri = oldRingtoneUri;
        Uri notificationUri = oldNotificationUri;
        Uri alarmUri = oldAlarmUri;

        File ringtoneFile = new File(filePath);
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath()); // 仅在 Android 10 以下写入 DATA 列
        }
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, ringtoneFile.getName());
        values.put(MediaStore.MediaColumns.TITLE, ringtoneFile.getName());
        // A file named tone.mp3 gives "audio/mp3", and a name without an extension gives just
        // "audio/".
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/" + getFileExtension(ringtoneFile.getName()));
        // Only the flag for the requested type is put, so a type that is none of the three leaves
        // all three flags unset.
        if (ringtoneType == RingtoneManager.TYPE_RINGTONE) {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        }
        if (ringtoneType == RingtoneManager.TYPE_NOTIFICATION) {
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        }
        if (ringtoneType == RingtoneManager.TYPE_ALARM) {
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
        }
        Log.d(TAG, "values = " + values);
        ContentResolver resolver = context.getContentResolver();
        // Stays empty unless a MediaStore row already has this file path. A non-empty value
        // triggers the delete below and later lets any default that pointed at that row follow the
        // new entry.
        String deleteId = "";
        Uri newRingtoneUri;
        try {
            Uri audioUri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
            Log.d(TAG, "uri = " + audioUri.toString());
            // The first row whose DATA column equals filePath supplies deleteId from its _ID
            // column.
            Cursor audioCursor = resolver.query(audioUri, null,
                    MediaStore.Audio.Media.DATA + "=?", new String[]{filePath}, null);
            if (audioCursor != null) {
                if (audioCursor.moveToFirst()) {
                    deleteId = audioCursor.getString(audioCursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    Log.d(TAG, "deleteId = " + deleteId);
                }
                audioCursor.close();
            }
            if (!deleteId.isEmpty()) {
                Log.d(TAG, "resolver.delete = " + resolver.delete(audioUri, MediaStore.Audio.Media.DATA + "=?", new String[]{ringtoneFile.getAbsolutePath()}));
            }
            // 插入新的ringtone
            newRingtoneUri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            // If insert returns null, toString throws here and the catch turns that into a false
            // result, so past this block newRingtoneUri is non-null.
            Log.d(TAG, "newUri = " + newRingtoneUri.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }

        // Android 10 及以上需通过输出流写入文件内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                OutputStream os = resolver.openOutputStream(newRingtoneUri);
                try {
                    // The whole file is read into one array sized from File.length and written to
                    // the new entry's stream in a single call.
                    byte[] data = new byte[(int) ringtoneFile.length()];
                    try {
                        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(ringtoneFile))) {
                            bis.read(data, 0, data.length);
                        }

                        os.write(data);
                        os.close();
                        os.flush();
                    } catch (IOException e) {
                        // A read or write failure returns false, but the row inserted above stays
                        // in MediaStore and no default has been changed yet.
                        return false;
                    }
                } finally {
                    if (os != null) {
                        os.close();
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }

        if (newRingtoneUri != null) {
            // Each id is the last path segment of an old default: a uri ending in /42 gives "42",
            // which is compared as a string with deleteId. A null old default becomes "" and so
            // never matches.
            String oldRingtoneId = oldRingtoneUri != null ? oldRingtoneUri.getLastPathSegment() : "";
            String oldNotificationId = oldNotificationUri != null ? oldNotificationUri.getLastPathSegment() : "";
            String oldAlarmId = oldAlarmUri != null ? oldAlarmUri.getLastPathSegment() : "";
            // 设置的类型，或原默认 uri 指向被删除的旧记录时，改用新插入的 uri
            if (ringtoneType == RingtoneManager.TYPE_RINGTONE || !deleteId.isEmpty() && oldRingtoneId.equals(deleteId)) {
                ringtoneUri = newRingtoneUri;
            }
            if (ringtoneType == RingtoneManager.TYPE_NOTIFICATION || !deleteId.isEmpty() && oldNotificationId.equals(deleteId)) {
                notificationUri = newRingtoneUri;
            }
            if (ringtoneType == RingtoneManager.TYPE_ALARM || !deleteId.isEmpty() && oldAlarmId.equals(deleteId)) {
                alarmUri = newRingtoneUri;
            }

            // Only defaults reassigned above are written; the others keep their current setting.
            if (ringtoneUri != oldRingtoneUri) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, ringtoneUri);
            }
            if (notificationUri != oldNotificationUri) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, notificationUri);
            }
            if (alarmUri != oldAlarmUri) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, alarmUri);
            }

        }
        // Logs the defaults as read back after the writes, showing what the system now holds.
        logCurrentRingtones(context);
        return true;
    }

    private void logCurrentRingtones(Context context) {
        final Uri oldRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        final Uri oldNotificationUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        final Uri oldAlarmUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        Log.d(TAG, "current ringtoneUri = " + oldRingtoneUri + ", current notificationUri = " + oldNotificationUri + ", current alarmUri = " + oldAlarmUri);
    }

    /**
     * Reads the three saved uris and sets each back; a key that is missing or empty leaves that
     * default as it is. fileName is a static field, set here to the same value that
     * backupOldRingtones uses, so both methods address the same store. The keys are not removed
     * afterwards.
     */
    public void restoreOldRingtones(Context context) {
        SharedPrefUtil.fileName = "CallshowSettingsPlugin";
        String ringtoneUri = SharedPrefUtil.getString(context, "OLD_RINGTONE_URI");
        if (ringtoneUri != null && !TextUtils.isEmpty(ringtoneUri))
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, Uri.parse(ringtoneUri));
        String notificationUri = SharedPrefUtil.getString(context, "OLD_NOTIFICATION_URI");
        if (notificationUri != null && !TextUtils.isEmpty(notificationUri))
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, Uri.parse(notificationUri));
        String alarmUri = SharedPrefUtil.getString(context, "OLD_ALARM_URI");
        if (alarmUri != null && !TextUtils.isEmpty(alarmUri))
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, Uri.parse(alarmUri));
        logCurrentRingtones(context);
    }

    /**
     * 播放当前 ringtone
     *
     * @param context 上下文
     * @param type    RingtoneManager.TYPE_RINGTONE，RingtoneManager.TYPE_NOTIFICATION，RingtoneManager.TYPE_ALARM
     */
    public void previewRingtone(Context context, int type) {
        Uri currentUri = RingtoneManager.getActualDefaultRingtoneUri(context, type);
        RingtoneManager ringtoneManager = new RingtoneManager(context);
        ringtoneManager.stopPreviousRingtone();
        RingtoneManager.getValidRingtoneUri(context);
        // 通过反射创建 Ringtone 并设置 uri 后播放
        try {
            Ringtone ringtone = null;
            // Keeps the last declared constructor whose modifiers are exactly PUBLIC and calls it
            // with (context, true). A signature mismatch makes newInstance throw, and the catch
            // below only prints it.
            Constructor[] constructors = Ringtone.class.getDeclaredConstructors();
            for (Constructor constructor : constructors) {
                if (constructor.getModifiers() == Modifier.PUBLIC) {
                    ringtone = (Ringtone) constructor.newInstance(context, true);
                }
            }
            if (ringtone != null) {
                // setUri is looked up by reflection and given the default read at the start, then
                // the sound plays. Any reflection failure is printed, and nothing plays.
                Method setUri = Ringtone.class.getDeclaredMethod("setUri", Uri.class);
                setUri.invoke(ringtone, currentUri);
                ringtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only the ringtone type and does not back anything up, so callers that want a later
     * restore must call backupOldRingtones first.
     */
    public boolean setRingtone(Context context, String filePath) {
        return applyCustomRingtone(context, RingtoneManager.TYPE_RINGTONE, filePath);
    }

    /**
     * Stores each default only once: a key that is already present is left alone, so repeated
     * backups keep the value from the first call. A null actual default falls back to
     * RingtoneManager.getDefaultUri for that type.
     */
    public void backupOldRingtones(Context context) {
        SharedPrefUtil.fileName = "CallshowSettingsPlugin";
        // 获取旧ringtone的uri，以便取消设置时还原系统默认设置
        boolean flag = SharedPrefUtil.hasKey(context, "OLD_RINGTONE_URI");
        if (flag) {
            Log.d(TAG, "oldRingtoneUri is exist in prefs");
        } else {
            Uri oldRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
            if (oldRingtoneUri == null) {
                oldRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            }
            Log.d(TAG, "oldRingtoneUri = " + oldRingtoneUri);
            SharedPrefUtil.saveString(context, "OLD_RINGTONE_URI", oldRingtoneUri.toString());
        }

        flag = SharedPrefUtil.hasKey(context, "OLD_NOTIFICATION_URI");
        if (flag) {
            Log.d(TAG, "oldNotificationUri is exist in prefs");
        } else {
            Uri oldNotificationUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
            if (oldNotificationUri == null) {
                oldNotificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            Log.d(TAG, "oldNotificationUri = " + oldNotificationUri);
            SharedPrefUtil.saveString(context, "OLD_NOTIFICATION_URI", oldNotificationUri.toString());
        }

        flag = SharedPrefUtil.hasKey(context, "OLD_ALARM_URI");
        if (flag) {
            Log.d(TAG, "oldAlarmUri is exist in prefs");
        } else {
            Uri oldAlarmUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
            if (oldAlarmUri == null) {
                oldAlarmUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            }
            Log.d(TAG, "oldAlarmUri = " + oldAlarmUri);
            SharedPrefUtil.saveString(context, "OLD_ALARM_URI", oldAlarmUri.toString());
        }
    }
}
