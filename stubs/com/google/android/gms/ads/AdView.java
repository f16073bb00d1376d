// Substituto do AdView do AdMob: uma View vazia, nenhum anúncio aparece.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest pedido) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
