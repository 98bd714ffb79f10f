/*
 * Shows a guide dialog that fills in the app's name and icon and an HTML-styled instruction, then
 * hands taps on its OK button to a listener the caller supplies. The caller must call setListener
 * before the user can tap OK, because onClick calls getListener() without a null check. The dialog
 * never dismisses itself, so closing it is left to that listener.
 */
package com.example.callshow_settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.callshow_settings.util.AppNameUtil;

public class SelfStartingGuideDialog extends Dialog implements View.OnClickListener{


        public SelfStartingGuideDialog(Context context) {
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
        // Only btn_ok is wired to this handler in onCreate, and the check keeps any other view
        // from reaching the caller's listener.
        if (v.getId() == ViewIds.btn_ok) {
            getListener().onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_self_starting_guide);
        // This stops outside touches from cancelling the dialog, but the back key still cancels it
        // because setCancelable is left at its default.
        setCanceledOnTouchOutside(false);

        // 设置文本
        TextView labelView = findViewById(ViewIds.label);
        String appName = AppNameUtil.getAppName(getContext());
        labelView.setText(appName);

        // 设置图标
        ImageView iconView = findViewById(ViewIds.icon);
        iconView.setImageDrawable(AppNameUtil.getAppIcon(getContext()));

        ((TextView)findViewById(ViewIds.tv_desc)).setText(Html.fromHtml("找到<font color='#00B1A1'>【"+appName+"】</font>并打开权限 (权限仅用于实现来电秀功能）"));

        findViewById(ViewIds.btn_ok).setOnClickListener(this);
    }

}
