/*
 * Runs a timed tournament screen in which the player picks fighters from eight universes, and each
 * pick fights an opponent with a random power. A universe button rolls power values for its
 * fighters once per tournament. A fighter button records the pick and calls lutar, which rolls the
 * opponent, updates the saved win and bout tallies and, three seconds later, accepts touches
 * again. Small preference stores hold the tallies, the remaining time and the two players' bout
 * counts. Static fields carry the countdown, the pick counters and the unused opponent images from
 * one instance of the screen to the next. A tournament ends at 0:00 on the countdown or when all
 * 83 fighters have been picked; the player with more bout wins decides between the win screen,
 * which also writes the player's total to the Ranking and Pontuacao2 nodes, and the loss screen.
 */
package com.peltefen.powertournamentdbs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.peltefen.powertournamentdbs.helper.Preferencias;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * pararTempo decides whether each countdown tick posts the next one. comecar is true only
     * while no countdown is running, and inicio checks it so it cannot start a second timer chain.
     * terminar lets the end-of-tournament block inside a countdown run once; oponentes clears it
     * when it announces the result itself.
     */
    public static boolean pararTempo, comecar = true, terminar = true;
    /**
     * oponentes reads mudar: the value "00" makes it show a new-round notice instead of the
     * universe list, and inicio sets it back to "01". oponentes and onBackPressed clear
     * nomeUniverso. bot shows pegarImagem, or a fixed fallback image when it is null.
     */
    public static String mudar = "01", nomeUniverso, pegarImagem;
    private LinearLayout perder, ganhar, progresso;
    /**
     * onCreate fills universo2 from the eliminarUniversos entry "universo2"; a null there means
     * that store was never written and must be seeded.
     */
    private String universo, universo2, universo3, universo4, universo6, universo7, universo9,
            universo10, universo11, minutos, segundos;
    private ImageView mPlay1, mPlay2, verFoto;
    public static boolean minutosEsegundos = true;
    /**
     * onCreate reassigns each of these public static views, so each one points at the layout of
     * the newest instance.
     */
    public static TextView win, tempo, partidasPlays, contarPartidas, textViewNome;
    public static boolean perderB = true, ganharB = true;

    //Play1
    public static TextView play1Text;
    /**
     * Power values for the ten universe 2 fighters. universo2 rolls them, and the matching
     * selecionarUni2 handler copies one into pegarPoder. Each value lies in 1000 to 4999.
     */
    private int universo2Power1, universo2Power2, universo2Power3, universo2Power4,
            universo2Power5, universo2Power6, universo2Power7, universo2Power8,
            universo2Power9, universo2Power10;
    private int universo3Power1, universo3Power2, universo3Power3, universo3Power4,
            universo3Power5, universo3Power6, universo3Power7, universo3Power8,
            universo3Power9, universo3Power10;
    private int universo4Power1, universo4Power2, universo4Power3, universo4Power4,
            universo4Power5, universo4Power6, universo4Power7, universo4Power8,
            universo4Power9, universo4Power10;
    /**
     * Universe 6 has eleven fighters, so its pick counter stops at 11 instead of 10.
     */
    private int universo6Power1, universo6Power2, universo6Power3, universo6Power4,
            universo6Power5, universo6Power6, universo6Power7, universo6Power8,
            universo6Power9, universo6Power10, universo6Power11;
    /**
     * Universe 7 has twelve fighters and its counter stops at 12. The eight universes add up to
     * 10+10+10+11+12+10+10+10 = 83 fighters, the same 83 used as the bout limit and as the size of
     * casa.
     */
    private int universo7Power1, universo7Power2, universo7Power3, universo7Power4,
            universo7Power5, universo7Power6, universo7Power7, universo7Power8,
            universo7Power9, universo7Power10, universo7Power11, universo7Power12;
    private int universo9Power1, universo9Power2, universo9Power3, universo9Power4,
            universo9Power5, universo9Power6, universo9Power7, universo9Power8,
            universo9Power9, universo9Power10;
    private int universo10Power1, universo10Power2, universo10Power3, universo10Power4,
            universo10Power5, universo10Power6, universo10Power7, universo10Power8,
            universo10Power9, universo10Power10;
    private int universo11Power1, universo11Power2, universo11Power3, universo11Power4,
            universo11Power5, universo11Power6, universo11Power7, universo11Power8,
            universo11Power9, universo11Power10;
    private ImageView imageView1, imageView2;
    private TextView jogadores;
    private Button botaoInicial;
    /**
     * Each helper wraps one stored record: salvarTempo the remaining minutes and seconds, vitorias
     * the wins and the bout count, contarPlay1Play2 and salvarContarOponentes the two players'
     * tallies under "play1" and "play2", salvar the profile image, name and number, and
     * eliminarUniversos eight per-universe values that onCreate seeds with zeros.
     */
    private EliminarUniversos eliminarUniversos;
    private Salvar salvar;
    private Vitorias vitorias;
    private SalvarContarOponentes contarPlay1Play2;
    private SalvarTempo salvarTempo;
    private SalvarContarOponentes salvarContarOponentes;
    private boolean ativarInicial = true;

    /**
     * These are static, so the countdown value outlives the instance that started it. Each tick
     * reads and writes these ints rather than the saved strings, and lutar and oponentes set them
     * to 0 and 3 to end a tournament early.
     */
    private static int minutos2, segundos2;
    /**
     * Picks made in each universe during the current tournament. universoN compares its counter
     * with the universe size to decide whether that universe is used up, and oponentes ends the
     * tournament once all eight are full.
     */
    private static int uUniverso2, uUniverso3, uUniverso4, uUniverso6, uUniverso7, uUniverso9,
            uUniverso10, uUniverso11;
    private String casaNumero;
    /**
     * Opponent image numbers, "1" to "83", that have not been shown yet in this tournament; lutar
     * removes one per bout.
     */
    private static List<String> casa;

    public static TextView play2Text;
    /**
     * At most five effect sounds can play at the same time.
     */
    private final static int MAX_STREAMS = 5;

    // AudioManager audio stream control
    private final static int streamType = AudioManager.STREAM_MUSIC;
    private AudioManager audioManager;

    /**
     * carregarSoundPool builds the pool. The int fields below hold its sample ids, and each play
     * call first checks loaded.
     */
    private SoundPool soundPool;

    //id de sons
    private int daishi;
    private int double_pop;
    private int eliminado;
    private int robot;
    private int torneio;
    private int zeno;
    private int zeno2;
    private int inicio;
    private int metade;
    private int hakai;
    private int blip_bleep;

    private int myStreamId;

    // Volume (0.0 to 1.0)
    private float volume;
    /**
     * loaded turns true when the pool reports a finished sample. The univN flags record whether
     * the next tap on a universe button opens or closes that universe's fighter list.
     */
    private boolean loaded = false, play = false, paratocar = true, univ2 = true, univ3 = true,
            univ4 = true, univ6 = true, univ7 = true, univ9 = true, univ10 = true, univ11 = true;

    /**
     * Static and cleared on first use, so the intro music plays only for the first instance
     * created in the process.
     */
    private static boolean audio = true;
    /**
     * poderOponente keeps the last opponent roll between calls to lutar, and lutar compares it
     * again after the bout section.
     */
    private int contar, poderOponente;
    private String pegarNumero, pegarVitorias, pegarPartidas, pegarVitorias2, pegarCont1,
            pegarCont2, pegarPoder2, pegarPoder3, pegarImagem2, pegarImagem3,
            pegarPoderPlay1;
    /**
     * pegarPoder is the power of the picked fighter; each selecionarUni handler writes it just
     * before calling lutar.
     */
    private int pegarPoder;
    /**
     * Child counts of the four chat nodes, filled in by the single-value reads in mNome. Each
     * stays null until its first read completes.
     */
    private Long chatEspanholCount, chatPortuguesCount, chatJaponesCount, chatInglesCount;
    /**
     * Static name of the current opponent. onCreate sets it to the robot label when nothing has
     * set it yet, and bot compares it with that label.
     */
    public static String amigosJogar;
    /**
     * Supplies the "telefone" entry that keys this player's node under Pontuacao2.
     */
    private Preferencias preferencias;

    /**
     * dividir guards every power roll and starts true. Each alterarN flag lets universoN roll its
     * powers once. Only the countdown's end-of-tournament block sets the flags back to true.
     */
    public boolean dividir = true, alterar11 = true, alterar2 = true, alterar3 = true, alterar4 = true,
            alterar6 = true, alterar7 = true, alterar9 = true, alterar10 = true;
    /**
     * oponentes sets both of these to true each time it opens the universe list.
     */
    private boolean eliminar1 = true, eliminar2 = true;
    /**
     * onBackPressed checks these in this order to decide what a back press closes. lista means the
     * universe list is open, and ativar means the photo overlay is showing.
     */
    private boolean oponentes = false, ativar = false, lista = false;

    private ScrollView verListas;
    private ListView listView;
    private RelativeLayout minhaImagem;
    private DatabaseReference databaseReference;
    private StorageReference storageReference;
    /**
     * Plays the intro once. Its completion listener releases it and sets the field to null.
     */
    private MediaPlayer mediaPlayer;
    // Runs this screen's countdown, so onDestroy can stop it.
    private final Handler relogio = new Handler();

    /**
     * Builds the screen and restores state from the stores. Any record that was never saved gets
     * default values. A saved time other than 0:00 resumes the countdown where the last instance
     * left it. The seeding must happen here because the countdown and lutar later parse these
     * stored strings as numbers and expect digits.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        storageReference = FirebaseStorage.getInstance().getReference();
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // amigosJogar is static, so a name set elsewhere before this screen opens is shown as it
        // is; otherwise the robot label is used and stored.
        if (amigosJogar == null) {
            amigosJogar = getString(R.string.robor);
            jogadores = (TextView) findViewById(R.id.textView);
            jogadores.setText(amigosJogar);
        } else {
            jogadores = (TextView) findViewById(R.id.textView);
            jogadores.setText(amigosJogar);
        }

        preferencias = new Preferencias(MainActivity.this);

        // Fills casa with "1" to "83"; the bound of 84 is exclusive. The fill happens on every
        // creation, including one that resumes a running countdown.
        casa = new ArrayList<>();
        if (casa.isEmpty()) {
            for (int i = 1; i < 84; i++) {
                casaNumero = Integer.toString(i);
                casa.add(casaNumero);
            }
        }

        toolbar.setTitleTextColor(Color.WHITE);
        vitorias = new Vitorias(MainActivity.this);
        salvar = new Salvar(MainActivity.this);
        salvarContarOponentes = new SalvarContarOponentes(MainActivity.this);
        salvarTempo = new SalvarTempo(MainActivity.this);
        contarPlay1Play2 = new SalvarContarOponentes(MainActivity.this);
        eliminarUniversos = new EliminarUniversos(MainActivity.this);
        // Requests a banner ad for the adView in the layout.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        contarPartidas = (TextView) findViewById(R.id.contarPartidas);
        partidasPlays = (TextView) findViewById(R.id.contarDosParticipantes);
        listView = (ListView) findViewById(R.id.listaOponentes);
        progresso = (LinearLayout) findViewById(R.id.progressoOponente);

        verListas = (ScrollView) findViewById(R.id.universolayout);
        botaoInicial = (Button) findViewById(R.id.inicial);

        databaseReference = FirebaseDatabase.getInstance().getReference();

        tempo = (TextView) findViewById(R.id.tempo);
        // Reset to true so the countdown started below keeps reposting. ranki, playAgainst,
        // sharing and the final back press set it to false when they leave.
        pararTempo = true;

        // A null "universo2" entry means the universe store was never written, so it is seeded
        // with eight "0" values.
        universo2 = eliminarUniversos.getDadosUsuario().get("universo2");
        if (universo2 == null) {
            eliminarUniversos.salvarUsuarioPreferencia("0", "0", "0",
                    "0", "0", "0", "0", "0");
        }

        perder = (LinearLayout) findViewById(R.id.perdeu);
        ganhar = (LinearLayout) findViewById(R.id.ganhou);
        win = (TextView) findViewById(R.id.won);

        // play1 and play2 come from salvarContarOponentes, and pegarCont1 and pegarCont2 from
        // contarPlay1Play2. Both are SalvarContarOponentes objects read with the same keys.
        // Further down, a null play1 decides whether the tallies get seeded.
        String play1 = salvarContarOponentes.getDadosUsuario().get("play1");
        String play2 = salvarContarOponentes.getDadosUsuario().get("play2");
        pegarCont1 = contarPlay1Play2.getDadosUsuario().get("play1");
        pegarCont2 = contarPlay1Play2.getDadosUsuario().get("play2");
        pegarNumero = salvar.getDadosUsuario().get("numero");
        pegarVitorias = vitorias.getDadosUsuario().get("vitorias");
        // Every read and write of the bout count uses the key "partidads"; any new access must use
        // exactly that key to see the same value.
        pegarPartidas = vitorias.getDadosUsuario().get("partidads");

        imageView1 = (ImageView) findViewById(R.id.play1);
        imageView2 = (ImageView) findViewById(R.id.play2);
        play1Text = (TextView) findViewById(R.id.pwPlay1);
        play2Text = (TextView) findViewById(R.id.pwPlay2);
        mPlay1 = (ImageView) findViewById(R.id.eliminadoPlay1);
        mPlay2 = (ImageView) findViewById(R.id.eliminadoPlay2);
        // The saved remaining time, as strings. A null minutes value means no time has been saved
        // yet.
        minutos = salvarTempo.getDadosUsuario().get("minutos");
        segundos = salvarTempo.getDadosUsuario().get("segundos");

        // Three cases. No saved time shows the two default fighter images. A saved 0:00 means the
        // last tournament finished, so the button offers a start. Any other time means a
        // tournament is still running, so the button offers a new round and the countdown resumes.
        if (minutos == null) {
            Glide.with(MainActivity.this)
                    .load(R.drawable.guerreiros)
                    .into(imageView1);
            Glide.with(MainActivity.this)
                    .load(R.drawable.guerreiros2)
                    .into(imageView2);
        } else if (minutos.equals("0") && segundos.equals("0")) {
            botaoInicial.setText(getString(R.string.botao_start));
            Glide.with(MainActivity.this)
                    .load(R.drawable.guerreiros)
                    .into(imageView1);
            Glide.with(MainActivity.this)
                    .load(R.drawable.guerreiros2)
                    .into(imageView2);

        } else {
            botaoInicial.setText(getString(R.string.novo_raund));
            // comecar false stops inicio from starting a second countdown while this one runs.
            comecar = false;
            Glide.with(MainActivity.this)
                    .load(R.drawable.tocar)
                    .into(imageView1);
            Glide.with(MainActivity.this)
                    .load(R.drawable.interrogacao)
                    .into(imageView2);
            // These strings always parse, because each tick saves them with Integer.toString. For
            // example, a saved "7" and "5" resume at 7:05.
            minutos2 = Integer.parseInt(minutos);
            segundos2 = Integer.parseInt(segundos);

            // Each tick runs one second after the one before it. It first turns -1 seconds into a
            // borrowed minute, then shows and saves the time, then either ends the tournament at
            // 0:00 or schedules the next tick and takes one second off. From 7:05 the ticks show
            // 7:05, 7:04 and so on down to 7:00, which leaves -1 pending; the next tick shows
            // 6:59.
            relogio.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // segundos2 reaches -1 only through the decrement at the end of the previous
                    // tick, so 7:-1 becomes 6:59 before anything is shown or saved.
                    if (segundos2 == -1) {
                        segundos2 = 59;
                        minutos2--;
                    }

                    minutos = Integer.toString(minutos2);
                    segundos = Integer.toString(segundos2);
                    // Seconds below 10 get a leading zero on screen, so 6:05 shows as 6:05, but
                    // the saved seconds stay unpadded as "5".
                    if (segundos2 < 10) {
                        tempo.setText(minutos + ":0" + segundos);
                        salvarTempo.salvarUsuarioPreferencia(minutos, segundos);
                    } else {
                        tempo.setText(minutos + ":" + segundos);
                        salvarTempo.salvarUsuarioPreferencia(minutos, segundos);
                    }

                    // At 0:00 the chain stops without posting again, and comecar becomes true so
                    // inicio may start the next tournament.
                    if (minutos2 == 0 && segundos2 == 0) {
                        comecar = true;
                        if (terminar) {
                            terminar = false;
                            // The end block clears every pick counter, allows each universe a
                            // fresh power roll and refills casa with "1" to "83".
                            uUniverso2 = 0;
                            uUniverso3 = 0;
                            uUniverso4 = 0;
                            uUniverso6 = 0;
                            uUniverso7 = 0;
                            uUniverso9 = 0;
                            uUniverso10 = 0;
                            uUniverso11 = 0;

                            alterar2 = true;
                            alterar3 = true;
                            alterar4 = true;
                            alterar6 = true;
                            alterar7 = true;
                            alterar9 = true;
                            alterar10 = true;
                            alterar11 = true;

                            casa = new ArrayList<>();
                            for (int i = 1; i < 84; i++) {
                                casaNumero = Integer.toString(i);
                                casa.add(casaNumero);
                            }

                            pegarVitorias = vitorias.getDadosUsuario().get("vitorias");
                            // Saving the wins with a bout count of "0" closes this tournament's
                            // bout tally but keeps the wins collected so far.
                            vitorias.salvarUsuarioPreferencia(pegarVitorias, "0");

                            pegarCont1 = contarPlay1Play2.getDadosUsuario().get("play1");
                            pegarCont2 = contarPlay1Play2.getDadosUsuario().get("play2");
                            // The player tallies are read before they are zeroed, because the
                            // comparison below takes the result from these read values.
                            contarPlay1Play2.salvarUsuarioPreferencia("0", "0");
                            casa = null;

                            // Player 1 needs strictly more bout wins than player 2 to reach the
                            // win screen; equal counts go to the loss screen. For example, 41
                            // against 40 wins, and 40 against 40 loses.
                            if (Integer.parseInt(pegarCont1) > Integer.parseInt(pegarCont2)) {

                                String imagem = salvar.getDadosUsuario().get("imagem");
                                String nome = salvar.getDadosUsuario().get("nome");
                                String numero = salvar.getDadosUsuario().get("numero");

                                // Each player has one entry under "Ranking", keyed by the number,
                                // and the incremented total wins is its priority, which orders the
                                // list.
                                pegarVitorias = Integer.toString(Integer.parseInt(pegarVitorias) + 1);
                                vitorias.salvarUsuarioPreferencia(pegarVitorias, "0");
                                FirebaseDatabase.getInstance().getReference().child("Ranking")
                                        .child(numero).setValue(new RankingLista(imagem, nome,
                                        pegarVitorias, numero), Integer.parseInt(pegarVitorias));

                                // The "telefone" entry keys this player's Pontuacao2 node, and the
                                // new total is stored there as a string under Pontos.
                                String telefone = preferencias.getDadosUsuario().get("telefone");

                                FirebaseDatabase.getInstance().getReference().child("Pontuacao2")
                                        .child(telefone).child("Pontos").setValue(pegarVitorias);

                                // NEW_TASK with CLEAR_TASK clears this task before the result
                                // screen starts. finish ends this instance, and its onDestroy
                                // removes any pending tick.
                                Intent intent = new Intent(MainActivity.this, Ganhar.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();

                            } else {

                                Intent intent = new Intent(MainActivity.this, Perder.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }

                        }
                        // Returning without posting ends the chain. The end block is skipped when
                        // terminar is already false, for example after oponentes has announced the
                        // result.
                        return;
                    }
                    // Once pararTempo is false the chain stops for good. It is restarted only by
                    // onCreate or inicio, and onDestroy removes it.
                    if (pararTempo) {
                        relogio.postDelayed(this, 1000);
                    }
                    // The decrement still runs on a tick that does not repost, so after a stop the
                    // value in memory is one second below the saved time.
                    segundos2--;
                }
            }, 1000);
        }

        // On the first run both tallies are seeded with "0", so later parseInt calls in lutar and
        // the end blocks receive numbers.
        if (play1 == null) {
            contarPlay1Play2.salvarUsuarioPreferencia("0", "0");
            partidasPlays.setText("0/0");
        } else {
            partidasPlays.setText(pegarCont1 + "/" + pegarCont2);
        }

        // The bout total is always shown against the limit of 83, and a missing record is seeded
        // as wins "0" and bouts "0".
        if (pegarPartidas == null) {
            vitorias.salvarUsuarioPreferencia("0", "0");
            contarPartidas.setText("0/83");
        } else {
            contarPartidas.setText(pegarPartidas + "/83");
        }

        // Fixes the orientation to portrait and keeps the screen on while this window is shown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        textViewNome = (TextView) findViewById(R.id.mMeunome);
        salvar = new Salvar(MainActivity.this);
        String nome = salvar.getDadosUsuario().get("nome");
        textViewNome.setText(nome);
        minhaImagem = (RelativeLayout) findViewById(R.id.imageVisibilte);
        verFoto = (ImageView) findViewById(R.id.fotoGrande);
        // onDestroy releases soundPool on every path, so it must be created here each time.
        carregarSoundPool();

        // The completion listener releases the player as soon as the intro ends, so the intro
        // needs no extra cleanup.
        if (audio) {
            audio = false;
            mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.inicio);
            mediaPlayer.start();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });
        }
    }

    /**
     * Creates the effect pool for the device's API level and queues all eleven samples. volume is
     * the music stream's current level as a fraction of its maximum; for example, 6 of 15 gives
     * 0.4. Every play call uses that fraction for both channels.
     */
    public void carregarSoundPool() {

        // AudioManager audio settings for adjusting the volume
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // The cast to float happens before the division, so the ratio keeps its fraction and does
        // not round down to 0 or 1 as an integer division would.
        volume = (float) audioManager.getStreamVolume(streamType) / audioManager.getStreamMaxVolume(streamType);

        // Hardware volume keys control the music stream
        this.setVolumeControlStream(streamType);

        // For Android SDK >= 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Game usage with sonification content marks these as short interface effects rather
            // than music.
            AudioAttributes audioAttrib = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();

            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS);

            this.soundPool = builder.build();
        }
        // for Android SDK < 21
        else {
            // SoundPool(int maxStreams, int streamType, int srcQuality)
            soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }

        // When Sound Pool load complete.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // The first of the eleven samples to finish sets loaded; the status argument is
                // not checked.
                loaded = true;
            }
        });

        // Each load returns a sample id, and the play calls pass that id back. All samples get
        // priority 1.
        daishi = this.soundPool.load(this, R.raw.daishi, 1);
        double_pop = this.soundPool.load(this, R.raw.double_pop, 1);
        eliminado = this.soundPool.load(this, R.raw.eliminado, 1);
        robot = this.soundPool.load(this, R.raw.robot, 1);
        torneio = this.soundPool.load(this, R.raw.torneio, 1);
        zeno = this.soundPool.load(this, R.raw.zeno, 1);
        zeno2 = this.soundPool.load(this, R.raw.zeno2, 1);
        inicio = this.soundPool.load(this, R.raw.inicio, 1);
        metade = this.soundPool.load(this, R.raw.metade, 1);
        hakai = this.soundPool.load(this, R.raw.hakai, 1);
        blip_bleep = this.soundPool.load(this, R.raw.blip_bleep, 1);
    }

    /**
     * Closes the photo overlay and clears ativar, so the next back press moves on to the next
     * check.
     */
    public void fecharFoto(View v) {
        ativar = false;
        minhaImagem.setVisibility(View.GONE);
        if (loaded) {

            myStreamId = this.soundPool.play(this.double_pop, volume,
                    volume, 1, 0, 1f);
        }
    }

    /**
     * Leaves for the ranking screen. pararTempo false stops the countdown from posting again, and
     * the saved time lets the next instance resume it.
     */
    public void playAgainst(View v) {
        if (loaded) {

            myStreamId = this.soundPool.play(this.double_pop, volume,
                    volume, 1, 0, 1f);
        }
        pararTempo = false;
        startActivity(new Intent(MainActivity.this, Ranking.class));
        finish();

    }

    /**
     * Shows the player's own photo in the overlay, with the progress bar visible while Glide loads
     * it. When the stored number matches either of two fixed values, it also removes one child
     * from each of the four chat nodes that holds more than 120 children.
     */
    public void mNome(View v) {
        contar = 0;
        if (loaded) {

            myStreamId = this.soundPool.play(this.double_pop, volume,
                    volume, 1, 0, 1f);
        }
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progresso);
        progressBar.setVisibility(View.VISIBLE);

        minhaImagem.setVisibility(View.VISIBLE);

        String imagem = salvar.getDadosUsuario().get("imagem");

        ativar = true;
        minhaImagem.setVisibility(View.VISIBLE);
        Glide.with(MainActivity.this).load(imagem).into(verFoto);

        // Only these two stored number values run the chat maintenance below; for any other value
        // the method just shows the photo.
        if (pegarNumero.equals("5511955550100") || pegarNumero.equals("0123456789abcdef")) {

            final Query q;
            q = FirebaseDatabase.getInstance().getReference().child("ChatEspanhol");
            // The query follows only the child with the lowest value. Attaching the listener makes
            // onChildAdded fire for that child, and its key becomes the removal candidate.
            q.orderByValue().limitToFirst(1).addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    String id = dataSnapshot.getKey();

                    // This single read is attached to the reference q, not to the limited query,
                    // so it counts every child of the node and shows the count in a toast.
                    q.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            chatEspanholCount = dataSnapshot.getChildrenCount();
                            String novo = Long.toString(chatEspanholCount);
                            Toast.makeText(MainActivity.this, novo, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

                    // The removal check uses the count from an earlier completed read, because the
                    // read above finishes later. On the first callback the count is still null and
                    // nothing is removed. With 121 children counted, the lowest-valued child is
                    // removed.
                    if (chatEspanholCount != null) {

                        if (chatEspanholCount > 120) {
                            FirebaseDatabase.getInstance().getReference().child("ChatEspanhol").child(id).removeValue();
                        }
                    }
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {

                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            // The same steps run for the Portuguese chat node, with chatPortuguesCount as its own
            // count.
            final Query q1;
            q1 = FirebaseDatabase.getInstance().getReference().child("ChatPortugues");
            q1.orderByValue().limitToFirst(1).addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    String id = dataSnapshot.getKey();

                    q1.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            chatPortuguesCount = dataSnapshot.getChildrenCount();
                            String novo = Long.toString(chatPortuguesCount);
                            Toast.makeText(MainActivity.this, novo, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

                    if (chatPortuguesCount != null) {

                        if (chatPortuguesCount > 120) {
                            FirebaseDatabase.getInstance().getReference().child("ChatPortugues").child(id).removeValue();
                        }
                    }
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {

                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });


            // The same steps again for the Japanese chat node, using chatJaponesCount.
            final Query q2;
            q2 = FirebaseDatabase.getInstance().getReference().child("ChatJapones");
            q2.orderByValue().limitToFirst(1).addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    String id = dataSnapshot.getKey();

                    q2.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            chatJaponesCount = dataSnapshot.getChildrenCount();
                            String novo = Long.toString(chatJaponesCount);
                            Toast.makeText(MainActivity.this, novo, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

                    if (chatJaponesCount != null) {

                        if (chatJaponesCount > 120) {
                            FirebaseDatabase.getInstance().getReference().child("ChatJapones").child(id).removeValue();
                        }
                    }
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {

                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            // The same steps for the English chat node, using chatInglesCount; all four limits are
            // the same 120.
            final Query q3;
            q3 = FirebaseDatabase.getInstance().getReference().child("ChatIngles");
            q3.orderByValue().limitToFirst(1).addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    String id = dataSnapshot.getKey();

                    q3.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            chatInglesCount = dataSnapshot.getChildrenCount();
                            String novo = Long.toString(chatInglesCount);
                            Toast.makeText(MainActivity.this, novo, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

                    if (chatInglesCount != null) {

                        if (chatInglesCount > 120) {
                            FirebaseDatabase.getInstance().getReference().child("ChatIngles").child(id).removeValue();
                        }
                    }
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {

                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

        }
    }

    /**
     * Opens the overlay with the opponent's picture. Against the robot it shows the bundled bot
     * image and plays the robot sound. Otherwise it loads pegarImagem with Glide, or a fixed
     * fallback image when that is null. The progress bar is hidden first and shown again only on
     * the Glide path.
     */
    public void bot(View v) {

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progresso);
        progressBar.setVisibility(View.GONE);

        // The comparison uses the localized robot label that onCreate stores when no other
        // opponent name was set.
        if (amigosJogar.equals(getString(R.string.robor))) {
            if (loaded) {

                myStreamId = this.soundPool.play(this.robot, volume,
                        volume, 1, 0, 1f);
            }

            minhaImagem.setVisibility(View.VISIBLE);
            ativar = true;
            verFoto.setImageResource(R.drawable.bot2);

        } else {
            if (loaded) {

                myStreamId = this.soundPool.play(this.double_pop, volume,
                        volume, 1, 0, 1f);
            }
            ProgressBar progressBar2 = (ProgressBar) findViewById(R.id.progresso);
            progressBar2.setVisibility(View.VISIBLE);

            minhaImagem.setVisibility(View.VISIBLE);

            String imagem = salvar.getDadosUsuario().get("imagem");

            // pegarImagem is static, so once the fallback is assigned here it stays in place for
            // later calls and instances.
            if (pegarImagem == null) {
                pegarImagem = "https://1.bp.blogspot.com/-9dD50vQZ5jg/Wo6f6-s2v4I/AAAAAAAAArI/SVxGeQzyFVwBYiIMDHFsKde2DgXBRabcACLcBGAs/s1600/fotoperfil.png";
            }

            ativar = true;
            minhaImagem.setVisibility(View.VISIBLE);
            Glide.with(MainActivity.this).load(pegarImagem).into(verFoto);
        }
    }

    /**
     * Plays the daishi effect once the pool has loaded. zeno1 and zeno2 below do the same for
     * their samples.
     */
    public void daish(View v) {

        if (loaded) {

            myStreamId = this.soundPool.play(this.daishi, volume,
                    volume, 1, 0, 1f);
        }
    }

    public void zeno1(View v) {

        if (loaded) {

            myStreamId = this.soundPool.play(this.zeno, volume,
                    volume, 1, 0, 1f);
        }
    }

    public void zeno2(View v) {

        if (loaded) {

            myStreamId = this.soundPool.play(this.zeno2, volume,
                    volume, 1, 0, 1f);
        }
    }

    /**
     * Starts a tournament when no bouts have been counted and no countdown is running. Otherwise
     * it only clears the arena for the next pick.
     */
    public void inicio(View v) {

        pegarPartidas = vitorias.getDadosUsuario().get("partidads");
        pegarVitorias = vitorias.getDadosUsuario().get("vitorias");

        // comecar is false while any countdown runs, so a second press cannot post a second timer
        // chain.
        if (pegarPartidas.equals("0") && comecar) {
            comecar = false;
            terminar = true;
            mudar = "01";
            // Each tournament lasts ten minutes. The time is saved as 10:00 and read back below,
            // so the new countdown starts from the stored strings.
            salvarTempo.salvarUsuarioPreferencia("10", "0");

            casa = new ArrayList<>();
            if (casa.isEmpty()) {
                for (int i = 1; i < 84; i++) {
                    casaNumero = Integer.toString(i);
                    casa.add(casaNumero);
                }
            }

            // The bout count returns to "0" and the wins are kept.
            vitorias.salvarUsuarioPreferencia(pegarVitorias, "0");

            if (loaded) {

                myStreamId = this.soundPool.play(this.torneio, volume,
                        volume, 1, 0, 1f);
            }

            minutos = salvarTempo.getDadosUsuario().get("minutos");
            segundos = salvarTempo.getDadosUsuario().get("segundos");
            minutos2 = Integer.parseInt(minutos);
            segundos2 = Integer.parseInt(segundos);

            // Same tick as in onCreate. Starting from 10:00, the first tick after one second shows
            // 10:00, and the display first reaches 9:59 on the second tick.
            relogio.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (segundos2 == -1) {
                        segundos2 = 59;
                        minutos2--;
                    }

                    minutos = Integer.toString(minutos2);
                    segundos = Integer.toString(segundos2);
                    if (segundos2 < 10) {
                        tempo.setText(minutos + ":0" + segundos);
                        salvarTempo.salvarUsuarioPreferencia(minutos, segundos);
                    } else {
                        tempo.setText(minutos + ":" + segundos);
                        salvarTempo.salvarUsuarioPreferencia(minutos, segundos);
                    }

                    // This end block matches the one in onCreate; a change to either one has to be
                    // copied to the other, or tournaments would end differently depending on where
                    // the countdown started.
                    if (minutos2 == 0 && segundos2 == 0) {
                        comecar = true;
                        if (terminar) {
                            terminar = false;
                            uUniverso2 = 0;
                            uUniverso3 = 0;
                            uUniverso4 = 0;
                            uUniverso6 = 0;
                            uUniverso7 = 0;
                            uUniverso9 = 0;
                            uUniverso10 = 0;
                            uUniverso11 = 0;

                            alterar2 = true;
                            alterar3 = true;
                            alterar4 = true;
                            alterar6 = true;
                            alterar7 = true;
                            alterar9 = true;
                            alterar10 = true;
                            alterar11 = true;

                            casa = new ArrayList<>();
                            for (int i = 1; i < 84; i++) {
                                casaNumero = Integer.toString(i);
                                casa.add(casaNumero);
                            }

                            pegarVitorias = vitorias.getDadosUsuario().get("vitorias");

                            vitorias.salvarUsuarioPreferencia(pegarVitorias, "0");

                            pegarCont1 = contarPlay1Play2.getDadosUsuario().get("play1");
                            pegarCont2 = contarPlay1Play2.getDadosUsuario().get("play2");
                            contarPlay1Play2.salvarUsuarioPreferencia("0", "0");
                            casa = null;

                            // Same rule as everywhere else: player 1 needs strictly more bout wins
                            // than player 2.
                            if (Integer.parseInt(pegarCont1) > Integer.parseInt(pegarCont2)) {

                                String imagem = salvar.getDadosUsuario().get("imagem");
                                String nome = salvar.getDadosUsuario().get("nome");
                                String numero = salvar.getDadosUsuario().get("numero");

                                pegarVitorias = Integer.toString(Integer.parseInt(pegarVitorias) + 1);
                                vitorias.salvarUsuarioPreferencia(pegarVitorias, "0");

                                FirebaseDatabase.getInstance().getReference().child("Ranking")
                                        .child(numero).setValue(new RankingLista(imagem, nome,
                                        pegarVitorias, numero), Integer.parseInt(pegarVitorias));

                                String telefone = preferencias.getDadosUsuario().get("telefone");

                                FirebaseDatabase.getInstance().getReference().child("Pontuacao2")
                                        .child(telefone).child("Pontos").setValue(pegarVitorias);

                                Intent intent = new Intent(MainActivity.this, Ganhar.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();

                            } else {

                                Intent intent = new Intent(MainActivity.this, Perder.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        }
                        return;
                    }

                    if (pararTempo) {
                        relogio.postDelayed(this, 1000);
                    }
                    segundos2--;
                }
            }, 1000);
            // Clears the arena for the first pick: elimination marks hidden, both power labels at
            // 0 and placeholder images in both slots.
            mPlay1.setVisibility(View.GONE);
            mPlay2.setVisibility(View.GONE);
            botaoInicial.setText(getString(R.string.novo_raund));
            play2Text.setText("PW 0");
            play1Text.setText("PW 0");

            Glide.with(MainActivity.this)
                    .load(R.drawable.tocar)
                    .into(imageView1);
            Glide.with(MainActivity.this)
                    .load(R.drawable.interrogacao)
                    .into(imageView2);
        } else {

            // This branch also runs during a tournament. It clears the last bout's result so the
            // next pick starts from an empty arena.
            if (loaded) {

                myStreamId = this.soundPool.play(this.double_pop, volume,
                        volume, 1, 0, 1f);
            }

            mPlay1.setVisibility(View.GONE);
            mPlay2.setVisibility(View.GONE);
            // mudar returns to "01" so oponentes opens the universe list instead of showing the
            // new-round notice.
            mudar = "01";
            play2Text.setText("PW 0");
            play1Text.setText("PW 0");

            Glide.with(MainActivity.this)
                    .load(R.drawable.tocar)
                    .into(imageView1);
            Glide.with(MainActivity.this)
                    .load(R.drawable.interrogacao)
                    .into(imageView2);
        }
    }

    /**
     * Decides what the opponent button does, in this order: end the tournament when all eight
     * universes are full, show the finished state at 83 bouts, ask the player to start when
     * nothing has begun, show the new-round notice when mudar is "00", and otherwise open the
     * universe list.
     */
    public void oponentes() {

// Apos passar por todos os universos resetar e anunciar o vencedor.

        if (uUniverso2 == 10 && uUniverso3 == 10 && uUniverso4 == 10
                && uUniverso6 == 11 && uUniverso7 == 12 && uUniverso9 == 10
                && uUniverso10 == 10 && uUniverso11 == 10) {

            // The tournament ends here, so the countdown must not announce a result at 0:00.
            terminar = false;
            // Only the counters are zeroed here. The alterar flags keep their values, and casa is
            // set to null below.
            uUniverso2 = 0;
            uUniverso3 = 0;
            uUniverso4 = 0;
            uUniverso6 = 0;
            uUniverso7 = 0;
            uUniverso9 = 0;
            uUniverso10 = 0;
            uUniverso11 = 0;

            pegarVitorias = vitorias.getDadosUsuario().get("vitorias");

            vitorias.salvarUsuarioPreferencia(pegarVitorias, "0");

            pegarCont1 = contarPlay1Play2.getDadosUsuario().get("play1");
            pegarCont2 = contarPlay1Play2.getDadosUsuario().get("play2");
            contarPlay1Play2.salvarUsuarioPreferencia("0", "0");
            casa = null;

            // Player 1 needs strictly more bout wins than player 2, the same rule the countdown
            // applies at 0:00.
            if (Integer.parseInt(pegarCont1) > Integer.parseInt(pegarCont2)) {

                String imagem = salvar.getDadosUsuario().get("imagem");
                String nome = salvar.getDadosUsuario().get("nome");
                String numero = salvar.getDadosUsuario().get("numero");

                pegarVitorias = Integer.toString(Integer.parseInt(pegarVitorias) + 1);
                vitorias.salvarUsuarioPreferencia(pegarVitorias, "0");

                FirebaseDatabase.getInstance().getReference().child("Ranking")
                        .child(numero).setValue(new RankingLista(imagem, nome,
                        pegarVitorias, numero), Integer.parseInt(pegarVitorias));

                String telefone = preferencias.getDadosUsuario().get("telefone");

                FirebaseDatabase.getInstance().getReference().child("Pontuacao2")
                        .child(telefone).child("Pontos").setValue(pegarVitorias);

                Intent intent = new Intent(MainActivity.this, Ganhar.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

            } else {

                Intent intent = new Intent(MainActivity.this, Perder.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }

        // finish above does not leave the method, so this part still runs on the call that ended
        // the tournament.
        pegarPartidas = vitorias.getDadosUsuario().get("partidads");
        // At 83 bouts the screen stops taking touches and the countdown is cut to 0:03. Four more
        // ticks show 0:03 to 0:00, and the 0:00 tick announces the result.
        if (pegarPartidas.equals("83")) {

            win.setText(getString(R.string.finalizado));
            win.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            if (loaded) {

                myStreamId = this.soundPool.play(this.double_pop, volume,
                        volume, 1, 0, 1f);
            }
            minutos2 = 0;
            segundos2 = 3;
        } else {
            if (loaded) {

                myStreamId = this.soundPool.play(this.double_pop, volume,
                        volume, 1, 0, 1f);
            }
            pegarPartidas = vitorias.getDadosUsuario().get("partidads");
            // A bout count of "0" while comecar is true means no tournament is running yet, so the
            // player is asked to start one.
            if (pegarPartidas.equals("0") && comecar) {
                View parentLayout = findViewById(android.R.id.content);
                Snackbar snackbar = Snackbar.make(parentLayout, getString(R.string.snack_start), Snackbar.LENGTH_LONG);
                snackbar.show();

            } else if (mudar.equals("00")) {
                View parentLayout = findViewById(android.R.id.content);
                Snackbar snackbar = Snackbar.make(parentLayout, getString(R.string.snack_new_round), Snackbar.LENGTH_LONG);
                snackbar.show();

            } else {
                // Opening the list sets lista, so the next back press closes the list first.
                eliminar1 = true;
                eliminar2 = true;
                lista = true;
                nomeUniverso = null;
                verListas.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens or closes the universe 2 fighter list while fewer than ten of its fighters have been
     * picked. The first open in a tournament rolls all ten powers, each from 1000 to 4999; later
     * opens reuse them. After ten picks the method plays the hakai sound and hides the universe 2
     * button.
     */
    public void universo2(View v) {

        // With the counter at 10 or more the else branch runs. After the tenth pick uUniverso2 is
        // 10, so the next tap retires the universe.
        if (uUniverso2 != 10 && uUniverso2 <= 10) {

            if (alterar2) {
                alterar2 = false;
                TextView textView1 = (TextView) findViewById(R.id.c1);
                TextView textView2 = (TextView) findViewById(R.id.c2);
                TextView textView3 = (TextView) findViewById(R.id.c3);
                TextView textView4 = (TextView) findViewById(R.id.c4);
                TextView textView5 = (TextView) findViewById(R.id.c5);
                TextView textView6 = (TextView) findViewById(R.id.c6);
                TextView textView7 = (TextView) findViewById(R.id.c7);
                TextView textView8 = (TextView) findViewById(R.id.c8);
                TextView textView9 = (TextView) findViewById(R.id.c9);
                TextView textView10 = (TextView) findViewById(R.id.c10);

                // Each roll uses a new Random, so values are independent and can repeat within or
                // across universes.
                if (dividir) {
                    universo2Power1 = new Random().nextInt(4000) + 1000;
                    textView1.setText("PW " + Integer.toString(universo2Power1));
                }

                if (dividir) {
                    universo2Power2 = new Random().nextInt(4000) + 1000;
                    textView2.setText("PW " + Integer.toString(universo2Power2));
                }

                if (dividir) {
                    universo2Power3 = new Random().nextInt(4000) + 1000;
                    textView3.setText("PW " + Integer.toString(universo2Power3));
                }

                if (dividir) {
                    universo2Power4 = new Random().nextInt(4000) + 1000;
                    textView4.setText("PW " + Integer.toString(universo2Power4));
                }

                if (dividir) {
                    universo2Power5 = new Random().nextInt(4000) + 1000;
                    textView5.setText("PW " + Integer.toString(universo2Power5));
                }

                if (dividir) {
                    universo2Power6 = new Random().nextInt(4000) + 1000;
                    textView6.setText("PW " + Integer.toString(universo2Power6));
                }

                if (dividir) {
                    universo2Power7 = new Random().nextInt(4000) + 1000;
                    textView7.setText("PW " + Integer.toString(universo2Power7));
                }

                if (dividir) {
                    universo2Power8 = new Random().nextInt(4000) + 1000;
                    textView8.setText("PW " + Integer.toString(universo2Power8));
                }

                if (dividir) {
                    universo2Power9 = new Random().nextInt(4000) + 1000;
                    textView9.setText("PW " + Integer.toString(universo2Power9));
                }

                if (dividir) {
                    universo2Power10 = new Random().nextInt(4000) + 1000;
                    textView10.setText("PW " + Integer.toString(universo2Power10));
                }
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo2layout);
            // univ2 starts true, so the first tap opens the list and the next one closes it.
            if (univ2) {
                univ2 = false;
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                univ2 = true;
                linearLayout.setVisibility(View.GONE);
            }
        } else {
            if (loaded) {

                myStreamId = this.soundPool.play(this.hakai, volume,
                        volume, 1, 0, 1f);
            }

            // universo2 is the universe button itself, a different view from universo2layout,
            // which holds the fighter list.
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo2);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same as universo2, for universe 3: labels c11 to c20, counter uUniverso3, flags alterar3 and
     * univ3.
     */
    public void universo3(View v) {
        if (uUniverso3 != 10 && uUniverso3 <= 10) {

            if (alterar3) {
                alterar3 = false;
                TextView textView1 = (TextView) findViewById(R.id.c11);
                TextView textView2 = (TextView) findViewById(R.id.c12);
                TextView textView3 = (TextView) findViewById(R.id.c13);
                TextView textView4 = (TextView) findViewById(R.id.c14);
                TextView textView5 = (TextView) findViewById(R.id.c15);
                TextView textView6 = (TextView) findViewById(R.id.c16);
                TextView textView7 = (TextView) findViewById(R.id.c17);
                TextView textView8 = (TextView) findViewById(R.id.c18);
                TextView textView9 = (TextView) findViewById(R.id.c19);
                TextView textView10 = (TextView) findViewById(R.id.c20);

                if (dividir) {
                    universo3Power1 = new Random().nextInt(4000) + 1000;
                    textView1.setText("PW " + Integer.toString(universo3Power1));
                }

                if (dividir) {
                    universo3Power2 = new Random().nextInt(4000) + 1000;
                    textView2.setText("PW " + Integer.toString(universo3Power2));
                }

                if (dividir) {
                    universo3Power3 = new Random().nextInt(4000) + 1000;
                    textView3.setText("PW " + Integer.toString(universo3Power3));
                }

                if (dividir) {
                    universo3Power4 = new Random().nextInt(4000) + 1000;
                    textView4.setText("PW " + Integer.toString(universo3Power4));
                }

                if (dividir) {
                    universo3Power5 = new Random().nextInt(4000) + 1000;
                    textView5.setText("PW " + Integer.toString(universo3Power5));
                }

                if (dividir) {
                    universo3Power6 = new Random().nextInt(4000) + 1000;
                    textView6.setText("PW " + Integer.toString(universo3Power6));
                }

                if (dividir) {
                    universo3Power7 = new Random().nextInt(4000) + 1000;
                    textView7.setText("PW " + Integer.toString(universo3Power7));
                }

                if (dividir) {
                    universo3Power8 = new Random().nextInt(4000) + 1000;
                    textView8.setText("PW " + Integer.toString(universo3Power8));
                }

                if (dividir) {
                    universo3Power9 = new Random().nextInt(4000) + 1000;
                    textView9.setText("PW " + Integer.toString(universo3Power9));
                }

                if (dividir) {
                    universo3Power10 = new Random().nextInt(4000) + 1000;
                    textView10.setText("PW " + Integer.toString(universo3Power10));
                }
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo3layout);
            if (univ3) {
                univ3 = false;
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                univ3 = true;
                linearLayout.setVisibility(View.GONE);
            }
        } else {
            if (loaded) {

                myStreamId = this.soundPool.play(this.hakai, volume,
                        volume, 1, 0, 1f);
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo3);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same again for universe 4, with labels c21 to c30 and a limit of 10.
     */
    public void universo4(View v) {
        if (uUniverso4 != 10 && uUniverso4 <= 10) {

            if (alterar4) {
                alterar4 = false;
                TextView textView1 = (TextView) findViewById(R.id.c21);
                TextView textView2 = (TextView) findViewById(R.id.c22);
                TextView textView3 = (TextView) findViewById(R.id.c23);
                TextView textView4 = (TextView) findViewById(R.id.c24);
                TextView textView5 = (TextView) findViewById(R.id.c25);
                TextView textView6 = (TextView) findViewById(R.id.c26);
                TextView textView7 = (TextView) findViewById(R.id.c27);
                TextView textView8 = (TextView) findViewById(R.id.c28);
                TextView textView9 = (TextView) findViewById(R.id.c29);
                TextView textView10 = (TextView) findViewById(R.id.c30);

                if (dividir) {
                    universo4Power1 = new Random().nextInt(4000) + 1000;
                    textView1.setText("PW " + Integer.toString(universo4Power1));
                }

                if (dividir) {
                    universo4Power2 = new Random().nextInt(4000) + 1000;
                    textView2.setText("PW " + Integer.toString(universo4Power2));
                }

                if (dividir) {
                    universo4Power3 = new Random().nextInt(4000) + 1000;
                    textView3.setText("PW " + Integer.toString(universo4Power3));
                }

                if (dividir) {
                    universo4Power4 = new Random().nextInt(4000) + 1000;
                    textView4.setText("PW " + Integer.toString(universo4Power4));
                }

                if (dividir) {
                    universo4Power5 = new Random().nextInt(4000) + 1000;
                    textView5.setText("PW " + Integer.toString(universo4Power5));
                }

                if (dividir) {
                    universo4Power6 = new Random().nextInt(4000) + 1000;
                    textView6.setText("PW " + Integer.toString(universo4Power6));
                }

                if (dividir) {
                    universo4Power7 = new Random().nextInt(4000) + 1000;
                    textView7.setText("PW " + Integer.toString(universo4Power7));
                }

                if (dividir) {
                    universo4Power8 = new Random().nextInt(4000) + 1000;
                    textView8.setText("PW " + Integer.toString(universo4Power8));
                }

                if (dividir) {
                    universo4Power9 = new Random().nextInt(4000) + 1000;
                    textView9.setText("PW " + Integer.toString(universo4Power9));
                }

                if (dividir) {
                    universo4Power10 = new Random().nextInt(4000) + 1000;
                    textView10.setText("PW " + Integer.toString(universo4Power10));
                }
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo4layout);
            if (univ4) {
                univ4 = false;
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                univ4 = true;
                linearLayout.setVisibility(View.GONE);
            }

        } else {
            if (loaded) {

                myStreamId = this.soundPool.play(this.hakai, volume,
                        volume, 1, 0, 1f);
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo4);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Universe 6 has eleven fighters, so its limit is 11 and its labels run from c31 to c41.
     */
    public void universo6(View v) {
        if (uUniverso6 != 11 && uUniverso6 <= 11) {

            if (alterar6) {
                alterar6 = false;
                TextView textView1 = (TextView) findViewById(R.id.c31);
                TextView textView2 = (TextView) findViewById(R.id.c32);
                TextView textView3 = (TextView) findViewById(R.id.c33);
                TextView textView4 = (TextView) findViewById(R.id.c34);
                TextView textView5 = (TextView) findViewById(R.id.c35);
                TextView textView6 = (TextView) findViewById(R.id.c36);
                TextView textView7 = (TextView) findViewById(R.id.c37);
                TextView textView8 = (TextView) findViewById(R.id.c38);
                TextView textView9 = (TextView) findViewById(R.id.c39);
                TextView textView10 = (TextView) findViewById(R.id.c40);
                TextView textView11 = (TextView) findViewById(R.id.c41);

                if (dividir) {
                    universo6Power1 = new Random().nextInt(4000) + 1000;
                    textView1.setText("PW " + Integer.toString(universo6Power1));
                }

                if (dividir) {
                    universo6Power2 = new Random().nextInt(4000) + 1000;
                    textView2.setText("PW " + Integer.toString(universo6Power2));
                }

                if (dividir) {
                    universo6Power3 = new Random().nextInt(4000) + 1000;
                    textView3.setText("PW " + Integer.toString(universo6Power3));
                }

                if (dividir) {
                    universo6Power4 = new Random().nextInt(4000) + 1000;
                    textView4.setText("PW " + Integer.toString(universo6Power4));
                }

                if (dividir) {
                    universo6Power5 = new Random().nextInt(4000) + 1000;
                    textView5.setText("PW " + Integer.toString(universo6Power5));
                }

                if (dividir) {
                    universo6Power6 = new Random().nextInt(4000) + 1000;
                    textView6.setText("PW " + Integer.toString(universo6Power6));
                }

                if (dividir) {
                    universo6Power7 = new Random().nextInt(4000) + 1000;
                    textView7.setText("PW " + Integer.toString(universo6Power7));
                }

                if (dividir) {
                    universo6Power8 = new Random().nextInt(4000) + 1000;
                    textView8.setText("PW " + Integer.toString(universo6Power8));
                }

                if (dividir) {
                    universo6Power9 = new Random().nextInt(4000) + 1000;
                    textView9.setText("PW " + Integer.toString(universo6Power9));
                }

                if (dividir) {
                    universo6Power10 = new Random().nextInt(4000) + 1000;
                    textView10.setText("PW " + Integer.toString(universo6Power10));
                }

                if (dividir) {
                    universo6Power11 = new Random().nextInt(4000) + 1000;
                    textView11.setText("PW " + Integer.toString(universo6Power11));
                }
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo6layout);
            if (univ6) {
                univ6 = false;
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                univ6 = true;
                linearLayout.setVisibility(View.GONE);
            }

        } else {
            if (loaded) {

                myStreamId = this.soundPool.play(this.hakai, volume,
                        volume, 1, 0, 1f);
            }
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo6);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Universe 7 has twelve fighters and a limit of 12. textView1 is c51 and shows
     * universo7Power10. c42 to c50 show powers 1 to 9, and c52 and c53 show powers 11 and 12.
     */
    public void universo7(View v) {
        if (uUniverso7 != 12 && uUniverso7 <= 12) {

            if (alterar7) {
                alterar7 = false;
                TextView textView1 = (TextView) findViewById(R.id.c51);
                TextView textView2 = (TextView) findViewById(R.id.c42);
                TextView textView3 = (TextView) findViewById(R.id.c43);
                TextView textView4 = (TextView) findViewById(R.id.c44);
                TextView textView5 = (TextView) findViewById(R.id.c45);
                TextView textView6 = (TextView) findViewById(R.id.c46);
                TextView textView7 = (TextView) findViewById(R.id.c47);
                TextView textView8 = (TextView) findViewById(R.id.c48);
                TextView textView9 = (TextView) findViewById(R.id.c49);
                TextView textView10 = (TextView) findViewById(R.id.c50);
                TextView textView11 = (TextView) findViewById(R.id.c52);
                TextView textView12 = (TextView) findViewById(R.id.c53);

                if (dividir) {
                    universo7Power1 = new Random().nextInt(4000) + 1000;
                    textView2.setText("PW " + Integer.toString(universo7Power1));
                }

                if (dividir) {
                    universo7Power2 = new Random().nextInt(4000) + 1000;
                    textView3.setText("PW " + Integer.toString(universo7Power2));
                }

                if (dividir) {
                    universo7Power3 = new Random().nextInt(4000) + 1000;
                    textView4.setText("PW " + Integer.toString(universo7Power3));
                }

                if (dividir) {
                    universo7Power4 = new Random().nextInt(4000) + 1000;
                    textView5.setText("PW " + Integer.toString(universo7Power4));
                }

                if (dividir) {
                    universo7Power5 = new Random().nextInt(4000) + 1000;
                    textView6.setText("PW " + Integer.toString(universo7Power5));
                }

                if (dividir) {
                    universo7Power6 = new Random().nextInt(4000) + 1000;
                    textView7.setText("PW " + Integer.toString(universo7Power6));
                }

                if (dividir) {
                    universo7Power7 = new Random().nextInt(4000) + 1000;
                    textView8.setText("PW " + Integer.toString(universo7Power7));
                }

                if (dividir) {
                    universo7Power8 = new Random().nextInt(4000) + 1000;
                    textView9.setText("PW " + Integer.toString(universo7Power8));
                }

                if (dividir) {
                    universo7Power9 = new Random().nextInt(4000) + 1000;
                    textView10.setText("PW " + Integer.toString(universo7Power9));
                }

                if (dividir) {
                    universo7Power10 = new Random().nextInt(4000) + 1000;
                    textView1.setText("PW " + Integer.toString(universo7Power10));
                }

                if (dividir) {
                    universo7Power11 = new Random().nextInt(4000) + 1000;
                    textView11.setText("PW " + Integer.toString(universo7Power11));
                }

                if (dividir) {
                    universo7Power12 = new Random().nextInt(4000) + 1000;
                    textView12.setText("PW " + Integer.toString(universo7Power12));
                }
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo7layout);
            if (univ7) {
                univ7 = false;
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                univ7 = true;
                linearLayout.setVisibility(View.GONE);
            }

        } else {
            if (loaded) {

                myStreamId = this.soundPool.play(this.hakai, volume,
                        volume, 1, 0, 1f);
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo7);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Universe 9 uses labels c54 to c63 and a limit of 10.
     */
    public void universo9(View v) {
        if (uUniverso9 != 10 && uUniverso9 <= 10) {

            if (alterar9) {
                alterar9 = false;

                TextView textView1 = (TextView) findViewById(R.id.c54);
                TextView textView2 = (TextView) findViewById(R.id.c55);
                TextView textView3 = (TextView) findViewById(R.id.c56);
                TextView textView4 = (TextView) findViewById(R.id.c57);
                TextView textView5 = (TextView) findViewById(R.id.c58);
                TextView textView6 = (TextView) findViewById(R.id.c59);
                TextView textView7 = (TextView) findViewById(R.id.c60);
                TextView textView8 = (TextView) findViewById(R.id.c61);
                TextView textView9 = (TextView) findViewById(R.id.c62);
                TextView textView10 = (TextView) findViewById(R.id.c63);

                if (dividir) {
                    universo9Power1 = new Random().nextInt(4000) + 1000;
                    textView1.setText("PW " + Integer.toString(universo9Power1));
                }

                if (dividir) {
                    universo9Power2 = new Random().nextInt(4000) + 1000;
                    textView2.setText("PW " + Integer.toString(universo9Power2));
                }

                if (dividir) {
                    universo9Power3 = new Random().nextInt(4000) + 1000;
                    textView3.setText("PW " + Integer.toString(universo9Power3));
                }

                if (dividir) {
                    universo9Power4 = new Random().nextInt(4000) + 1000;
                    textView4.setText("PW " + Integer.toString(universo9Power4));
                }

                if (dividir) {
                    universo9Power5 = new Random().nextInt(4000) + 1000;
                    textView5.setText("PW " + Integer.toString(universo9Power5));
                }

                if (dividir) {
                    universo9Power6 = new Random().nextInt(4000) + 1000;
                    textView6.setText("PW " + Integer.toString(universo9Power6));
                }

                if (dividir) {
                    universo9Power7 = new Random().nextInt(4000) + 1000;
                    textView7.setText("PW " + Integer.toString(universo9Power7));
                }

                if (dividir) {
                    universo9Power8 = new Random().nextInt(4000) + 1000;
                    textView8.setText("PW " + Integer.toString(universo9Power8));
                }

                if (dividir) {
                    universo9Power9 = new Random().nextInt(4000) + 1000;
                    textView9.setText("PW " + Integer.toString(universo9Power9));
                }

                if (dividir) {
                    universo9Power10 = new Random().nextInt(4000) + 1000;
                    textView10.setText("PW " + Integer.toString(universo9Power10));
                }
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo9layout);
            if (univ9) {
                univ9 = false;
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                univ9 = true;
                linearLayout.setVisibility(View.GONE);
            }

        } else {
            if (loaded) {

                myStreamId = this.soundPool.play(this.hakai, volume,
                        volume, 1, 0, 1f);
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo9);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Universe 10 uses labels c64 to c73 and a limit of 10.
     */
    public void universo10(View v) {
        if (uUniverso10 != 10 && uUniverso10 <= 10) {

            if (alterar10) {
                alterar10 = false;
                TextView textView1 = (TextView) findViewById(R.id.c64);
                TextView textView2 = (TextView) findViewById(R.id.c65);
                TextView textView3 = (TextView) findViewById(R.id.c66);
                TextView textView4 = (TextView) findViewById(R.id.c67);
                TextView textView5 = (TextView) findViewById(R.id.c68);
                TextView textView6 = (TextView) findViewById(R.id.c69);
                TextView textView7 = (TextView) findViewById(R.id.c70);
                TextView textView8 = (TextView) findViewById(R.id.c71);
                TextView textView9 = (TextView) findViewById(R.id.c72);
                TextView textView10 = (TextView) findViewById(R.id.c73);

                if (dividir) {
                    universo10Power1 = new Random().nextInt(4000) + 1000;
                    textView1.setText("PW " + Integer.toString(universo10Power1));
                }

                if (dividir) {
                    universo10Power2 = new Random().nextInt(4000) + 1000;
                    textView2.setText("PW " + Integer.toString(universo10Power2));
                }

                if (dividir) {
                    universo10Power3 = new Random().nextInt(4000) + 1000;
                    textView3.setText("PW " + Integer.toString(universo10Power3));
                }

                if (dividir) {
                    universo10Power4 = new Random().nextInt(4000) + 1000;
                    textView4.setText("PW " + Integer.toString(universo10Power4));
                }

                if (dividir) {
                    universo10Power5 = new Random().nextInt(4000) + 1000;
                    textView5.setText("PW " + Integer.toString(universo10Power5));
                }

                if (dividir) {
                    universo10Power6 = new Random().nextInt(4000) + 1000;
                    textView6.setText("PW " + Integer.toString(universo10Power6));
                }

                if (dividir) {
                    universo10Power7 = new Random().nextInt(4000) + 1000;
                    textView7.setText("PW " + Integer.toString(universo10Power7));
                }

                if (dividir) {
                    universo10Power8 = new Random().nextInt(4000) + 1000;
                    textView8.setText("PW " + Integer.toString(universo10Power8));
                }

                if (dividir) {
                    universo10Power9 = new Random().nextInt(4000) + 1000;
                    textView9.setText("PW " + Integer.toString(universo10Power9));
                }

                if (dividir) {
                    universo10Power10 = new Random().nextInt(4000) + 1000;
                    textView10.setText("PW " + Integer.toString(universo10Power10));
                }
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo10layout);
            if (univ10) {
                univ10 = false;
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                univ10 = true;
                linearLayout.setVisibility(View.GONE);
            }

        } else {
            if (loaded) {

                myStreamId = this.soundPool.play(this.hakai, volume,
                        volume, 1, 0, 1f);
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo10);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Universe 11 uses labels c74 to c83. Across the eight universes the labels c1 to c83 give one
     * label per fighter.
     */
    public void universo11(View v) {
        if (uUniverso11 != 10 && uUniverso11 <= 10) {
            if (alterar11) {
                alterar11 = false;
                TextView textView1 = (TextView) findViewById(R.id.c74);
                TextView textView2 = (TextView) findViewById(R.id.c75);
                TextView textView3 = (TextView) findViewById(R.id.c76);
                TextView textView4 = (TextView) findViewById(R.id.c77);
                TextView textView5 = (TextView) findViewById(R.id.c78);
                TextView textView6 = (TextView) findViewById(R.id.c79);
                TextView textView7 = (TextView) findViewById(R.id.c80);
                TextView textView8 = (TextView) findViewById(R.id.c81);
                TextView textView9 = (TextView) findViewById(R.id.c82);
                TextView textView10 = (TextView) findViewById(R.id.c83);

                if (dividir) {
                    universo11Power1 = new Random().nextInt(4000) + 1000;
                    textView1.setText("PW " + Integer.toString(universo11Power1));
                }

                if (dividir) {
                    universo11Power2 = new Random().nextInt(4000) + 1000;
                    textView2.setText("PW " + Integer.toString(universo11Power2));
                }

                if (dividir) {
                    universo11Power3 = new Random().nextInt(4000) + 1000;
                    textView3.setText("PW " + Integer.toString(universo11Power3));
                }

                if (dividir) {
                    universo11Power4 = new Random().nextInt(4000) + 1000;
                    textView4.setText("PW " + Integer.toString(universo11Power4));
                }

                if (dividir) {
                    universo11Power5 = new Random().nextInt(4000) + 1000;
                    textView5.setText("PW " + Integer.toString(universo11Power5));
                }

                if (dividir) {
                    universo11Power6 = new Random().nextInt(4000) + 1000;
                    textView6.setText("PW " + Integer.toString(universo11Power6));
                }

                if (dividir) {
                    universo11Power7 = new Random().nextInt(4000) + 1000;
                    textView7.setText("PW " + Integer.toString(universo11Power7));
                }

                if (dividir) {
                    universo11Power8 = new Random().nextInt(4000) + 1000;
                    textView8.setText("PW " + Integer.toString(universo11Power8));
                }

                if (dividir) {
                    universo11Power9 = new Random().nextInt(4000) + 1000;
                    textView9.setText("PW " + Integer.toString(universo11Power9));
                }

                if (dividir) {
                    universo11Power10 = new Random().nextInt(4000) + 1000;
                    textView10.setText("PW " + Integer.toString(universo11Power10));
                }
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo11layout);
            if (univ11) {
                univ11 = false;
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                univ11 = true;
                linearLayout.setVisibility(View.GONE);
            }
        } else {
            if (loaded) {

                myStreamId = this.soundPool.play(this.hakai, volume,
                        volume, 1, 0, 1f);
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.universo11);
            linearLayout.setVisibility(View.GONE);
        }
    }

    //universo2
    public void selecionarUni21(View v) {

        // Each fighter handler shows that fighter's image in the player slot, counts the pick for
        // its universe, hides that fighter so it cannot be picked twice in the tournament, and
        // starts a bout with its rolled power.
        Glide.with(MainActivity.this)
                .load(R.drawable.uni21)
                .into(imageView1);

        // Every universe 2 pick adds to this counter. At 10, universo2 retires the universe on its
        // next tap and oponentes counts universe 2 as full.
        uUniverso2 = uUniverso2 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni21);
        linearLayout.setVisibility(View.GONE);
        // pegarPoder carries the picked fighter's power into lutar, so it must be set before
        // the call.
        pegarPoder = universo2Power1;

        lutar();
    }

    /**
     * Second universe 2 fighter; same steps with universo2Power2.
     */
    public void selecionarUni22(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni22)
                .into(imageView1);

        uUniverso2 = uUniverso2 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni22);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo2Power2;
        lutar();
    }

    public void selecionarUni23(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni23)
                .into(imageView1);

        uUniverso2 = uUniverso2 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni23);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo2Power3;

        lutar();
    }

    public void selecionarUni24(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni24)
                .into(imageView1);

        uUniverso2 = uUniverso2 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni24);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo2Power4;

        lutar();
    }

    public void selecionarUni25(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni25)
                .into(imageView1);

        uUniverso2 = uUniverso2 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni25);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo2Power5;

        lutar();
    }

    public void selecionarUni26(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni26)
                .into(imageView1);

        uUniverso2 = uUniverso2 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni26);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo2Power6;

        lutar();
    }

    public void selecionarUni27(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni27)
                .into(imageView1);

        uUniverso2 = uUniverso2 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni27);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo2Power7;

        lutar();
    }

    public void selecionarUni28(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni28)
                .into(imageView1);

        uUniverso2 = uUniverso2 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni28);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo2Power8;

        lutar();
    }

    public void selecionarUni29(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni29)
                .into(imageView1);

        uUniverso2 = uUniverso2 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni29);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo2Power9;

        lutar();
    }

    public void selecionarUni210(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni210)
                .into(imageView1);

        uUniverso2 = uUniverso2 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni210);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo2Power10;

        lutar();
    }

    //universo3
    public void selecionarUni31(View v) {

        // Universe 3 handlers follow the same order, and pegarPoder must be set from the matching
        // universo3Power value before lutar reads it.
        Glide.with(MainActivity.this)
                .load(R.drawable.uni31)
                .into(imageView1);

        uUniverso3 = uUniverso3 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni31);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo3Power1;

        lutar();
    }

    public void selecionarUni32(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni32)
                .into(imageView1);

        uUniverso3 = uUniverso3 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni32);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo3Power2;

        lutar();
    }

    public void selecionarUni33(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni33)
                .into(imageView1);

        uUniverso3 = uUniverso3 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni33);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo3Power3;

        lutar();
    }

    public void selecionarUni34(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni34)
                .into(imageView1);

        uUniverso3 = uUniverso3 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni34);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo3Power4;

        lutar();
    }

    public void selecionarUni35(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni35)
                .into(imageView1);

        uUniverso3 = uUniverso3 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni35);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo3Power5;

        lutar();
    }

    public void selecionarUni36(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni36)
                .into(imageView1);

        uUniverso3 = uUniverso3 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni36);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo3Power6;

        lutar();
    }

    public void selecionarUni37(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni37)
                .into(imageView1);

        uUniverso3 = uUniverso3 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni37);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo3Power7;

        lutar();
    }

    public void selecionarUni38(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni38)
                .into(imageView1);

        uUniverso3 = uUniverso3 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni38);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo3Power8;

        lutar();
    }

    public void selecionarUni39(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni39)
                .into(imageView1);

        uUniverso3 = uUniverso3 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni39);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo3Power9;

        lutar();
    }

    public void selecionarUni310(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni310)
                .into(imageView1);

        uUniverso3 = uUniverso3 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni310);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo3Power10;

        lutar();
    }

    //universo4
    public void selecionarUni41(View v) {

        // Universe 4 handlers; each adds one to uUniverso4 and fights with its own universo4Power
        // value.
        Glide.with(MainActivity.this)
                .load(R.drawable.uni41)
                .into(imageView1);

        uUniverso4 = uUniverso4 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni41);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo4Power1;

        lutar();
    }

    public void selecionarUni42(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni42)
                .into(imageView1);

        uUniverso4 = uUniverso4 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni42);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo4Power2;

        lutar();
    }

    public void selecionarUni43(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni43)
                .into(imageView1);

        uUniverso4 = uUniverso4 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni43);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo4Power3;

        lutar();
    }

    public void selecionarUni44(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni44)
                .into(imageView1);

        uUniverso4 = uUniverso4 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni44);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo4Power4;

        lutar();
    }

    public void selecionarUni45(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni45)
                .into(imageView1);

        uUniverso4 = uUniverso4 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni45);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo4Power5;

        lutar();
    }

    public void selecionarUni46(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni46)
                .into(imageView1);

        uUniverso4 = uUniverso4 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni46);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo4Power6;

        lutar();
    }

    public void selecionarUni47(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni47)
                .into(imageView1);

        uUniverso4 = uUniverso4 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni47);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo4Power7;

        lutar();
    }

    public void selecionarUni48(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni48)
                .into(imageView1);

        uUniverso4 = uUniverso4 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni48);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo4Power8;

        lutar();
    }

    public void selecionarUni49(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni49)
                .into(imageView1);

        uUniverso4 = uUniverso4 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni49);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo4Power9;
        lutar();
    }

    public void selecionarUni410(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni410)
                .into(imageView1);

        uUniverso4 = uUniverso4 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni410);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo4Power10;

        lutar();
    }

    //universo6
    public void selecionarUni61(View v) {

        // Universe 6 has eleven handlers, so uUniverso6 reaches its limit of 11 only after every
        // one of them has been used.
        Glide.with(MainActivity.this)
                .load(R.drawable.uni61)
                .into(imageView1);

        uUniverso6 = uUniverso6 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni61);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo6Power1;

        lutar();
    }

    public void selecionarUni62(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni62)
                .into(imageView1);

        uUniverso6 = uUniverso6 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni62);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo6Power2;

        lutar();
    }

    public void selecionarUni63(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni63)
                .into(imageView1);

        uUniverso6 = uUniverso6 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni63);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo6Power3;

        lutar();
    }

    public void selecionarUni64(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni64)
                .into(imageView1);

        uUniverso6 = uUniverso6 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni64);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo6Power4;

        lutar();
    }

    public void selecionarUni65(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni65)
                .into(imageView1);

        uUniverso6 = uUniverso6 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni65);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo6Power5;

        lutar();
    }

    public void selecionarUni66(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni66)
                .into(imageView1);

        uUniverso6 = uUniverso6 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni66);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo6Power6;

        lutar();
    }

    public void selecionarUni67(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni67)
                .into(imageView1);

        uUniverso6 = uUniverso6 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni67);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo6Power7;

        lutar();
    }

    public void selecionarUni68(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni68)
                .into(imageView1);

        uUniverso6 = uUniverso6 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni68);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo6Power8;

        lutar();
    }

    public void selecionarUni69(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni69)
                .into(imageView1);

        uUniverso6 = uUniverso6 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni69);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo6Power9;

        lutar();
    }

    public void selecionarUni610(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni610)
                .into(imageView1);

        uUniverso6 = uUniverso6 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni610);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo6Power10;

        lutar();
    }

    /**
     * The eleventh universe 6 fighter uses the Uni612 view and universo6Power11, whose label is
     * c41.
     */
    public void selecionarUni612(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni612)
                .into(imageView1);

        uUniverso6 = uUniverso6 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni612);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo6Power11;

        lutar();
    }

    //universo7
    public void selecionarUni71(View v) {

        // Universe 7 handlers; the twelve of them bring uUniverso7 to its limit of 12.
        Glide.with(MainActivity.this)
                .load(R.drawable.uni71)
                .into(imageView1);

        uUniverso7 = uUniverso7 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni71);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo7Power1;

        lutar();
    }

    public void selecionarUni72(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni72)
                .into(imageView1);

        uUniverso7 = uUniverso7 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni72);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo7Power2;

        lutar();
    }

    public void selecionarUni73(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni73)
                .into(imageView1);

        uUniverso7 = uUniverso7 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni73);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo7Power3;

        lutar();
    }

    public void selecionarUni74(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni74)
                .into(imageView1);

        uUniverso7 = uUniverso7 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni74);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo7Power4;

        lutar();
    }

    public void selecionarUni75(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni75)
                .into(imageView1);

        uUniverso7 = uUniverso7 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni75);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo7Power5;

        lutar();
    }

    public void selecionarUni76(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni76)
                .into(imageView1);

        uUniverso7 = uUniverso7 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni76);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo7Power6;

        lutar();
    }

    public void selecionarUni77(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni77)
                .into(imageView1);

        uUniverso7 = uUniverso7 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni77);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo7Power7;

        lutar();
    }

    public void selecionarUni78(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni78)
                .into(imageView1);

        uUniverso7 = uUniverso7 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni78);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo7Power8;

        lutar();
    }

    public void selecionarUni79(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni79)
                .into(imageView1);

        uUniverso7 = uUniverso7 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni79);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo7Power9;

        lutar();
    }

    public void selecionarUni710(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni710)
                .into(imageView1);

        uUniverso7 = uUniverso7 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni710);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo7Power10;

        lutar();
    }

    /**
     * Uni712 and Uni713 are the eleventh and twelfth universe 7 fighters, using universo7Power11
     * and universo7Power12.
     */
    public void selecionarUni712(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni712)
                .into(imageView1);

        uUniverso7 = uUniverso7 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni712);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo7Power11;

        lutar();
    }

    public void selecionarUni713(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni713)
                .into(imageView1);

        uUniverso7 = uUniverso7 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni713);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo7Power12;

        lutar();
    }

    //universo9
    public void selecionarUni91(View v) {

        // Universe 9 handlers; each fights with its own universo9Power value and adds one to
        // uUniverso9.
        Glide.with(MainActivity.this)
                .load(R.drawable.uni91)
                .into(imageView1);

        uUniverso9 = uUniverso9 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni91);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo9Power1;

        lutar();
    }

    public void selecionarUni92(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni92)
                .into(imageView1);

        uUniverso9 = uUniverso9 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni92);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo9Power2;

        lutar();
    }

    public void selecionarUni93(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni93)
                .into(imageView1);

        uUniverso9 = uUniverso9 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni93);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo9Power3;

        lutar();
    }

    public void selecionarUni94(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni94)
                .into(imageView1);

        uUniverso9 = uUniverso9 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni94);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo9Power4;

        lutar();
    }

    public void selecionarUni95(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni95)
                .into(imageView1);

        uUniverso9 = uUniverso9 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni95);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo9Power5;

        lutar();
    }

    public void selecionarUni96(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni96)
                .into(imageView1);

        uUniverso9 = uUniverso9 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni96);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo9Power6;

        lutar();
    }

    public void selecionarUni97(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni97)
                .into(imageView1);

        uUniverso9 = uUniverso9 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni97);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo9Power7;

        lutar();
    }

    public void selecionarUni98(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni98)
                .into(imageView1);

        uUniverso9 = uUniverso9 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni98);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo9Power8;

        lutar();
    }

    public void selecionarUni99(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni99)
                .into(imageView1);

        uUniverso9 = uUniverso9 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni99);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo9Power9;

        lutar();
    }

    public void selecionarUni910(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni910)
                .into(imageView1);

        uUniverso9 = uUniverso9 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni910);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo9Power10;

        lutar();
    }

    //universo10
    public void selecionarUni101(View v) {

        // Universe 10 handlers; each adds one to uUniverso10 and fights with its own
        // universo10Power value.
        Glide.with(MainActivity.this)
                .load(R.drawable.uni101)
                .into(imageView1);

        uUniverso10 = uUniverso10 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni101);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo10Power1;

        lutar();
    }

    public void selecionarUni102(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni102)
                .into(imageView1);

        uUniverso10 = uUniverso10 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni102);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo10Power2;

        lutar();
    }

    public void selecionarUni103(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni103)
                .into(imageView1);

        uUniverso10 = uUniverso10 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni103);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo10Power3;

        lutar();
    }

    public void selecionarUni104(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni104)
                .into(imageView1);

        uUniverso10 = uUniverso10 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni104);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo10Power4;

        lutar();
    }

    public void selecionarUni105(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni105)
                .into(imageView1);

        uUniverso10 = uUniverso10 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni105);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo10Power5;

        lutar();
    }

    public void selecionarUni106(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni106)
                .into(imageView1);

        uUniverso10 = uUniverso10 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni106);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo10Power6;

        lutar();
    }

    public void selecionarUni107(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni107)
                .into(imageView1);

        uUniverso10 = uUniverso10 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni107);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo10Power7;

        lutar();
    }

    public void selecionarUni108(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni108)
                .into(imageView1);

        uUniverso10 = uUniverso10 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni108);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo10Power8;

        lutar();
    }

    public void selecionarUni109(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni109)
                .into(imageView1);

        uUniverso10 = uUniverso10 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni109);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo10Power9;

        lutar();
    }

    public void selecionarUni1010(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni1010)
                .into(imageView1);

        uUniverso10 = uUniverso10 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni1010);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo10Power10;

        lutar();
    }

    //universo11
    public void selecionarUni111(View v) {

        // Universe 11 handlers, the last group; their ten picks complete the 83 that oponentes
        // checks for.
        Glide.with(MainActivity.this)
                .load(R.drawable.uni111)
                .into(imageView1);

        uUniverso11 = uUniverso11 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni111);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo11Power1;

        lutar();
    }

    public void selecionarUni112(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni112)
                .into(imageView1);

        uUniverso11 = uUniverso11 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni112);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo11Power2;

        lutar();
    }

    public void selecionarUni113(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni113)
                .into(imageView1);

        uUniverso11 = uUniverso11 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni113);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo11Power3;

        lutar();
    }

    public void selecionarUni114(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni114)
                .into(imageView1);

        uUniverso11 = uUniverso11 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni114);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo11Power4;

        lutar();
    }

    public void selecionarUni115(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni115)
                .into(imageView1);

        uUniverso11 = uUniverso11 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni115);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo11Power5;

        lutar();
    }

    public void selecionarUni116(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni116)
                .into(imageView1);

        uUniverso11 = uUniverso11 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni116);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo11Power6;

        lutar();
    }

    public void selecionarUni117(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni117)
                .into(imageView1);

        uUniverso11 = uUniverso11 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni117);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo11Power7;

        lutar();
    }

    public void selecionarUni118(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni118)
                .into(imageView1);

        uUniverso11 = uUniverso11 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni118);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo11Power8;

        lutar();
    }

    public void selecionarUni119(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni119)
                .into(imageView1);

        uUniverso11 = uUniverso11 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni119);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo11Power9;

        lutar();
    }

    public void selecionarUni1110(View v) {

        Glide.with(MainActivity.this)
                .load(R.drawable.uni1110)
                .into(imageView1);

        uUniverso11 = uUniverso11 + 1;

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.Uni1110);
        linearLayout.setVisibility(View.GONE);
        pegarPoder = universo11Power10;
        lutar();
    }

    /**
     * Fights one bout between pegarPoder and a new opponent roll from 1000 to 4999. It blocks
     * touches, shows the result, picks an unused opponent image, and credits the bout to player 1
     * on a higher power or to player 2 on a lower one. Three seconds later it shows the
     * elimination mark and accepts touches again. Every call, tie included, adds one to the saved
     * bout count at the end.
     */
    public void lutar() {
        mPlay1.setVisibility(View.GONE);
        mPlay2.setVisibility(View.GONE);
        // Touches stay blocked until the three-second follow-up clears the flag, so no second pick
        // can start a bout in between.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        pegarPartidas = vitorias.getDadosUsuario().get("partidads");
        pegarVitorias2 = vitorias.getDadosUsuario().get("vitorias");

        // casa is set to null when a tournament ends, so this line throws if a pick reaches
        // lutar after that point. It holds the opponent image numbers still unused in the
        // current tournament.
        if (casa.isEmpty()) {

            Toast.makeText(this, "Vazio!", Toast.LENGTH_SHORT).show();
        } else {
            verListas.setVisibility(View.GONE);

            play1Text.setText("PW " + Integer.toString(pegarPoder));
            // The opponent range matches the fighter range, so either side can win. For example,
            // 3200 against 2999 is a win, and 2999 against 3200 is a loss.
            poderOponente = new Random().nextInt(4000) + 1000;

            // For a tie this first shows the loss text; the comparison below replaces it with the
            // tie text.
            if (pegarPoder > poderOponente) {
                win.setText(getString(R.string.ganhar));
                win.setVisibility(View.VISIBLE);
            } else {
                win.setText(getString(R.string.perder));
                win.setVisibility(View.VISIBLE);
            }
            play2Text.setText("PW " + Integer.toString(poderOponente));

            // Draws a number from 1 to 9. If that number is unused it is shown and removed;
            // otherwise the last unused number is taken. With "4" still in casa, asset 4.PNG is
            // shown and "4" removed. If "4" is gone, the last entry, for example "83", is shown
            // and removed instead.
            int aleatorio = new Random().nextInt(9) + 1;
            String imagemSorteada = Integer.toString(aleatorio);
            if (casa.contains(imagemSorteada)) {
                Glide.with(MainActivity.this)
                        .load("file:///android_asset/" + imagemSorteada + ".PNG")
                        .into(imageView2);

                casa.remove(imagemSorteada);
            } else {
                // casa is not empty on this path, so size minus 1 is a valid index.
                String pegarItem = casa.get(casa.size() - 1);
                Glide.with(MainActivity.this)
                        .load("file:///android_asset/" + pegarItem + ".PNG")
                        .into(imageView2);

                casa.remove(pegarItem);
            }

        }

        // This comparison runs even when casa was empty and the bout above was skipped. In that
        // case poderOponente still holds the previous bout's roll, or 0 before any bout.
        if (pegarPoder > poderOponente) {
            win.setText(getString(R.string.ganhar));
            win.setVisibility(View.VISIBLE);
            // A missing wins entry counts as 0 before the increment.
            if (pegarVitorias2 == null) {
                pegarVitorias2 = "0";
            }

            // A bout won by player 1 also adds one to the saved wins. With wins "12" and bouts
            // "30", the store becomes "13" and "30", and the bouts are raised at the end of lutar.
            pegarVitorias2 = Integer.toString(Integer.parseInt(pegarVitorias2) + 1);
            vitorias.salvarUsuarioPreferencia(pegarVitorias2, pegarPartidas);

            // Three seconds later player 2 is marked eliminated, the result text hides and touches
            // work again. If the saved bout count has reached 83, touches are blocked again and
            // the countdown is cut to 0:03 so it announces the result.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (loaded) {

                        myStreamId = soundPool.play(eliminado, volume,
                                volume, 1, 0, 1f);
                    }

                    mPlay2.setVisibility(View.VISIBLE);
                    win.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    pegarPartidas = vitorias.getDadosUsuario().get("partidads");

                    // This reads the count after the increment at the end of lutar, so the 83rd
                    // bout triggers it: the bout count goes from "82" to "83" at once, and this
                    // check runs three seconds later.
                    if (Integer.parseInt(pegarPartidas) == 83) {
                        win.setText(getString(R.string.finalizado));
                        win.setVisibility(View.VISIBLE);
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        if (loaded) {

                            myStreamId = soundPool.play(double_pop, volume,
                                    volume, 1, 0, 1f);
                        }
                        minutos2 = 0;
                        segundos2 = 3;
                    }

                }
            }, 3000);

            // Player 1's tally grows by one, and the label shows play1/play2, so 5/3 becomes 6/3.
            pegarCont1 = contarPlay1Play2.getDadosUsuario().get("play1");
            pegarCont2 = contarPlay1Play2.getDadosUsuario().get("play2");
            pegarCont1 = Integer.toString(Integer.parseInt(pegarCont1) + 1);
            contarPlay1Play2.salvarUsuarioPreferencia(pegarCont1, pegarCont2);
            partidasPlays.setText(pegarCont1 + "/" + pegarCont2);
        } else if (pegarPoder == poderOponente) {
            win.setText(getString(R.string.empate));
            win.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    mPlay1.setVisibility(View.VISIBLE);
                    mPlay2.setVisibility(View.VISIBLE);
                    win.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    if (loaded) {
                        myStreamId = soundPool.play(eliminado, volume,
                                volume, 1, 0, 1f);
                    }

                    // eliminado and zeno2 start one after the other, so both sounds overlap within
                    // the pool's five streams.
                    if (loaded) {
                        myStreamId = soundPool.play(zeno2, volume,
                                volume, 1, 0, 1f);
                    }
                    pegarPartidas = vitorias.getDadosUsuario().get("partidads");
                    if (Integer.parseInt(pegarPartidas) == 83) {
                        win.setText(getString(R.string.finalizado));
                        win.setVisibility(View.VISIBLE);
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        if (loaded) {

                            myStreamId = soundPool.play(double_pop, volume,
                                    volume, 1, 0, 1f);
                        }
                        minutos2 = 0;
                        segundos2 = 3;
                    }
                }
            }, 3000);

        } else {
            // A lower power loses. After the delay player 1 is marked eliminated, and player 2's
            // tally grows by one right away.
            win.setText(getString(R.string.perder));
            win.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (loaded) {
                        myStreamId = soundPool.play(eliminado, volume,
                                volume, 1, 0, 1f);
                    }

                    mPlay1.setVisibility(View.VISIBLE);
                    win.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                    pegarPartidas = vitorias.getDadosUsuario().get("partidads");
                    if (Integer.parseInt(pegarPartidas) == 83) {
                        win.setText(getString(R.string.finalizado));
                        win.setVisibility(View.VISIBLE);
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        if (loaded) {

                            myStreamId = soundPool.play(double_pop, volume,
                                    volume, 1, 0, 1f);
                        }
                        minutos2 = 0;
                        segundos2 = 3;
                    }
                }
            }, 3000);

            // Player 2's tally grows by one, so a label of 5/3 becomes 5/4.
            pegarCont1 = contarPlay1Play2.getDadosUsuario().get("play1");
            pegarCont2 = contarPlay1Play2.getDadosUsuario().get("play2");
            pegarCont2 = Integer.toString(Integer.parseInt(pegarCont2) + 1);
            contarPlay1Play2.salvarUsuarioPreferencia(pegarCont1, pegarCont2);
            partidasPlays.setText(pegarCont1 + "/" + pegarCont2);
        }

        // Both values are read again because the win branch may have just raised the wins. The
        // bout count then grows by one on every call, for example from "82" to "83".
        pegarPartidas = vitorias.getDadosUsuario().get("partidads");
        pegarVitorias2 = vitorias.getDadosUsuario().get("vitorias");
        pegarPartidas = Integer.toString(Integer.parseInt(pegarPartidas) + 1);
        contarPartidas.setText(pegarPartidas + "/83");
        vitorias.salvarUsuarioPreferencia(pegarVitorias2, pegarPartidas);
    }

    public void selecionar(View v) {

    }

    /**
     * Click entry point that runs oponentes.
     */
    public void escolherOponentes(View v) {
        oponentes();
    }

    /**
     * Like playAgainst, it stops the countdown from posting again and replaces this screen with
     * the ranking screen.
     */
    public void ranki(View v) {
        pararTempo = false;
        if (loaded) {

            myStreamId = this.soundPool.play(this.double_pop, volume,
                    volume, 1, 0, 1f);
        }
        startActivity(new Intent(MainActivity.this, Ranking.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Hides four menu items on this screen; the share item handled below is left as inflated.
        menu.findItem(R.id.EditarPerfil).setVisible(false);
        menu.findItem(R.id.chat).setVisible(false);
        menu.findItem(R.id.imagem).setVisible(false);
        menu.findItem(R.id.audio).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sharing stops the countdown from posting again, opens the system chooser with text built
        // from string resources, and finishes this screen.
        if (id == R.id.compartilhar) {
            pararTempo = false;
            if (loaded) {

                myStreamId = this.soundPool.play(this.double_pop, volume,
                        volume, 1, 0, 1f);
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.compartilhar1) + getString(R.string.compartilhar2) + " Play Store!");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.compartilhar1) + " " + getString(R.string.compartilhar2) +
                    " Play Store! https://play.google.com/store/apps/details?id=com.peltefen.powertournamentdbs");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.compartilhar3)));

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes each entry in the app's data folder, the parent of the cache folder, except the
     * shared_prefs folder.
     */
    public void clearApplicationData() {
        File cacheDirectory = getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                if (!fileName.equals("shared_prefs")) {
                    deleteDir(new File(applicationDirectory, fileName));
                    Log.i("TAG", "File /data/data/APP_PACKAGE/" + fileName + " DELETED");
                }
            }
        }
    }

    /**
     * Deletes a folder tree depth first. Children go first because File.delete fails on a folder
     * that is not empty, and the first child that fails stops the walk and returns false. A plain
     * file skips the loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Back closes the open layer found first in the checks below: the universe list, then the
     * photo overlay. When neither is open it leaves for the games screen in a new task. super is
     * not called, so back never simply finishes this screen.
     */
    @Override
    public void onBackPressed() {

        if (oponentes) {

            oponentes = false;
            nomeUniverso = null;

        } else if (lista) {

            lista = false;
            verListas.setVisibility(View.GONE);

        } else if (ativar) {

            ativar = false;
            minhaImagem.setVisibility(View.GONE);

        } else {
            // The countdown stops posting before the screen leaves, so the saved time stays where
            // it was when back was pressed.
            pararTempo = false;
            Intent intent = new Intent(MainActivity.this, Jogos.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // The next copy of this screen resumes the saved time with its own countdown.
        relogio.removeCallbacksAndMessages(null);
        // Frees the loaded samples. onCreate creates soundPool on every path, so it is never null
        // here.
        soundPool.release();
        super.onDestroy();
    }
}
