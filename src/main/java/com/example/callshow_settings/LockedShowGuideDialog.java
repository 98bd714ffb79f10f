/*
 * Guide dialog with a fixed HTML-styled instruction, using the CustomDialog style. Touching
 * outside does not close it. The OK tap is passed on to the listener from setOkListener, which
 * DialogActivity uses to dismiss the dialog and finish.
 */
package com.example.callshow_settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class LockedShowGuideDialog extends Dialog implements View.OnClickListener {
    public LockedShowGuideDialog(Context context) {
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
        this.setContentView(LayoutIds.dialog_locked_show_guide);
        this.setCanceledOnTouchOutside(false);

        TextView tvDesc = findViewById(ViewIds.tv_desc);
        // Html.fromHtml turns the font tag into a colored span around the two setting names.
        tvDesc.setText(Html.fromHtml("找到<font color='#00B1A1'>【锁屏显示】【后台弹出页面】</font>并打开权限"));

        findViewById(ViewIds.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A listener must be set before OK is tapped, since onClick calls it without a null check.
        if (view.getId() == ViewIds.btn_ok) {
            this.getOkListener().onClick(view);
        }
    }
}
