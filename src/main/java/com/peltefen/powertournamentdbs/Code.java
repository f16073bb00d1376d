/*
 * WebViewClient that reloads every requested link in the same WebView, so navigation never leaves
 * it for another app.
 */
package com.peltefen.powertournamentdbs;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

//manter as paginas dentro do WebView
public class Code extends WebViewClient {

    public Code(Context context) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
