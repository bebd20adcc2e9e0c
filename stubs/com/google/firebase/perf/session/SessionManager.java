// Stand-in for com.google.firebase.perf.session.SessionManager (firebase-perf), which no registry here
// serves: collects no gauges.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void initializeGaugeCollection() {
    }
}
