/*
 * Two-button dialog that CheckPermissionActivity shows when the user leaves with settings still
 * off. OK goes to the listener from setOkListener, and the cancel button closes the dialog through
 * cancel().
 */
package com.example.callshow_settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class PermissionAdviceDialog extends Dialog implements View.OnClickListener {
    public PermissionAdviceDialog(Context context) {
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
        this.setContentView(LayoutIds.dialog_permission_advice);
        this.setCanceledOnTouchOutside(false);

        findViewById(ViewIds.btn_ok).setOnClickListener(this);
        findViewById(ViewIds.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.btn_ok) {
            this.getOkListener().onClick(view);
        } else if (view.getId() == ViewIds.btn_cancel) {
            // cancel() also fires any cancel listener. CheckPermissionActivity sets none, so only
            // the dialog closes.
            this.cancel();
        }
    }
}
