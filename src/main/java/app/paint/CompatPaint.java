package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import utils.MiscUtils;

/**
 * A Paint subclass whose constructors can also set a Porter-Duff transfer mode, that clamps alpha
 * to 0..255 and ignores text locale changes.
 */
public class CompatPaint extends Paint {
    public CompatPaint() {
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        // Below Android R, alpha is written straight into the color's top byte: color 0x80FF0000
        // with a = 300 clamps to 255 and gives 0xFFFF0000.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            a = MiscUtils.clamp(a, 0, 255);
            setColor(color & 0xFFFFFF | a << 24);
        } else {
            super.setAlpha(MiscUtils.clamp(a, 0, 255));
        }
    }

    @Override
    public void setTextLocales(@NonNull LocaleList localeList) {
        // Locale changes are ignored.
    }
}
