/*
 * One-button dialog with a fixed layout, shown before the call-show settings page opens. It stays
 * up on outside touches and hands the OK tap to the listener from setOkListener.
 * CheckPermissionActivity uses that listener to dismiss the dialog and open the settings.
 */
package com.example.callshow_settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class PermissionDescriptionDialog extends Dialog implements View.OnClickListener {
    public PermissionDescriptionDialog(Context context) {
        super(context, StyleIds.CustomDialog);
    }

    public View.OnClickListener getOkListener() {
        return okListener;
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    View.OnClickListener okListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.dialog_permission_description);
        this.setCanceledOnTouchOutside(false);

        findViewById(ViewIds.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.btn_ok) {
            // The listener must be set before OK is tapped.
            this.getOkListener().onClick(view);
        }
    }
}
