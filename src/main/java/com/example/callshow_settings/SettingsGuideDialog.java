/*
 * Shows the dialog_settings_guide layout with a fixed HTML instruction in tv_desc, whose font tag
 * colors the highlighted phrase. Taps on btn_ok are forwarded to the listener given to
 * setListener. That listener must be set before the user taps, since onClick calls it unchecked.
 * Unlike SelfStartingGuideDialog, it shows no app name or icon.
 */
package com.example.callshow_settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class SettingsGuideDialog extends Dialog implements View.OnClickListener{


        public SettingsGuideDialog(Context context) {
            super(context, StyleIds.CustomDialog);
        }

        public View.OnClickListener getListener() {
            return listener;
        }

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        View.OnClickListener listener;

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_ok) {
            getListener().onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_settings_guide);
        setCanceledOnTouchOutside(false);


        ((TextView)findViewById(ViewIds.tv_desc)).setText(Html.fromHtml("找到<font color='#00B1A1'>【允许修改系统设置】</font>并打开权限 (权限仅用于实现铃声功能）"));

        findViewById(ViewIds.btn_ok).setOnClickListener(this);
    }

}
