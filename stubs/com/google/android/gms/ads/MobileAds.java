// Substituto do MobileAds do AdMob: iniciar não faz nada.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String idApp) {
    }
}
