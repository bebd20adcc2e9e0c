// Stand-in for com.google.android.ump.ConsentRequestParameters (user-messaging-platform), which no
// registry here serves.
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean mTagForUnderAgeOfConsent;

    private ConsentRequestParameters(Builder builder) {
        mTagForUnderAgeOfConsent = builder.mTagForUnderAgeOfConsent;
    }

    public boolean isTagForUnderAgeOfConsent() {
        return mTagForUnderAgeOfConsent;
    }

    public static class Builder {
        private boolean mTagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            mTagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
