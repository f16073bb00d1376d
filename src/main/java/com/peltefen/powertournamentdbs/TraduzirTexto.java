/*
 * Full-screen WebView with JavaScript enabled that opens the URL in the static ver2 and, through
 * Code, keeps followed links inside the view.
 */
package com.peltefen.powertournamentdbs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

//Mostra a tradução da mensagem na página de ver2
public class TraduzirTexto extends AppCompatActivity {

    /**
     * Must be set before the activity starts, because onCreate reads it only once.
     */
    public static String ver2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.setWebViewClient(new Code(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ver2);
    }
}
