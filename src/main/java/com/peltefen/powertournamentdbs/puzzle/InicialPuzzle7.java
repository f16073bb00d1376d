/*
 * Runs one timed level of a 4x4 picture puzzle. Sixteen tile ids are shuffled and drawn as image
 * buttons in a grid, and moveTiles swaps a tile with its neighbour when given a cell position and
 * a direction. A repeating two-second tick fills a 60-step bar; if the tiles return to order
 * first, swap clears the shared mudar flag, the tick shows the alert layout, and four seconds
 * later ganharPontos adds 30 points locally and in Firebase. Reaching 60 steps opens Perder
 * instead. proximo and repita show an interstitial ad when one is loaded, and the ad's close
 * handler reads anuncio to open the next level or reload this one.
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
import com.peltefen.powertournamentdbs.Perder;
import com.peltefen.powertournamentdbs.R;
import com.peltefen.powertournamentdbs.RankingLista;
import com.peltefen.powertournamentdbs.Vitorias;
import com.peltefen.powertournamentdbs.helper.Preferencias;

import java.util.ArrayList;
import java.util.Random;

public class InicialPuzzle7 extends AppCompatActivity {
    private RelativeLayout relativeLayout;
    private ProgressBar progressBar;
    /**
     * Counts timer ticks; with a maximum of 60 and one tick every 2000 ms, the player has about
     * 120 seconds.
     */
    private int progress = 0;
    private String meuNumero, nome, imagem;
    private Vitorias vitorias;
    private Preferencias preferencias;
    private InterstitialAd mInterstitialAd;
    /**
     * Read by onAdClosed: true opens InicialPuzzle8, false restarts this level; onCreate sets it
     * true and repita sets it false.
     */
    private boolean anuncio;

    public static final String up = "up";
    public static final String down = "down";
    public static final String right = "right";
    public static final String left = "left";

    /**
     * Static so the static moveTiles, swap and display can work without an activity instance;
     * every new instance of this level overwrites these values. tileList[i] holds the id of the
     * tile drawn at cell i in row-major order.
     */
    private static String[] tileList;
    private static final int DIMENSIONS = 16;
    private static final int COLUMNS = 4;
    private static GestureDetectGridView7 mGridView;
    private static int mColumnWidth, mColumnHeight;
    /**
     * True while the level timer should keep counting; swap clears it on a solve, and proximo and
     * onBackPressed clear it too.
     */
    private static boolean mudar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_puzzle7);
        vitorias = new Vitorias(this);
        preferencias = new Preferencias(this);
        // Read from stored user data; meuNumero later becomes the Firebase key under which the
        // score is written.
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
        // Only onAdClosed acts; the other callbacks are empty, so a failed load just leaves
        // isLoaded false and the buttons fall back to direct navigation.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                // Código a ser executado quando um anúncio sair do aplicativo...
            }

            // Leaving through the ad routes on anuncio, so the same ad serves both the next and
            // the retry buttons.
            @Override
            public void onAdClosed() {
                // Código a ser executado quando um anúncio cheio é fechado...

                if (anuncio) {

                    Intent intent = new Intent(InicialPuzzle7.this, InicialPuzzle8.class);
                    startActivity(intent);
                    finish();

                } else {

                    Intent intent = new Intent(InicialPuzzle7.this, InicialPuzzle7.class);
                    startActivity(intent);
                    finish();

                }
            }

            @Override
            public void onAdFailedToLoad(int codigoErro) {
                // Código a ser executado quando o anúncio falhar ao carregar.
            }

            @Override
            public void onAdOpened() {
                // Código a ser executado quando o anúncio completo é aberto...
            }

            @Override
            public void onAdLoaded() {
                // Código a ser executado quando o anúncio é completo é carregado...
            }
        });


        // init must come first, because scramble shuffles the tileList it builds and setDimensions
        // uses the mGridView it finds; mudar is reset here because the flag is static and may
        // still be false from an earlier level.
        init();
        mudar = true;


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        scramble();
        setDimensions();


        // The first tick runs 2000 ms after creation on the main thread, and each later tick is
        // posted by the tick itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new copy of the level sets the static flag again, so a level that is
                // finishing stops its own timer here.
                if (mudar && !isFinishing()) {
                    progress++;
                    progressBar.setProgress(progress);

                    // The bar goes from 0 to 60 one step per tick, so this branch fires on the
                    // 60th tick, about 120 s in, if the puzzle is still unsolved.
                    if (progress == 60) {
                        mudar = false;
                        Intent intent = new Intent(InicialPuzzle7.this, Perder.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Reposts the same runnable, which keeps the countdown going until the
                        // limit or until mudar is cleared.
                        new Handler().postDelayed(this, 2000);
                    }

                } else if (!isFinishing()) {

                    // Reached once mudar has been cleared while this activity is still open, for
                    // example after a solve; no tick is reposted, so the alert and the points
                    // award happen only once.
                    relativeLayout.setVisibility(View.VISIBLE);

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

    private void init() {

        mGridView = (GestureDetectGridView7) findViewById(R.id.grid);
        mGridView.setNumColumns(COLUMNS);

        // Starts in solved order, with cell i holding the id "i".
        tileList = new String[DIMENSIONS];

        for (int i = 0; i < DIMENSIONS; i++) {
            tileList[i] = String.valueOf(i);
        }

    }

    /**
     * Fisher–Yates shuffle: for each i from 15 down to 1 it swaps cell i with a random cell from 0
     * to i, so every order is equally likely, including the solved one.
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

    private void setDimensions() {

        ViewTreeObserver vto = mGridView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {

                // The listener removes itself on its first call, so sizing and drawing happen once
                // per layout; removeOnGlobalLayoutListener needs API 16, hence the annotation.
                mGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int displayWidth = mGridView.getMeasuredWidth();
                int displayHeight = mGridView.getMeasuredHeight();
                int statusbarHeight = getStatusBarHeight(getApplicationContext());
                int requiredHeight = displayHeight - statusbarHeight;
                mColumnWidth = displayWidth / COLUMNS;
                // Example: a measured grid of 1280x720 with a 48 px status bar gives cells of
                // 1280/4 = 320 by (720-48)/4 = 168 pixels, using integer division.
                mColumnHeight = requiredHeight / COLUMNS;

                display(getApplicationContext());
            }

        });

    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns 0 when the resource
     * id is not found.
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
     * Rebuilds a Button for every cell from the current tileList and hands them to a new adapter,
     * so each call redraws the whole grid with the cell size computed in setDimensions.
     */
    private static void display(Context context) {

        ArrayList<Button> buttons = new ArrayList<>();
        Button button;

        for (int i = 0; i < tileList.length; i++) {
            button = new Button(context);
            // Tile id k gets drawable nivel7_(k+1), e.g. "0" gets nivel7_1 and "15" gets
            // nivel7_16; any other string would leave the button without a background.
            if (tileList[i].equals("0")) {
                button.setBackgroundResource(R.drawable.nivel7_1);
            } else if (tileList[i].equals("1")) {
                button.setBackgroundResource(R.drawable.nivel7_2);
            } else if (tileList[i].equals("2")) {
                button.setBackgroundResource(R.drawable.nivel7_3);
            } else if (tileList[i].equals("3")) {
                button.setBackgroundResource(R.drawable.nivel7_4);
            } else if (tileList[i].equals("4")) {
                button.setBackgroundResource(R.drawable.nivel7_5);
            } else if (tileList[i].equals("5")) {
                button.setBackgroundResource(R.drawable.nivel7_6);
            } else if (tileList[i].equals("6")) {
                button.setBackgroundResource(R.drawable.nivel7_7);
            } else if (tileList[i].equals("7")) {
                button.setBackgroundResource(R.drawable.nivel7_8);
            } else if (tileList[i].equals("8")) {
                button.setBackgroundResource(R.drawable.nivel7_9);
            } else if (tileList[i].equals("9")) {
                button.setBackgroundResource(R.drawable.nivel7_10);
            } else if (tileList[i].equals("10")) {
                button.setBackgroundResource(R.drawable.nivel7_11);
            } else if (tileList[i].equals("11")) {
                button.setBackgroundResource(R.drawable.nivel7_12);
            } else if (tileList[i].equals("12")) {
                button.setBackgroundResource(R.drawable.nivel7_13);
            } else if (tileList[i].equals("13")) {
                button.setBackgroundResource(R.drawable.nivel7_14);
            } else if (tileList[i].equals("14")) {
                button.setBackgroundResource(R.drawable.nivel7_15);
            } else if (tileList[i].equals("15")) {
                button.setBackgroundResource(R.drawable.nivel7_16);
            }

            buttons.add(button);
        }

        mGridView.setAdapter(new CustomAdapter(buttons, mColumnWidth, mColumnHeight));
    }

    /**
     * Clears mudar first so the pending tick stops counting; when an ad is loaded, navigation
     * waits for onAdClosed, which goes to the next level because anuncio is still true.
     */
    public void proximo(View view) {

        mudar = false;

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            anuncio = true;
            Intent intent = new Intent(InicialPuzzle7.this, InicialPuzzle8.class);
            startActivity(intent);
            finish();

        }
    }

    /**
     * Sets anuncio false so that closing the ad restarts this level; without a loaded ad it
     * requests a new ad and restarts at once.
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

            Intent intent = new Intent(InicialPuzzle7.this, InicialPuzzle7.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The stored "vitorias" value must parse as an int, or Integer.parseInt throws
     * NumberFormatException.
     */
    public void ganharPontos() {

        int pontosAntigos = Integer.parseInt(vitorias.getDadosUsuario().get("vitorias"));
        // Example: a stored 120 becomes 150, saved locally as "150" together with "0".
        int pontosAtuais = pontosAntigos + 30;
        String p = Integer.toString(pontosAtuais);

        String v = "0";

        vitorias.salvarUsuarioPreferencia(p, v);

        DatabaseReference pontosF = FirebaseDatabase.getInstance().getReference();
        // Ranking entries are keyed by the player's number, so a later write replaces only that
        // player's entry; the score is its priority, which orders the list.
        DatabaseReference rankings = pontosF.child("Ranking")
                .child(meuNumero);
        rankings.setValue(new RankingLista(imagem, nome, p, meuNumero), pontosAtuais);

        // A second Firebase path keeps just the total, as a string, under the player's number.
        DatabaseReference ranking = FirebaseDatabase.getInstance().getReference();
        ranking.child("Pontuacao2")
                .child(meuNumero)
                .child("Pontos")
                .setValue(p);

    }

    /**
     * swap is an offset from currentPosition: ±1 for left and right, ±4 for up and down; the
     * caller must keep currentPosition + swap within 0..15. After exchanging the two ids it
     * redraws the grid and clears mudar if the order is now solved.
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
     * Cells are numbered row-major, so row = position / 4 and column = position % 4; each branch
     * accepts only the directions that stay inside the grid and ignores the rest. -DIMENSIONS /
     * COLUMNS evaluates to -16 / 4 = -4.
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
            // Bottom-right corner: only up and left stay inside the grid
            if (direction.equals(up)) {
                swap(context, position, -DIMENSIONS / COLUMNS);
            } else if (direction.equals(left)) {
                swap(context, position, -1);
            }
        } else {
            // Interior cells 5, 6, 9 and 10; any direction other than up, left or right is treated
            // as down.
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
     * Returns true only when every cell i holds the id String.valueOf(i); the first mismatch stops
     * the scan and returns false.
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

    @Override
    public void onBackPressed() {
        // Clears mudar before the activity finishes, so the next pending tick neither counts nor
        // shows the alert.
        mudar = false;
        super.onBackPressed();
    }
}
