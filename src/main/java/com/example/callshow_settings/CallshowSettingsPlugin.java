/*
 * Flutter plugin entry that answers calls on the "callshow_settings" method channel and attaches
 * the CallshowEventHandler singleton to the same engine binding. onMethodCall dispatches by method
 * name. Most branches reply through result.success, and they reply false when the native call
 * throws. The two check methods instead answer over the event channel: at once when the ability is
 * already there, or later from ResultActivity after the settings screens close. The application
 * context taken from the binding is what each branch passes on.
 */
package com.example.callshow_settings;

import android.content.Context;
import android.media.RingtoneManager;
import android.os.Build;

import com.example.callshow_settings.callshow.CallshowManager;
import com.example.callshow_settings.permission.PermissionManager;
import com.example.callshow_settings.ringtone.RingtoneHelper;
import com.example.callshow_settings.util.AppNameUtil;
import com.example.callshow_settings.util.SharedPrefUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class CallshowSettingsPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private Context context;
    private MethodChannel channel; // MethodChannel用于在Flutter与Android间传递消息

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        this.context = flutterPluginBinding.getApplicationContext();

        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "callshow_settings");
        channel.setMethodCallHandler(this);

        // The event handler gets this same binding, so both channels are set up and torn down with
        // this plugin.
        CallshowEventHandler.getInstance().onAttachedToEngine(flutterPluginBinding);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.context = null;
        channel.setMethodCallHandler(null);
        channel = null;

        CallshowEventHandler.getInstance().onDetachedFromEngine(binding);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // ret stays null for fixTools, so that call replies with null.
        Object ret = null;
        if (call.method.equals("getPlatformVersion")) {
            // For example, a release of "12" yields "Android=12,Manufacturer=" followed by the
            // device maker string.
            ret = "Android=" + Build.VERSION.RELEASE + ",Manufacturer=" + Build.MANUFACTURER;
        } else if (call.method.equals("checkCallshowAbility")) {
            // When already able, the answer map goes out as an event right away. Otherwise
            // ResultActivity opens the checklist for result and sends the map once it closes.
            // Either way the return below skips result.success, so the answer arrives only as an
            // event.
            if (PermissionManager.getInstance().isCallShowAble(context)) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("method", call.method);
                map.put("able", true);
                CallshowEventHandler.getInstance().sendEvent(map);
            } else {
                ResultActivity.start(context, "CheckPermissionActivity");
            }
            return;
        } else if (call.method.equals("setCallshow")) {
            String video = call.argument("videoPath");
            String audio = call.argument("audioPath");
            // The app name serves as the channel id passed to applyCallshow.
            String channelId = AppNameUtil.getAppName();
            try {
                // Order decides the reply. If applyCallshow throws, the flag and ringtone stay
                // untouched and false is returned. Otherwise NO_CALL_SHOW is written as false and
                // the reply is whatever setRingtone returns.
                CallshowManager.getInstance().applyCallshow(context, channelId, video);
                SharedPrefUtil.fileName = "CallshowSettingsPlugin";
                SharedPrefUtil.putBoolean(context, "NO_CALL_SHOW", false);
                ret = RingtoneHelper.getInstance().setRingtone(context, audio);
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        } else if (call.method.equals("resetCallshow")) {
            try {
                // The static file name is assigned right before the write, as in setCallshow. This
                // branch only sets NO_CALL_SHOW to true and leaves the ringtone as it is.
                SharedPrefUtil.fileName = "CallshowSettingsPlugin";
                SharedPrefUtil.putBoolean(context, "NO_CALL_SHOW", true);
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        } else if (call.method.equals("checkRingtoneAbility")) {
            if (PermissionManager.getInstance().isRingtoneAble(context)) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("method", call.method);
                map.put("able", true);
                CallshowEventHandler.getInstance().sendEvent(map);
            } else {
                ResultActivity.start(context, "CHECK_RINGTONE_PERMISSION");
            }
            return;
        } else if (call.method.equals("setRingtone")) {
            String audio = call.argument("audioPath");

            try {
                // backupOldRingtones runs before setRingtone here, whereas setCallshow calls
                // setRingtone without it.
                RingtoneHelper.getInstance().backupOldRingtones(context);
                ret = RingtoneHelper.getInstance().setRingtone(context, audio);
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        } else if (call.method.equals("playRingtone")) {
            try {
                // Only the TYPE_RINGTONE sound is previewed.
                RingtoneHelper.getInstance().previewRingtone(context, RingtoneManager.TYPE_RINGTONE);
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        } else if (call.method.equals("resetRingtone")) {
            try {
                RingtoneHelper.getInstance().restoreOldRingtones(context);
                ret = true;
            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        } else if (call.method.equals("fixTools")) {
            // Opens the checklist directly, not for result, so no ability event follows from this
            // call.
            CheckPermissionActivity.start(context);
        } else {
            // Returns early so that result.success is not also sent after notImplemented.
            result.notImplemented();
            return;
        }
        result.success(ret);
    }
}
