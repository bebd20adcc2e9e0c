// Stand-in for com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
// (google-api-client-android over play-services-auth), which no registry here serves. Sign-in is not
// rebuilt: no Google account is on the device, so nobody is ever signed in and requests go out
// without authorization.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.util.BackOff;

import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential();
    }

    /**
     * The back-off is ignored, as no token is ever fetched.
     */
    public GoogleAccountCredential setBackOff(BackOff backOff) {
        return this;
    }

    /** No account of that name is on the device, so none is selected. */
    public GoogleAccountCredential setSelectedAccountName(String accountName) {
        return this;
    }

    public String getSelectedAccountName() {
        return null;
    }

    @Override
    public void initialize(HttpRequest request) {
    }
}
