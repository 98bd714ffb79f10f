/*
 * Runs as a separate activity started by start, with a dialog name in the "dialog" extra; onCreate
 * shows the matching guide. Each show method opens its dialog and registers this activity as the
 * cancel listener. It also sets a click listener that dismisses the dialog and finishes. A name
 * outside the four handled ones, or a missing extra, shows no dialog.
 */
package com.example.callshow_settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Hosts one guide dialog in its own activity; pressing OK, or back, closes both the dialog and the
 * activity.
 */
public class DialogActivity extends Activity implements DialogInterface.OnCancelListener {
    private void showLockedShowGuide() {
        LockedShowGuideDialog dialog = new LockedShowGuideDialog(this);
        dialog.show();
        dialog.setOnCancelListener(this);
        // Listeners are attached after show(), which has already built the dialog's views; they
        // are in place before any tap can be handled.
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * A null context is ignored. The name put in the extra must equal one of the four strings
     * tested in onCreate.
     */
    public static void start(Context context, String dialog) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("dialog", dialog);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void showNotificationGuide() {
        NotificationGuideDialog dialog = new NotificationGuideDialog(this);
        dialog.show();
        dialog.setOnCancelListener(this);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }

    private void showSelfStartingGuide() {
        SelfStartingGuideDialog dialog = new SelfStartingGuideDialog(this);
        dialog.show();
        dialog.setOnCancelListener(this);
        // This dialog exposes setListener instead of setOkListener, but the callback does the same
        // dismiss and finish.
        dialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }

    private void showSettingsGuide() {
        SettingsGuideDialog dialog = new SettingsGuideDialog(this);
        dialog.show();
        dialog.setOnCancelListener(this);
        dialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception while reading the extra or building a dialog is printed, and the activity
        // stays open with no dialog.
        try {
            String dialog = getIntent().getStringExtra("dialog");
            if ("SettingsGuideDialog".equals(dialog)) {
                showSettingsGuide();
            } else if ("NotificationGuideDialog".equals(dialog)) {
                showNotificationGuide();
            } else if ("LockedShowGuideDialog".equals(dialog)) {
                showLockedShowGuide();
            } else if ("SelfStartingGuideDialog".equals(dialog)) {
                showSelfStartingGuide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
