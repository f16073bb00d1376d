// Substituto do RewardedVideoAd do AdMob: só o tipo, que o código usa num campo.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
