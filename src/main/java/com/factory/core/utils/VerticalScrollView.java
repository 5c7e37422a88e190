/*
 * Lets touch scrolling of a ScrollView be switched off at run time. While the public flag is set,
 * both touch entry points return false, so the view neither intercepts gestures meant for its
 * children nor scrolls itself.
 */
package com.factory.core.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that stops scrolling by touch while {@link #scrollDisabled} is set.
 */
public class VerticalScrollView extends ScrollView {

    /**
     * Read on every touch event, so a change takes effect at the next event without any refresh.
     */
    public boolean scrollDisabled;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !scrollDisabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !scrollDisabled && super.onTouchEvent(ev);
    }
}
