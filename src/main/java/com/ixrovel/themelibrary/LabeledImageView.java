/*
 * Image view that shows a small popup labelled with its content description on long press and
 * dismisses it one second after the finger lifts. All three constructors call init, which builds
 * the popup and its TextView once. The touch listener returns false, so long-click handling still
 * receives the events.
 */
package com.ixrovel.themelibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public class LabeledImageView extends AppCompatImageView {

    private TextView labelView;
    private PopupWindow popupWindow;

    public LabeledImageView(Context context) {
        super(context);
        init();
    }

    public LabeledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabeledImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup = inflater.inflate(R.layout.popup_label, null);

        labelView = (TextView) popup.findViewById(R.id.label_text);
        popupWindow = new PopupWindow(
                popup,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A transparent background plus outside-touchable lets a touch outside the popup dismiss
        // it.
        popupWindow.setOutsideTouchable(true);

        setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Delayed by 1000 ms on the Handler of the thread handling the touch, so the label
                // stays visible briefly after release.
                new Handler().postDelayed(() -> {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }, 1000);
            }
            return false;
        });
        setOnLongClickListener(v -> {
            CharSequence contentDescription = getContentDescription();
            // A null or empty description leaves the previous label text, but the popup is still
            // shown.
            if (contentDescription != null && contentDescription.length() > 0) {
                addLabel(contentDescription.toString());
            }
            showMenu();
            // Returning true consumes the long click, so no click follows it.
            return true;
        });
    }

    private void showMenu() {

        try {
            int[] location = new int[2];
            getLocationOnScreen(location);

            int viewX = location[0];
            int viewY = location[1];
            int centerX = viewX + (getWidth()/2);
            // centerY lies half the view's height above its top: a view at y=400 with height 100
            // gives 350, and the popup goes at 350 plus 70dp in pixels, 48dp left of the view's
            // horizontal center.
            int centerY = viewY - (getHeight()/2);


            int popupX = centerX - (int)ThemeUtils.pxFromDp(getContext(),48);
            int popupY = centerY + (int)ThemeUtils.pxFromDp(getContext(),70);

            // Any Throwable from showing is ignored, so a failed show leaves the view as it was.
            popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, popupX, popupY);
        }catch (Throwable ignore){}
    }

    public void addLabel(String label) {
        if (labelView != null) {
            labelView.setText(label);
        }
    }
}
