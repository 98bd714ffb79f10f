/*
 * Guide dialog that shows the app's name twice: inside an HTML-styled instruction, and in its own
 * text view. It then forwards an OK tap to the listener from setOkListener. Touching outside does
 * not close it.
 */
package com.example.callshow_settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.example.callshow_settings.util.AppNameUtil;

public class NotificationGuideDialog extends Dialog implements View.OnClickListener {
    public NotificationGuideDialog(Context context) {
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
        this.setContentView(LayoutIds.dialog_notification_guide);
        this.setCanceledOnTouchOutside(false);

        TextView tvDesc = findViewById(ViewIds.tv_desc);
        // The name is read once and reused for both text views, so the two always match.
        String appName = AppNameUtil.getAppName(getContext());
        tvDesc.setText(Html.fromHtml("找到<font color='#00B1A1'>【"+ appName +"】</font>并打开权限 (权限仅用于实现来电秀功能）"));

        TextView tvAppName = findViewById(ViewIds.tv_appname);
        tvAppName.setText(appName);

        findViewById(ViewIds.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // okListener must be set before OK is tapped, since it is called without a check.
        if (view.getId() == ViewIds.btn_ok) {
            this.getOkListener().onClick(view);
        }
    }
}
