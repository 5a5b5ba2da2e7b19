// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad service, only what
// MainActivity calls, so that the app runs.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that shows nothing: it is loaded after loadAd until show() uses it up. */
public class InterstitialAd {
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /** A load completes within loadAd, so none is ever in flight. */
    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Every request is filled at once. */
    public void loadAd(AdRequest adRequest) {
        mLoaded = true;
        if (mAdListener != null) {
            mAdListener.onAdLoaded();
        }
    }

    public void show() {
        mLoaded = false;
    }
}
