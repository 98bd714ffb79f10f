/*
 * Adds tap detection to the slide control: every touch goes to a GestureDetector first and then to
 * SlidingView as usual, so a drag still slides and a lone tap reports to the tap listener.
 */
package com.example.callshow_settings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A SlidingView that a single tap also triggers.
 */
public class LockSlidingView extends SlidingView {
    private SingleTapListener singleTapListener;
    private final GestureDetector detector;

    public LockSlidingView(Context context) {
        this(context, null);
    }

    public LockSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // With no listener set, taps are detected and dropped.
                if (singleTapListener != null) {
                    singleTapListener.onSingleTapConfirmed(e);
                }
                return true;
            }
        });
    }

    public void setOnSingleTapListener(SingleTapListener listener) {
        this.singleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees events even after SlidingView has latched, and a single tap is
        // confirmed only once the double-tap timeout passes with no second tap.
        detector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public interface SingleTapListener {
        void onSingleTapConfirmed(MotionEvent e);
    }
}
