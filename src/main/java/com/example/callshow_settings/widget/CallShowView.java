/*
 * Shows a full-screen overlay over other apps and the lock screen with a caller's name, number,
 * head image and a muted, looping video. The constructor inflates the layout and wires the answer
 * and decline sliders so that a finished slide or a single tap hides the overlay and then calls
 * onAnswer or onDecline on the listener. show() gets the video path from CallshowManager using the
 * app name, adds the inflated layout to the WindowManager and starts playback. hide() removes that
 * layout and clears the fields. The showing flag keeps adds and removes paired, and setCallerInfo,
 * setHead and setListener supply the content and callbacks.
 */
package com.example.callshow_settings.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.callshow_settings.LayoutIds;
import com.example.callshow_settings.ViewIds;
import com.example.callshow_settings.callshow.CallshowManager;
import com.example.callshow_settings.util.AppNameUtil;

import java.io.File;

/**
 * 来电秀视图
 */

public class CallShowView extends FrameLayout {
    private Context context;
    private View rootView;

    /**
     * 是否处于显示状态
     */
    private boolean showing = false;

    //接听
    private LockSlidingView answerSlider;
    //挂断
    private LockSlidingView declineSlider;

    private TextView nameView;
    private TextView numberView;
    //联系人图片
    private ImageView headIcon;
    //窗口管理者
    private WindowManager windowManager;
    private CallActionListener listener;
    private VideoView videoView;

    public CallShowView(Context context) {
        super(context);

        // The layout is inflated with no parent, so it is not a child of this FrameLayout; it is
        // added straight to the window in show().
        this.context = context;
        //拿到根部view
        rootView = LayoutInflater.from(context).inflate(LayoutIds.call_view, null);
        //将接听和挂断绑定
        answerSlider = rootView.findViewById(ViewIds.get_call);
        declineSlider = rootView.findViewById(ViewIds.end_call);
        nameView = rootView.findViewById(ViewIds.name_tv);
        numberView = rootView.findViewById(ViewIds.number_tv);
        headIcon = rootView.findViewById(ViewIds.head_icon);
        //给接听设置滑动监听处理
        answerSlider.setListener(new SlidingView.SlideActionListener() {
            @Override
            public void onSlide() {
                // Hiding comes first, so the overlay is already removed when the listener's answer
                // action runs.
                CallShowView.this.hide();
                if (listener != null) listener.onAnswer();
            }
        });
        // A single tap is a second way to answer, taken the same way as a finished slide.
        answerSlider.setOnSingleTapListener(new LockSlidingView.SingleTapListener() {
            @Override
            public void onSingleTapConfirmed(MotionEvent e) {
                CallShowView.this.hide();
                if (listener != null) listener.onAnswer();
            }
        });
        declineSlider.setListener(new SlidingView.SlideActionListener() {
            @Override
            public void onSlide() {
                CallShowView.this.hide();
                if (listener != null) listener.onDecline();
            }
        });
        declineSlider.setOnSingleTapListener(new LockSlidingView.SingleTapListener() {
            @Override
            public void onSingleTapConfirmed(MotionEvent e) {
                CallShowView.this.hide();
                if (listener != null) listener.onDecline();
            }
        });
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // show() replaces this prepared listener with one that also mutes the video, before it
        // calls start().
        videoView = rootView.findViewById(ViewIds.video_view);
        //设置一直loop播放
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
    }

    /**
     * 隐藏来电秀视图
     */
    public void hide() {
        // Guards removeView, which fails for a view that is not attached.
        if (showing) {
            try {
                windowManager.removeView(rootView);
                // Reached only if removeView succeeded; if it throws, showing stays true and the
                // fields keep their values.
                showing = false;
                //清空视图
                nameView.setText("");
                numberView.setText("");
                headIcon.setImageDrawable(null);
                // Paused rather than cleared; the next show() sets a new video source before
                // playing.
                videoView.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示来电秀
     */
    public void show(String number) {
        String name = AppNameUtil.getAppName();
        //判断视频路径是否存在
        String path = CallshowManager.getInstance().getVideoPath(context, name);

        // Returning here means nothing is added to the window and showing stays false.
        if (TextUtils.isEmpty(path)) {
            Log.w("CallshowSettingsPlugin", "video path is null.");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            videoView.setVideoURI(Uri.fromFile(new File(path)));
        } else {
            videoView.setVideoPath(path);
        }
        //两个滑动组件都重置
        answerSlider.reset();
        // Both sliders go back to their start position so a finished slide from the last call does
        // not carry over.
        declineSlider.reset();

        //这部分都是用来配置悬浮窗口的相关参数
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // From O, app overlays must use TYPE_APPLICATION_OVERLAY; older releases use the phone
        // type, which, unlike the system overlay type, takes touches.
        lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // These flags let the window show above the lock screen and extend past the screen edges.
        // Touches outside it go to the windows behind, and it never takes key focus.
        lp.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // Both dimensions MATCH_PARENT, so the overlay covers the whole screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //最后归要是加入windowmanager中
        try {
            // If show() is called again while showing, this add fails and the method returns
            // before start(), leaving showing true.
            windowManager.addView(rootView, lp);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Set only once addView has succeeded; a failed add starts no video.
        showing = true;

        //展示视频并且设置音量为0
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Zero on both channels mutes the sound, so only the picture plays.
                mp.setVolume(0, 0);
                mp.setLooping(true);
            }
        });
        // VideoView holds this request until the media is prepared, which is when the listener
        // above applies mute and looping.
        videoView.start();
    }

    /**
     * 设置定制化的信息
     */
    public void setCallerInfo(String nickname, String phoneNumber) {
        // Empty values leave the current text unchanged; hide() resets both fields to "".
        if (!TextUtils.isEmpty(nickname)) {
            nameView.setText(nickname);
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            numberView.setText(phoneNumber);
        }
    }

    /**
     * 设置头像
     */
    public void setHead(Drawable drawable) {
        // A null drawable keeps the current image; only hide() clears it.
        if (drawable != null) {
            headIcon.setImageDrawable(drawable);
        }
    }

    /**
     * 设置监听，监听用户的操作
     */
    public void setListener(CallActionListener listener) {
        // May be null; every callback above checks before calling it.
        this.listener = listener;
    }

    /**
     * 电话的接听和拒绝事件通知
     */
    public interface CallActionListener {
        void onAnswer();

        void onDecline();
    }
}
