// Substituto do InterstitialAd do AdMob: nunca carrega, isLoaded() é sempre false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest pedido) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
