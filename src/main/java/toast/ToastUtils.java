/*
 * Builds toasts as a rounded coloured box of white text, with the colour set by kind; the makeText
 * overloads are the exception and return plain platform toasts. Builder.show copies its pending
 * settings into two static fields that styled reads on each call, so the settings affect toasts
 * made after show and no earlier ones. Every static factory method ends in styled or in
 * Toast.makeText and hands the Toast back unshown. The many overloads and aliases differ only in
 * kind and duration, with LENGTH_SHORT as the default.
 */
package toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts in four kinds (normal, info, success, warning, error), each a coloured box with its
 * text. Every method returns the Toast unshown; the caller shows it.
 */
public class ToastUtils {

    /**
     * Background colours by kind; NORMAL also stands in for every kind while rich colours are off.
     */
    private static final int NORMAL = Color.parseColor("#353A3E");
    private static final int INFO = Color.parseColor("#2196F3");
    private static final int SUCCESS = Color.parseColor("#388E3C");
    private static final int WARNING = Color.parseColor("#FFA900");
    private static final int ERROR = Color.parseColor("#D50000");

    /**
     * Shared settings read by styled; only Builder.show writes them, and they start at the
     * Builder's own defaults, rich colours on and 16 sp.
     */
    private static boolean richColors = true;
    private static int textSize = 16;

    /** Settings for all toasts: whether kinds get their colours, and the text size in sp. */
    public static class Builder {
        /**
         * One shared Builder, so settings made from anywhere collect in the same object until show
         * copies them.
         */
        private static final Builder INSTANCE = new Builder();
        private boolean colors = true;
        private int size = 16;

        public static Builder getInstance() {
            return INSTANCE;
        }

        public Builder setRichColors(boolean colors) {
            this.colors = colors;
            return this;
        }

        public Builder setTextSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        /** Applies the settings. */
        public void show() {
            // Until this runs, setRichColors and setTextSize change nothing visible; the values
            // are copied, so later setter calls also need another show.
            richColors = colors;
            textSize = size;
        }
    }

    /**
     * Builds a custom-view toast: a TextView with white text at textSize sp, padded, on a rounded
     * background of color, or of NORMAL when rich colours are off.
     */
    private static Toast styled(Context context, CharSequence message, int duration, int color) {
        // The toast takes the application context when there is one, while the TextView uses the
        // given context for its resources and metrics.
        Toast toast = new Toast(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // The padding base is 12 dp in pixels; at density 2.0 that is 24 px, which gives 48 px
        // left and right, 24 px top and bottom, and a 48 px corner radius.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        text.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(richColors ? color : NORMAL);
        background.setCornerRadius(pad * 2);
        text.setBackground(background);
        toast.setView(text);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * These three return the platform's own toast, so they ignore the kind colours and the
     * Builder's settings.
     */
    public static Toast makeText(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast makeText(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    /**
     * Normal-kind toasts: these, createToast, makeToastWithDuration, makeNormal, makeTextToast and
     * makeMessageToast all use NORMAL, short unless a duration is given.
     */
    public static Toast makeToast(Context context, CharSequence message) {
        return styled(context, message, Toast.LENGTH_SHORT, NORMAL);
    }

    public static Toast makeToast(Context context, CharSequence message, int duration) {
        return styled(context, message, duration, NORMAL);
    }

    public static Toast makeToast(Context context, CharSequence message, int duration, boolean withIcon) {
        return styled(context, message, duration, NORMAL);
    }

    public static Toast createToast(Context context, CharSequence message, int duration, boolean withIcon) {
        return styled(context, message, duration, NORMAL);
    }

    public static Toast makeToastWithDuration(Context context, CharSequence message, int duration) {
        return styled(context, message, duration, NORMAL);
    }

    public static Toast makeNormal(Context context, CharSequence message) {
        return styled(context, message, Toast.LENGTH_SHORT, NORMAL);
    }

    public static Toast info(Context context, CharSequence message) {
        return styled(context, message, Toast.LENGTH_SHORT, INFO);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return styled(context, message, duration, INFO);
    }

    /**
     * The named aliases forward to the kind methods above with the same defaults, so a change made
     * there reaches them too.
     */
    public static Toast makeInfo(Context context, CharSequence message) {
        return info(context, message);
    }

    public static Toast makeInfoToast(Context context, CharSequence message) {
        return info(context, message);
    }

    public static Toast success(Context context, CharSequence message) {
        return styled(context, message, Toast.LENGTH_SHORT, SUCCESS);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return styled(context, message, duration, SUCCESS);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return styled(context, message, duration, SUCCESS);
    }

    public static Toast makeSuccess(Context context, CharSequence message) {
        return success(context, message);
    }

    public static Toast warning(Context context, CharSequence message) {
        return styled(context, message, Toast.LENGTH_SHORT, WARNING);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return styled(context, message, duration, WARNING);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return styled(context, message, duration, WARNING);
    }

    /**
     * makeWarning and makeAlertToast keep the duration they are given; makeWarningToast uses
     * LENGTH_SHORT.
     */
    public static Toast makeWarning(Context context, CharSequence message, int duration) {
        return warning(context, message, duration);
    }

    public static Toast makeWarning(Context context, CharSequence message, int duration, boolean withIcon) {
        return warning(context, message, duration);
    }

    public static Toast makeWarningToast(Context context, CharSequence message) {
        return warning(context, message);
    }

    public static Toast makeAlertToast(Context context, CharSequence message, int duration) {
        return warning(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message) {
        return styled(context, message, Toast.LENGTH_SHORT, ERROR);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return styled(context, message, duration, ERROR);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return styled(context, message, duration, ERROR);
    }

    public static Toast makeError(Context context, CharSequence message) {
        return error(context, message);
    }

    public static Toast makeErrorToast(Context context, CharSequence message) {
        return error(context, message);
    }

    public static Toast makeTextToast(Context context, CharSequence message) {
        return makeToast(context, message);
    }

    public static Toast makeMessageToast(Context context, CharSequence message, int duration) {
        return makeToast(context, message, duration);
    }

    /**
     * Gives an info-kind toast, coloured INFO while rich colours are on.
     */
    public static Toast makeStyledToast(Context context, CharSequence message) {
        return info(context, message);
    }
}
