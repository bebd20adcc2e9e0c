// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf), which no
// registry here serves: measures nothing and hands back the connection it is given.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
