/*
 * Shows one user's profile page. The profile is chosen by the static numeroVariadoParaPerfil, and
 * a null value means the signed-in user's own page. The page shows that user's name, photo, two
 * background images, a points-based level display and a timeline of posts read from the Realtime
 * Database under Usuarios/<number>/MinhaLinhaDoTempo. onCreate reads the signed-in number from
 * Preferencias, copies the profile number into pegarStringMudado and paraSair, runs one-shot
 * reads, then attaches long-lived listeners for points, connection state and the online count,
 * which onDestroy detaches again. The public View-taking methods either act on the tapped timeline
 * row through the adapter's getRef, or post text, images and audio through Firebase Storage and
 * the database. Presence is written on connect with server-side onDisconnect cleanup and cleared
 * by onBackPressed when leaving one's own page, while several static fields hand values to other
 * screens or to the next instance of this activity.
 */
package com.peltefen.powertournamentdbs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseListAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.peltefen.powertournamentdbs.background.MeuServico;
import com.peltefen.powertournamentdbs.helper.Cores;
import com.peltefen.powertournamentdbs.helper.ParaNotificacao;
import com.peltefen.powertournamentdbs.helper.Pontos;
import com.peltefen.powertournamentdbs.helper.Preferencias;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

/**
 * Each public method taking a single View is entered from outside this class, never from inside
 * it, and those that act on a post find their timeline row through that View's parent.
 */
public class Paginas extends AppCompatActivity {

    private Toolbar toolbar;
    private DrawerLayout drawer;
    private ActionBar actionBar;

    private String pegarStringMudado2;
    private Button inicial;
    private LinearLayout mudar;
    private RelativeLayout pacote;
    private Button amigos;
    private ProgressBar progressBar;
    private ProgressBar progressBar2;
    private LinearLayout meusBotoes;

    public static  boolean enter = true;
    private boolean verMinhaImagem = false;
    private ImageView mOvos;
    /**
     * Static, so the stop that clicarOvos sets after twenty taps outlives this instance: in every
     * later Paginas in the same process the climbing runnable does nothing until the process
     * restarts.
     */
    private static boolean subirGoku = true;
    /**
     * One player shared by every audio row of the timeline. Each click resets it before loading a
     * new source, so starting a second clip stops the first; onDestroy releases it.
     */
    private MediaPlayer mediaplayerInternet;
    /**
     * Request code for the audio picker in audioM. onActivityResult tests escolherUpload before
     * this code, so an audio result is only handled while that flag is false.
     */
    final int REQ_FROM_AUDIO = 0;
    /**
     * Request code for every gallery pick, whether it becomes a timeline post or a background;
     * uploadFundo1 and uploadFundo2 decide where the upload finally lands.
     */
    private static final int PICK_FROM_GALLERY = 2;
    private static final int GALLERY_INTENT = 2;
    private RoundedImageView privadoImagem2;
    private RelativeLayout layout;
    /**
     * Signed-in user's phone number from Preferencias ("telefone"). It keys the user's own nodes
     * under Pontuacao2, PessoasOlineJapones and OnlineUsersJP, and is compared with post authors
     * and with the profile on screen.
     */
    private String meuNumero;
    private TextView onlinesUsers;
    /**
     * Points at PessoasOlineJapones/<meuNumero>/online; the connection listener writes Online or
     * Offline there, and onBackPressed sets Offline when the user leaves their own page.
     */
    private DatabaseReference myConnectionsRef2;
    private Vitorias vitorias;
    /**
     * Number of the profile on screen, copied from numeroVariadoParaPerfil in onCreate.
     * mostrarLista keys its timeline query on it, and sobre and amigos pass it on through static
     * fields of the screens they open.
     */
    private String pegarStringMudado;
    private ParaNotificacao paraNotificacao;
    private Preferencias preferencias;
    private String pegarNome;
    private String pegarImagem2;
    private ListView listofmensagens;
    private Button sobre;

    /**
     * Taps counted by clicarOvos; on the twentieth the image is hidden and the climb is stopped.
     */
    private int contarOvos = 0;
    /**
     * Three-step cycle "Goku" → "Goku2" → "Goku3" → "Goku" that decides what the next tap on mOvos
     * changes.
     */
    private String mover = "Goku";
    /**
     * One layout-params object shared by the climbing runnable and clicarOvos, so a bottom margin
     * set by a tap becomes the starting point of the next climb step.
     */
    private ViewGroup.MarginLayoutParams params;
    public static String ver2;
    private Pontos pontos;
    /**
     * Profile number compared in onBackPressed with the stored telephone: equal means the user is
     * leaving their own page, and presence is cleared.
     */
    private String paraSair;

    private Cores cores;
    private String pegarCor;
    private InputMethodManager inputMethodManager;
    private EmojiconEditText mEditEmojicon;
    private FrameLayout frameLayout;
    private int somar = 0;
    private static String pegarEndereco;
    /**
     * Static handoff naming whose profile to open. A null value at onCreate means the user's own
     * profile, and it is then filled from Preferencias. visitar sets it before starting another
     * Paginas, and both back paths and the ad-closed path reset it to meuNumero.
     */
    public static String numeroVariadoParaPerfil;
    private EditText editTextEnviar;
    //ImageButton
    private ImageButton buttonEmotion;
    private ImageView MfundoMensagens;
    private ImageView MfundoPerfil;
    private FloatingActionButton adicionarAmigo;
    private FloatingActionButton editarImagens;
    private FloatingActionButton enviarM;
    private FloatingActionButton atualizarM;
    private FloatingActionButton baixarImagem;
    /**
     * Toggle for the codigoVer panel in privado2: true means the next call shows the panel.
     */
    public boolean codigob = true;
    private static boolean ativar;
    /**
     * Static link of the last post image opened in verImagemDalinha, read by baixarImagem; it
     * keeps its old value when a post lacks that child.
     */
    private static String downloadImagem;
    private LinearLayout progresso2;
    private ImageView coroa;
    private boolean bet = true;
    private ImageView esf1;
    private ImageView esf2;
    private ImageView esf3;
    private ImageView esf4;
    private ImageView esf5;
    private ImageView esf6;
    private ImageView esf7;

    /**
     * True while subir has hidden pacote; onBackPressed checks it first and shows pacote again
     * instead of leaving.
     */
    private boolean mSubir = false;
    private ImageButton button;
    //Firebase
    private StorageReference storageReference;
    private LinearLayout inform;
    private RoundedImageView privadoImagem;
    private InterstitialAd mInterstitialAd;
    /**
     * Binds timeline rows to the children of the profile's MinhaLinhaDoTempo. getRef(position)
     * returns the database child behind a row, which the row actions use to read, edit or remove
     * that post.
     */
    private FirebaseListAdapter<ChatMensagens> adapter;
    private ImageButton button2;
    private AdView adView;
    /**
     * Toggle state for meusBotoes: true means hidden, so the next allowed mostrarBotoes call shows
     * them. emojibotaoEditText and onBackPressed set it back to true when the emoji panel takes
     * over.
     */
    private boolean botoesEscondidos = true;

    /**
     * Post chosen by editar. atualizarTexto writes the new text into its mensagemText, so
     * atualizarTexto relies on editar having run first.
     */
    private DatabaseReference databaseReference2;
    public static String user;
    private DatabaseReference databaseReference;
    private DatabaseReference online;
    //Ouvintes que ficam ligados enquanto a tela existe; tirados no onDestroy
    private Query pontuacao;
    /**
     * Registration handle returned by addChildEventListener; this same object has to be passed to
     * removeEventListener, because a new listener instance would not match it.
     */
    private ChildEventListener ouvintePontuacao;
    private DatabaseReference conectado, onlines;
    /**
     * Handles for the connection-state and online-count listeners, each paired with the reference
     * it was added to, kept in conectado and onlines.
     */
    private ValueEventListener ouvinteConectado, ouvinteOnlines;

    private ImageButton buttonEmotion2;
    /**
     * True when the next emojibotaoEditText call opens the emoji panel, false when it closes it.
     */
    private boolean toglebuttonemojim = true;
    /**
     * True while the emoji panel is open; onBackPressed then closes the panel instead of leaving.
     */
    private boolean emojim = false;
    private AlertDialog alerta;


    public static String mensagem;
    //==========================//
    private static final int streamType = AudioManager.STREAM_MUSIC;
    //===========================//
    //Usar: usar para carregar o aúdio
    private boolean loaded = false;
    private AudioManager audioManager;
    /**
     * Playback volume for SoundPool: the current music-stream level divided by its maximum. It is
     * sampled once in carregarSoundPool, so level 7 of 15 gives about 0.47 for the rest of the
     * screen's life.
     */
    private float volume;
    /**
     * Upper bound of effect sounds the pool may play at the same time.
     */
    private static final int MAX_STREAMS = 5;
    /**
     * Holds the four short effects loaded in carregarSoundPool; it is released in onDestroy.
     */
    private SoundPool soundPool;
    //===========================//
    //Usar: para dar play no som carregado
    private int like;
    /**
     * Sample ids returned by soundPool.load. double_pop is the click sound of most buttons,
     * blip_bleep is used for alerts, deleting, clearing memory and leaving, and sendMessage is
     * used for posting.
     */
    private int double_pop;
    private int blip_bleep;
    private int sendMessage;
    /**
     * Id of the most recent stream started by soundPool.play, 0 when play fails; it is overwritten
     * on each click.
     */
    private int myStreamId;
    /**
     * Routes the next picker result in onActivityResult: true sends it to the image branch, false
     * to the audio branch.
     */
    private boolean escolherUpload;
    private LinearLayout linearLayout;
    /**
     * Together with uploadFundo2, picks where the next gallery image goes: uploadFundo1 to
     * FundoPerfil, uploadFundo2 to FundoMensagens, neither to a new timeline post. imagemM clears
     * both.
     */
    private boolean uploadFundo1;
    private boolean uploadFundo2;
    /**
     * Toggle for the mudar panel in editarImagens: true means the next call shows it.
     */
    private boolean toggle = true;
    /**
     * barras1 with nomes1 shows the bar and labels for up to 10000 points, barras2 with nomes2 for
     * more; the points listener shows one pair and hides the other.
     */
    private RelativeLayout barras1;
    private RelativeLayout barras2;
    private LinearLayout nomes1;
    private LinearLayout nomes2;



    public static String pegarId;
    public static String nome;
    public static String ver;
    public static String verificar2;




    /**
     * Static value set to "fundoPerfil" or "fundoLinha" just before MyWeb starts, naming which
     * background the web search is for.
     */
    public static String webEscolher;


    private boolean play = false;


    private boolean verificar = true;
    private LinearLayout coresdigitar;
    private WebView webView;


    /**
     * Builds the page in a fixed order. It reads the signed-in number and stored preferences,
     * seeds missing points and profile defaults, starts the climbing image, prepares the ads,
     * applies the drawer colour, resolves which profile to show and loads its data, then attaches
     * the live listeners. The profile number must be settled before mostrarLista and the points
     * query run, because both are keyed on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paginas);

        // The screen stays on and orientation is fixed to portrait, so rotation does not recreate
        // the activity while its listeners and uploads are running.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Preferences are read first because meuNumero, taken from them a few lines below, keys
        // every database path the user writes to here.
        preferencias = new Preferencias(Paginas.this);


        actionBar = getSupportActionBar();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        //Minha Linha do Tempo!
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar2 = (ProgressBar) findViewById(R.id.progressBar3);
        inform = (LinearLayout) findViewById(R.id.informacao);

        cores = new Cores(Paginas.this);
        HashMap<String, String> users = cores.getDadosUsuario();
        // Colour name chosen for the drawer buttons; it is applied further down, once the buttons
        // have been found.
        pegarCor = users.get("cores");



        coresdigitar = (LinearLayout) findViewById(R.id.coresDigitar);
        amigos = (Button) findViewById(R.id.amigos);
        inicial = (Button) findViewById(R.id.inicial);
        sobre = (Button) findViewById(R.id.sobre);

        layout = (RelativeLayout) findViewById(R.id.verImagemDalinha);
        linearLayout = (LinearLayout) findViewById(R.id.layoutParaHiden);
        vitorias = new Vitorias(Paginas.this);
        HashMap<String, String>  dadosUsuario = preferencias.getDadosUsuario();
        meuNumero = dadosUsuario.get("telefone");


        nomes1 = (LinearLayout) findViewById(R.id.nomes);
        nomes2 = (LinearLayout) findViewById(R.id.nomes2);
        barras1 = (RelativeLayout) findViewById(R.id.barras);
        barras2 = (RelativeLayout) findViewById(R.id.barras2);

        // ovos

        mOvos = (ImageView) findViewById(R.id.ovos);
        onlinesUsers = (TextView) findViewById(R.id.onlineUsers);
        pontos = new Pontos(Paginas.this);
        HashMap<String, String>  dadosSalvo = preferencias.getDadosUsuario();
        // Name and photo saved locally. If either is null, defaults are written below both to
        // preferences and to the user's Usuarios node.
        final String salvou = dadosSalvo.get("nome");
        final String salvou2 = dadosSalvo.get("imagemperfil");

        // Opening bonus. Each time the page is created and the user's Pontos exists, it gains a
        // random 10 to 29 points, because nextInt(20) gives 0..19 plus 10. A stored 150 with a
        // roll of 7 becomes 150 + 17 = 167, which is written back and cached in Pontos. A missing
        // value is seeded instead from the cached points or "0", with no bonus.
        FirebaseDatabase.getInstance().getReference().child("Pontuacao2").child(meuNumero).child("Pontos").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){
                    // toString lets the stored value be either a number or a numeric string before
                    // parsing; anything non-numeric makes parseInt throw.
                    String pegarOvo = dataSnapshot.getValue().toString();
                    Random r = new Random();
                    int sum = r.nextInt(20) + 10;
                    somar = somar + sum;
                    int num2 = Integer.parseInt(pegarOvo) + sum;
                    // Written as an int here, while the seeding branches write strings, so the
                    // node can hold either type; every reader in this class goes through toString.
                    FirebaseDatabase.getInstance().getReference().child("Pontuacao2").child(meuNumero).child("Pontos").setValue(num2);
                    pontos.salvarUsuarioPreferencia(String.valueOf(num2));
                }else{
                    // First run or a cleared node: the locally cached points, if any, are written
                    // back to the server so the score carries over.
                    String vitoria = pontos.getDadosUsuario().get("pontos");
                    if(vitoria != null){
                        FirebaseDatabase.getInstance().getReference().child("Pontuacao2").child(meuNumero).child("Pontos").setValue(vitoria);
                    }else{
                        FirebaseDatabase.getInstance().getReference().child("Pontuacao2").child(meuNumero).child("Pontos").setValue("0");
                    }


                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // This runs before pegarNome and pegarImagem2 are read further down, so those fields and
        // the presence record receive the default name and photo instead of null.
        if(salvou == null || salvou2 == null){
            preferencias.salvarUsuarioPreferencia("Dragon Ball Super", meuNumero, "https://1.bp.blogspot.com/-9dD50vQZ5jg/Wo6f6-s2v4I/AAAAAAAAArI/SVxGeQzyFVwBYiIMDHFsKde2DgXBRabcACLcBGAs/s1600/fotoperfil.png");
            FirebaseDatabase.getInstance().getReference().child("Usuarios").child(meuNumero).child("ImagemPerfil").setValue("https://1.bp.blogspot.com/-9dD50vQZ5jg/Wo6f6-s2v4I/AAAAAAAAArI/SVxGeQzyFVwBYiIMDHFsKde2DgXBRabcACLcBGAs/s1600/fotoperfil.png");
            FirebaseDatabase.getInstance().getReference().child("Usuarios").child(meuNumero).child("Nome").setValue("Dragon Ball Super");

        }


        esf1 = (ImageView) findViewById(R.id.esf1);
        esf2 = (ImageView) findViewById(R.id.esf2);
        esf3 = (ImageView) findViewById(R.id.esf3);
        esf4 = (ImageView) findViewById(R.id.esf4);
        esf5 = (ImageView) findViewById(R.id.esf5);
        esf6 = (ImageView) findViewById(R.id.esf6);
        esf7 = (ImageView) findViewById(R.id.esf7);
        coroa = (ImageView) findViewById(R.id.coroa);
        privadoImagem = (RoundedImageView) findViewById(R.id.privado);
        privadoImagem.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.privador));

        // ovos para tocar



        params = (ViewGroup.MarginLayoutParams) mOvos.getLayoutParams();
        // The climb starts from the bottom edge each time the page is created.
        params.bottomMargin = 0;
        mOvos.setLayoutParams(params);
        SimpleDateFormat formatador = new SimpleDateFormat("dd-MM-yyyy");
        Date data = Calendar.getInstance().getTime();
        String data2 = formatador.format(data);
        // The climbing image is skipped on one fixed calendar day; on every other day the image is
        // loaded and the timer below starts.
        if(!data2.equals("30-03-2018")){
            Glide.with(Paginas.this).load(R.drawable.gokuv0).into(mOvos);
            // sobe o Goku 10px por segundo até a margem chegar a 1050
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each tick moves the image up 10 px and re-posts itself one second later
                    // until bottomMargin reaches 1050; starting from 0 that is 105 ticks, about
                    // 105 s. A margin of 1040 becomes 1050, fails the < 1050 test and ends the
                    // loop. If a tap in clicarOvos lowers the margin while the loop runs, the
                    // climb continues upward from the new value.
                    if(subirGoku) {
                        mOvos.setVisibility(View.VISIBLE);
                        params.bottomMargin = params.bottomMargin + 10;
                        mOvos.setLayoutParams(params);
                        if (params.bottomMargin < 1050) {
                            new Handler().postDelayed(this, 1000);
                        }
                    }
                }
            }, 1000);

        }else{
            // On that day the image is hidden and no timer is posted.
            mOvos.setVisibility(View.GONE);
        }

        RoundedImageView mRoundedImageView = (RoundedImageView) findViewById(R.id.minhatv);
        mRoundedImageView.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.tocar));
        privadoImagem2 = (RoundedImageView) findViewById(R.id.privado2);
        privadoImagem2.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.privador));

        // The interstitial is loaded at start-up. Its listener acts only in onAdClosed, which ends
        // this screen.
        this.mInterstitialAd = new InterstitialAd(Paginas.this);
        this.mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // The presence record is removed before leaving. Finalizar then starts in a fresh,
                // cleared task so back cannot return here, and numeroVariadoParaPerfil is reset so
                // a later Paginas opens the user's own page.
                FirebaseDatabase.getInstance().getReference().child("PessoasOlineJapones").child(meuNumero).removeValue();
                Intent intent = new Intent(Paginas.this, Finalizar.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                numeroVariadoParaPerfil = meuNumero;
                startActivity(intent);
                finish();
            }
        });

        // When the "alerta" entry has never been saved, placeholder values are stored, so later
        // reads of these preferences find entries rather than null.
        paraNotificacao = new ParaNotificacao(Paginas.this);
        HashMap<String, String> h2 = paraNotificacao.getDadosUsuario();
        String nomeAlerta = h2.get("alerta");

        if (nomeAlerta == null) {
            paraNotificacao.salvarUsuarioPreferencia("String1", "String2", "String3", "String4");
        }
        // With no colour saved yet, "Transparente" is stored and the buttons keep their layout
        // backgrounds. Each known colour name maps to one drawable applied to all three drawer
        // buttons; "Transparente" or any unknown name changes nothing.
        if(pegarCor == null){
            cores.salvarUsuarioPreferencia("Transparente");
        }else if(pegarCor.equals("Azul")) {
            amigos.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensazul));
            inicial.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensazul));
            sobre.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensazul));

        }else if(pegarCor.equals("Amarelo")){
            amigos.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensaamarelo));
            inicial.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensaamarelo));
            sobre.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensaamarelo));

        }else if(pegarCor.equals("Branco")){
            amigos.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensbranco));
            inicial.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensbranco));
            sobre.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensbranco));

        }else if(pegarCor.equals("Cinza")){
            amigos.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitenscinza));
            inicial.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitenscinza));
            sobre.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitenscinza));

        }else if(pegarCor.equals("Preto")){
            amigos.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitenspreto));
            inicial.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitenspreto));
            sobre.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitenspreto));

        }else if(pegarCor.equals("Rosa")){
            amigos.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensrosa));
            inicial.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensrosa));
            sobre.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensrosa));

        }else if(pegarCor.equals("Verde")){
            amigos.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensverde));
            inicial.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensverde));
            sobre.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensverde));

        }else if(pegarCor.equals("Vermelho")){
            amigos.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensvermelho));
            inicial.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensvermelho));
            sobre.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.fundoitensvermelho));

        }else if(pegarCor.equals("Transparente")){

        }




                // Starts MeuServico on every creation of this page; for a service that is already
                // running, startService delivers another start request rather than creating a
                // second instance.
                final Intent intent = new Intent(this, MeuServico.class);
                startService(intent);


        listofmensagens = (ListView) findViewById(R.id.listamensagem);
        meusBotoes = (LinearLayout) findViewById(R.id.layoutBotao);
        enviarM = (FloatingActionButton) findViewById(R.id.enviar);
        atualizarM = (FloatingActionButton) findViewById(R.id.atualizar);

        // Prepared once here; the audio rows built in mostrarLista reuse it.
        mediaplayerInternet = new MediaPlayer();
        mediaplayerInternet.setAudioStreamType(AudioManager.STREAM_MUSIC);
        buttonEmotion2 = (ImageButton) findViewById(R.id.emotionsEditText2);
        button = (ImageButton) findViewById(R.id.emotionsEditText);
        button2 = (ImageButton) findViewById(R.id.enviar);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        frameLayout = (FrameLayout) findViewById(R.id.emojiconsMainActivity);
        buttonEmotion = (ImageButton) findViewById(R.id.emotionsEditText);

        pacote = (RelativeLayout) findViewById(R.id.pacotePerfil);
        mudar = (LinearLayout) findViewById(R.id.mudarImagens);
        editTextEnviar = (EditText) findViewById(R.id.editEmojicon);
        progresso2 = (LinearLayout) findViewById(R.id.wait);
        storageReference = FirebaseStorage.getInstance().getReference();
        MfundoMensagens = (ImageView) findViewById(R.id.fundoMensagens);
        MfundoPerfil = (ImageView) findViewById(R.id.fundoPerfil);
        adicionarAmigo = (FloatingActionButton) findViewById(R.id.botaoAdicionar);
        editarImagens = (FloatingActionButton) findViewById(R.id.botaoEditar);
        baixarImagem = (FloatingActionButton) findViewById(R.id.button20);

        // Own profile (still null before resolution, or equal to meuNumero): the add-friend button
        // is hidden and edit-images is shown. For someone else's profile neither visibility is
        // touched here, so the layout defaults apply.
        if(numeroVariadoParaPerfil == null){
            adicionarAmigo.setVisibility(View.GONE);
            editarImagens.setVisibility(View.VISIBLE);
        }else if(meuNumero.equals(numeroVariadoParaPerfil)){
            adicionarAmigo.setVisibility(View.GONE);
            editarImagens.setVisibility(View.VISIBLE);
        }

        // initialize receives the banner unit string from resources, and the banner then loads its
        // first request.
        MobileAds.initialize(Paginas.this, getString(R.string.banner_ad_unit_id));
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // The soft keyboard stays closed when the page opens, until the user taps the text field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if(numeroVariadoParaPerfil == null){
            // Sem perfil escolhido: abre o perfil do próprio usuário
            final HashMap<String, String>  salvarMemoria = preferencias.getDadosUsuario();
            // The own-profile branch takes the number from Preferencias, so the page, timeline and
            // points below all refer to the signed-in user.
            numeroVariadoParaPerfil = salvarMemoria.get("telefone");
            // coroa is shown only when the profile number equals this fixed value; the other
            // branch repeats the same check.
            if(numeroVariadoParaPerfil.equals("5500000000000")){
                coroa.setVisibility(View.VISIBLE);
            }

            paraSair = numeroVariadoParaPerfil;
            pegarStringMudado = numeroVariadoParaPerfil;
            pegarStringMudado2 = numeroVariadoParaPerfil;

            // Name and photo of the profile. A missing Nome falls back to a default name, and a
            // missing ImagemPerfil to a dummy string that Glide cannot load, so the perfill error
            // drawable is shown.
            FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numeroVariadoParaPerfil).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    if(dataSnapshot.exists()){

                        String nome = dataSnapshot.child("Nome").exists() ? dataSnapshot.child("Nome").getValue().toString() : "Dragon Ball Super";
                        String imagemPerfil = dataSnapshot.child("ImagemPerfil").exists() ? dataSnapshot.child("ImagemPerfil").getValue().toString() : "------";
                        TextView nome2 = (TextView) findViewById(R.id.meuNome);
                        nome2.setText(nome);
                        ImageView perfill = (ImageView) findViewById(R.id.perfillogin);
                        Glide.with(Paginas.this).load(imagemPerfil).error(R.drawable.perfill).into(perfill);

                    }else{

                        // The user's own Usuarios node is missing, so name and photo are
                        // republished there from Preferencias; this screen keeps its layout
                        // defaults until it is opened again.
                        HashMap<String, String>  usuario = preferencias.getDadosUsuario();
                        String meunumero = usuario.get("telefone");
                        String nome = usuario.get("nome");
                        String imagem = usuario.get("imagemperfil");

                        FirebaseDatabase.getInstance().getReference().child("Usuarios").child(meunumero).child("ImagemPerfil").setValue(imagem);
                        FirebaseDatabase.getInstance().getReference().child("Usuarios").child(meunumero).child("Nome").setValue(nome);

                    }


                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

            // Backgrounds: each stored link is loaded into its view, and a missing child gets a
            // dummy value. A missing ImagensFundo node shows the white drawable in both views.
            FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numeroVariadoParaPerfil).child("ImagensFundo").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                    if(dataSnapshot.exists()){
                        String agora = dataSnapshot.child("FundoPerfil").exists() ? dataSnapshot.child("FundoPerfil").getValue().toString() : "-----";
                        String agora2 = dataSnapshot.child("FundoMensagens").exists() ? dataSnapshot.child("FundoMensagens").getValue().toString() : "------";
                        Glide.with(Paginas.this).load(agora).into(MfundoPerfil);
                        Glide.with(Paginas.this).load(agora2).into(MfundoMensagens);

                    }else{
                        paraSair = numeroVariadoParaPerfil;
                        pegarStringMudado=  numeroVariadoParaPerfil;
                        pegarStringMudado2= numeroVariadoParaPerfil;

                            Glide.with(Paginas.this).load(R.drawable.branco).into(MfundoPerfil);
                            Glide.with(Paginas.this).load(R.drawable.branco).into(MfundoMensagens);

                    }


                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });


        }else{

            // Another user's page. The numbers are copied so that mostrarLista, sobre, amigos and
            // onBackPressed act on that user, while the points bonus and presence still write to
            // meuNumero.
            paraSair =  numeroVariadoParaPerfil;
            pegarStringMudado =  numeroVariadoParaPerfil;
            pegarStringMudado2 =  numeroVariadoParaPerfil;

            if(numeroVariadoParaPerfil.equals("5500000000000")){
                coroa.setVisibility(View.VISIBLE);
            }


            // Unlike the own-profile branch, a missing Usuarios node here writes nothing and
            // leaves the name and photo at their layout defaults.
            FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numeroVariadoParaPerfil).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                    if(dataSnapshot.exists()){

                        String nome = dataSnapshot.child("Nome").exists() ? dataSnapshot.child("Nome").getValue().toString() : "Dragon Ball Super";
                        String imagemPerfil = dataSnapshot.child("ImagemPerfil").exists() ? dataSnapshot.child("ImagemPerfil").getValue().toString() : "------";
                        TextView nome2 = (TextView) findViewById(R.id.meuNome);
                        nome2.setText(nome);
                        ImageView perfill = (ImageView) findViewById(R.id.perfillogin);
                        Glide.with(Paginas.this).load(imagemPerfil).error(R.drawable.perfill).into(perfill);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

            FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numeroVariadoParaPerfil).child("ImagensFundo").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                    if(dataSnapshot.exists()){
                        String agora = dataSnapshot.child("FundoPerfil").exists() ? dataSnapshot.child("FundoPerfil").getValue().toString() : "-----";
                        String agora2 = dataSnapshot.child("FundoMensagens").exists() ? dataSnapshot.child("FundoMensagens").getValue().toString() : "------";
                      Glide.with(Paginas.this).load(agora).into(MfundoPerfil);
                      Glide.with(Paginas.this).load(agora2).into(MfundoMensagens);

                    }else{
                      // Sem imagem de fundo salva: usa fundo branco
                     Glide.with(Paginas.this).load(R.drawable.branco).into(MfundoPerfil);
                     Glide.with(Paginas.this).load(R.drawable.branco).into(MfundoMensagens);
                    }


                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

       }


        // Read after the defaults step above, so both hold values once that step has run. They
        // become the author fields of posts made by Criar and onActivityResult.
        pegarNome = preferencias.getDadosUsuario().get("nome");
        pegarImagem2 = preferencias.getDadosUsuario().get("imagemperfil");


        // Presence record for the online list, with status "Online"; onBackPressed and the
        // ad-closed path remove it.
        FirebaseDatabase.getInstance().getReference().child("PessoasOlineJapones").child(meuNumero).setValue(new OnlinesLista(pegarNome, pegarImagem2, meuNumero, null, "Online"));

        // carregarSoundPool runs before any click can play a sound. mostrarLista needs
        // pegarStringMudado, which both branches above have already set.
        carregarSoundPool();
        mostrarLista();


        // One-shot check of the shown profile's points node. If it does not exist and nothing is
        // cached in vitorias, Pontos is seeded with "0" under that profile, so the child listener
        // below sees a child to react to.
        final Query reference2 = FirebaseDatabase.getInstance().getReference().child("Pontuacao2").child(numeroVariadoParaPerfil);
        reference2.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                HashMap<String, String> h = vitorias.getDadosUsuario();
                String vitoriasSalvas = h.get("vitorias");





                if(!dataSnapshot.exists()){
                    if(vitoriasSalvas == null) {
                        FirebaseDatabase.getInstance().getReference().child("Pontuacao2").child(numeroVariadoParaPerfil).child("Pontos").setValue("0");
                    }

                }}

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        pontuacao = reference2;
        // onChildAdded fires once for every existing child of the points node and again for each
        // new one, and each time the whole node is re-read and the level redrawn. Changes to an
        // existing child arrive in onChildChanged, which does nothing here, so this listener does
        // not redraw them.
        ouvintePontuacao = reference2.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

               // Re-reading the parent returns the Pontos child whichever child triggered the
               // callback.
               reference2.addListenerForSingleValueEvent(new ValueEventListener() {
                   @Override
                   public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                       HashMap<String, String> h = vitorias.getDadosUsuario();
                       String vitoriasSalvas = h.get("vitorias");

                       if(dataSnapshot.child("Pontos").exists()) {
                           final String pegarPontos = dataSnapshot.child("Pontos").getValue().toString();

                           // Only the user's own points are cached in vitorias; viewing someone
                           // else's page leaves the cache untouched.
                           if(numeroVariadoParaPerfil.equals(meuNumero)){
                               vitorias.salvarUsuarioPreferencia(pegarPontos,"0");

                           }

                           TextView pontosNumero = (TextView) findViewById(R.id.pontos);
                           pontosNumero.setText(pegarPontos);

                           // Two scales split at 10000. Up to and including 10000, barras1/nomes1
                           // and progressBar are used; above it, barras2/nomes2 and progressBar2.
                           // On the first scale, 0–999, 1000–4999, 5000–9999 and exactly 10000
                           // select the four levels: 4500 points gives the god background, one esf
                           // and "SAIYAJIN GOD", while 10000 lands in the last branch with three
                           // esf.
                           int pontos = Integer.parseInt(pegarPontos);
                           if(pontos <= 10000) {
                               nomes2.setVisibility(View.GONE);
                               barras2.setVisibility(View.GONE);
                               nomes1.setVisibility(View.VISIBLE);
                               barras1.setVisibility(View.VISIBLE);

                               progressBar.setProgress(pontos);
                               ProgressBar progressoO = (ProgressBar) findViewById(R.id.mProgresso);
                               // The loading spinner is hidden as soon as a value is shown.
                               progressoO.setVisibility(View.GONE);
                               TextView nivelMensagem = (TextView) findViewById(R.id.mensagemNivel);
                               TextView nivel = (TextView) findViewById(R.id.nivel);
                               if (pontos < 1000) {
                                   nivel.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.super_sayajim));
                                   nivelMensagem.setText("Seu nível é iniciante, acumule pontos para mudar de nível!");
                                   nivel.setText("SUPER SAIYAJIN");
                               }else if (pontos >= 1000 && pontos < 5000){
                                   TextView nivel2 = (TextView) findViewById(R.id.nivel);
                                   // esf views are only ever made visible in this listener, never
                                   // hidden, so the number shown rises with the level: one, two or
                                   // three on this scale.
                                   esf1.setVisibility(View.VISIBLE);
                                   nivel2.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.god));
                                   nivel.setText("SAIYAJIN GOD");
                                   nivelMensagem.setText("Seu nível é Básico, acumule pontos para mudar de nível!");
                               }else if(pontos >= 5000 && pontos < 10000){
                                   TextView nivel2 = (TextView) findViewById(R.id.nivel);
                                   nivel2.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.blue));
                                   esf1.setVisibility(View.VISIBLE);
                                   esf2.setVisibility(View.VISIBLE);
                                   nivel.setText("SAIYAJIN BLUE");
                                   nivelMensagem.setText("Seu nível é Intermediário, acumule pontos para mudar de nível!");
                               }else {
                                   esf1.setVisibility(View.VISIBLE);
                                   esf2.setVisibility(View.VISIBLE);
                                   esf3.setVisibility(View.VISIBLE);
                                   TextView nivel2 = (TextView) findViewById(R.id.nivel);
                                   nivel2.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.migate));
                                   nivel.setText("MIGATTE NO GOKUI");
                                   nivelMensagem.setText("Parabéns você está no nível avançado!");

                               }
                           }else{
                               // Second scale: under 20000, 20000–39999, 40000–79999, 80000–99999,
                               // and 100000 or more, showing three to seven esf. For example,
                               // 45000 points gives five esf and "WHIS".
                               nomes2.setVisibility(View.VISIBLE);
                               barras2.setVisibility(View.VISIBLE);
                               nomes1.setVisibility(View.GONE);
                               barras1.setVisibility(View.GONE);

                               progressBar2.setProgress(pontos);
                               ProgressBar progressoO = (ProgressBar) findViewById(R.id.mProgresso);
                               progressoO.setVisibility(View.GONE);
                               TextView nivelMensagem = (TextView) findViewById(R.id.mensagemNivel);
                               TextView nivel = (TextView) findViewById(R.id.nivel);
                               if (pontos < 20000) {
                                    TextView nivel2 = (TextView) findViewById(R.id.nivel);
                                    nivel2.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.migate));
                                    esf1.setVisibility(View.VISIBLE);
                                    esf2.setVisibility(View.VISIBLE);
                                    esf3.setVisibility(View.VISIBLE);
                                   nivelMensagem.setText("Seu nível é iniciante, acumule pontos para mudar de nível!");
                                   nivel.setText("MIGATTE NO GOKUI");
                               } else if (pontos >= 20000 && pontos < 40000) {
                                   nivel.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.god));
                                   esf1.setVisibility(View.VISIBLE);
                                   esf2.setVisibility(View.VISIBLE);
                                   esf3.setVisibility(View.VISIBLE);
                                   esf4.setVisibility(View.VISIBLE);
                                   nivel.setText("BILLS");
                                   nivelMensagem.setText("Seu nível é Básico, acumule pontos para mudar de nível!");
                               } else if (pontos >= 40000 && pontos < 80000) {
                                   nivel.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.super_sayajim));
                                   esf1.setVisibility(View.VISIBLE);
                                   esf2.setVisibility(View.VISIBLE);
                                   esf3.setVisibility(View.VISIBLE);
                                   esf4.setVisibility(View.VISIBLE);
                                   esf5.setVisibility(View.VISIBLE);
                                   nivel.setText("WHIS");
                                   nivelMensagem.setText("Seu nível é Básico, acumule pontos para mudar de nível!");
                               }else if(pontos >= 80000 && pontos < 100000){
                                   TextView nivel2 = (TextView) findViewById(R.id.nivel);
                                   nivel2.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.blue));
                                   esf1.setVisibility(View.VISIBLE);
                                   esf2.setVisibility(View.VISIBLE);
                                   esf3.setVisibility(View.VISIBLE);
                                   esf4.setVisibility(View.VISIBLE);
                                   esf5.setVisibility(View.VISIBLE);
                                   esf6.setVisibility(View.VISIBLE);
                                   nivel.setText("DAISHINKAN");
                                   nivelMensagem.setText("Seu nível é Intermediário, acumule pontos para mudar de nível!");
                               } else {

                                   nivel.setBackgroundDrawable(ContextCompat.getDrawable(Paginas.this, R.drawable.migate));
                                   esf1.setVisibility(View.VISIBLE);
                                   esf2.setVisibility(View.VISIBLE);
                                   esf3.setVisibility(View.VISIBLE);
                                   esf4.setVisibility(View.VISIBLE);
                                   esf5.setVisibility(View.VISIBLE);
                                   esf6.setVisibility(View.VISIBLE);
                                   esf7.setVisibility(View.VISIBLE);
                                   nivel.setText("ZENO");
                                   nivelMensagem.setText("Parabéns você está no nível avançado!");

                               }
                           }}else{


                           // No Pontos child. On the user's own page with nothing cached, both the
                           // cache and the server are set to "0". With a cached value, that value
                           // is written to meuNumero's node, whichever profile is on screen.
                           if (vitoriasSalvas == null) {
                               if(numeroVariadoParaPerfil.equals(meuNumero)) {
                                   vitorias.salvarUsuarioPreferencia("0", "0");
                                   FirebaseDatabase.getInstance().getReference().child("Pontuacao2").child(meuNumero).child("Pontos").setValue("0");

                               }
                           } else if(vitoriasSalvas != null){
                               FirebaseDatabase.getInstance().getReference().child("Pontuacao2").child(meuNumero).child("Pontos").setValue(vitoriasSalvas);

                           }
                       }

                   }

                   @Override
                   public void onCancelled(@NonNull DatabaseError databaseError) {

                   }
               });
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        final FirebaseDatabase db = FirebaseDatabase.getInstance();
      myConnectionsRef2 = db.getReference("PessoasOlineJapones/"+meuNumero+"/online");
       online = db.getReference("OnlineUsersJP/"+meuNumero);
        DatabaseReference connectedRef = db.getReference(".info/connected");

        conectado = connectedRef;
        // .info/connected reports whether this client is connected to the database. On each true
        // value, Online is written to both presence paths and onDisconnect actions are registered
        // on the server, so a dropped connection sets Offline and removes the OnlineUsersJP entry
        // without the app running.
        ouvinteConectado = connectedRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                boolean connected = snapshot.getValue(Boolean.class);
                if (connected) {

                    myConnectionsRef2.setValue("Online");
                    myConnectionsRef2.onDisconnect().setValue("Offline");
                    online.setValue("Online");
                    online.onDisconnect().removeValue();

                    // LinhaDeTexto.onlineAtivar is a static gate shared with that screen. The
                    // first connect while it is true closes the gate and schedules an Offline
                    // write and removal 300000 ms (5 minutes) later, after which the gate reopens;
                    // further connects in that window schedule nothing.
                    if(LinhaDeTexto.onlineAtivar) {
                        LinhaDeTexto.onlineAtivar = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                myConnectionsRef2.setValue("Offline");
                                online.removeValue();
                                LinhaDeTexto.onlineAtivar = true;
                            }
                        }, 300000);
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                System.err.println("Listener was cancelled at .info/connected");
            }
        });

        onlines = FirebaseDatabase.getInstance().getReference().child("OnlineUsersJP");
        // Counts the children of OnlineUsersJP on every change, so three entries show "Online: 3";
        // an absent node shows 0.
        ouvinteOnlines = onlines.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
        if(snapshot.exists()) {
            onlinesUsers.setText("Online: " + String.valueOf(snapshot.getChildrenCount()));
        }else{
            onlinesUsers.setText("Online: 0");

        }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    //Minha Linha do Tempo: as mensagens do perfil mostrado
    public void mostrarLista(){
        // The adapter queries the shown profile's timeline and calls populateView for each visible
        // row. Row views are reused, so each call sets every visibility and listener, in both
        // directions, rather than only the ones that apply.
        Query query = FirebaseDatabase.getInstance().getReference().child("Usuarios").child(pegarStringMudado).child("MinhaLinhaDoTempo");
        adapter = new FirebaseListAdapter<ChatMensagens>(this, ChatMensagens.class, R.layout.linha_do_tempo, query) {
            @Override
            protected void populateView(View v, final ChatMensagens model, int position) {
                // meu means the viewer wrote the post; minhaPagina means the viewer owns the page.
                // These two flags decide the row buttons below.
                boolean meu = meuNumero.equals(model.getTelefone());
                boolean minhaPagina = meuNumero.equals(pegarStringMudado);
                ((TextView) v.findViewById(R.id.mensagemuser)).setText(model.getMensagemUser());
                ((TextView) v.findViewById(R.id.mensagemtime)).setText(DateFormat.format("dd-MM / hh:mm", model.getMensagemTime()));
                // The time above uses hh, a 12-hour clock with no AM/PM marker, so 15:05 shows as
                // 03:05. The text, image and audio parts are each hidden when their field is null,
                // so one row layout serves text, image and audio posts.
                TextView texto = (TextView) v.findViewById(R.id.txtEmojiconIngles);
                texto.setText(model.getMensagemText());
                texto.setVisibility(model.getMensagemText() == null ? View.GONE : View.VISIBLE);
                Glide.with(Paginas.this).load(model.getImagemPerfil()).error(R.drawable.perfill).into((ImageView) v.findViewById(R.id.perfilLinhaDeTexto));
                ImageView imagem = (ImageView) v.findViewById(R.id.linhaImagem4);
                imagem.setVisibility(model.getLinkImagem() == null ? View.GONE : View.VISIBLE);
                Glide.with(Paginas.this).load(model.getLinkImagem()).into(imagem);
                //Áudio: toca o link no mediaplayerInternet
                View audio = v.findViewById(R.id.audioPlay);
                audio.setVisibility(model.getLinkaudio() == null ? View.GONE : View.VISIBLE);
                // prepare() is synchronous, so the click waits on the main thread until the remote
                // stream is ready. An IOException is only logged, leaving the player reset and
                // silent.
                audio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            mediaplayerInternet.reset();
                            mediaplayerInternet.setDataSource(model.getLinkaudio());
                            mediaplayerInternet.prepare();
                            mediaplayerInternet.start();
                        } catch (IOException e) {
                            Log.e("Paginas", "Não foi possível tocar " + model.getLinkaudio(), e);
                        }
                    }
                });
                //Editar só quem postou; apagar também o dono da página, que bloqueia os outros
                v.findViewById(R.id.paraEditar).setVisibility(meu ? View.VISIBLE : View.GONE);
                // For example, an owner looking at someone else's post on their own page sees
                // trash and block but not edit. A visitor sees edit and trash only on their own
                // posts, and none of the three on other people's posts.
                v.findViewById(R.id.lixeira).setVisibility(meu || minhaPagina ? View.VISIBLE : View.GONE);
                v.findViewById(R.id.bloquear).setVisibility(minhaPagina && !meu ? View.VISIBLE : View.GONE);
            }
        };
        listofmensagens.setAdapter(adapter);
    }

    public void onlinePessoas(View view){
        Intent intent = new Intent(this, Onlines.class);
        startActivity(intent);
    }

    /**
     * Each tap plays a one-off sound on a fresh MediaPlayer that is freed when it finishes, adds
     * one point on the server, then moves mOvos.
     */
    public void clicarOvos(View view){
        MediaPlayer mediaPlayer = MediaPlayer.create(Paginas.this, R.raw.like);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        Toast.makeText(this, "+ 1", Toast.LENGTH_SHORT).show();

        final DatabaseReference dbs = FirebaseDatabase.getInstance().getReference().child("Pontuacao2").child(meuNumero);
        //Soma sobre os pontos do servidor, que já têm o bônus da abertura
        dbs.child("Pontos").addListenerForSingleValueEvent(new ValueEventListener() {
            // Reads Pontos, adds one, and writes it back as a string while also caching it in
            // vitorias, so "167" becomes "168". The read and the write are separate requests.
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String novosPontos = dataSnapshot.getValue().toString();
                int conta = Integer.parseInt(novosPontos) + 1;
                novosPontos = Integer.toString(conta);

                vitorias.salvarUsuarioPreferencia(novosPontos, "0");

                dbs.child("Pontos").setValue(novosPontos);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // On the twentieth tap the image is hidden, and the static subirGoku stops the climb for
        // the rest of the process.
        contarOvos = contarOvos + 1;
        if(contarOvos == 20){
            mOvos.setVisibility(View.GONE);
            subirGoku = false;
        }
        // nextInt(450) + 1 gives a margin between 1 and 450 px.
        Random r = new Random();
        int sum = r.nextInt(450) + 1;

        // The first tap of a cycle sets the left margin, the second the bottom margin, and the
        // third only swaps the picture; each step also changes the drawable.
        if(mover.equals("Goku")){
            mover = "Goku2";
            params.leftMargin = sum;
            mOvos.setLayoutParams(params);
            Glide.with(Paginas.this).load(R.drawable.gokuv2).into(mOvos);
        }else if(mover.equals("Goku2")) {
            mover = "Goku3";
            params.bottomMargin = sum;
            mOvos.setLayoutParams(params);
            Glide.with(Paginas.this).load(R.drawable.gokuv3).into(mOvos);
        }else{
            mover = "Goku";
            Glide.with(Paginas.this).load(R.drawable.gokuv0).into(mOvos);
        }

    }

    /**
     * Creates a group whose code is the typed text. An empty field gets one error and fewer than 8
     * characters another. For "abcdefgh" the code is looked up under Grupo: if it is taken, a
     * dialog asks for another and clears the field; otherwise a welcome message is pushed.
     */
    public void Criar(View view){
        final EditText editText = (EditText) findViewById(R.id.codigo);
        final String pegarEdit = editText.getText().toString();
        if(pegarEdit.isEmpty()){
            editText.setError(getString(R.string.local_vazio4));
        }else{
            if(editText.length() < 8){
                editText.setError(getString(R.string.menoque));
            }else{
                // The lookup key is the typed code itself, and child rejects characters the
                // database forbids in keys by throwing.
                FirebaseDatabase.getInstance().getReference().child("Grupo").child(pegarEdit).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if(dataSnapshot.exists()){
                            AlertDialog.Builder builder = new AlertDialog.Builder(Paginas.this);
                            builder.setCancelable(false);
                            builder.setTitle(getString(R.string.jaexiste));
                            builder.setMessage(getString(R.string.tentar));
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    editText.setText("");

                                }
                            });

                            final AlertDialog alerta;
                            alerta = builder.create();
                            alerta.show();

                        }else{
                            Toast.makeText(Paginas.this, getString(R.string.criado), Toast.LENGTH_LONG).show();
                            // Pushing this first child is what creates Grupo/<code>; the author
                            // fields come from pegarNome, pegarImagem2 and meuNumero.
                            FirebaseDatabase.getInstance().getReference().child("Grupo").child(pegarEdit).push().setValue(new ChatMensagens("Olá seja bem vindo!", pegarNome, pegarImagem2,
                                    meuNumero, null, null, null, null, null, null, null));
                        }


                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });


            }

        }
    }

    /**
     * Joins an existing group using the same length rules as Criar; an unknown code sets an error
     * on the field.
     */
    public void Entrar(View view){

        final EditText editText = (EditText) findViewById(R.id.entrar);
        final String pegarEdit = editText.getText().toString();
        if(pegarEdit.isEmpty()){
            editText.setError(getString(R.string.local_vazio4));
        }else{
            if(editText.length() < 8){
                editText.setError(getString(R.string.menoque));
            }else{
                FirebaseDatabase.getInstance().getReference().child("Grupo").child(pegarEdit).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if(dataSnapshot.exists()){

                            AlertDialog.Builder builder = new AlertDialog.Builder(Paginas.this);
                            builder.setCancelable(false);
                            builder.setTitle(getString(R.string.correto));
                            builder.setMessage(getString(R.string.deseja));
                            builder.setPositiveButton(getString(R.string.botao_sim), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    Intent intent2 = new Intent(Paginas.this, LinhaDeTextoGrupo.class);
                                    // The group code reaches LinhaDeTextoGrupo through this static
                                    // field, so it has to be set before startActivity.
                                    LinhaDeTextoGrupo.grupo = pegarEdit;
                                    editText.setText("");
                                    startActivity(intent2);

                                }
                            });
                            builder.setNegativeButton(getString(R.string.botao_nao), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Toast.makeText(Paginas.this, getString(R.string.cancelada_operacion), Toast.LENGTH_LONG).show();

                                }
                            });

                            final AlertDialog alerta;
                            alerta = builder.create();
                            alerta.show();


                        }else{
                            editText.setError(getString(R.string.naoexiste));

                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });


            }
        }

    }

    public void privado2(View view){
        LinearLayout pegar = (LinearLayout) findViewById(R.id.codigoVer);
        if(codigob){
            codigob = false;
            pegar.setVisibility(View.VISIBLE);
        }else{
            codigob = true;
            pegar.setVisibility(View.GONE);
        }

    }

    /**
     * Confirmation dialog on the holo dark theme; "SIM" runs clearApplicationData, which ends the
     * process.
     */
    public void apagar(View view){


        new android.app.AlertDialog.Builder(Paginas.this, android.app.AlertDialog.THEME_HOLO_DARK).setTitle("Alerta!").setMessage("Você quer apagar os dados armazenado na memória do aplicativo?").setCancelable(false)
                .setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(Paginas.this, "Operação Cancelada!", Toast.LENGTH_LONG).show();

                    }
                })
                .setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(Paginas.this, "Dados apagado com sucesso!", Toast.LENGTH_LONG).show();
                       clearApplicationData();

                    }
                }).create().show();


    }

    /**
     * Opens the system chooser with a plain-text message carrying the store link for this app's
     * package.
     */
    public void compartilhar(View view){

        Intent i=new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Download APP Play Store!");
        i.putExtra(android.content.Intent.EXTRA_TEXT, "Download APP Play Store!\uD83D\uDC47\u270C "+" https://play.google.com/store/apps/details?id=com.peltefen.powertournamentdbs" );
        startActivity(Intent.createChooser(i,"Compartilhar o Aplicativo!"));

    }

    /**
     * The user's own page opens Mensagens; any other profile opens LinhaDeTextoPrivado, which
     * receives no extras from this call.
     */
    public void privado(View view){

        if(numeroVariadoParaPerfil.equals(meuNumero)){

            Intent intent5 = new Intent(Paginas.this, Mensagens.class);
            startActivity(intent5);

        }else{


            Intent intent5 = new Intent(Paginas.this, LinhaDeTextoPrivado.class);
            startActivity(intent5);

        }

    }

    /**
     * Sets up the effect sounds. The volume keys are tied to the music stream, the volume is
     * sampled once, a pool of at most five streams is built, and four samples are loaded. Loading
     * is asynchronous, so loaded gates every play.
     */
    public void carregarSoundPool(){
        //Defini o default do controle do volume lado direito do aparelho com a função define. onde ha mais opções possiveis!
        audioManager = ((AudioManager) getSystemService(AUDIO_SERVICE));
        // The cast to float comes before the division; integer division would give 0 for every
        // level below the maximum.
        volume = (float) audioManager.getStreamVolume(streamType) / audioManager.getStreamMaxVolume(streamType);
        setVolumeControlStream(streamType);
        //Criando pool de sons SoundPool
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // USAGE_GAME with CONTENT_TYPE_SONIFICATION marks these as short interface sounds to
            // the audio system.
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttributes).setMaxStreams(MAX_STREAMS);
            soundPool = builder.build();
        } else{//Caso usar na versão inferior contidó neste If: exemplifiquei que pode ser usado o default
            // Before API 21 the constructor takes the stream type directly; the last argument is
            // the sample-rate quality, left at its default 0.
            soundPool = new SoundPool(MAX_STREAMS,AudioManager.STREAM_MUSIC, 0);

        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Set on the first completed load of any sample, whatever its status. The other
                // samples may still be loading when plays begin, and a play of a sample that is
                // not ready yields no sound.
                loaded = true;
            }
        });

        //id de cada som carregado no pool

        like = soundPool.load(this, R.raw.like, 1);
        double_pop = soundPool.load(this, R.raw.double_pop, 1);
        blip_bleep = soundPool.load(this, R.raw.blip_bleep, 1);
        sendMessage = soundPool.load(this, R.raw.send_message, 1);


    }


    /**
     * Shows the inform panel; nothing in this class hides it again.
     */
    public void informar(View view){

        inform.setVisibility(View.VISIBLE);

    }



    public void MinhaTv(View view){
        Intent intent2 = new Intent(Paginas.this, Torneio.class);
        startActivity(intent2);
    }

    /**
     * Jogos starts in a cleared task, so this page and everything below it in the task are closed.
     */
    public void play(View view){
        Intent intent2 = new Intent(Paginas.this, Jogos.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         startActivity(intent2);
    }
    public void editarP(View view){
        Intent intent4 = new Intent(this, EditarPerfil.class);
        startActivity(intent4);


    }

    /**
     * Adds the profile on screen as a friend of the signed-in user. If it is already listed under
     * Amigos, only a toast is shown. Otherwise the profile's name and photo are read, a dialog
     * confirms, and an OnlinesLista entry keyed by the friend's number is written.
     */
    public void adicionar(View view){
        if (loaded)
        {

            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        HashMap<String, String>  dadosPegar = preferencias.getDadosUsuario();
        String meuTelefone = dadosPegar.get("telefone");
        FirebaseDatabase.getInstance().getReference().child("Usuarios").child(meuTelefone).child("Amigos").child(numeroVariadoParaPerfil).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()){
                    Toast.makeText(Paginas.this, "Este usuário já está na sua lista de amigos", Toast.LENGTH_LONG).show();
                }else{

                    FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numeroVariadoParaPerfil).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            final String nomeE = dataSnapshot.child("Nome").getValue().toString();
                            final String imagemPerfil = dataSnapshot.child("ImagemPerfil").getValue().toString();


                            AlertDialog.Builder builder = new AlertDialog.Builder(Paginas.this);
                            builder.setTitle(getString(R.string.adicionar_amigos));
                            builder.setMessage(getString(R.string.adicionar) + " "+nomeE +" "+ getString(R.string.adicionar2));
                            builder.setCancelable(false);
                            builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    if (loaded)
                                    {

                                        myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
                                    }

                                    HashMap<String, String> dadosGlide = preferencias.getDadosUsuario();
                                    String meuNumeroPersonalizado = dadosGlide.get("telefone");
                                    FirebaseDatabase.getInstance().getReference().child("Usuarios").child(meuNumeroPersonalizado).child("Amigos").child(numeroVariadoParaPerfil)
                                            .setValue(new OnlinesLista(nomeE, imagemPerfil, numeroVariadoParaPerfil, null, "Online"));

                                    Toast.makeText(Paginas.this, "Amigo adicionado com sucesso!", Toast.LENGTH_LONG).show();

                                }
                            });
                            builder.setNegativeButton("NÂO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    if (loaded)
                                    {

                                        myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
                                    }

                                }
                            });
                            AlertDialog alerta;
                            alerta = builder.create();
                            alerta.show();



                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Opens the author of the tapped post. view.getParent() is the row container,
     * getPositionForView maps it to the adapter position, and getRef gives that post, whose
     * telefone decides where to go.
     */
    public void visitar(View view){

        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        final View parent = ((View) view.getParent());
        final int index = listofmensagens.getPositionForView(parent);
        Query query = adapter.getRef(index);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                String pegarTelefone = dataSnapshot.child("telefone").getValue().toString();
                HashMap<String, String> pegarTelefone2 = preferencias.getDadosUsuario();
                final String meuTelefoneNumero = pegarTelefone2.get("telefone");
                // The user's own post shows a toast and does not navigate.
                if(pegarTelefone.equals(meuTelefoneNumero)){
                    Toast.makeText(Paginas.this, "Este é o meu perfil!", Toast.LENGTH_SHORT).show();

                }else{
                    if(meuTelefoneNumero.equals(pegarTelefone)){
                        numeroVariadoParaPerfil = meuTelefoneNumero;
                        Intent intent = new Intent(Paginas.this, Paginas.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }else{
                        new Paginas();
                        // The static is set before startActivity so the new Paginas builds that
                        // user's page in its onCreate; this instance stays underneath and is shown
                        // again on back.
                        numeroVariadoParaPerfil = pegarTelefone;
                        Intent intent = new Intent(Paginas.this, Paginas.class);
                       startActivity(intent);


                    }

                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });



    }
    /**
     * Puts the tapped post's text in the input and swaps the send button for the update button; a
     * post without mensagemText leaves the input as it was.
     */
    public void editar(View view){

        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }
        enviarM.setVisibility(View.GONE);
        atualizarM.setVisibility(View.VISIBLE);

        final View parent = ((View) view.getParent());
        final int index = listofmensagens.getPositionForView(parent);
        databaseReference2 = adapter.getRef(index);
        databaseReference2.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.child("mensagemText").exists()){
                    String pegarMensagemEditar = dataSnapshot.child("mensagemText").getValue().toString();
                    editTextEnviar.setText(pegarMensagemEditar);


                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


    }
    /**
     * The buttons swap back even when the text is empty, in which case only a toast is shown and
     * nothing is written. Otherwise only mensagemText changes and the rest of the post stays as it
     * was.
     */
    public void atualizarTexto(View view){

        if (loaded)
        {

            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }


        enviarM.setVisibility(View.VISIBLE);
        atualizarM.setVisibility(View.GONE);

        String nova = editTextEnviar.getText().toString();

        if(nova.isEmpty()){
            Toast.makeText(Paginas.this, "O local não pode estar vazio!", Toast.LENGTH_LONG).show();
        }else{
            databaseReference2.child("mensagemText").setValue(nova);
            editTextEnviar.setText("");

        }
    }

    /**
     * The reference is taken before the dialog, so the confirmed removal hits the row that was
     * tapped; the adapter drops that row once the database reports the removal.
     */
    public void deletar(View view){

        if (loaded)
        {


            myStreamId = soundPool.play(blip_bleep, volume, volume, 1, 0, 1f);
        }

       final View parent = ((View) view.getParent());
        final int index = listofmensagens.getPositionForView(parent);

        final DatabaseReference query = adapter.getRef(index);


        new AlertDialog.Builder(Paginas.this).setTitle("Alerta!").setMessage("Você deseja apagar esta mensagem?").setCancelable(false)
                .setNegativeButton("NãO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (loaded)
                        {

                            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
                        }
                        Toast.makeText(Paginas.this, "Operação cancelada!", Toast.LENGTH_LONG).show();

                    }
                })
                .setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (loaded)
                        {

                            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
                        }
                        query.removeValue();
                        Toast.makeText(Paginas.this, "Mensagem apagada com sucesso!", Toast.LENGTH_LONG).show();

                    }
                }).create().show();

    }


    /**
     * Alerts the author of the tapped post, not the page owner, by writing the sender's name and a
     * random number under that author's EnviarAlerta. nextInt(7999) + 1000 gives 1000..8998, so
     * each alert writes a fresh value that usually differs from the last.
     */
    public void alerta(View view){

        if (loaded)
        {


            myStreamId = soundPool.play(blip_bleep, volume, volume, 1, 0, 1f);
        }

        final View parent = ((View) view.getParent());
        final int index = listofmensagens.getPositionForView(parent);

        Query query = adapter.getRef(index);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String pegarNumero = dataSnapshot.child("telefone").getValue().toString();
                String nome = dataSnapshot.child("mensagemUser").getValue().toString();


                String meuNome = preferencias.getDadosUsuario().get("nome");
                Toast.makeText(Paginas.this, "Você enviou um alerta para "+nome+" de que foi adicionado uma mensagem em sua página!", Toast.LENGTH_LONG).show();
                Random rand = new Random();
                int  n = rand.nextInt(7999) + 1000;

                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(pegarNumero).child("EnviarAlerta").child("Random").setValue(n);
                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(pegarNumero).child("EnviarAlerta").child("NomeDaPessoa").setValue(meuNome);



            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


    }

    /**
     * While pacote is hidden, back shows it again instead of leaving.
     */
    public void subir(View view){


        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        mSubir = true;

        pacote.setVisibility(View.GONE);

    }

    /**
     * Toggles the mudar panel; fundoPerfil and fundoLinha hide it again when the gallery is
     * chosen.
     */
    public void editarImagens(View view){


        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        if(toggle) {
            toggle = false;
            mudar.setVisibility(View.VISIBLE);
        }else{
            toggle = true;
            mudar.setVisibility(View.GONE);
        }

    }

    /**
     * Posts a gallery image to the timeline. Both background flags are cleared so onActivityResult
     * takes the timeline branch, and escolherUpload routes the result to the image code.
     */
    public void imagemM(View view){

        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        uploadFundo1 = false;
        uploadFundo2 = false;


        meusBotoes.setVisibility(View.GONE);
        escolherUpload = true;

       Intent photoPickerIntent = new Intent(Intent.ACTION_PICK); photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, PICK_FROM_GALLERY);


    }
    /**
     * Picks an audio file with GET_CONTENT; escolherUpload set to false routes the result to the
     * audio branch.
     */
    public void audioM(View view){

        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        escolherUpload = false;
        meusBotoes.setVisibility(View.GONE);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        startActivityForResult(intent, REQ_FROM_AUDIO);

    }

    /**
     * Chooses where the profile background comes from. Gallery sets uploadFundo1 and picks an
     * image. "GOOGLE" starts MyWeb with webEscolher set and keeps this page open, unlike
     * fundoLinha, which finishes it.
     */
    public void fundoPerfil(View view){

        AlertDialog.Builder builder = new AlertDialog.Builder(Paginas.this);
        builder.setTitle(getString(R.string.escolher));
        builder.setMessage(getString(R.string.preferencia));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.galeria), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                mudar.setVisibility(View.GONE);
                uploadFundo1 = true;
                uploadFundo2 = false;
                meusBotoes.setVisibility(View.GONE);
                escolherUpload = true;
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK); photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, PICK_FROM_GALLERY);

            }
        });
        builder.setNegativeButton("GOOGLE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                webEscolher = "fundoPerfil";
                Intent intent = new Intent(Paginas.this, MyWeb.class);
                startActivity(intent);

            }
        });
        builder.setNeutralButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                Toast.makeText(Paginas.this,getString(R.string.cancelada_operacion), Toast.LENGTH_LONG).show();

            }
        });
        AlertDialog alerta;
        alerta = builder.create();
        alerta.show();

    }

    /**
     * Same dialog for the timeline background; a gallery pick sets uploadFundo2.
     */
    public void fundoLinha(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(Paginas.this);
        builder.setTitle(getString(R.string.escolher));
        builder.setMessage(getString(R.string.preferencia));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.galeria), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                mudar.setVisibility(View.GONE);
                uploadFundo2 = true;
                uploadFundo1 = false;
                meusBotoes.setVisibility(View.GONE);
                escolherUpload = true;
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK); photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, PICK_FROM_GALLERY);

            }
        });
        builder.setNegativeButton("GOOGLE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                webEscolher = "fundoLinha";
                Intent intent = new Intent(Paginas.this, MyWeb.class);
                startActivity(intent);
                finish();
            }
        });
        builder.setNeutralButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                Toast.makeText(Paginas.this,getString(R.string.cancelada_operacion), Toast.LENGTH_LONG).show();

            }
        });
        AlertDialog alerta;
        alerta = builder.create();
        alerta.show();

    }

    /**
     * Routing checks escolherUpload first and only then the request code and RESULT_OK, so a
     * cancelled pick does nothing. On success, the profile that is shown receives the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        final StorageReference storage = FirebaseStorage.getInstance().getReference();

        if(escolherUpload) {
            if (requestCode == PICK_FROM_GALLERY && resultCode == RESULT_OK) {

                progresso2.setVisibility(View.VISIBLE);

                Uri uri = data.getData();
                HashMap<String, String> dadosDaImagem = preferencias.getDadosUsuario();
                String meuNumero = dadosDaImagem.get("telefone");

                SimpleDateFormat formatador = new SimpleDateFormat("dd-MM-yyyy");
                Date data2 = Calendar.getInstance().getTime();
                String pegarDataAtual = formatador.format(data2);

                // The object name is <last path segment>_<telefone>_<dd-MM-yyyy>, so picking the
                // same image twice on one day reuses the name and replaces the stored object.
                final StorageReference arquivo = storage.child("ImagensListView").child(uri.getLastPathSegment() + "_" + meuNumero + "_" + pegarDataAtual);
                arquivo.putFile(uri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                        progresso2.setVisibility(View.GONE);
                        Toast.makeText(Paginas.this, "Imagem carregada!", Toast.LENGTH_LONG).show();

                        String nome = taskSnapshot.getStorage().toString();
                        String linkDownload = taskSnapshot.getDownloadUrl().toString();

                        HashMap<String, String> dadosUsuario = preferencias.getDadosUsuario();
                        String telefone = dadosUsuario.get("telefone");
                        final String imagemPerfil = dadosUsuario.get("imagemperfil");

                        // The destination is decided at completion time: uploadFundo1 goes to
                        // FundoPerfil and uploadFundo2 to FundoMensagens, each shown at once; with
                        // neither set, a new timeline post carries the link in two of its fields.
                        // numeroVariadoParaPerfil is read when the upload finishes, not when it
                        // began.
                        if (uploadFundo1) {
                            FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numeroVariadoParaPerfil).child("ImagensFundo").child("FundoPerfil").setValue(linkDownload);
                            Glide.with(Paginas.this).load(linkDownload).into(MfundoPerfil);
                        } else if (uploadFundo2) {
                            FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numeroVariadoParaPerfil).child("ImagensFundo").child("FundoMensagens").setValue(linkDownload);
                            Glide.with(Paginas.this).load(linkDownload).into(MfundoMensagens);
                        } else {
                            FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numeroVariadoParaPerfil).child("MinhaLinhaDoTempo").push().setValue(new ChatMensagens(null, pegarNome,
                                    imagemPerfil, telefone, null, null, linkDownload, linkDownload, null, null, null));
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        progresso2.setVisibility(View.GONE);
                        // The toast shows the cause when there is one, otherwise the exception
                        // itself.
                        Toast.makeText(Paginas.this, (e.getCause() != null ? e.getCause() : e).toString(), Toast.LENGTH_SHORT).show();
                    }
                });


            }
        }else{
            // Audio object names carry a push key, generated locally without a database write, so
            // two uploads on the same day get different names.
            if (requestCode == REQ_FROM_AUDIO && resultCode == RESULT_OK) {

                progresso2.setVisibility(View.VISIBLE);

                String meuN = preferencias.getDadosUsuario().get("telefone");
                final String imagem = preferencias.getDadosUsuario().get("imagemperfil");

                SimpleDateFormat formatador = new SimpleDateFormat("dd-MM-yyyy");
                Date data2 = Calendar.getInstance().getTime();
                String pegarDataAtual = formatador.format(data2);

                Uri uri = data.getData();
                final StorageReference arquivo = storage.child("AudiosJapones").child(meuN +"_"+pegarDataAtual+"_"+FirebaseDatabase.getInstance().getReference().push().getKey()+"_"+"meuAudio.mp3");
                arquivo.putFile(uri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        progresso2.setVisibility(View.GONE);
                        Toast.makeText(Paginas.this, "Áudio carregado!", Toast.LENGTH_LONG).show();
                        String linkDownload = taskSnapshot.getDownloadUrl().toString();
                        String nome = taskSnapshot.getStorage().toString();

                        // The post has no text: the link is passed as the fifth constructor
                        // argument, and the author is the signed-in user.
                        FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numeroVariadoParaPerfil).child("MinhaLinhaDoTempo").push().setValue(new ChatMensagens(null, pegarNome, imagem,
                                meuN, linkDownload, null, null, null, null, null, null));


                    }
                });
            }

        }
    }

    /**
     * Opens the tapped post's image full screen and records its pegarReferenceLinkImagem for
     * baixarImagem. The two reads run independently, and baixarImagem is shown at once, so until
     * the first read returns it uses whatever downloadImagem held before.
     */
    public void verImagemDalinha(View view){


        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        baixarImagem.setVisibility(View.VISIBLE);
        verMinhaImagem = true;

        final View parent = ((View) view.getParent());
        final int index = listofmensagens.getPositionForView(parent);
        DatabaseReference query = adapter.getRef(index);
        query.child("pegarReferenceLinkImagem").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.getValue() == null){

                }else {
                    downloadImagem = dataSnapshot.getValue().toString();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        query.child("linkImagem").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(!dataSnapshot.exists()){
                    Toast.makeText(Paginas.this, "Não foi adicionada uma imagem neste item!", Toast.LENGTH_LONG).show();
                }else {
                    pegarEndereco = dataSnapshot.getValue().toString();
                    // Shows the image viewer and hides the main layout; verMinhaImagem, set above,
                    // makes back close the viewer.
                    layout.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                    ImageView perfillogin = (ImageView) findViewById(R.id.linhaImagem);
                    Glide.with(Paginas.this).load(pegarEndereco).into(perfillogin);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }
    /**
     * Shows the profile photo full screen. The download button is hidden because downloadImagem is
     * not set for profile photos.
     */
    public void verImagemPerfil(View view){
        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        baixarImagem.setVisibility(View.GONE);
        FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numeroVariadoParaPerfil).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    String nomeImagem = dataSnapshot.child("ImagemPerfil").getValue().toString();
                    verMinhaImagem = true;
                    layout = (RelativeLayout) findViewById(R.id.verImagemDalinha);
                    linearLayout = (LinearLayout) findViewById(R.id.layoutParaHiden);
                    layout.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);

                    ImageView perfillogin = (ImageView) findViewById(R.id.linhaImagem);
                    StorageReference store = FirebaseStorage.getInstance().getReference();
                    Glide.with(Paginas.this).load(nomeImagem).into(perfillogin);


                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


    }
    /**
     * Hands the stored link to whichever app handles ACTION_VIEW for it; it depends on
     * verImagemDalinha having set downloadImagem first.
     */
    public void baixarImagem(View view){

        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(downloadImagem));
        startActivity(intent);

    }


    /**
     * Checks Bloqueados under the signed-in user's own number, the same node bloquear writes for a
     * post's author. An entry there only shows a toast; otherwise meusBotoes is toggled.
     */
    public void mostrarBotoes(View view){

        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        HashMap<String, String> dados2 = preferencias.getDadosUsuario();
        String meuTelefoneBloqueado = dados2.get("telefone");


        FirebaseDatabase.getInstance().getReference().child("Bloqueados").child(meuTelefoneBloqueado).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()){
                    Toast.makeText(Paginas.this, "Você foi bloqueado por 30 minutos, se continuar assim, vai ser bloqueado permanentemente!", Toast.LENGTH_LONG).show();
                }else{

                    if(botoesEscondidos) {
                        botoesEscondidos = false;
                        meusBotoes.setVisibility(View.VISIBLE);

                    }else{
                        botoesEscondidos = true;
                        meusBotoes.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * SobreUsuario receives the profile number through its static field, set just before it
     * starts.
     */
    public void sobre(View view){

        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        SobreUsuario.pegarNumeroUsuario = pegarStringMudado;
        Intent intent = new Intent(Paginas.this, SobreUsuario.class);
        startActivity(intent);

    }
    public void inicial(View view){

        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        Intent intent = new Intent(Paginas.this, LinhaDeTexto.class);
        startActivity(intent);

    }

    /**
     * Same handoff pattern for Amigos, through its static field.
     */
    public void amigos(View view){

        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        Amigos.pegarStringMudada = pegarStringMudado;
        Intent intent = new Intent(Paginas.this, Amigos.class);
        startActivity(intent);
    }

    /**
     * Opening hides the buttons, list and send button and shows the emoji frame; closing restores
     * them. The keyboard is hidden either way, and onBackPressed repeats the closing steps.
     */
    public void emojibotaoEditText(View view){

        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        if(toglebuttonemojim) {
            botoesEscondidos = true;
            meusBotoes.setVisibility(View.GONE);
            emojim = true;
            atualizarM.setVisibility(View.GONE);
            buttonEmotion2.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            listofmensagens.setVisibility(View.GONE);
            button2.setVisibility(View.GONE);
            buttonEmotion.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(button.getWindowToken(), 0);

            toglebuttonemojim = false;

        }else{
            emojim = false;
            buttonEmotion.setVisibility(View.VISIBLE);
            buttonEmotion2.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            listofmensagens.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(button.getWindowToken(), 0);

            toglebuttonemojim = true;

        }


    }



    /**
     * Posts text to the shown profile's timeline as the signed-in user, after the same Bloqueados
     * check. Transcript mode makes the list jump to the new last row.
     */
    public void enviarMensagem(View view){


        listofmensagens.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        if (loaded)
        {

            myStreamId = soundPool.play(sendMessage, volume, volume, 1, 0, 1f);
        }

        HashMap<String, String> dados2 = preferencias.getDadosUsuario();
        String meuTelefoneBloqueado = dados2.get("telefone");


        FirebaseDatabase.getInstance().getReference().child("Bloqueados").child(meuTelefoneBloqueado).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()){
                    Toast.makeText(Paginas.this, "Você foi bloqueado por 30 minutos, se continuar assim, vai ser bloqueado permanentemente!", Toast.LENGTH_LONG).show();
                }else{


                    HashMap<String, String>  dadosUsuario = preferencias.getDadosUsuario();
                    String meuNumero  = dadosUsuario.get("telefone");
                    String meuNomeS = dadosUsuario.get("nome");
                    String meuImagemPerfil = dadosUsuario.get("imagemperfil");
                    String pegarMensagemDigitado = editTextEnviar.getText().toString();

                    // Trims, collapses runs of spaces, trims again, then collapses runs of
                    // newlines, so "  oi   tudo\n\n\nbem " becomes "oi tudo\nbem". Text made only
                    // of spaces and newlines ends up empty and is refused.
                    String textoSemEspacosDuplicados =
                            pegarMensagemDigitado.trim().replaceAll("( )+", " ");

                    String textoSemLinhasDuplicadas =
                            textoSemEspacosDuplicados.trim().replaceAll("\n+", "\n");

                    if(textoSemLinhasDuplicadas.isEmpty()){

                    editTextEnviar.setError("O local não pode estar vazio!");

                    }else{


                        // Written under numeroVariadoParaPerfil, so on another user's page the
                        // post appears on their timeline with the signed-in user as author.
                        FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numeroVariadoParaPerfil).child("MinhaLinhaDoTempo").push().setValue(new ChatMensagens(textoSemLinhasDuplicadas, meuNomeS, meuImagemPerfil,
                                meuNumero, null , null , null, null, null, null, null));

                        editTextEnviar.setText("");
                    }

                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * True only when an active network exists and reports itself both available and connected;
     * with no active network the result is false.
     */
    public boolean mverificaConexao() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * For the page owner acting on another user's post. After confirmation it reads the author,
     * writes "Bloqueado" under Bloqueados/<author>, which makes mostrarBotoes and enviarMensagem
     * refuse that user, then deletes the post.
     */
    public void bloquear(View view){
        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        final View parent = ((View) view.getParent());
        final int index = listofmensagens.getPositionForView(parent);

        final DatabaseReference dbs2 = adapter.getRef(index);

        new AlertDialog.Builder(Paginas.this).setTitle("Alerta!").setMessage("Você que bloquear e deletar?").setCancelable(false)
                .setNegativeButton("NÂO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Toast.makeText(Paginas.this, "Operação Cancelada!", Toast.LENGTH_LONG).show();

                    }
                })
                .setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                       // The author is read only after confirmation, from the same reference that
                       // removeValue then deletes.
                       dbs2.addListenerForSingleValueEvent(new ValueEventListener() {
                           @Override
                           public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                               String pegarTelefone = dataSnapshot.child("telefone").getValue().toString();
                               FirebaseDatabase.getInstance().getReference().child("Bloqueados").child(pegarTelefone).setValue("Bloqueado");
                               dbs2.removeValue();
                               Toast.makeText(Paginas.this, "Operação feita com sucesso!", Toast.LENGTH_LONG).show();

                           }

                           @Override
                           public void onCancelled(@NonNull DatabaseError databaseError) {

                           }
                       });

                    }
                }).create().show();




    }

    /**
     * Toggles the start-side drawer.
     */
    public void menuShow(View view){
        if (loaded)
        {


            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }else{
            drawer.openDrawer(GravityCompat.START);
        }

    }

    /**
     * Deletes every entry in the app's data directory, the parent of the cache directory, except
     * shared_prefs, so saved preferences survive. It then kills the process, which ends every
     * activity without further lifecycle callbacks.
     */
    public void clearApplicationData() {
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("shared_prefs")) {
                    deleteDir(new File(appDir, s));
                    Log.i("TAG", "File /data/data/" + "APP_PACKAGE" + "/" + s + " DELETED");
                }

            }

            Intent intent = new Intent(this, Paginas.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete fails on a
     * non-empty directory. For dir/a/f it deletes f, then a, then dir; a plain file goes straight
     * to delete. The first failure returns false and leaves the rest in place.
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
     * Non-cancelable notice, hidden after 4000 ms with a toast.
     */
    private void dialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //define o titulo
        builder.setTitle("Liberando Memória!");
        //define a mensagem
        builder.setMessage("Aguarde enquanto estou limpando dados armazenado pelo Aplicativo!");
        //cria o AlertDialog
        alerta = builder.create();
        alerta.show();
        alerta.setCancelable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Paginas.this, "Memorias apagada com sucesso", Toast.LENGTH_SHORT).show();
                alerta.hide();

            }
        }, 4000);
    }

    /**
     * Confirms, shows the notice from dialog, and 3000 ms later runs clearApplicationData.
     */
    public void limparMemoria(){
        if (loaded)
        {

            myStreamId = soundPool.play(blip_bleep, volume, volume, 1, 0, 1f);
        }

        //realiza a criação do alertdialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //define o titulo
        builder.setTitle("Liberar Memória!");
        //define a mensagem
        builder.setMessage("Apagar os dados da memória pode deixar seu Smartphone mais eficiente ao executar o aplicativo! Mas, será apagada as mensagens armazenada no aplicativo, quando estiver Offline!");
        //define um botão como negativo
        builder.setNegativeButton(android.R.string.no, null);
        //define um botão como positivo
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

                if (loaded)
                {

                    myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
                }
                dialog();


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearApplicationData();
                    }
                }, 3000);
            }
        });
        //cria o AlertDialog
        AlertDialog alerta2 = builder.create();
        //Exibe
        alerta2.show();

    }
    /**
     * Back closes the innermost open state first: hidden pacote, then the image viewer, then the
     * emoji panel. Only when none of these is open does it leave: from the user's own page it
     * clears presence and finishes, from another page it does the default back. Either way
     * numeroVariadoParaPerfil returns to meuNumero, so the next Paginas opens the user's own page.
     */
    @Override
    public void onBackPressed() {
        ativar = true;
        if(mSubir){
            if (loaded)
            {


                myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
            }
            mSubir = false;
            pacote.setVisibility(View.VISIBLE);
        }else if(verMinhaImagem){
            if (loaded)
            {


                myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
            }

            verMinhaImagem = false;
            layout.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        }else if(emojim){
            if (loaded)
            {


                myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
            }

            emojim = false;
            botoesEscondidos = true;
            buttonEmotion.setVisibility(View.VISIBLE);
            buttonEmotion2.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            listofmensagens.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(button.getWindowToken(), 0);
            toglebuttonemojim = true;

        } else{
            if (loaded)
            {

                myStreamId = soundPool.play(blip_bleep, volume, volume, 1, 0, 1f);
            }

            HashMap<String, String> usuario = preferencias.getDadosUsuario();
            final String saida = usuario.get("telefone");

            // paraSair equal to the stored telephone means this is the user's own page. Presence
            // is cleared by hand here because the onDisconnect actions fire only when the
            // connection drops.
            if(paraSair.equals(saida)){
                myConnectionsRef2.setValue("Offline");
                online.removeValue();
                // Reopening the gate lets the next connect schedule its 5-minute timeout again.
                LinhaDeTexto.onlineAtivar = true;
                FirebaseDatabase.getInstance().getReference().child("PessoasOlineJapones").child(meuNumero).removeValue();
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                numeroVariadoParaPerfil = meuNumero;
            }else{

                // On another user's page, default back returns to the activity below this one in
                // the task.
                super.onBackPressed();
                numeroVariadoParaPerfil = meuNumero;

            }

        }

    }



    /**
     * The banner pauses with the activity and resumes after it.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Each long-lived listener from onCreate is removed using the same reference and listener pair
     * it was added with, adapter.cleanup stops the timeline query, and both audio objects are
     * freed. Without this, the listeners would keep calling into a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        adapter.cleanup();
        pontuacao.removeEventListener(ouvintePontuacao);
        conectado.removeEventListener(ouvinteConectado);
        onlines.removeEventListener(ouvinteOnlines);
        soundPool.release();
        mediaplayerInternet.release();
        super.onDestroy();
    }

}
