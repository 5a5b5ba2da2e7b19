// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service, only what
// MainActivity calls, so that the app runs.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
