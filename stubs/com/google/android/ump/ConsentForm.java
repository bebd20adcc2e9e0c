// Stand-in for com.google.android.ump.ConsentForm (user-messaging-platform), which no registry here
// serves: only its dismissal callback is used.
package com.google.android.ump;

import androidx.annotation.Nullable;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
