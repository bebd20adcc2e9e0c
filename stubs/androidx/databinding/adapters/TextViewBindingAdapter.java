// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (androidx.databinding:
// databinding-adapters), which no registry here serves: the android:text setter of bound layouts.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /** Sets the text unless the view already shows the same characters, so the cursor stays put. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Span-only changes are skipped, unlike androidx.
        if (text != null && TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }
}
