/*
 * Starts from the app's launch intent and follows the chain of screens one intent at a time,
 * building each activity with Robolectric. It prints each screen and saves an image of the last
 * one, so it works as a preview run rather than a test with asserts. Media sources are stubbed
 * first so screens that set up a MediaPlayer can load. The walk stops when a screen starts nothing
 * or after ten screens, and imprimir prints views depth first, skipping hidden branches.
 */
package com.peltefen.powertournamentdbs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Faz o papel do Android para o comando de início do README: abre a atividade de lançamento do
 * manifesto, deixa o looper principal correr, segue cada atividade que ela abre, imprime o nome e
 * os textos visíveis de cada tela e salva um PNG da última em target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Iniciar {

    @Test
    public void iniciar() throws Exception {
        // Every media source reports a 1000 ms duration, so Robolectric's MediaPlayer can prepare
        // without real files.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource fonte) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity tela = null;
        // The limit of ten screens ends the walk if screens keep starting each other in a loop.
        for (int i = 0; intent != null && i < 10; i++) {
            Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            tela = Robolectric.buildActivity(classe, intent).setup().get();
            // Runs pending main-looper work so text set after setup is visible before printing.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("== " + classe.getSimpleName());
            imprimir(tela.getWindow().getDecorView());
            intent = shadowOf(tela).getNextStartedActivity();
        }
        View raiz = tela.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(bitmap));
        File png = new File("target/tela.png");
        try (FileOutputStream saida = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    private static void imprimir(View view) {
        // A view that is not shown is skipped along with all of its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView texto = (TextView) view;
            // Empty text falls back to the hint in brackets, such as "[Nome]"; with neither,
            // nothing is printed.
            String t = texto.getText().length() > 0 ? texto.getText().toString()
                    : texto.getHint() != null ? "[" + texto.getHint() + "]" : "";
            if (!t.isEmpty()) {
                System.out.println("  " + t);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup grupo = (ViewGroup) view;
            for (int i = 0; i < grupo.getChildCount(); i++) {
                imprimir(grupo.getChildAt(i));
            }
        }
    }
}
