/*
 * Runs one timed 4-by-4 sliding-image puzzle level. Sixteen tile numbers are shuffled and drawn as
 * image buttons in a grid. When a gesture reported by the grid calls moveTiles, the touched tile
 * swaps places with a neighbour. A static array and a static flag are shared between the activity
 * and the static move methods, so the timer loop in onCreate can see when swap finds the solved
 * order. Solving awards points locally and in Firebase, while running out of time opens the losing
 * screen. The next and repeat buttons show an interstitial ad when one is loaded, and the anuncio
 * flag picks the following screen when it closes.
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
import com.google.firebase.database.FirebaseDatabase;
import com.peltefen.powertournamentdbs.Perder;
import com.peltefen.powertournamentdbs.R;
import com.peltefen.powertournamentdbs.RankingLista;
import com.peltefen.powertournamentdbs.Vitorias;
import com.peltefen.powertournamentdbs.helper.Preferencias;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class InicialPuzzle6 extends AppCompatActivity {
    /**
     * Static so the static display and swap methods can reach the grid; each new copy of the level
     * overwrites it with its own view.
     */
    private static GestureDetectGridView6 mGridView;
    /**
     * Tile size in pixels, set from the measured grid in setDimensions before the first display
     * call.
     */
    private static int mColumnWidth, mColumnHeight;
    private RelativeLayout relativeLayout;
    private ProgressBar progressBar;
    private InterstitialAd mInterstitialAd;
    private Vitorias vitorias;
    private Preferencias preferencias;
    private int progress = 0;
    private String meuNumero;
    private String nome;
    private String imagem;
    /**
     * Chooses where onAdClosed goes: true moves on to InicialPuzzle7, false reloads this level.
     * Only repita sets it to false.
     */
    private boolean anuncio;


    private static final int COLUMNS = 4;
    /**
     * Tile count, COLUMNS squared; the edge tests in moveTiles assume exactly this 4-by-4 layout.
     */
    private static final int DIMENSIONS = 16;

    /**
     * Direction names that moveTiles compares against the string passed in by the grid's gesture
     * handling.
     */
    public static final String left = "left";
    public static final String up = "up";
    public static final String right = "right";
    public static final String down = "down";


    private static boolean mudar;
    /**
     * Holds the tile number shown at each grid cell; the puzzle is solved when cell i holds
     * String.valueOf(i).
     */
    private static String[] tileList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_puzzle6);
        vitorias = new Vitorias(InicialPuzzle6.this);
        preferencias = new Preferencias(InicialPuzzle6.this);
        HashMap<String, String> usuario = preferencias.getDadosUsuario();
        meuNumero = usuario.get("telefone");
        nome = usuario.get("nome");
        imagem = usuario.get("imagemperfil");
        anuncio = true;

        relativeLayout = (RelativeLayout) findViewById(R.id.alerta);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        progressBar = (ProgressBar) findViewById(R.id.progressBar5);
        progressBar.setMax(60);

        MobileAds.initialize(this, getString(R.string.banner_ad_unit_id));
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {

                                          public void onAdLoaded() {

                                          }

                                          public void onAdFailedToLoad(int errorCode) {

                                          }

                                          public void onAdOpened() {


                                          }

                                          @Override
                                          public void onAdLeftApplication() {
                                          }

                                          @Override
                                          public void onAdClosed() {

                                              // Runs only after a shown ad is dismissed, so
                                              // proximo and repita leave the choice between the
                                              // next level and a replay to this point.
                                              if (anuncio) {
                                                  Intent intent = new Intent(InicialPuzzle6.this, InicialPuzzle7.class);
                                                  startActivity(intent);
                                                  finish();

                                              } else {
                                                  Intent intent = new Intent(InicialPuzzle6.this, InicialPuzzle6.class);
                                                  startActivity(intent);
                                                  finish();
                                              }

                                          }

                                      }


        );


        // init must run before scramble, because it creates the array that scramble shuffles.
        // Setting mudar here, in the new copy, re-arms the timer before its first tick 2 seconds
        // later.
        init();
        mudar = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        scramble();
        // The grid is drawn only once its size is known, from the layout listener registered here,
        // not directly from onCreate.
        setDimensions();

        // Advances the timer every 2 seconds; when it runs out the player loses,
        // when the puzzle is solved the points are awarded
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mudar is static and shared with swap(): it stays true while the puzzle is
                // unsolved and is cleared by isSolved() in swap(), by proximo() and by
                // onBackPressed(). A new copy of the level sets it again, so a level that is
                // finishing stops its own timer here.
                if (mudar && !isFinishing()) {
                    progress++;
                    progressBar.setProgress(progress);
                    // Sixty ticks of 2 seconds each, 120 seconds in all, end the level as a loss.
                    // mudar is cleared first so this loop does no more work.
                    if (progress == 60) {
                        mudar = false;
                        Intent intent = new Intent(InicialPuzzle6.this, Perder.class);
                        startActivity(intent);
                        finish();
                    } else {
                        handler.postDelayed(this, 2000);
                    }
                } else if (!isFinishing()) {
                    // Once mudar is false the loop stops re-posting itself, shows the alert and
                    // awards the points 4 seconds later, unless the player left the level.
                    relativeLayout.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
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
     * Fills the cells in solved order, 0 to 15, and fixes the grid at four columns.
     */
    private void init() {

        mGridView = (GestureDetectGridView6) findViewById(R.id.grid);
        mGridView.setNumColumns(COLUMNS);
        tileList = new String[DIMENSIONS];

        for (int i = 0; i < DIMENSIONS; i++) {
            tileList[i] = String.valueOf(i);
        }
    }


    /**
     * Fisher–Yates shuffle: each pass swaps cell i with a random cell from 0 to i, so every order
     * is equally likely, the solved one included. A solved start is only detected after a move,
     * since isSolved runs in swap.
     */
    private void scramble() {
        Random random = new Random();
        for (int i = tileList.length - 1; i > 0; i--) {

            int index = random.nextInt(i + 1);
            String a = tileList[index];
            tileList[index] = tileList[i];
            tileList[i] = a;
        }
    }

    private void setDimensions() {
        mGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // Removed first so the sizes are computed and the grid drawn once, not on every
                // later layout pass; this removal call needs API 16, hence the annotation.
                mGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int displayWidth = mGridView.getMeasuredWidth();
                int displayHeight = mGridView.getMeasuredHeight();


                int statusbarHeight = getStatusBarHeight(getApplicationContext());
                // Example: a grid measured at 800 by 480 with a 48-pixel status bar gives tiles of
                // 800/4 = 200 by (480-48)/4 = 108 pixels. Integer division drops any remainder.
                int requiredHeight = displayHeight
                        - statusbarHeight;

                mColumnWidth = displayWidth / COLUMNS;
                mColumnHeight = requiredHeight / COLUMNS;

                display(getApplicationContext());
            }
        });
    }

    /**
     * Asks the platform resources for the status bar height. If no such dimension exists,
     * getIdentifier returns 0 and the height counts as 0.
     */
    private int getStatusBarHeight(Context c) {
        int result = 0;
        int resourceId = c.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = c.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Rebuilds every button and a fresh adapter on each call, so after a swap the whole grid is
     * redrawn from tileList. Tile number n gets drawable nivel6_(n+1); for example, "0" shows
     * nivel6_1.
     */
    private static void display(Context context) {
        ArrayList<Button> buttons = new ArrayList<>();
        Button button;

        for (int i = 0; i < tileList.length; i++) {
            button = new Button(context);


            if (tileList[i].equals("0")) {
                button.setBackgroundResource(R.drawable.nivel6_1);
            } else if (tileList[i].equals("1")) {
                button.setBackgroundResource(R.drawable.nivel6_2);
            } else if (tileList[i].equals("2")) {
                button.setBackgroundResource(R.drawable.nivel6_3);
            } else if (tileList[i].equals("3")) {
                button.setBackgroundResource(R.drawable.nivel6_4);
            } else if (tileList[i].equals("4")) {
                button.setBackgroundResource(R.drawable.nivel6_5);
            } else if (tileList[i].equals("5")) {
                button.setBackgroundResource(R.drawable.nivel6_6);
            } else if (tileList[i].equals("6")) {
                button.setBackgroundResource(R.drawable.nivel6_7);
            } else if (tileList[i].equals("7")) {
                button.setBackgroundResource(R.drawable.nivel6_8);
            } else if (tileList[i].equals("8")) {
                button.setBackgroundResource(R.drawable.nivel6_9);
            } else if (tileList[i].equals("9")) {
                button.setBackgroundResource(R.drawable.nivel6_10);
            } else if (tileList[i].equals("10")) {
                button.setBackgroundResource(R.drawable.nivel6_11);
            } else if (tileList[i].equals("11")) {
                button.setBackgroundResource(R.drawable.nivel6_12);
            } else if (tileList[i].equals("12")) {
                button.setBackgroundResource(R.drawable.nivel6_13);
            } else if (tileList[i].equals("13")) {
                button.setBackgroundResource(R.drawable.nivel6_14);
            } else if (tileList[i].equals("14")) {
                button.setBackgroundResource(R.drawable.nivel6_15);
            } else if (tileList[i].equals("15")) {
                button.setBackgroundResource(R.drawable.nivel6_16);
            }

            buttons.add(button);
        }
        mGridView.setAdapter(new CustomAdapter(buttons, mColumnWidth, mColumnHeight));

    }

    /**
     * Clears mudar first so the timer loop stops counting. With no ad ready it moves to
     * InicialPuzzle7 at once; otherwise onAdClosed does so according to anuncio.
     */
    public void proximo(View view) {

        mudar = false;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            anuncio = true;
            Intent intent2 = new Intent(InicialPuzzle6.this, InicialPuzzle7.class);
            startActivity(intent2);
            finish();
        }
    }

    /**
     * Sets anuncio to false so a shown ad closes into a new copy of this level. With no ad ready
     * it requests a fresh ad and restarts the level directly; the new copy runs its own onCreate,
     * which loads its own ad.
     */
    public void repita(View view) {
        mudar = true;
        anuncio = false;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        } else {
            mInterstitialAd = new InterstitialAd(InicialPuzzle6.this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            Intent intent2 = new Intent(InicialPuzzle6.this, InicialPuzzle6.class);
            startActivity(intent2);
            finish();
        }
    }

    /**
     * Adds 30 to the stored win count, saves it locally, then writes it to two Firebase paths
     * under the player's number. For example, a stored "70" becomes "100". Integer.parseInt throws
     * NumberFormatException if the stored value is missing or not a number.
     */
    public void ganharPontos() {
        int novapontuacao = Integer.parseInt(vitorias.getDadosUsuario().get("vitorias")) + 30;
        String novos = Integer.toString(novapontuacao);
        vitorias.salvarUsuarioPreferencia(novos, "0");
        // The Ranking entry is keyed by the player's number, so setValue replaces only that
        // player's earlier entry; the score is its priority, which orders the list.
        FirebaseDatabase.getInstance().getReference().child("Ranking").child(meuNumero).setValue(new RankingLista(imagem, nome, novos, meuNumero), novapontuacao);
        FirebaseDatabase.getInstance().getReference().child("Pontuacao2").child(meuNumero).child("Pontos").setValue(novos);
    }

    /**
     * Exchanges cell init with cell init+number and redraws the grid; callers pass only offsets
     * that stay inside the grid. Clearing mudar here is what lets the timer loop in onCreate
     * notice the win.
     */
    private static void swap(Context context, int init, int number) {
        String temp = tileList[init + number];
        tileList[init + number] = tileList[init];
        tileList[init] = temp;
        display(context);
        if (isSolved()) {
            mudar = false;
        }
    }

    /**
     * Checks that the cell at position has a neighbour in the given direction and swaps with it;
     * otherwise it returns without change. Cells are numbered row by row, so up and down are steps
     * of COLUMNS (4) and left and right are steps of 1.
     */
    public static void moveTiles(Context context, String direction, int position) {


        if (position == 0) {


            if (direction.equals(right)) {
                swap(context, position, 1);
            } else if (direction.equals(down)) {
                swap(context, position, COLUMNS);
            } else {
                return;
            }

        } else if ((position > 0) && (position < (COLUMNS - 1))) {

            // Top row between the corners, cells 1 and 2: there is no row above, so up is refused.
            if (direction.equals(left)) {
                swap(context, position, -1);
            } else if (direction.equals(down)) {
                swap(context, position, COLUMNS);
            } else if (direction.equals(right)) {
                swap(context, position, 1);
            } else {
                return;
            }

        } else if (position == (COLUMNS - 1)) {


            // Top-right corner, cell 3: only left and down have neighbours.
            if (direction.equals(left)) {
                swap(context, position, -1);
            } else if (direction.equals(down)) {
                swap(context, position, COLUMNS);
            } else {
                return;
            }

        } else if ((position > (COLUMNS - 1)) && (position < (DIMENSIONS - COLUMNS)) && ((position % COLUMNS) == 0)) {

            // Left edge below the top row, cells 4 and 8: left is refused.
            if (direction.equals(up)) {
                swap(context, position, -COLUMNS);
            } else if (direction.equals(right)) {
                swap(context, position, 1);
            } else if (direction.equals(down)) {
                swap(context, position, COLUMNS);
            } else {
                return;
            }

        } else if ((position == (DIMENSIONS - 9)) || (position == (DIMENSIONS - 5)) || (position == (DIMENSIONS - 1))) {

            // Right edge below the top row: DIMENSIONS-9, -5 and -1 are cells 7, 11 and 15. Only
            // cell 15 has no row below, so down is refused there.
            if (direction.equals(up)) {
                swap(context, position, -COLUMNS);
            } else if (direction.equals(left)) {
                swap(context, position, -1);
            } else if (direction.equals(down)) {
                if (position > (DIMENSIONS - 5)) {
                    return;
                } else {
                    swap(context, position, COLUMNS);
                }
            } else {
                return;
            }

        } else if (position == (DIMENSIONS - COLUMNS)) {

            // Bottom-left corner, cell 12: only up and right have neighbours.
            if (direction.equals(up)) {
                swap(context, position, -COLUMNS);
            } else if (direction.equals(right)) {
                swap(context, position, 1);
            } else {
                return;
            }

        } else if ((position < (DIMENSIONS - 1)) && (position > (DIMENSIONS - COLUMNS))) {


            // Bottom row between the corners, cells 13 and 14: down is refused.
            if (direction.equals(up)) {
                swap(context, position, -COLUMNS);
            } else if (direction.equals(left)) {
                swap(context, position, -1);
            } else if (direction.equals(right)) {
                swap(context, position, 1);
            } else {
                return;
            }

        } else {

            // Inner cells 5, 6, 9 and 10 have all four neighbours; any direction other than up,
            // left or right is taken as down.
            if (direction.equals(up)) {
                swap(context, position, -COLUMNS);
            } else if (direction.equals(left)) {
                swap(context, position, -1);
            } else if (direction.equals(right)) {
                swap(context, position, 1);
            } else {
                swap(context, position, COLUMNS);
            }
        }
    }

    /**
     * Returns false at the first cell out of place, and true only when all 16 cells read 0 to 15
     * in order.
     */
    private static boolean isSolved() {
        for (int i = 0; i < DIMENSIONS; i++) {
            if (!tileList[i].equals(String.valueOf(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clearing mudar stops the timer loop. Because the activity is then finishing, the loop
     * neither shows the alert nor awards points.
     */
    @Override
    public void onBackPressed() {
        mudar = false;
        super.onBackPressed();
    }

}
