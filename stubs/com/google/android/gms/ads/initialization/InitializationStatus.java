// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads),
// which no registry here serves. The code reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
