/*
 * WebView that records where the latest finger-down happened, so callers can read the press point
 * through getClickX and getClickY.
 */
package com.ixrovel.themelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class TouchableWebView extends WebView implements View.OnTouchListener {

    private float clickX, clickY;

    public TouchableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers itself as the touch listener, which is what feeds clickX and clickY.
        setOnTouchListener(this);
    }

    public TouchableWebView(Context context) {
        super(context);
    }

    public float getClickX() {
        return clickX;
    }

    public float getClickY() {
        return clickY;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN updates the point, so moves and lifts keep the first touch; the
        // coordinates are relative to this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            clickX = event.getX();
            clickY = event.getY();
        }

        // Returning false leaves the event unconsumed, so the WebView still scrolls and handles
        // clicks normally.
        return false;
    }
}
