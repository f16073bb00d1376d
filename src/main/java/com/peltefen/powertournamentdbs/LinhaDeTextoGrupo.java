/*
 * Runs a chat room screen on top of Firebase Realtime Database. Messages under the node returned
 * by sala() are shown through a FirebaseListAdapter, and new messages are sent as ChatMensagens
 * objects pushed by enviar(). sala(), enviar() and web() are overridable, so subclasses can reuse
 * the whole screen for other rooms. Each row button finds its message from the clicked view's
 * parent position, then deletes, edits, likes, blocks, translates or opens the sender's profile. A
 * shared typing node, SoundPool click sounds gated by loaded, a MediaPlayer driven by a
 * MediaController, and a local notification for the newest group message from another phone
 * complete the flow.
 */
package com.peltefen.powertournamentdbs;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseListAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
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
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.peltefen.powertournamentdbs.helper.Cores;
import com.peltefen.powertournamentdbs.helper.ImagensFundo;
import com.peltefen.powertournamentdbs.helper.Japones;
import com.peltefen.powertournamentdbs.helper.Preferencias;
import com.volokh.danylo.hashtaghelper.HashTagHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

import uk.co.senab.photoview.PhotoView;

/**
 * The activity itself serves as the emoji fragment's click and backspace callback, the
 * MediaPlayer's prepared listener and the MediaPlayerControl that mediaController drives, so
 * controller calls land on the current mediaPlayer field.
 */
public class LinhaDeTextoGrupo extends AppCompatActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener, MediaPlayer.OnPreparedListener,
        MediaController.MediaPlayerControl {

    //Exiba o Anúncio em Intervalos de Tempo com essas configurações:
    private InterstitialAd mInterstitialAd;

    private static final int GALLERY_INTENT = 2;
    private ImageButton buttonEmotion,button,button2,buttonEmotion2,botaoOpcoes,playT;
    private EmojiconEditText mEditEmojicon;
    /**
     * Request code for the audio picker started in audioM; onActivityResult only acts when it gets
     * this code back with RESULT_OK.
     */
    final int REQ_FROM_AUDIO = 0;
    private ListView listofmensagens,listViewdeletar;
    private WebView webView,webViewget;
    private LinearLayout progresso2,coreslayout,coresdigitar,giflink,botoesVer,linearLayout;
    /**
     * pegarNome, pegarTelefone and imagem are read from Preferencias in onCreate and stamped on
     * every outgoing ChatMensagens. nome2 and ultimaMensagem hold the newest group message's
     * sender and text for the notification. pegarCor is the saved color name used to pick
     * drawables.
     */
    private String mMnumero,pegarNome,mpegarNome,pegarTelefone,nome2
            ,texto,pegarText,imagem,gt,ultimaMensagem,pegarLike,pegarCor;

    /**
     * pegarKey is the key of the message opened by editar and later rewritten by atualizarTexto,
     * so editar must run first. nkey is the key of the message being liked in curtir and names its
     * KeysComLikes marker.
     */
    private String pegarKey,nkey,mKey;

    /**
     * grupo names the group node that sala() reads, so it must be set before this activity starts.
     * key receives the key of the first child matched by the limitToFirst(1) listener in onCreate.
     * Both are static and shared by every instance.
     */
    public static String key,grupo;
    private InputMethodManager inputMethodManager;
    /**
     * blip_bleep, double_pop, like and send_message hold the SoundPool sample IDs returned by
     * load() in carregarSoundPool, and each later play() call needs one. myStreamId keeps the
     * stream of the latest play, and contar holds the like count computed in curtir.
     */
    private int pegarcontar,like,double_pop,send_message,blip_bleep,contar,myStreamId,pL;
    /**
     * numero1 and numero2 hold the IDs of the last two notifications posted by sendNotification.
     * They are static, so they outlive a recreated activity within the same process.
     */
    private static int numero1 = 0,numero2 = 0,minutos = 0,segundos = 0,p = 0;
    /**
     * relogio stops a second 40-minute ad timer from being posted while one is pending, even
     * across new instances. numeroId picks which of numero1 or numero2 sendNotification fills
     * next.
     */
    private static boolean relogio = true,numeroId = true;
    private FrameLayout frameLayout;
    private TextView mSemMensagens,textView,mDigitando;
    /**
     * Root of Firebase Storage; audio uploads go under its AudiosJapones child.
     */
    private StorageReference storageReference;
    /**
     * mediaPlayer is the player for audio messages and is replaced on every new playback in
     * populateView's play handler.
     */
    private MediaPlayer mediaPlayer,mediaplayerInternet;
    private MediaController mediaController;
    /**
     * Handler built on the main thread when the field is initialised; onPrepared posts the
     * controller's show call through it.
     */
    private Handler handler = new Handler();
    /**
     * deletar reuses databaseReference to hold the message awaiting delete confirmation. database
     * keeps the last row reference opened by verImagemDalinha or mostrar.
     */
    private DatabaseReference databaseReference,databaseReference2,database;
    /**
     * loaded turns true once SoundPool finishes a load and gates every click sound. botao and jump
     * toggle the options and color panels. tr marks the full-screen image viewer as open, and
     * togle tracks orientation. toglebuttonemojim, ativarDesativar and editarV track the emoji
     * panel and edit mode. ativar rate-limits nome().
     */
    private boolean loaded = false,play = false,conectado = false
            ,botao = true,mudarImagemPosicao,somente,jump = true,escolherUpload = false,mudar = true,tr = false
            ,ativar = true,tocarStop = true,togle = true,toglebuttonemojim = true, ativarDesativar = false,editarV = false;
    /**
     * digitar1 and digitar2 cycle the typing indicator through three texts in onTextChanged; gifK
     * toggles the GIF link panel.
     */
    public boolean digitar1 = true,digitar2 = true,gifK = true,aud = false;
    private RelativeLayout layout;
    private PhotoView photoView;
    private String audioFile,pegarPontos;
    /**
     * downloadImagem receives pegarReferenceLinkImagem from verImagemDalinha. pegarEndereco is
     * what baixarImagem hands to DownloadManager after URL validation. Both are static.
     */
    private static String downloadImagem,pegarEndereco;
    private static  final String TAG = "AudioPlayer";
    private SeekBar seekBar;
    private Cores cores;
    /**
     * referenciaQuery is the last-100 query the list adapter listens to, built in
     * displayChatMensagem.
     */
    private Query referenciaQuery,query,query2;

    private static final int streamType = AudioManager.STREAM_MUSIC;
    public static final String AUDIO_FILE_NAME = "https://firebasestorage.googleapis.com/v0/b/chat-app.example/o/AudiosJapones%2F100000_16-01-2018_meuAudio.mp3?alt=media&token=YOUR_STORAGE_TOKEN";
    private AdView adView;
    public static long childCount;
    private AudioManager audioManager;
    /**
     * Effect volume as a 0 to 1 fraction of the music stream, computed once in carregarSoundPool
     * and passed as both left and right volume to every play() call.
     */
    private float volume;
    /**
     * Upper limit on sound effects the pool plays at the same moment.
     */
    private static final int MAX_STREAMS = 5;
    private HashTagHelper mTextHashTagHelper;
    private int segundosPL;
    private ImagensFundo imagensFundo;
    private SoundPool soundPool;
    private FloatingActionButton enviarM,atualizarM;

    //FIREBASE
    private FirebaseListAdapter<ChatMensagens> adapter;
    /**
     * Local profile store. Its telefone value is the key for presence, like markers and the
     * ownership checks that show edit and delete buttons.
     */
    private Preferencias preferencias;

    /**
     * Setup runs in a fixed order: ads, redirects for missing profile or room, input bar color,
     * views, presence write, message list, typing listeners, emoji fragment, sounds, background
     * image and, only for this exact class, the group notification listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linhadetexto);

        cores = new Cores(this);
        pegarCor = cores.getDadosUsuario().get("cores");
        coresdigitar = (LinearLayout) findViewById(R.id.coresDigitar);
        playT = (ImageButton) findViewById(R.id.playA);
        botaoOpcoes = (ImageButton) findViewById(R.id.botaoOpções);
        coreslayout = (LinearLayout) findViewById(R.id.layoutBotaocor);
        layout = (RelativeLayout) findViewById(R.id.verImagem);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout2);
        mDigitando = (TextView) findViewById(R.id.digitando);
        giflink = (LinearLayout) findViewById(R.id.layoutgif);

        // The ads SDK is initialised before the interstitial below is built and loaded.
        MobileAds.initialize(this, getString(R.string.banner_ad_unit_id));
        ((LinearLayout) findViewById(R.id.botaos)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.people)).setVisibility(View.GONE);

        // The interstitial starts loading at once, so it has a chance to be ready when the
        // 40-minute timer fires.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });

        //Mostra o anúncio a cada 40 minutos
        if (relogio) {
            // Cleared before posting, so reopening the screen within 40 minutes does not queue
            // another timer; the runnable sets it back to true once it has run.
            relogio = false;
            // 2400000 ms is 40 minutes. The runnable keeps a reference to this activity until it
            // fires.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        // When no ad is loaded, a fresh interstitial is built and starts loading.
                        // Nothing is shown this time; a later timer from a later onCreate may show
                        // it.
                        mInterstitialAd = new InterstitialAd(LinhaDeTextoGrupo.this);
                        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                    relogio = true;
                }
            }, 2400000);
        }

        // No profile number chosen: open Inicio and stop here, so none of the view or Firebase
        // setup below runs.
        if (Paginas.numeroVariadoParaPerfil == null) {
            startActivity(new Intent(LinhaDeTextoGrupo.this, Inicio.class));
            finish();
            return;
        }

        //Sem sala escolhida, abrir a lista de salas
        if (sala() == null) {
            startActivity(new Intent(this, Chats.class));
            finish();
            return;
        }

        // With no saved color, "Transparente" is saved, so populateView, which calls equals on the
        // stored value, always reads a non-null name. This run still paints the blue drawable. A
        // name that matches no branch leaves the layout's own background.
        if (pegarCor == null) {
            cores.salvarUsuarioPreferencia("Transparente");
            coresdigitar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.fundoitensazul));
        } else if (pegarCor.equals("Azul")) {
            coresdigitar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.fundoitensazul));
        } else if (pegarCor.equals("Amarelo")) {
            coresdigitar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.fundoitensaamarelo));
        } else if (pegarCor.equals("Branco")) {
            coresdigitar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.fundoitensbranco));
        } else if (pegarCor.equals("Cinza")) {
            coresdigitar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.fundoitenscinza));
        } else if (pegarCor.equals("Preto")) {
            coresdigitar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.fundoitenspreto));
        } else if (pegarCor.equals("Rosa")) {
            coresdigitar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.fundoitensrosa));
        } else if (pegarCor.equals("Verde")) {
            coresdigitar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.fundoitensverde));
        } else if (pegarCor.equals("Vermelho")) {
            coresdigitar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.fundoitensvermelho));
        } else if (pegarCor.equals("Transparente")) {
            coresdigitar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.fundoitenstrasnparent));
        }

        mediaplayerInternet = new MediaPlayer();
        mediaplayerInternet.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mSemMensagens = (TextView) findViewById(R.id.semMensagens);
        photoView = (PhotoView) findViewById(R.id.linhaImagem);
        photoView.canZoom();
        progresso2 = (LinearLayout) findViewById(R.id.wait);
        buttonEmotion2 = (ImageButton) findViewById(R.id.emotionsEditText2);
        button = (ImageButton) findViewById(R.id.emotionsEditText);
        button2 = (ImageButton) findViewById(R.id.enviar);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        frameLayout = (FrameLayout) findViewById(R.id.emojiconsMainActivity);
        listofmensagens = (ListView) findViewById(R.id.listamensagem);
        // enviarM and button2 look up the same view id, so visibility set through either one
        // changes the same send button.
        enviarM = (FloatingActionButton) findViewById(R.id.enviar);
        atualizarM = (FloatingActionButton) findViewById(R.id.atualizar);

        //Manter a tela ligada
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // An empty player is created up front, so the first audio tap can call release() on
        // mediaPlayer before building the real one.
        mediaPlayer = new MediaPlayer();
        buttonEmotion = (ImageButton) findViewById(R.id.emotionsEditText);
        buttonEmotion.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icones));
        storageReference = FirebaseStorage.getInstance().getReference();
        botoesVer = (LinearLayout) findViewById(R.id.layoutBotao);

        preferencias = new Preferencias(this);
        // These three preference values go on every message sent. pegarTelefone is also used as a
        // database child key just below, so it must be present.
        pegarNome = preferencias.getDadosUsuario().get("nome");
        pegarTelefone = preferencias.getDadosUsuario().get("telefone");
        imagem = preferencias.getDadosUsuario().get("imagemperfil");

        // Marks this user as online under PessoasOlineJapones/<telefone>, with the name and photo;
        // nothing in this class writes another status.
        FirebaseDatabase.getInstance().getReference().child("PessoasOlineJapones").child(pegarTelefone)
                .setValue(new OnlinesLista(pegarNome, imagem, pegarTelefone, null, "Online"));

        // A long press hides the audio play button. Returning false leaves the event unconsumed,
        // so the normal click can still follow.
        playT.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                playT.setVisibility(View.GONE);
                return false;
            }
        });

        // The list is built before mEditEmojicon is looked up; populateView does not touch the
        // edit field.
        displayChatMensagem();

        mEditEmojicon = (EmojiconEditText) findViewById(R.id.editEmojicon);
        // The keyboard stays closed when the screen opens, until the user taps the input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //Avisar quando o usuario esta digitando
        mEditEmojicon.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field writes "" to the single shared typing node, which every listener
                // turns into a hidden label, and shows the options button again.
                if (mEditEmojicon.getText().toString().isEmpty()) {
                    botaoOpcoes.setVisibility(View.VISIBLE);
                    FirebaseDatabase.getInstance().getReference().child("VerificarDigitandoPublico").child("VerificarDigitando").setValue("");
                } else if (digitar1) {
                    digitar1 = false;
                    botaoOpcoes.setVisibility(View.GONE);
                    FirebaseDatabase.getInstance().getReference().child("VerificarDigitandoPublico").child("VerificarDigitando")
                            .setValue(pegarNome + " " + getString(R.string.digitando1));
                } else if (digitar2) {
                    digitar2 = false;
                    FirebaseDatabase.getInstance().getReference().child("VerificarDigitandoPublico").child("VerificarDigitando")
                            .setValue(pegarNome + " " + getString(R.string.digitando2));
                } else {
                    digitar1 = true;
                    digitar2 = true;
                    FirebaseDatabase.getInstance().getReference().child("VerificarDigitandoPublico").child("VerificarDigitando")
                            .setValue(pegarNome + " " + getString(R.string.digitando3));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        // false makes the fragment use the library's own emoji images instead of the system font.
        setEmojiconFragment(false);

        // Only the first child by value is matched; each time a child enters that one-item window
        // its key lands in the static key field, starting with the current one when attached.
        sala().orderByValue().limitToFirst(1).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                key = dataSnapshot.getKey();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }
        });

        // Any change under VerificarDigitandoPublico triggers a one-shot read of the
        // VerificarDigitando value, which is then shown in mDigitando.
        FirebaseDatabase.getInstance().getReference().child("VerificarDigitandoPublico").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                FirebaseDatabase.getInstance().getReference().child("VerificarDigitandoPublico").child("VerificarDigitando").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        String digitando = dataSnapshot.getValue().toString();
                        mDigitando.setText(digitando);
                        // An empty value hides the label, so the "" written by onTextChanged and
                        // onBackPressed clears the indicator on every screen that listens.
                        if (mDigitando.getText().toString().isEmpty()) {
                            mDigitando.setVisibility(View.GONE);
                        } else {
                            mDigitando.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }
        });

        // Sounds are loaded before any button can be tapped, but plays are skipped until loaded
        // turns true.
        carregarSoundPool();

        //Imagem de fundo
        imagensFundo = new ImagensFundo(this);
        String fundoLinha = imagensFundo.getDadosUsuario().get("fundolinha");
        ImageView imagemFundo = (ImageView) findViewById(R.id.imagemLinhaDotempo);
        // On first run a fixed default background URL is saved, so later launches read it from
        // ImagensFundo. Glide loads either value into the background image.
        if (fundoLinha == null) {
            imagensFundo.salvarUsuarioPreferencia("https://uploaddeimagens.com.br/images/001/302/523/full/shelongg.png");
            Glide.with(this).load("https://uploaddeimagens.com.br/images/001/302/523/full/shelongg.png").into(imagemFundo);
        } else {
            Glide.with(this).load(fundoLinha).into(imagemFundo);
        }

        //Salas de idioma e conversas privadas são notificadas só pelo MeuServico
        if (getClass() != LinhaDeTextoGrupo.class) {
            // Subclasses return here, so only this exact class attaches the group-message
            // notification listener below.
            return;
        }

        //Notificar a ultima mensagem do grupo
        final Query mensagensGrupo = FirebaseDatabase.getInstance().getReference().child("Grupo").child(grupo);
        // Fires onChildAdded for the current last child when attached, and again whenever a new
        // child becomes the last one by value.
        mensagensGrupo.orderByValue().limitToLast(1).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                final String pegarKey = dataSnapshot.getKey();
                // orderByChild only sorts, so this reads the whole group node once and then picks
                // the pegarKey child out of it. A missing sender becomes "..." and a missing text
                // becomes ">>>".
                mensagensGrupo.orderByChild(pegarKey).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            if (dataSnapshot.child(pegarKey).child("mensagemUser").exists()) {
                                nome2 = dataSnapshot.child(pegarKey).child("mensagemUser").getValue().toString();
                            } else {
                                nome2 = "...";
                            }
                            if (dataSnapshot.child(pegarKey).child("mensagemText").exists()) {
                                ultimaMensagem = dataSnapshot.child(pegarKey).child("mensagemText").getValue().toString();
                            } else {
                                ultimaMensagem = ">>>";
                            }
                        }
                        // Japones stores the last notified text. A message is notified only when
                        // it has a telefone, its text differs from the stored one and its phone is
                        // not this user's. So two identical texts in a row notify once, and this
                        // user's own posts never do.
                        Japones japones = new Japones(LinhaDeTextoGrupo.this);
                        String mensagemSalva = japones.getDadosUsuario().get("japones");
                        if (dataSnapshot.child(pegarKey).child("telefone").exists()) {
                            String telefoneMensagem = dataSnapshot.child(pegarKey).child("telefone").getValue().toString();
                            String meuTelefone = preferencias.getDadosUsuario().get("telefone");
                            if (meuTelefone != null && telefoneMensagem != null && !ultimaMensagem.equals(mensagemSalva)
                                    && !telefoneMensagem.equals(meuTelefone)) {
                                japones.salvarUsuarioPreferencia(ultimaMensagem);
                                sendNotification(nome2 + " ( " + getString(R.string.grupo) + " )", ultimaMensagem);
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }
        });
    }

    //No do grupo; LinhaDeTexto e LinhaDeTextoPrivado usam os seus
    protected DatabaseReference sala() {
        // Room node for this screen. List reads, sends, edits and audio key generation all go
        // through it, so a subclass overriding it moves the whole screen to another room.
        return FirebaseDatabase.getInstance().getReference().child("Grupo").child(grupo);
    }

    /**
     * push() creates a new key that sorts after earlier pushes, so messages keep their send order
     * in the key-ordered list query.
     */
    protected void enviar(ChatMensagens mensagem) {
        sala().push().setValue(mensagem);
    }

    /**
     * Browser activity opened by picaso, imagemM, gifEnviar and imagemFundo; subclasses may return
     * another class.
     */
    protected Class<?> web() {
        return MyWeb3.class;
    }

    /**
     * Shows the controller built by the last audio playback; the controller exists only after an
     * audio row was played and before onStop drops it.
     */
    public void playB(View view){
        //AUDIO PLAY
        mediaController.show();
    }

    /**
     * The two static fields are set before startActivity, so they are in place when the browser
     * activity is created. The options panel is closed afterwards.
     */
    public void picaso(View view){
        MyWeb3.ver = "https://photos.google.com";
        Paginas.webEscolher = "ImagemLinha";
        startActivity(new Intent(LinhaDeTextoGrupo.this, web()));
        botoesVer.setVisibility(View.GONE);
    }

    /**
     * Plays the click sound, then opens the browser on a fixed image search page in ImagemLinha
     * mode.
     */
    public void imagemM(View view){
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }
        MyWeb3.ver = "https://www.google.com.br/search?q=dragon+ball+super&newwindow=1&source=lnms&tbm=isch&sa=X&ved=0ahUKEwi6j8bwprjZAhXLlZAKHek8AysQ_AUIDCgD";
        Paginas.webEscolher = "ImagemLinha";
        startActivity(new Intent(LinhaDeTextoGrupo.this, web()));
        botoesVer.setVisibility(View.GONE);

    }

    public void gifEnviar(View view) {
        EditText campoLink = (EditText) findViewById(R.id.linkGif);
        String link = campoLink.getText().toString();
        if(mEditEmojicon.getText().toString().isEmpty()){
            //Limpar o editEmojicon.
            mEditEmojicon.setText("");
        }
        if (link.isEmpty()) {
            campoLink.setError("Está vazio!");
        } else if (campoLink.length() < 20) {
            campoLink.setError("No es GIF");
        } else {
            enviar(new ChatMensagens(null, pegarNome, imagem, pegarTelefone,
                    null, null, null, null, null, link, null));
            // The GIF and options flags are set to their closed values, so the next gifSelecionar
            // or opcoes tap opens its panel again.
            gifK = true;
            botao = true;
            botoesVer.setVisibility(View.GONE);
            giflink.setVisibility(View.GONE);

            MyWeb3.ver = "https://www.google.com.br/search?q=dragon+ball+super&newwindow=1&source=lnms&tbm=isch&sa=X&ved=0ahUKEwi6j8bwprjZAhXLlZAKHek8AysQ_AUIDCgD";
            Paginas.webEscolher = "ImagemLinha";
            startActivity(new Intent(LinhaDeTextoGrupo.this, web()));
            botoesVer.setVisibility(View.GONE);

            campoLink.setText("");
            mEditEmojicon.setText("");

        }
    }

    /**
     * Opens the app's store listing through an ACTION_VIEW intent handled by whatever app claims
     * that URL.
     */
    public void download(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.peltefen.powertournamentdbs"));
        startActivity(intent);
    }

    /**
     * gifK true means the link panel is hidden; each tap flips the flag and the panel together.
     */
    public void gifSelecionar(View view) {
        if (gifK) {
            gifK = false;
            giflink.setVisibility(View.VISIBLE);
        } else {
            gifK = true;
            giflink.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a network connection. botao is reset so the next opcoes tap reopens the panel, and the
     * picker for any audio type returns through onActivityResult with REQ_FROM_AUDIO.
     */
    public void audioM(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }
        if (mverificaConexao()) {
            botoesVer.setVisibility(View.GONE);
            botao = true;
            escolherUpload = false;
            Intent escolherAudio = new Intent();
            escolherAudio.setType("audio/*");
            escolherAudio.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(escolherAudio, REQ_FROM_AUDIO);
        } else {
            Toast.makeText(this, getString(R.string.conexao2), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * jump true means the color panel is hidden; opcoes also sets jump back to true when it closes
     * everything.
     */
    public void cores(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(blip_bleep, volumeLeft, volumeRight, priority, loop, rate);
        }


        if (jump) {
            jump = false;
            coreslayout.setVisibility(View.VISIBLE);
        } else {
            jump = true;
            coreslayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each color method saves its name and relaunches getClass(), so a subclass reopens itself,
     * not this class. The new onCreate reads the saved name to paint the input bar and every row.
     */
    public void azul(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }
        cores.salvarUsuarioPreferencia("Azul");
        startActivity(new Intent(this, getClass()));
        finish();
    }

    /**
     * Same save-and-relaunch path as azul, with "Amarelo".
     */
    public void amarelo(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }
        cores.salvarUsuarioPreferencia("Amarelo");
        startActivity(new Intent(this, getClass()));
        finish();
    }

    public void branco(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        cores.salvarUsuarioPreferencia("Branco");
        startActivity(new Intent(this, getClass()));
        finish();
    }

    public void cinza(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }
        cores.salvarUsuarioPreferencia("Cinza");
        startActivity(new Intent(this, getClass()));
        finish();
    }

    public void preto(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }
        cores.salvarUsuarioPreferencia("Preto");
        startActivity(new Intent(this, getClass()));
        finish();
    }

    public void rosa(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }
        cores.salvarUsuarioPreferencia("Rosa");
        startActivity(new Intent(this, getClass()));
        finish();
    }

    public void verde(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        cores.salvarUsuarioPreferencia("Verde");
        startActivity(new Intent(this, getClass()));
        finish();
    }

    public void vermelho(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        cores.salvarUsuarioPreferencia("Vermelho");
        startActivity(new Intent(this, getClass()));
        finish();
    }

    /**
     * Saving "Transparente" picks the transparent drawable on the next onCreate and in every
     * populateView.
     */
    public void transparente(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        cores.salvarUsuarioPreferencia("Transparente");
        startActivity(new Intent(this, getClass()));
        finish();
    }

    /**
     * The dialog cannot be dismissed without a choice. Yes opens the browser in FundoImagemLinha
     * mode, while No only plays a click.
     */
    public void imagemFundo(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(blip_bleep, volumeLeft, volumeRight, priority, loop, rate);
        }
        new AlertDialog.Builder(this).setTitle(getString(R.string.mudar_fundo)).setMessage(getString(R.string.mudar_fundo2)).setCancelable(false).setPositiveButton(getString(R.string.botao_sim), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Paginas.webEscolher = "FundoImagemLinha";
                Intent promo = new Intent(LinhaDeTextoGrupo.this, web());
                startActivity(promo);
                botoesVer.setVisibility(View.GONE);
            }
        }).setNegativeButton(getString(R.string.botao_nao), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (loaded) {
                    float volumeLeft = volume;
                    float volumeRight = volume;
                    int priority = 1;
                    int loop = 0;
                    float rate = 1.0f;
                    myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
                }
            }
        }).create().show();
    }

    /**
     * Builds the effect pool and queues the four samples. Volume is current over maximum music
     * volume, so 10 of 15 gives about 0.67. API 21 and newer use the builder with game and
     * sonification attributes; older versions use the deprecated constructor.
     */
    public void carregarSoundPool() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = actualVolume / maxVolume;
        // The hardware volume keys adjust the music stream while this screen has focus.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttributes).setMaxStreams(MAX_STREAMS);
            this.soundPool = builder.build();
        } else {
            soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // loaded turns true on the first finished sample and is not reset in this class.
                loaded = true;
            }
        });
        // load() returns sample IDs at once while decoding goes on in the background; play() must
        // be given these IDs.
        blip_bleep = soundPool.load(this, R.raw.blip_bleep, 1);
        double_pop = soundPool.load(this, R.raw.double_pop, 1);
        like = soundPool.load(this, R.raw.like, 1);
        send_message = soundPool.load(this, R.raw.send_message, 1);
    }

    /**
     * Opens the tapped row's image full screen in the shared webImagem WebView. tr becomes true,
     * so onBackPressed closes the viewer before anything else.
     */
    public void verImagemDalinha(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        tr = true;

        hideSystemUI();

        webViewget = (WebView) findViewById(R.id.webImagem);

        webViewget.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webViewget.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // An initial scale of 1 percent with a wide viewport makes the page open zoomed out, and
        // pinch zoom works without on-screen zoom buttons.
        webViewget.setInitialScale(1);
        webViewget.getSettings().setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setBuiltInZoomControls(true);
        webViewget.getSettings().setBuiltInZoomControls(true);
        webViewget.getSettings().setDisplayZoomControls(false);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webViewget.requestFocus();
        webViewget.requestFocusFromTouch();

        registerForContextMenu(webViewget);

        // The clicked button's parent is a view inside the row, and getPositionForView maps it to
        // the row index. adapter.getRef then returns that message's node, so row 0 is the oldest
        // of the 100 loaded messages.
        View linear2 = (View) view.getParent();
        int posicao = listofmensagens.getPositionForView(linear2);
        DatabaseReference databaseReference = adapter.getRef(posicao);
        database = databaseReference;

        databaseReference.child("pegarReferenceLinkImagem").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {

                    // The stored reference link is kept in the static downloadImagem field;
                    // nothing here waits for this read before the image loads.
                    downloadImagem = dataSnapshot.getValue().toString();

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        databaseReference.child("linkImagem").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // isNetworkUrl accepts only http and https links; anything else leaves the viewer
                // closed.
                if (dataSnapshot.exists() && URLUtil.isNetworkUrl(dataSnapshot.getValue().toString())) {

                    //Mostrar a imagem
                    webViewget.setVisibility(View.VISIBLE);
                    // The main layout is hidden and the window goes full screen while the image is
                    // shown; onBackPressed reverses both.
                    linearLayout.setVisibility(View.GONE);

                    LinhaDeTextoGrupo.this.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    //Fim do fullscreen

                    webViewget.loadUrl(dataSnapshot.getValue().toString());

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Marks the viewer as open and stores the tapped row's node in database without loading
     * anything.
     */
    public void mostrar(View view) {
        Toast.makeText(this, " Testando", Toast.LENGTH_LONG).show();

        tr = true;

        layout = (RelativeLayout) findViewById(R.id.verImagem);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout2);
        webViewget = (WebView) findViewById(R.id.webImagem);


        View linear2 = (View) view.getParent();
        int posicao = listofmensagens.getPositionForView(linear2);
        DatabaseReference databaseReference = adapter.getRef(posicao);
        database = databaseReference;

    }

    /**
     * Closes the viewer overlay and shows the main layout again before the download is queued.
     * DownloadManager keeps a notification during the download and after completion, and an
     * invalid pegarEndereco only shows an error toast.
     */
    public void baixarImagem(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        layout = (RelativeLayout) findViewById(R.id.verImagem);
        layout.setVisibility(View.GONE);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout2);
        linearLayout.setVisibility(View.VISIBLE);
        if (URLUtil.isValidUrl(pegarEndereco)) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pegarEndereco));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);
            Toast.makeText(this, getString(R.string.imagem_baixada), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getString(R.string.erro_baixar), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * replace swaps any fragment already in the emoji container for a new one.
     */
    private void setEmojiconFragment(boolean useSystemDefault) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emojiconsMainActivity, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    /**
     * Inserts the emoji at the edit field's cursor; the field is looked up again on each click.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {

        mEditEmojicon = (EmojiconEditText) findViewById(R.id.editEmojicon);


        EmojiconsFragment.input(mEditEmojicon, emojicon);


    }

    /**
     * Deletes the character or emoji before the cursor in the edit field.
     */
    @Override
    public void onEmojiconBackspaceClicked(View v) {

        mEditEmojicon = (EmojiconEditText) findViewById(R.id.editEmojicon);


        EmojiconsFragment.backspace(mEditEmojicon);
    }

    /**
     * Opening shows the options panel. Closing also hides the color panel and resets jump, so both
     * panels start hidden next time.
     */
    public void opcoes(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        if (botao) {

            botoesVer.setVisibility(View.VISIBLE);
            botao = false;
        } else {
            jump = true;
            coreslayout.setVisibility(View.GONE);
            botoesVer.setVisibility(View.GONE);
            botao = true;
        }
    }

    public void onlines(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        startActivity(new Intent(this,Onlines.class));
    }

    /**
     * The current text is captured first and sent as the caption of the uploaded audio.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //por Recebe o text para enviar mensagem de audio
        pegarText = mEditEmojicon.getText().toString();

        if(pegarText.isEmpty()){
            //excluir o edtEmojicon
            mEditEmojicon.setText("");
        }

        switch (requestCode) {
            case REQ_FROM_AUDIO:
                // A cancelled picker returns a different result code and leaves the screen
                // untouched.
                if (requestCode == REQ_FROM_AUDIO && resultCode == RESULT_OK) {
                    progresso2.setVisibility(View.VISIBLE);
                    final String numero = preferencias.getDadosUsuario().get("telefone");
                    // The file name joins the phone, the upload day formatted dd-MM-yyyy and a
                    // fresh push key, which push().getKey() creates without writing. Two uploads
                    // on the same day still get distinct names.
                    String dataAtual = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
                    Uri audioUri = data.getData();
                    storageReference.child("AudiosJapones").child(numero + "_" + dataAtual + "_" + sala().push().getKey() + "_meuAudio.mp3").putFile(audioUri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // Once the upload succeeds, the progress bar hides and a message is
                            // pushed with the storage download URL in the audio slot and the
                            // caption captured before the upload.
                            progresso2.setVisibility(View.GONE);
                            Toast.makeText(LinhaDeTextoGrupo.this, "Áudio carregado!", Toast.LENGTH_LONG).show();

                            Uri downloadUri = taskSnapshot.getDownloadUrl();
                            taskSnapshot.getStorage().toString();

                            enviar(new ChatMensagens(pegarText,pegarNome,imagem,numero,downloadUri.toString()
                                    , null, null, null, null, null, null));
                            mEditEmojicon.setText("");
                        }
                    });
                }
                break;
        }
    }

    //Enviar Mensagem
    public void enviarMensagem(View view) {
        // Forces the list to scroll to the bottom so the new message comes into view when it
        // arrives.
        listofmensagens.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        //Som
        MediaPlayer player = MediaPlayer.create(LinhaDeTextoGrupo.this, R.raw.send_message);
        // Each send builds its own player and frees it when the sound ends.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();

        //fim som
        mEditEmojicon = (EmojiconEditText) findViewById(R.id.editEmojicon);

        texto = mEditEmojicon.getText().toString();


        //Apagar quantidade de espaços.
        texto = texto.trim().replaceAll(("( )+")," ");
        // Space runs collapse to one space and newline runs to one newline after trimming. "  oi
        // tudo\n\n\nbem  " becomes "oi tudo\nbem". Only plain spaces are collapsed.
        texto = texto.trim().replaceAll(("\n+"),"\n");

        // Text made only of spaces and newlines trims to empty, so nothing is sent and the field
        // shows an error.
        if(texto.isEmpty()){
            mEditEmojicon.setError("Digite algo!");
        }else{
            enviar(new ChatMensagens(texto,pegarNome,imagem,pegarTelefone,
                    null, null, null, null, null, null, null));
            mEditEmojicon.setText("");
        }

    }

    /**
     * After the user confirms, the message's telefone is recorded under Bloqueados with the value
     * "Bloqueado" and the message node is removed. populateView shows this button only for one
     * fixed phone number.
     */
    public void bloquear(View view){

        if(loaded){
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        View linear2 = (View) view.getParent();
        int posicao = listofmensagens.getPositionForView(linear2);
        final DatabaseReference databaseReference = adapter.getRef(posicao);

        new AlertDialog.Builder(this).setTitle("Alerta!")
                .setMessage("Você que bloquear e deletar?").setCancelable(false).setNegativeButton("NÂO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(LinhaDeTextoGrupo.this, "Operação Cancelada!", Toast.LENGTH_LONG).show();
            }
        }).setPositiveButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        String bloquear = dataSnapshot.child("telefone").getValue().toString();

                        FirebaseDatabase.getInstance().getReference().child("Bloqueados").child(bloquear).setValue("Bloqueado");
                        databaseReference.removeValue();

                        Toast.makeText(LinhaDeTextoGrupo.this, "Operação feita com sucesso!", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        }).create().show();

    }

    public void displayChatMensagem() {

        // The adapter shows at most the 100 messages with the highest keys, that is the newest
        // pushes, and updates live as they change.
        referenciaQuery = sala().limitToLast(100);


        // populateView runs for each row bound on screen with a recycled view, so each optional
        // part gets its visibility set explicitly.
        adapter = new FirebaseListAdapter<ChatMensagens>(this, ChatMensagens.class, R.layout.listaitem,referenciaQuery) {
            @Override
            protected void populateView(View v, final ChatMensagens model, int position) {
                final View tv = v;
                //Nomear os campos
                final ProgressBar progressBar = (ProgressBar) tv.findViewById(R.id.progresso);
                final LinearLayout play = (LinearLayout) tv.findViewById(R.id.play);
                final LinearLayout linearLayout = (LinearLayout) tv.findViewById(R.id.corLinhaPaginaPublica);
                // The color is read again for each row; onCreate saved a default, so equals is
                // called on a non-null name.
                pegarCor = cores.getDadosUsuario().get("cores");
                if (pegarCor.equals("Azul")) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(LinhaDeTextoGrupo.this, R.drawable.fundoitensazul));
                } else if (pegarCor.equals("Amarelo")) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(LinhaDeTextoGrupo.this, R.drawable.fundoitensaamarelo));
                } else if (pegarCor.equals("Branco")) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(LinhaDeTextoGrupo.this, R.drawable.fundoitensbranco));
                } else if (pegarCor.equals("Cinza")) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(LinhaDeTextoGrupo.this, R.drawable.fundoitenscinza));
                } else if (pegarCor.equals("Preto")) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(LinhaDeTextoGrupo.this, R.drawable.fundoitenspreto));
                } else if (pegarCor.equals("Rosa")) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(LinhaDeTextoGrupo.this, R.drawable.fundoitensrosa));
                } else if (pegarCor.equals("Verde")) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(LinhaDeTextoGrupo.this, R.drawable.fundoitensverde));
                } else if (pegarCor.equals("Vermelho")) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(LinhaDeTextoGrupo.this, R.drawable.fundoitensvermelho));
                } else if (pegarCor.equals("Transparente")) {
                    linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(LinhaDeTextoGrupo.this, R.drawable.fundoitenstrasnparent));
                }
                final FloatingActionButton bloquear,excluir;
                bloquear = (FloatingActionButton) tv.findViewById(R.id.bloquear);
                excluir = (FloatingActionButton) tv.findViewById(R.id.lixeira);
                final RelativeLayout layout = (RelativeLayout) tv.findViewById(R.id.imagerVer);
                final LinearLayout audioLinearLayout = (LinearLayout) tv.findViewById(R.id.audioPlay);
                final TextView contarLikes = (TextView) tv.findViewById(R.id.contarLikes);
                final ImageView photo = (ImageView) tv.findViewById(R.id.perfilLinhaDeTexto);
                final ImageView imagePlay = (ImageView) tv.findViewById(R.id.linhaImagem4);
                final EmojiconTextView mensagemText = (EmojiconTextView) tv.findViewById(R.id.txtEmojiconIngles);
                final TextView mensagemUser = (TextView) tv.findViewById(R.id.mensagemuser);
                final TextView mensagemTime = (TextView) tv.findViewById(R.id.mensagemtime);
                final FloatingActionButton editar = (FloatingActionButton) tv.findViewById(R.id.paraEditar);
                final LinearLayout linear3 = (LinearLayout) tv.findViewById(R.id.textoLinha);
                final LinearLayout linearLayoutCurtir = (LinearLayout) tv.findViewById(R.id.botoes);
                final LinearLayout linearAtencao = (LinearLayout) tv.findViewById(R.id.fundoWhats);
                final ImageView imagePlayGif = (ImageView) tv.findViewById(R.id.linhaImagem2);
                final RelativeLayout layout2 = (RelativeLayout) tv.findViewById(R.id.imagerVer2);
                final LinearLayout linearFoto = (LinearLayout) tv.findViewById(R.id.linearFoto);
                final LinearLayout linearNome = (LinearLayout) tv.findViewById(R.id.linearNome);
                final ImageButton imageButton = (ImageButton) tv.findViewById(R.id.download);
                final WebView webViewlongClick = (WebView) tv.findViewById(R.id.webM);
                final RoundedImageView roundedImageView = (RoundedImageView) tv.findViewById(R.id.minhatv);
                roundedImageView.setBackgroundDrawable(ContextCompat.getDrawable(LinhaDeTextoGrupo.this, R.drawable.tocar));

                // A long press on the text shows the like buttons for five seconds. Returning
                // false lets the bubble's own long press run as well.
                mensagemText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        linearLayoutCurtir.setVisibility(View.VISIBLE);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                linearLayoutCurtir.setVisibility(View.GONE);
                            }
                        },5000);

                        return false;
                    }
                });

                // Only the account whose saved phone equals this literal sees the block button.
                if (pegarTelefone.equals("5500000000000")) {
                    bloquear.setVisibility(View.VISIBLE);
                }

                //Setar imagem de fundo
                if (!pegarTelefone.equals(model.getTelefone())) {

                    // Messages from other phones hide the edit and delete buttons and use the
                    // neutral bubble when a sender name is present.
                    editar.setVisibility(View.GONE);
                    excluir.setVisibility(View.GONE);
                    //Alinnhar o texto de voce e de outra pessoa.
                    if(model.getMensagemUser() != null){
                        linearAtencao.setBackgroundDrawable(ContextCompat.getDrawable(LinhaDeTextoGrupo.this, R.drawable.background_tab_normal));
                    }
                } else {
                    //Tornar visivel um botao somente do usuario que postou.
                    if (model.getTelefone().equals(pegarTelefone)) {
                            //Ativa para a pessoa postre
                        excluir.setVisibility(View.VISIBLE);
                    } else {
                        excluir.setVisibility(View.GONE);
                    }

                    // Your own messages show edit and delete. A named message uses the highlighted
                    // bubble, and an unnamed one uses the green variant.
                    editar.setVisibility(View.VISIBLE);
                    //Alinnhar o texto da publicação se for seu.
                    if(model.getMensagemUser() != null){
                        linearAtencao.setBackgroundDrawable(ContextCompat.getDrawable(LinhaDeTextoGrupo.this, R.drawable.background_tab));
                    }else{
                        linearAtencao.setBackgroundDrawable(ContextCompat.getDrawable(LinhaDeTextoGrupo.this, R.drawable.background_tab_normal_ex9_verde));
                    }
                }

                // Named messages show name, photo and "dd-MM / hh:mm"; unnamed ones show only
                // "hh:mm". hh is the 12-hour field, so 14:05 shows as 02:05.
                if(model.getMensagemUser() != null){
                    //Pegar nome do usuario
                    mensagemUser.setText(model.getMensagemUser());
                    linearFoto.setVisibility(View.VISIBLE);
                    linearNome.setVisibility(View.VISIBLE);
                    mensagemTime.setText(DateFormat.format("dd-MM / hh:mm",model.getMensagemTime()));
                }else{
                    //Ocultar visibilidade da foto de perfil
                    linearFoto.setVisibility(View.GONE);
                    linearNome.setVisibility(View.GONE);

                    //Setar data
                    mensagemTime.setText(DateFormat.format("hh:mm",model.getMensagemTime()));
                }



                // The like count is stored as text and shown as-is; no likes clears the label.
                if(model.getLike() != null){
                    contarLikes.setText(model.getLike());
                }else{
                    contarLikes.setText(null);
                }

                if(model.getMensagemText() != null){
                    //Pegar texto da mensagem
                    mensagemText.setText(model.getMensagemText());
                    mensagemText.setVisibility(View.VISIBLE);

                    // A text that is exactly "Download" or "Baixar" shows the download button.
                    if(model.getMensagemText().equals("Download") || model.getMensagemText().equals("Baixar")){
                        imageButton.setVisibility(View.VISIBLE);
                    }else{imageButton.setVisibility(View.GONE);}

                }else{
                    imageButton.setVisibility(View.GONE);
                    mensagemText.setVisibility(View.GONE);
                }

                if (model.getMensagemUser() != null) {
                    mensagemUser.setText(model.getMensagemUser());
                }


                //Se o link de audio existir
                if (model.getLinkaudio() == null) {
                    //Ocultar audio.
                    audioLinearLayout.setVisibility(View.GONE);
                } else {
                    // Audio rows turn on auto-scroll, show the player strip and install the play
                    // handler.
                    listofmensagens.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    //Fazer o audio aparecer
                    audioLinearLayout.setVisibility(View.VISIBLE);


                    //fazer o audio funcionar
                    play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (loaded) {
                                float volumeLeft = volume;
                                float volumeRight = volume;
                                int priority = 1;
                                int loop = 0;
                                float rate = 1.0f;
                                myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
                            }

                            if (mverificaConexao()) {
                                audioFile = model.getLinkaudio();

                                // If audio is already playing with a controller, the controller is
                                // brought back and a toast is shown instead of starting another
                                // track.
                                if (mediaController != null && mediaPlayer.isPlaying()) {
                                    if (!mediaController.isShowing()) {

                                        mediaController.show();
                                    }
                                    Toast.makeText(LinhaDeTextoGrupo.this,getString(R.string.audio_play), Toast.LENGTH_SHORT).show();
                                } else {

                                    // The old player is released before a new one takes its place.
                                    // That is why onCreate builds one, so this call always has a
                                    // player to release.
                                    mediaPlayer.release();
                                    mediaPlayer = new MediaPlayer();
                                    mediaPlayer.setOnPreparedListener(LinhaDeTextoGrupo.this);

                                    // A new controller is made for each playback; onPrepared
                                    // attaches it to this activity and anchors it.
                                    mediaController = new MediaController(LinhaDeTextoGrupo.this);
                                    playT.setVisibility(View.VISIBLE);
                                    try {
                                        mediaPlayer.setDataSource(audioFile);
                                        // prepare() is synchronous and blocks the main thread
                                        // until the remote file can play. An IOException is only
                                        // logged, leaving the new player unstarted.
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();

                                    } catch (IOException e) {
                                        Log.e(TAG, "Could not open file " + audioFile + " for playback.", e);
                                    }
                                }


                            } else {
                                Toast.makeText(LinhaDeTextoGrupo.this, getString(R.string.conexao2), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                }

                // Same five-second like-button reveal as the text long press, for presses on the
                // bubble itself.
                linearAtencao.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        linearLayoutCurtir.setVisibility(View.VISIBLE);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                linearLayoutCurtir.setVisibility(View.GONE);
                            }
                        },5000);

                        return false;
                    }
                });

                //Gif
                if (model.getGif() == null) {
                    // Rows without a GIF hide the GIF area; rows with one load it through Glide.
                    layout2.setVisibility(View.GONE);
                } else {
                    listofmensagens.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    layout2.setVisibility(View.VISIBLE);
                    Glide.with(LinhaDeTextoGrupo.this).load(model.getGif()).into(imagePlayGif);
                }
                //Fazer a Imagem aparecer
                if (model.getLinkImagem() == null || !URLUtil.isNetworkUrl(model.getLinkImagem())) {
                    // The image area shows only http or https links, each in the row's own WebView
                    // opened at a 10 percent initial scale.
                    layout.setVisibility(View.GONE);
                    webViewlongClick.setVisibility(View.GONE);
                } else {
                    listofmensagens.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

                    webViewlongClick.setVisibility(View.VISIBLE);

                    webViewlongClick.setWebViewClient(new WebViewClient());
                    WebSettings webSettings = webViewlongClick.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webViewlongClick.setInitialScale(10);
                    webViewlongClick.getSettings().setUseWideViewPort(true);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
                    webSettings.setBuiltInZoomControls(true);
                    webViewlongClick.getSettings().setBuiltInZoomControls(true);
                    webViewlongClick.getSettings().setDisplayZoomControls(false);

                    webSettings.setPluginState(WebSettings.PluginState.ON);
                    webSettings.setDomStorageEnabled(true);

                    registerForContextMenu(webViewlongClick);

                    webViewlongClick.loadUrl(model.getLinkImagem());
                }


                // The profile photo loads only when the message has one.
                if(model.getImagemPerfil() != null){
                    Glide.with(LinhaDeTextoGrupo.this).load(model.getImagemPerfil()).into(photo);
                }

               // Any row binding hides the upload progress bar, including the binding caused by
               // the new audio message arriving.
               progresso2.setVisibility(View.GONE);
            }
        };



        //Agora a lista ilustrada
        listofmensagens.setAdapter(adapter);
    }

    /**
     * Opens the Torneio screen.
     */
    public void MinhaTv(View view) {
        startActivity(new Intent(this, Torneio.class));
    }

    @Override
    protected void onStop() {
        super.onStop();

        // When the screen is hidden, playback stops and the controller is dropped. The next audio
        // tap then finds mediaController null and builds a fresh player.
        playT.setVisibility(View.GONE);
        if (mediaController != null) {
            mediaController.hide();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaController = null;
        }
    }


    //métodos de interface
    @Override
    public void start() {
        // The MediaPlayerControl methods pass straight to whatever mediaPlayer currently holds, so
        // they follow each replacement made by the play handler.
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        mediaPlayer.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // No buffering progress is reported, so the controller's secondary progress stays empty.
        return 0;
    }

    @Override
    public boolean canPause() {
        // Pause and both seek directions are always offered on the controller.
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // No audio session ID is exposed to the controller.
        return 0;
    }

    //métodos de MediaPlayer.OnPreparedListener
    @Override
    public void onPrepared(MediaPlayer arg0) {
        // Called when mediaPlayer is prepared. The controller is tied to this activity and
        // anchored to main_audio_view, and show is posted so it runs after the current callback on
        // the main thread.
        Log.d(TAG, "onPrepared");
        mediaController.setMediaPlayer(LinhaDeTextoGrupo.this);
        mediaController.setAnchorView(findViewById(R.id.main_audio_view));

        handler.post(new Runnable() {
            @Override
            public void run() {
                mediaController.setEnabled(true);
                mediaController.show();
            }
        });
    }

    /**
     * togle true means portrait. onBackPressed from the image viewer forces portrait and sets
     * togle true, so both stay in step.
     */
    public void girar(View view){
        if(togle){
            //Deitar
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            togle = false;
        }else{
            //Em Pé
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            togle = true;
        }
    }

    /**
     * Three cases. With the panel closed, it opens the emoji grid in place of the list and sets
     * ativarDesativar so back closes it. With it open in edit mode, it closes and shows the update
     * button. Otherwise it closes and shows send. Every case closes the options panel and hides
     * the keyboard.
     */
    public void emojibotaoEditText(View view) {

        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        buttonEmotion2 = (ImageButton) findViewById(R.id.emotionsEditText2);
        button = (ImageButton) findViewById(R.id.emotionsEditText);
        button2 = (ImageButton) findViewById(R.id.enviar);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        frameLayout = (FrameLayout) findViewById(R.id.emojiconsMainActivity);

        if (toglebuttonemojim) {

            //Fechar opcoes
            botao = true;
            botoesVer.setVisibility(View.GONE);
            //Fim Fechar Opcões

            ativarDesativar = true;

            atualizarM.setVisibility(View.GONE);

            buttonEmotion2.setVisibility(View.VISIBLE);

            frameLayout.setVisibility(View.VISIBLE);
            listofmensagens.setVisibility(View.GONE);

            button2.setVisibility(View.GONE);

            buttonEmotion.setVisibility(View.GONE);

            //Abrir Emoji
            inputMethodManager.hideSoftInputFromWindow(button.getWindowToken(), 0);
            // Next tap takes one of the closing branches.
            toglebuttonemojim = false;
        } else if (editarV) {
            //Fechar opcoes
            botao = true;
            botoesVer.setVisibility(View.GONE);
            //Fim Fechar Opcões
            atualizarM.setVisibility(View.VISIBLE);

            buttonEmotion.setVisibility(View.VISIBLE);

            buttonEmotion2.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            listofmensagens.setVisibility(View.VISIBLE);

            button2.setVisibility(View.GONE);
            tr = false;
            ativarDesativar = false;

            //Fechar Emoji
            inputMethodManager.hideSoftInputFromWindow(button.getWindowToken(), 0);
            toglebuttonemojim = true;
            // Closing from edit mode ends edit mode, so the next close shows the send button
            // instead of update.
            editarV = false;
        } else {
            //Fechar opcoes
            botao = true;
            botoesVer.setVisibility(View.GONE);
            //Fim Fechar Opcões

            buttonEmotion.setVisibility(View.VISIBLE);

            buttonEmotion2.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            listofmensagens.setVisibility(View.VISIBLE);

            button2.setVisibility(View.VISIBLE);
            tr = false;
            ativarDesativar = false;
            //Fechar Emoji
            inputMethodManager.hideSoftInputFromWindow(button.getWindowToken(), 0);
            toglebuttonemojim = true;
            editarV = false;
        }
    }

    /**
     * The chosen message node is kept in the databaseReference field until the user answers. The
     * dialog is modal and cannot be dismissed, so no other deletar call can replace it in between.
     */
    public void deletar(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(blip_bleep, volumeLeft, volumeRight, priority, loop, rate);
        }

        listViewdeletar = (ListView) findViewById(R.id.listamensagem);
        databaseReference = FirebaseDatabase.getInstance().getReference();

        //Função para adicionar on click na Listview
        View linear2 = (View) view.getParent();
        int posicao = listofmensagens.getPositionForView(linear2);
        databaseReference = adapter.getRef(posicao);

        new AlertDialog.Builder(this).setTitle(getString(R.string.alerta))
                .setMessage(getString(R.string.apagar_mensagens)).setCancelable(false).setNegativeButton(getString(R.string.botao_nao), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (loaded) {
                    float volumeLeft = volume;
                    float volumeRight = volume;
                    int priority = 1;
                    int loop = 0;
                    float rate = 1.0f;
                    myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
                }
                Toast.makeText(LinhaDeTextoGrupo.this, getString(R.string.cancelada_operacion), Toast.LENGTH_LONG).show();
            }
        }).setPositiveButton(getString(R.string.botao_sim), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (loaded) {
                    float volumeLeft = volume;
                    float volumeRight = volume;
                    int priority = 1;
                    int loop = 0;
                    float rate = 1.0f;
                    myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
                }
                // Removing the node makes the list adapter drop the row on its own.
                databaseReference.removeValue();
                Toast.makeText(LinhaDeTextoGrupo.this, getString(R.string.mensagem_apagada), Toast.LENGTH_LONG).show();
            }
        }).create().show();

    }

    /**
     * Reads the row's text and opens the translation page with the target language from
     * R.string.traduzir, passing the URL through the static TraduzirTexto.ver2 before starting it.
     * An empty text is sent as "NULLO" and a missing text opens nothing.
     */
    public void Traduzir(View view) {

        listViewdeletar = (ListView) findViewById(R.id.listamensagem);

        //Função para adicionar on click na Listview
        View linear2 = (View) view.getParent();
        final int posicao = listofmensagens.getPositionForView(linear2);
        final DatabaseReference databaseReference = adapter.getRef(posicao);
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot.child("mensagemText").exists()){
                    String textoTraduzir = dataSnapshot.child("mensagemText").getValue().toString();
                    //Verificar se está vazio

                    if(textoTraduzir.equals("")){
                        textoTraduzir = "NULLO";
                    }


                    TraduzirTexto.ver2 = "https://translate.google.com.br/#auto/"+getString(R.string.traduzir)+"/"+textoTraduzir;
                    Intent intent = new Intent(LinhaDeTextoGrupo.this, TraduzirTexto.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Enters edit mode. The update button replaces send, editarV is set, and the message key goes
     * to pegarKey for atualizarTexto. The stored text is then loaded into the field, which also
     * fires the typing indicator through the text watcher.
     */
    public void editar(View view) {

        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        enviarM.setVisibility(View.GONE);
        atualizarM.setVisibility(View.VISIBLE);
        editarV = true;
        //função para fazer o botão editar funcionar
        View linear2 = (View) view.getParent();

        int posicao = listofmensagens.getPositionForView(linear2);
        DatabaseReference databaseReference = adapter.getRef(posicao);
        pegarKey = databaseReference.getKey();

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String mensagem = (String) dataSnapshot.child("mensagemText").getValue();
                if (!dataSnapshot.child("like").exists()) {
                    // The current like value is kept in pegarLike, or null when the message has
                    // none.
                    pegarLike = null;
                } else {
                    pegarLike = dataSnapshot.child("like").getValue().toString();
                }


                mEditEmojicon.setText(mensagem);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Reads the message's telefone. Your own message shows a toast, and another phone goes into
     * the static Paginas.numeroVariadoParaPerfil before the profile screen opens. A message
     * without a phone shows an alert toast.
     */
    public void visitar(View view) {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        View linear2 = (View) view.getParent();
        int posicao = listofmensagens.getPositionForView(linear2);
        DatabaseReference databaseReference = adapter.getRef(posicao);

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //Se o Numero existir ira visitar
                if (dataSnapshot.child("telefone").exists()) {
                 String numero2 = dataSnapshot.child("telefone").getValue().toString();

                    String myNumero = preferencias.getDadosUsuario().get("telefone");

                    if (numero2.equals(myNumero)) {
                        Toast.makeText(LinhaDeTextoGrupo.this, getString(R.string.perfil), Toast.LENGTH_SHORT).show();
                    } else if (myNumero.equals(numero2)) {

                        Paginas.numeroVariadoParaPerfil = myNumero;

                        Intent intent = new Intent(LinhaDeTextoGrupo.this, Paginas.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();

                    } else {
                        Paginas perfil = new Paginas();
                        Paginas.numeroVariadoParaPerfil = numero2;

                        Intent promo = new Intent(LinhaDeTextoGrupo.this, Paginas.class);

                        startActivity(promo);

                    }
                } else {
                    Toast.makeText(LinhaDeTextoGrupo.this, getString(R.string.alertaUsuario), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Writes only the edited text into mensagemText under sala(), so likes and other fields keep
     * their values. pegarKey must come from a prior editar call. An empty field shows a toast and
     * changes nothing in the database.
     */
    public void atualizarTexto(View view) {

        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        enviarM.setVisibility(View.VISIBLE);
        atualizarM.setVisibility(View.GONE);
        //Criar a função para atualizar a mensagem de texto da classe
        String atualizarText = mEditEmojicon.getText().toString();

        if (atualizarText.isEmpty()) {
            Toast.makeText(this, "O local não pode estar vazio!", Toast.LENGTH_LONG).show();
        } else {
            // A successful update clears the edit and emoji flags, so the next emoji tap opens the
            // panel and the next close shows send.
            toglebuttonemojim = true;
            ativarDesativar = false;
            editarV = false;

            sala().child(pegarKey).child("mensagemText").setValue(atualizarText);

            mEditEmojicon.setText("");
        }

    }

    /**
     * Back closes one layer at a time. An open image viewer closes first, back to portrait. Then
     * an open emoji panel closes. Otherwise the typing indicator is cleared and the screen is
     * left.
     */
    @Override
    public void onBackPressed() {
        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }

        if (tr) {

            jump = true;
            coreslayout.setVisibility(View.GONE);

            //Fechar opcoes
            botao = true;
            botoesVer.setVisibility(View.GONE);

            // Undoes the full-screen flag set in verImagemDalinha.
            LinhaDeTextoGrupo.this.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //Remover o Fullscreen


            webViewget.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            tr = false;

            //Colocar em pé
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            togle = true;
        }else if(ativarDesativar){
            jump = true;
            coreslayout.setVisibility(View.GONE);

            botao = true;
            botoesVer.setVisibility(View.GONE);

            atualizarM.setVisibility(View.GONE);

            buttonEmotion.setVisibility(View.VISIBLE);
            buttonEmotion2.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            listofmensagens.setVisibility(View.VISIBLE);
            button2.setVisibility(View.VISIBLE);

            //Fechar Emojicon
            inputMethodManager.hideSoftInputFromWindow(button.getWindowToken(), 0);
            toglebuttonemojim = true;
            ativarDesativar = false;
        }else {

            // The shared typing node is cleared on leaving, so no one keeps seeing this user as
            // typing.
            FirebaseDatabase.getInstance().getReference().child("VerificarDigitandoPublico").child("VerificarDigitando").setValue("");

            // An instance of LinhaDeTexto returns to Chats, and any other instance returns to
            // Paginas.
            startActivity(new Intent(this, this instanceof LinhaDeTexto ? Chats.class : Paginas.class));
            finish();
        }

    }

    /**
     * Used when the image viewer opens. IMMERSIVE keeps the bars hidden until the user swipes in
     * from an edge.
     */
    private void hideSystemUI() {
        // Esconde a barra de navegação e a barra de status (modo imersivo).
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // Hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    // Shows the system bars, keeping only the layout flags
    private void showSystemUI() {
// The layout flags keep the content laid out the same whether the bars are shown or hidden.
this.getWindow().getDecorView().setSystemUiVisibility(
View.SYSTEM_UI_FLAG_LAYOUT_STABLE
| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
}

    /**
     * One like per user per message, recorded under KeysComLikes/<own phone>/<message key>.
     * Without that marker, "1" is stored when the message has no like value, or the stored count
     * is read and incremented, "4" becoming "5". The author's NotificacaoLikes fields are written
     * in both cases.
     */
    public void curtir(View view) {

        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(like, volumeLeft, volumeRight, priority, loop, rate);
        }


        // Without a connection nothing is read or written; only a toast is shown.
        if (!mverificaConexao()) {
            Toast.makeText(this, getString(R.string.curtir_sem_internet), Toast.LENGTH_LONG).show();
        } else {


            View linear3 = (View) view.getParent();
            int posicao = listofmensagens.getPositionForView(linear3);
            final DatabaseReference databaseReference = adapter.getRef(posicao);
            //id do Curtir
            nkey = databaseReference.getKey();
            FirebaseDatabase.getInstance().getReference().child("KeysComLikes").child(pegarTelefone).child(nkey).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    if (dataSnapshot.exists()) {

                            Toast.makeText(LinhaDeTextoGrupo.this, getString(R.string.ja_curtiu),
                            Toast.LENGTH_SHORT).show();

                    } else {
                        databaseReference.child("like").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if (!dataSnapshot.exists()) {
                                    // Auto-scroll is turned off so the changed like count does not
                                    // make the list jump to the bottom.
                                    listofmensagens.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);



                                    //Enviar mensagem da notificacao...
                                    databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            if (dataSnapshot.child("telefone").exists()) {
                                                Random random = new Random();
                                                // nextInt(9999) - 1000 yields -1000 to 8998. The
                                                // random field changes the node's value even when
                                                // name, text and number repeat.
                                                int aleatorio = random.nextInt(9999) - 1000;


                                                String numero2 = dataSnapshot.child("telefone").getValue().toString();
                                                String myNumero2 = preferencias.getDadosUsuario().get("telefone");
                                                String pegarMyNome2 = preferencias.getDadosUsuario().get("nome");
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("nome").setValue(pegarMyNome2);
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("mensagem").setValue("Curtiu uma mensagem na página de chats!");
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("numero").setValue(myNumero2);
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("random").setValue(aleatorio);

                                            }else if (dataSnapshot.child("telefone").exists()){
                                                Random random = new Random();
                                                int aleatorio = random.nextInt(9999) - 1000;


                                                String numero2 = dataSnapshot.child("telefone").getValue().toString();
                                                String myNumero2 = preferencias.getDadosUsuario().get("telefone");
                                                String pegarMyNome2 = preferencias.getDadosUsuario().get("nome");
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("nome").setValue(pegarMyNome2);
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("mensagem").setValue("Curtiu uma mensagem na página de chats!");
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("numero").setValue(myNumero2);
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("random").setValue(aleatorio);

                                            }
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

                                        }
                                    });

                                    // First like on this message: the count starts at "1".
                                    databaseReference.child("like").setValue("1");

                                } else {

                                    //Enviar mensagem
                                    databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            if (dataSnapshot.child("telefone").exists()) {
                                                Random random = new Random();
                                                int aleatorio = random.nextInt(9999) - 1000;


                                                String numero2 = dataSnapshot.child("telefone").getValue().toString();
                                                String myNumero2 = preferencias.getDadosUsuario().get("telefone");
                                                String pegarMyNome2 = preferencias.getDadosUsuario().get("nome");
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("nome").setValue(pegarMyNome2);
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("mensagem").setValue("Curtiu uma mensagem na página de chats!");
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("numero").setValue(myNumero2);
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("random").setValue(aleatorio);

                                            }else if (dataSnapshot.child("telefone").exists()){
                                                Random random = new Random();
                                                int aleatorio = random.nextInt(9999) - 1000;


                                                String numero2 = dataSnapshot.child("telefone").getValue().toString();
                                                String myNumero2 = preferencias.getDadosUsuario().get("telefone");
                                                String pegarMyNome2 = preferencias.getDadosUsuario().get("nome");
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("nome").setValue(pegarMyNome2);
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("mensagem").setValue("Curtiu uma mensagem na página de chats!");
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("numero").setValue(myNumero2);
                                                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero2).child("NotificacaoLikes").child("random").setValue(aleatorio);

                                            }
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {

                                        }
                                    });

                                    listofmensagens.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                    // The snapshot here is the outer read of the like child, not
                                    // the inner message snapshot, so its value is the stored
                                    // count.
                                    String sLike = dataSnapshot.getValue().toString();

                                    contar = Integer.parseInt(sLike);
                                    contar = contar + 1;
                                    String s = Integer.toString(contar);
                                    databaseReference.child("like").setValue(s);


                                }

                                // Written after either branch, so the next tap on the same message
                                // finds the marker and only shows the already-liked toast.
                                FirebaseDatabase.getInstance().getReference().child("KeysComLikes").child(pegarTelefone).child(nkey).setValue("Curtida");

                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });
                    }
                      }
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }

    /**
     * Destroys the WebView created by mPlay and drops the reference.
     */
    public void fechsr(View view) {
        webView.destroy();
        webView = null;
    }


    /**
     * Loads an inline HTML page with an autoplaying audio element into R.id.web. resumeTimers
     * resumes JavaScript timers for every WebView in the process, not just this one.
     */
    public void mPlay() {
        webView = (WebView) findViewById(R.id.web);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().getJavaScriptCanOpenWindowsAutomatically();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.resumeTimers();
        webView.loadData("<audio controls autoplay>\n" +
                "  \n" +
                "  <source src=\"http://firebasestorage.googleapis.com/v0/b/chat-app.example/o/AudiosJapones%2F0000000000_03-02-2018_meuAudio.mp3?alt=media&token=YOUR_STORAGE_TOKEN\" type=\"audio/mpeg\">\n" +
                "</audio>\n", "text/html; charset=utf-8", "UTF-8");
    }

    /**
     * True only when there is an active network that is both available and connected; each check
     * calls getActiveNetworkInfo again.
     */
    public boolean mverificaConexao() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Same three-part network test as mverificaConexao.
     */
    public boolean verificaConexaoMinha() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onPause() {
        // The banner calls are guarded, so they run only if adView was assigned.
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

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (adapter != null) {
            // cleanup detaches the adapter's Firebase listeners, so no row updates reach a
            // destroyed activity.
            adapter.cleanup();
        }
        super.onDestroy();
    }

    //Ativa o Nome.
    public void nome(View view) {


        if (loaded) {
            float volumeLeft = volume;
            float volumeRight = volume;
            int priority = 1;
            int loop = 0;
            float rate = 1.0f;
            myStreamId = soundPool.play(double_pop, volumeLeft, volumeRight, priority, loop, rate);
        }


        View linear2 = (View) view.getParent();
        int posicao = listofmensagens.getPositionForView(linear2);
        DatabaseReference databaseReference = adapter.getRef(posicao);

        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    final EmojiconEditText editText = (EmojiconEditText) findViewById(R.id.editEmojicon);
                    final String mensagemUser = dataSnapshot.child("mensagemUser").getValue().toString();

                    if (ativar) {
                        ativar = false;


                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ativar = true;
                            }
                        }, 2000);


                        if (mensagemUser != null) {
                            String mensagemUserFinal = mensagemUser.trim().replace(" ", "#");
                            editText.setText(editText.getText().toString() + " #" + mensagemUserFinal + " ");
                        }

                    }

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }



    /**
     * Posts a notification that reopens this class with CLEAR_TOP. The ID is random: nextInt(8999)
     * + 1000 gives 1000 to 9998.
     */
    private void sendNotification(String messageTitle,String messageBody) {
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_ONE_SHOT means the intent can be used once, and a later
        // notification's intent replaces it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this,null)
                        .setSmallIcon(R.drawable.goku)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(messageBody));
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Random random = new Random();
        int numeroAleatorioDentroID = random.nextInt(8999) + 1000;

        notificationManager.notify(numeroAleatorioDentroID, /* ID of notification */ notificationBuilder.build());



        //Mantém somente as duas notificações mais recentes
        if (numeroId) {
            // Trace from a new process. The first call posts A and cancels ID 0. The second posts
            // B and cancels A. The third posts C and cancels B. Each call cancels the notification
            // posted by the call before it.
            numero1 = numeroAleatorioDentroID;
            numeroId = false;
            notificationManager.cancel(numero2);

        } else {

            numero2 = numeroAleatorioDentroID;
            numeroId = true;
            notificationManager.cancel(numero1);

        }
    }
}
