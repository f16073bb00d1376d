/*
 * Runs the last sliding-tile level: a 4x4 grid of image tiles is shuffled, the player swaps
 * neighbouring tiles by gesture, and a two-minute bar counts down to a loss. The grid state lives
 * in static fields, so the static moveTiles, swap and display need no instance and act on the grid
 * of the most recently created level. The static flag mudar links the pieces: onCreate sets it,
 * swap clears it when the order is solved, and the self-rescheduling timer in onCreate reads it to
 * choose between ticking on, showing the win layout and awarding points, or doing nothing. proximo
 * and repita leave through an interstitial ad when one is loaded, and the ad's close handler picks
 * the next screen from anuncio.
 */
package com.peltefen.powertournamentdbs.puzzle;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.peltefen.powertournamentdbs.Jogos;
import com.peltefen.powertournamentdbs.Perder;
import com.peltefen.powertournamentdbs.R;
import com.peltefen.powertournamentdbs.RankingLista;
import com.peltefen.powertournamentdbs.Vitorias;
import com.peltefen.powertournamentdbs.helper.Preferencias;

import java.util.ArrayList;
import java.util.Random;

//Nível 8, o último: proximo volta para Jogos
public class InicialPuzzle8 extends AppCompatActivity {
    /**
     * Win overlay (R.id.alerta); the timer makes it visible once mudar is false while the level is
     * still open.
     */
    private RelativeLayout relativeLayout;
    private ProgressBar progressBar;
    /**
     * Count of timer ticks; each tick is 2000 ms and the bar max is 60, so reaching 60 takes 120 s
     * and sends the player to Perder.
     */
    private int progress = 0;
    private String meuNumero, nome, imagem;
    private Vitorias vitorias;
    private Preferencias preferencias;
    private InterstitialAd mInterstitialAd;
    /**
     * Chooses where the interstitial's close handler goes: true (set in onCreate and proximo)
     * leads to Jogos, false (set by repita) restarts this level.
     */
    private boolean anuncio;

    /**
     * Direction names compared with equals in moveTiles, so a caller must pass these exact
     * strings.
     */
    public static final String up = "up";
    public static final String down = "down";
    public static final String right = "right";
    public static final String left = "left";

    /**
     * Row-major cell contents: tileList[i] holds the number of the tile shown in cell i, as a
     * string from "0" to "15"; the grid is solved when every cell i holds String.valueOf(i).
     */
    private static String[] tileList;
    /**
     * 16 cells in 4 columns, so DIMENSIONS / COLUMNS = 4 is also the index step from one row to
     * the next.
     */
    private static final int DIMENSIONS = 16;
    private static final int COLUMNS = 4;
    private static GestureDetectGridView8 mGridView;
    private static int mColumnWidth, mColumnHeight;
    /**
     * Shared by every instance: true while the timer should keep counting; swap, proximo,
     * onBackPressed and the loss path clear it, onCreate and repita set it.
     */
    private static boolean mudar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_puzzle8);
        vitorias = new Vitorias(this);
        preferencias = new Preferencias(this);
        meuNumero = preferencias.getDadosUsuario().get("telefone");
        nome = preferencias.getDadosUsuario().get("nome");
        imagem = preferencias.getDadosUsuario().get("imagemperfil");
        anuncio = true;
        relativeLayout = (RelativeLayout) findViewById(R.id.alerta);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        progressBar = (ProgressBar) findViewById(R.id.progressBar5);
        progressBar.setMax(60);

        MobileAds.initialize(this, getString(R.string.banner_ad_unit_id));
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Only the close event acts: it leaves the level for Jogos or restarts it, depending on
        // anuncio at that moment.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {

                if (anuncio) {

                    Intent intent = new Intent(InicialPuzzle8.this, Jogos.class);
                    startActivity(intent);
                    finish();

                } else {

                    // A fresh copy of this activity reshuffles the grid in its own onCreate and
                    // sets mudar again.
                    Intent intent = new Intent(InicialPuzzle8.this, InicialPuzzle8.class);
                    startActivity(intent);
                    finish();

                }
            }

            @Override
            public void onAdFailedToLoad(int codigoErro) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });

        // init must run before scramble and setDimensions, since both use the tileList and
        // mGridView it creates.
        init();
        mudar = true;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        scramble();
        setDimensions();

        // First tick after 2 s; while mudar holds, each run advances the bar and posts itself
        // again, so the timer is a chain of 2000 ms callbacks rather than a repeating task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new copy of the level sets the static flag again, so a level that is
                // finishing stops its own timer here.
                if (mudar && !isFinishing()) {
                    progress++;
                    progressBar.setProgress(progress);

                    // At the 60th tick, 120 s in, the player has lost and Perder opens; this
                    // branch posts no further tick.
                    if (progress == 60) {
                        mudar = false;
                        Intent intent = new Intent(InicialPuzzle8.this, Perder.class);
                        startActivity(intent);
                        finish();
                    } else {
                        new Handler().postDelayed(this, 2000);
                    }

                } else if (!isFinishing()) {

                    // Reached when mudar was cleared while the level is still open, for example
                    // because swap found the tiles solved; no tick is posted again, so the overlay
                    // is shown and the points awarded once per chain.
                    relativeLayout.setVisibility(View.VISIBLE);

                    // Points are written 4 s after the overlay appears.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ganharPontos();
                        }
                    }, 4000);
                }
            }
        }, 2000);
    }

    /**
     * Binds the grid to 4 columns and fills tileList in solved order, "0" to "15", ready for
     * scramble.
     */
    private void init() {

        mGridView = (GestureDetectGridView8) findViewById(R.id.grid);
        mGridView.setNumColumns(COLUMNS);

        tileList = new String[DIMENSIONS];

        for (int i = 0; i < DIMENSIONS; i++) {
            tileList[i] = String.valueOf(i);
        }

    }

    /**
     * Fisher-Yates shuffle: for i from 15 down to 1 it swaps cell i with a random cell in 0..i, so
     * every order of the 16 tiles is equally likely given the generator. A move swaps two
     * neighbours and no cell is empty, so any shuffled order can be put back.
     */
    private void scramble() {

        int index;
        String temp;
        Random random = new Random();
        for (int i = tileList.length - 1; i > 0; i--) {
            index = random.nextInt(i + 1);
            temp = tileList[index];
            tileList[index] = tileList[i];
            tileList[i] = temp;
        }
    }

    /**
     * Tile size is only known after layout, so the work runs in a global-layout listener that
     * removes itself on its first call and then draws the grid.
     */
    private void setDimensions() {

        ViewTreeObserver vto = mGridView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {

                mGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int displayWidth = mGridView.getMeasuredWidth();
                int displayHeight = mGridView.getMeasuredHeight();
                int statusbarHeight = getStatusBarHeight(getApplicationContext());
                // Example: a grid measured 1280x720 with a 48 px status bar gives tiles of 1280/4
                // = 320 by (720-48)/4 = 168 px; integer division drops any remainder.
                int requiredHeight = displayHeight - statusbarHeight;
                mColumnWidth = displayWidth / COLUMNS;
                mColumnHeight = requiredHeight / COLUMNS;

                display(getApplicationContext());
            }

        });

    }

    /**
     * Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0 when it
     * does not exist, and the height is then taken as 0.
     */
    private int getStatusBarHeight(Context context) {

        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Builds one new Button per cell on every call and sets a new adapter, so the grid is redrawn
     * from tileList after each swap. Tile number n gets drawable nivel8_(n+1); any other value
     * gets a button with no background image.
     */
    private static void display(Context context) {

        ArrayList<Button> buttons = new ArrayList<>();
        Button button;

        for (int i = 0; i < tileList.length; i++) {
            button = new Button(context);
            if (tileList[i].equals("0")) {
                button.setBackgroundResource(R.drawable.nivel8_1);
            } else if (tileList[i].equals("1")) {
                button.setBackgroundResource(R.drawable.nivel8_2);
            } else if (tileList[i].equals("2")) {
                button.setBackgroundResource(R.drawable.nivel8_3);
            } else if (tileList[i].equals("3")) {
                button.setBackgroundResource(R.drawable.nivel8_4);
            } else if (tileList[i].equals("4")) {
                button.setBackgroundResource(R.drawable.nivel8_5);
            } else if (tileList[i].equals("5")) {
                button.setBackgroundResource(R.drawable.nivel8_6);
            } else if (tileList[i].equals("6")) {
                button.setBackgroundResource(R.drawable.nivel8_7);
            } else if (tileList[i].equals("7")) {
                button.setBackgroundResource(R.drawable.nivel8_8);
            } else if (tileList[i].equals("8")) {
                button.setBackgroundResource(R.drawable.nivel8_9);
            } else if (tileList[i].equals("9")) {
                button.setBackgroundResource(R.drawable.nivel8_10);
            } else if (tileList[i].equals("10")) {
                button.setBackgroundResource(R.drawable.nivel8_11);
            } else if (tileList[i].equals("11")) {
                button.setBackgroundResource(R.drawable.nivel8_12);
            } else if (tileList[i].equals("12")) {
                button.setBackgroundResource(R.drawable.nivel8_13);
            } else if (tileList[i].equals("13")) {
                button.setBackgroundResource(R.drawable.nivel8_14);
            } else if (tileList[i].equals("14")) {
                button.setBackgroundResource(R.drawable.nivel8_15);
            } else if (tileList[i].equals("15")) {
                button.setBackgroundResource(R.drawable.nivel8_16);
            }

            buttons.add(button);
        }

        // The tile sizes are the static values last computed by setDimensions.
        mGridView.setAdapter(new CustomAdapter(buttons, mColumnWidth, mColumnHeight));
    }

    /**
     * Leaves for Jogos, through the interstitial when it is loaded (its close handler then routes
     * on anuncio) or directly otherwise; clearing mudar first stops this level's bar from counting
     * on.
     */
    public void proximo(View view) {

        mudar = false;

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            anuncio = true;
            Intent intent = new Intent(InicialPuzzle8.this, Jogos.class);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Replays the level: anuncio false makes the ad's close handler restart this activity; without
     * a loaded ad a new interstitial request is made and the level restarts at once.
     */
    public void repita(View view) {

        mudar = true;
        anuncio = false;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            Intent intent = new Intent(InicialPuzzle8.this, InicialPuzzle8.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Adds 30 to the win count kept by Vitorias and saves it locally and to Firebase. Example: a
     * stored "120" becomes 150, written as the string "150".
     */
    public void ganharPontos() {

        // Integer.parseInt throws NumberFormatException if the stored value is null or not a
        // number.
        int pontosAntigos = Integer.parseInt(vitorias.getDadosUsuario().get("vitorias"));
        int pontosAtuais = pontosAntigos + 30;
        String p = Integer.toString(pontosAtuais);

        String v = "0";

        vitorias.salvarUsuarioPreferencia(p, v);

        DatabaseReference pontosF = FirebaseDatabase.getInstance().getReference();
        DatabaseReference rankings = pontosF.child("Ranking")
                .child(meuNumero);
        // The ranking node for this phone number gets the full RankingLista, with the new total
        // also passed as the Firebase priority.
        rankings.setValue(new RankingLista(imagem, nome, p, meuNumero), pontosAtuais);

        DatabaseReference ranking = FirebaseDatabase.getInstance().getReference();
        // The same total is also stored as a string under Pontuacao2/<phone>/Pontos.
        ranking.child("Pontuacao2")
                .child(meuNumero)
                .child("Pontos")
                .setValue(p);

    }

    /**
     * Exchanges cell currentPosition with the cell swap steps away (plus or minus 1 or 4),
     * redraws, and clears mudar when the order is solved so the timer's next tick shows the win
     * overlay. currentPosition + swap must stay inside 0..15; moveTiles keeps it there by its edge
     * checks.
     */
    private static void swap(Context context, int currentPosition, int swap) {
        String newPosition = tileList[currentPosition + swap];
        tileList[currentPosition + swap] = tileList[currentPosition];
        tileList[currentPosition] = newPosition;
        display(context);

        if (isSolved()) {
            mudar = false;
        }
    }

    /**
     * Maps a gesture on cell position to a neighbour swap, ignoring directions that would leave
     * the 4x4 grid. Cells are numbered row by row: 0, 3, 12 and 15 are corners, 1-2 the top edge,
     * 4 and 8 the left edge, 7 and 11 the right edge, 13-14 the bottom edge. Example: position 6
     * with right swaps cells 6 and 7; position 0 with up does nothing.
     */
    public static void moveTiles(Context context, String direction, int position) {

        if (position == 0) {
            if (direction.equals(right)) {
                swap(context, position, 1);
            } else if (direction.equals(down)) {
                swap(context, position, DIMENSIONS / COLUMNS);
            }
        } else if (position > 0 && position < 3) {
            if (direction.equals(left)) {
                swap(context, position, -1);
            } else if (direction.equals(down)) {
                swap(context, position, DIMENSIONS / COLUMNS);
            } else if (direction.equals(right)) {
                swap(context, position, 1);
            }
        } else if (position == 3) {
            if (direction.equals(left)) {
                swap(context, position, -1);
            } else if (direction.equals(down)) {
                swap(context, position, DIMENSIONS / COLUMNS);
            }
        } else if (position > 3 && position < 12 && position % 4 == 0) {
            if (direction.equals(up)) {
                // -DIMENSIONS / COLUMNS evaluates as (-16) / 4 = -4, one row up.
                swap(context, position, -DIMENSIONS / COLUMNS);
            } else if (direction.equals(right)) {
                swap(context, position, 1);
            } else if (direction.equals(down)) {
                swap(context, position, DIMENSIONS / COLUMNS);
            }
        } else if (position == 7 || position == 11) {
            if (direction.equals(up)) {
                swap(context, position, -DIMENSIONS / COLUMNS);
            } else if (direction.equals(left)) {
                swap(context, position, -1);
            } else if (direction.equals(down)) {
                if (position > 11) {
                    return;
                }
                swap(context, position, DIMENSIONS / COLUMNS);
            }
        } else if (position == 12) {
            if (direction.equals(up)) {
                swap(context, position, -DIMENSIONS / COLUMNS);
            } else if (direction.equals(right)) {
                swap(context, position, 1);
            }
        } else if (position < 15 && position > 12) {
            if (direction.equals(up)) {
                swap(context, position, -DIMENSIONS / COLUMNS);
            } else if (direction.equals(left)) {
                swap(context, position, -1);
            } else if (direction.equals(right)) {
                swap(context, position, 1);
            }
        } else if (position == 15) {
            if (direction.equals(up)) {
                swap(context, position, -DIMENSIONS / COLUMNS);
            } else if (direction.equals(left)) {
                swap(context, position, -1);
            }
        } else {
            if (direction.equals(up)) {
                swap(context, position, -DIMENSIONS / COLUMNS);
            } else if (direction.equals(left)) {
                swap(context, position, -1);
            } else if (direction.equals(right)) {
                swap(context, position, 1);
            } else {
                swap(context, position, DIMENSIONS / COLUMNS);
            }
        }
    }

    /**
     * Walks the cells in order and stops at the first cell i not holding String.valueOf(i); it
     * returns true only when all 16 match.
     */
    private static boolean isSolved() {
        boolean solved = false;

        {
            for (int i = 0; i < tileList.length; i++) {
                if (tileList[i].equals(String.valueOf(i))) {
                    solved = true;
                } else {
                    solved = false;
                    break;
                }
            }
        }

        return solved;
    }

    /**
     * Clears the shared flag before the default back handling finishes the activity, so this
     * level's bar stops counting.
     */
    @Override
    public void onBackPressed() {
        mudar = false;
        super.onBackPressed();
    }
}
