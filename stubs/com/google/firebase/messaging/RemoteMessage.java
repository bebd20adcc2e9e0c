// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging), which no registry here
// serves. A message is made from the extras of its push (a Bundle); getData gives its string entries.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(@NonNull Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Keeps reserved "google." keys, which Firebase leaves out of getData.
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
    }

    @NonNull
    public Map<String, String> getData() {
        return data;
    }
}
