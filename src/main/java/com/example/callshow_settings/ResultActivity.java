/*
 * Bridges the plugin's ability checks to Android result callbacks. Based on the "activity" extra,
 * onCreate either starts CheckPermissionActivity for result with code 101 or asks
 * PermissionManager for the ringtone permission. When the result for 101 or
 * REQUEST_RINGTONE_RESULT returns, it re-checks the ability and sends a map with the method name
 * and an able flag through CallshowEventHandler. It then finishes.
 */
package com.example.callshow_settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.callshow_settings.permission.PermissionManager;

import java.util.HashMap;
import java.util.Map;

public class ResultActivity extends Activity {
    public static void start(Context context, String activity) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("activity", activity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);

        try {
            // The method strings match those in CallshowSettingsPlugin, so Flutter can pair the
            // event with its call. able is whatever isCallShowAble returns once the checklist has
            // closed.
            if (reqCode == 101) { // 检查来电秀权限
                boolean able = PermissionManager.getInstance().isCallShowAble(this);
                Map<String, Object> map = new HashMap<>();
                map.put("method", "checkCallshowAbility");
                map.put("able", able);
                CallshowEventHandler.getInstance().sendEvent(map);
            } else if (reqCode == PermissionManager.REQUEST_RINGTONE_RESULT) { // 检查修改铃声权限
                boolean able = PermissionManager.getInstance().isRingtoneAble(this);
                Map<String, Object> map = new HashMap<>();
                map.put("method", "checkRingtoneAbility");
                map.put("able", able);
                CallshowEventHandler.getInstance().sendEvent(map);
            } else {
                // Any other request code returns before finish, so the activity stays open.
                return;
            }

            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String activity = getIntent().getStringExtra("activity");

            if ("CheckPermissionActivity".equals(activity)) {
                // Code 101 is the value checked first in onActivityResult.
                startActivityForResult(CheckPermissionActivity.createIntent(this), 101);
            } else if ("CHECK_RINGTONE_PERMISSION".equals(activity)) {
                PermissionManager.getInstance().requestRingtonePermission(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(reqCode, permissions, grantResults);
        // Permission results go on to PermissionManager together with this activity.
        PermissionManager.getInstance().handleRequestPermissionsResult(this, reqCode, permissions, grantResults);
    }
}
