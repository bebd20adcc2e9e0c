// Stand-in for com.google.firebase.perf.config.RemoteConfigManager (firebase-perf), which no registry
// here serves. The code only passes it around, so it has no members.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
}
