/*
 * Follows a horizontal drag by setting translationX to the finger's offset from where it went
 * down, and decides on release. The slid flag latches after a successful slide, so every later
 * touch is consumed and ignored until reset clears it.
 */
package com.example.callshow_settings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A labelled control that the user drags sideways. Released past half its width it calls the
 * listener once, until reset(); released short of that it springs back.
 */
public class SlidingView extends TextView {
    private SlideActionListener listener;
    private float downX;
    private boolean slid = false;

    public SlidingView(Context context) {
        super(context);
    }

    public SlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(SlideActionListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the control back at the start.
     */
    public void reset() {
        slid = false;
        setTranslationX(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (slid) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen X is used so the offset is not shifted by the view's own translation
                // as it moves.
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                break;
            case MotionEvent.ACTION_UP:
                // Either direction counts: with a width of 300 the threshold is 150, so a release
                // 180 from the start fires and one at 120 springs back.
                if (Math.abs(event.getRawX() - downX) > getWidth() / 2f) {
                    slid = true;
                    if (listener != null) {
                        listener.onSlide();
                    }
                } else {
                    setTranslationX(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always springs back.
                setTranslationX(0);
                break;
        }
        // Returning true after ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface SlideActionListener {
        void onSlide();
    }
}
