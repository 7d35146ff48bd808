package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): loads and shows nothing. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
