/*
 * A full-screen dialog that inflates one of three layouts, chosen by which constructor is used. It
 * holds its context weakly and shows itself only while that context is a live Activity. showDelay
 * shows the dialog, runs a callback 1200 ms later and dismisses the dialog 1000 ms after that.
 */
package com.ixrovel.themelibrary.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrovel.themelibrary.R;
import com.ixrovel.themelibrary.ThemeUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Random;

public class AppProgressDialog extends Dialog {

    /**
     * Weak, so the dialog does not keep its Activity reachable; show() reads it to check that the
     * Activity is still alive.
     */
    WeakReference<Context> mContext;

    public AppProgressDialog(Context context) {
        super(context, R.style.appProgressDialog);
        this.mContext = new WeakReference<>(context);
        ThemeUtils.setLanguage(context);
        setContentView(R.layout.app_progessbar_dailog);

    }

    public AppProgressDialog(Context context, boolean isAddAvailable) {
        super(context, R.style.appProgressDialogDark);
        this.mContext = new WeakReference<>(context);

        // Only the branch where isAddAvailable is false fills in status text.
        if(isAddAvailable) {
            setContentView(R.layout.app_ad_dailog);
        }
        else {
            setContentView(R.layout.app_ad_close_dailog);
            try {

                Random random = new Random();

                // Any failure here is swallowed and the layout's own text stays, for example a
                // missing view or an empty array (nextInt(0) throws); a four-item array gives an
                // index from 0 to 3.
                String[] dialogTextArray = getContext().getResources().getStringArray(R.array.status_messages);
                String statusMessage = dialogTextArray[random.nextInt(dialogTextArray.length)];
                TextView mStatusMsg = findViewById(R.id.status_msg);
                mStatusMsg.setText(statusMessage);
            } catch (Throwable th) {

            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // A null window makes requireNonNull throw, and that is caught.
            Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Throwable th) {

        }
    }

    @Override
    public void show() {
        // A context that is not an Activity means the dialog never shows, as does a context that
        // has been collected; exceptions from super.show are swallowed.
        boolean isActivityAlive = false;
        if (mContext != null && mContext.get() != null) {
            if (mContext.get() instanceof Activity) {
                Activity activity = (Activity) mContext.get();
                if (!activity.isDestroyed())
                    isActivityAlive = true;
            }
        }

        if (isActivityAlive)
            try {
                super.show();
            } catch (Exception e) {

            }
    }

    /**
     * Timeline: the dialog shows at 0 ms, the callback runs at 1200 ms and dismiss runs at 2200
     * ms, even if show() was skipped. new Handler() binds to the calling thread's Looper, so this
     * must be called on a looper thread.
     */
    public void showDelay(OnShowAd onShowAd) {

        show();

        new Handler().postDelayed(() -> {
            if (onShowAd != null) {
                onShowAd.onComplete();
            }

            new Handler().postDelayed(() -> {
                try {
                    dismiss();
                } catch (Throwable th) {

                }
            }, 1000);
        }, 1200);
    }

    /**
     * Runs before dismiss, while the dialog may still be showing.
     */
    public interface OnShowAd {
        void onComplete();
    }
}
