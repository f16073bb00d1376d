/*
 * Runs a tournament screen in which the user draws random power values for fighters grouped by
 * universe, picks one fighter, and posts it as an entry to the shared Torneio list in the realtime
 * database. That list is shown live through a list adapter that holds its newest 100 entries.
 * Static counters record how many fighters of each universe have been picked, and those counters
 * decide which universe rows stay visible. procurar watches the list and opens the fighter picker
 * once per press, either when the list is empty or when the entry its query yields carries another
 * phone number. Picking a fighter through a selecionarUni handler fills the pending fields and
 * calls postarLutador, which closes the picker and pushes the entry. visitar reads a tapped
 * entry's phone number and leads either to the user's own screen or to a dialog offering a profile
 * visit or a private chat.
 */
package com.peltefen.powertournamentdbs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseListAdapter;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.powertournamentdbs.helper.Preferencias;

import java.util.List;
import java.util.Random;

/**
 * Keeps nearly all state in instance fields, so it is reset when the activity is recreated. The
 * exception is the per-universe pick counters, which are static and carry over to every later
 * instance in the same process.
 */
public class Torneio extends AppCompatActivity {

    /**
     * Source of the signed-in user's stored data. Its telefone, nome and imagemperfil entries are
     * read when posting an entry and when an entry is compared with the user.
     */
    private Preferencias preferencias;
    private ListView listView;
    /**
     * Binds the newest Torneio entries to listView. visitar maps a tapped row back to its database
     * reference through it, and onDestroy calls cleanup on it.
     */
    private FirebaseListAdapter<ChatMensagens> adapter;
    private String pendingMessage;
    /**
     * Hidden the first time any row is populated, so it stays visible for as long as the list
     * shows no entries.
     */
    private ProgressBar progressBar;
    /**
     * Built in carregarSoundPool; every sample id field below is a value returned by its load
     * call.
     */
    private SoundPool soundPool;
    private AudioManager audioManager;
    /**
     * Ratio of the music stream's current volume to its maximum when the sounds were loaded, in
     * the range 0.0 to 1.0, and used for both the left and right channels on play.
     */
    private float volume;
    /**
     * Sample ids in load order. Of these, only hakai is played in this class, when a full universe
     * is pressed.
     */
    private int daishi ;
    private int double_pop;
    private int eliminado ;
    private int robot ;
    private int torneio ;
    private int zeno ;
    private int zeno2 ;
    private int inicio ;
    private int metade ;
    private int hakai ;
    private int blip_bleep ;
    /**
     * Set by the load-complete callback; every play call in this class checks it first, so nothing
     * sounds before a load has finished.
     */
    private boolean loaded = false;
    /**
     * Receives the stream id from the latest play call; SoundPool returns 0 when play fails.
     */
    private int myStreamId;
    private boolean play=false;
    /**
     * Per-universe panel toggles: true means the next press on that universe shows its fighter
     * panel, and false means the next press hides it again.
     */
    private boolean univ2=true;
    private boolean univ3=true;
    private boolean univ4=true;
    private boolean univ6=true;
    private boolean univ7=true;
    private boolean univ9=true;
    private boolean univ10=true;
    private boolean univ11=true;
    /**
     * slotPower1 to slotPower83 hold the rolled power for fighter numbers 1 to 83. They are filled
     * when a universe's panel is first opened and read by the matching selecionarUni handler; a
     * slot that was never rolled keeps Java's default 0.
     */
    private int slotPower1;
    private int poderOponente;
    private String pegarPosicao;
    /**
     * Guards every power roll; it starts true and is not changed within this class, so each
     * guarded roll runs.
     */
    public boolean dividir=true;
    private String nome;
    /**
     * Per-universe one-shot flags, each cleared on the first open of its universe. Powers are
     * therefore rolled once per activity instance, and later opens show the same numbers again.
     */
    public boolean alterar11=true;
    public boolean alterar2=true;
    public boolean alterar3=true;
    public boolean alterar4=true;
    public boolean alterar6=true;
    public boolean alterar7=true;
    public boolean alterar9=true;
    public boolean alterar10=true;
    /**
     * Armed by procurar and cleared by whichever search listener opens the picker first, so one
     * press opens the picker at most once even when several callbacks arrive.
     */
    private boolean umavez=false;
    /**
     * Pending power of the fighter about to be posted, copied from its slotPower field by the
     * selecionarUni handler and formatted by postarLutador.
     */
    private int pegarPoder;
    private static List<String> casa;
    /**
     * Pending universe label for the entry, taken from a string resource by each selecionarUni
     * handler.
     */
    private String pegarUniverso;
    /**
     * Static pick counters per universe, starting at 0 and shared by every instance of this
     * activity in the process. A universe counts as full at 10 picks, except universe 6 at 11 and
     * universe 7 at 12, matching the number of fighters each one offers.
     */
    private static int uUniverso2;
    private static int uUniverso3;
    private  ScrollView verListas;
    private static int uUniverso4;
    private static int uUniverso6;
    private static int uUniverso7;
    private static int uUniverso9;
    private static int uUniverso10;
    private static int uUniverso11;
    /**
     * Caps how many samples the pool can sound at the same time; both SoundPool construction paths
     * use it.
     */
    private static final int MAX_STREAMS = 5;
    /**
     * The music stream, used both to read the volume ratio and to route the hardware volume keys.
     */
    private static final int streamType=AudioManager.STREAM_MUSIC;
    private int slotPower2;
    private int slotPower3;
    private int slotPower4;
    private int slotPower5;
    private int slotPower6;
    private int slotPower7;
    private int slotPower8;
    private int slotPower9;
    private int slotPower10;
    private int slotPower11;
    private int slotPower12;
    private int slotPower13;
    private int slotPower14;
    private int slotPower15;
    private int slotPower16;
    private int slotPower17;
    private int slotPower18;
    private int slotPower19;
    private int slotPower20;
    private int slotPower21;
    private int slotPower22;
    private int slotPower23;
    private int slotPower24;
    private int slotPower25;
    private int slotPower26;
    private int slotPower27;
    private int slotPower28;
    private int slotPower29;
    private int slotPower30;
    private int slotPower31;
    private int slotPower32;
    private int slotPower33;
    private int slotPower34;
    private int slotPower35;
    private int slotPower36;
    private int slotPower37;
    private int slotPower38;
    private int slotPower39;
    private int slotPower40;
    private int slotPower41;
    private int slotPower42;
    private int slotPower43;
    private int slotPower44;
    private int slotPower45;
    private int slotPower46;
    private int slotPower47;
    private int slotPower48;
    private int slotPower49;
    private int slotPower50;
    private int slotPower51;
    private int slotPower52;
    private int slotPower53;
    private int slotPower54;
    private int slotPower55;
    private int slotPower56;
    private int slotPower57;
    private int slotPower58;
    private int slotPower59;
    private int slotPower60;
    private int slotPower61;
    private int slotPower62;
    private int slotPower63;
    private int slotPower64;
    private int slotPower65;
    private int slotPower66;
    private int slotPower67;
    private int slotPower68;
    private int slotPower69;
    private int slotPower70;
    private int slotPower71;
    private int slotPower72;
    private int slotPower73;
    private int slotPower74;
    private int slotPower75;
    private int slotPower76;
    private int slotPower77;
    private int slotPower78;
    private int slotPower79;
    private int slotPower80;
    private int slotPower81;
    private int slotPower82;
    private int slotPower83;
    /**
     * True while the fighter picker (verListas) is open. onBackPressed reads it to close the
     * picker instead of leaving the screen.
     */
    private boolean lista=false;
    // The search listeners of the last press, removed on the next press and when the screen goes.
    private ChildEventListener ouvinteChave;
    private ValueEventListener ouvinteLista;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order here matters: every view field and preferencias must be set before
        // displayTorneio runs, because the adapter callback uses progressBar and mostrarUniversos
        // looks up the universe rows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_torneio);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Locks the screen to portrait, so the layout is never rebuilt by a rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Container of the fighter picker; procurar shows it, while postarLutador and
        // onBackPressed hide it.
        verListas=(ScrollView)findViewById(R.id.universolayout);
        listView = (ListView) findViewById(R.id.torneioList);
        preferencias = new Preferencias(Torneio.this);
        progressBar = (ProgressBar) findViewById(R.id.progresso);
        RoundedImageView minhatv=(RoundedImageView)findViewById(R.id.minhatv);
        // Gives the rounded image view the tocar drawable as its background.
        minhatv.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.tocar));
        // The sounds start loading before the list is bound; loading is asynchronous, and loaded
        // turns true later through the callback.
        carregarSoundPool();

        displayTorneio();
    }


    /**
     * Reads the music volume ratio, builds a SoundPool suited to the API level and starts loading
     * all eleven raw samples, each at priority 1.
     */
    public void carregarSoundPool() {

        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);

        // Index values are converted to float so that the division below does not truncate. For
        // example, a current index of 7 and a maximum of 15 give a volume of 7/15, about 0.47,
        // where integer division would give 0.
        float currentVolumeIndex = (float) audioManager.getStreamVolume(streamType);

        float maxVolumeIndex  = (float) audioManager.getStreamMaxVolume(streamType);

        // This volume is fixed at load time, so volume key presses made later do not change the
        // value passed to play.
        this.volume = currentVolumeIndex / maxVolumeIndex;

        // While this activity is in front, the hardware volume keys adjust the music stream that
        // the samples play on.
        this.setVolumeControlStream(streamType);

        // SoundPool.Builder and AudioAttributes are only available from API 21. Older devices use
        // the constructor with the same stream cap, where the last argument is the sample-rate
        // quality that the platform ignores.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Marks the audio as short game sound effects, so the system treats it as game
            // sonification rather than media playback.
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            SoundPool.Builder builder= new SoundPool.Builder();
            builder.setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS);

            this.soundPool = builder.build();
        }
        else {

            this.soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }

       // The listener is attached before any load call, so a sample that finishes quickly cannot
       // complete before anyone is listening.
       soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

           @Override
           public void onLoadComplete(SoundPool soundPool, int sampleId,
                                      int status) {
               // Flips on the first completion callback of any sample, whatever its status or
               // sample id, and stays true afterwards.
               loaded = true;
           }
       });

        // load returns a sample id at once, before decoding is finished; that id is what play
        // later needs.
        daishi = soundPool.load(this, R.raw.daishi, 1);
        double_pop=soundPool.load(this, R.raw.double_pop, 1);
        eliminado=soundPool.load(this, R.raw.eliminado, 1);
        robot =soundPool.load(this, R.raw.robot, 1);
        torneio=soundPool.load(this, R.raw.torneio, 1);
        zeno=soundPool.load(this, R.raw.zeno, 1);
        zeno2=soundPool.load(this, R.raw.zeno2, 1);
        inicio=soundPool.load(this, R.raw.inicio, 1);
        metade=soundPool.load(this, R.raw.metade, 1);
        hakai=soundPool.load(this, R.raw.hakai, 1);
        blip_bleep=soundPool.load(this, R.raw.blip_bleep, 1);
    }
    /**
     * Binds the Torneio list to listView through an adapter and then sets the universe rows by
     * their pick counters.
     */
    public void displayTorneio() {
        // Limits the bound list to the last 100 children in key order, so older entries disappear
        // from the screen as new ones are pushed.
        Query query = FirebaseDatabase.getInstance().getReference().child("Torneio").limitToLast(100);
        // Each child is deserialised into ChatMensagens and shown in an inflated toenio_lista row;
        // populateView runs for every row that is displayed.
        adapter = new FirebaseListAdapter<ChatMensagens>(this, ChatMensagens.class, R.layout.toenio_lista, query) {
            @Override
            protected void populateView(View v, ChatMensagens model, int position) {

                RoundedImageView perfilLinhaTexto = (RoundedImageView) v.findViewById(R.id.perfilLinhaDeTexto);

                ImageView imageLinhaDeTexto = (ImageView) v.findViewById(R.id.imagemUser);

                TextView nomeUser = (TextView) v.findViewById(R.id.nomeUser);

                TextView universo= (TextView) v.findViewById(R.id.universoVer);

                TextView poder = (TextView) v.findViewById(R.id.poder);



                // The universe label comes from getLike; an entry without it shows a fixed
                // placeholder.
                if (model.getLike()!= null) universo.setText(model.getLike());
                else universo.setText("None Universe Name");


                // The poster's name comes from getLinkaudio, with a placeholder when it is null.
                if (model.getLinkaudio()!= null) nomeUser.setText(model.getLinkaudio());
                else nomeUser.setText("None User Name");



                // The power text comes from getMensagemText and falls back to "0000".
                if (model.getMensagemText()!= null)    poder.setText(model.getMensagemText());
                else poder.setText("0000");

                // The placeholder is loaded on the null path too, because ListView reuses row
                // views; without this, a reused row would keep the previous entry's image.
                if (model.getLinkImagem() != null) {
                    Glide.with(Torneio.this)
                            .load(model.getLinkImagem())
                            .into(imageLinhaDeTexto);}
                else Glide.with(Torneio.this)
                        .load(R.drawable.invalido)
                        .into(imageLinhaDeTexto);

                // Same fallback rule for the poster's profile picture.
                if (model.getImagemPerfil() != null) {
                    Glide.with(Torneio.this)
                            .load(model.getImagemPerfil())
                            .into(perfilLinhaTexto);
                }else  Glide.with(Torneio.this)
                        .load(R.drawable.invalido)
                        .into(perfilLinhaTexto);

                // Runs on every populated row; only the first call changes anything visible.
                progressBar.setVisibility(View.GONE);

            }
        };


        listView.setAdapter(adapter);
        // Called after the adapter is set, so the universe rows match the static counters, which
        // may be non-zero from an earlier instance.
        mostrarUniversos();

    }


    // Hides the universes whose fighters have all been picked.
    public void mostrarUniversos(){

        ((LinearLayout) findViewById(R.id.universo3)).setVisibility(View.VISIBLE);
        // Both parts hold only for counts below 10, so the test behaves as uUniverso2 < 10. A
        // count of 9 keeps the row visible, while 10 or more hides it.
        if(uUniverso2 != 10 && uUniverso2 <=10) {

            ((LinearLayout) findViewById(R.id.universo2)).setVisibility(View.VISIBLE);

        } else{((LinearLayout) findViewById(R.id.universo2)).setVisibility(View.GONE);}

        // This check overrides the unconditional VISIBLE set at the start of the method, so
        // universe 3 ends up hidden once its count reaches 10.
        if(uUniverso3 != 10 && uUniverso3 <=10) {

                ((LinearLayout) findViewById(R.id.universo3)).setVisibility(View.VISIBLE);

        } else{((LinearLayout) findViewById(R.id.universo3)).setVisibility(View.GONE);}

        if(uUniverso4 != 10 && uUniverso4 <=10) {

            ((LinearLayout) findViewById(R.id.universo4)).setVisibility(View.VISIBLE);

        } else{((LinearLayout) findViewById(R.id.universo4)).setVisibility(View.GONE);}

        // Universe 6 has eleven fighters, so its row stays visible up to a count of 10 and hides
        // at 11.
        if(uUniverso6 != 11 && uUniverso6 <=11) {

            ((LinearLayout) findViewById(R.id.universo6)).setVisibility(View.VISIBLE);

        } else{((LinearLayout) findViewById(R.id.universo6)).setVisibility(View.GONE);}

        // Universe 7 has twelve fighters, so its row hides only when the count reaches 12.
        if(uUniverso7 != 12 && uUniverso7 <=12) {

            ((LinearLayout) findViewById(R.id.universo7)).setVisibility(View.VISIBLE);

        } else{((LinearLayout) findViewById(R.id.universo7)).setVisibility(View.GONE);}

        if(uUniverso9 != 10 && uUniverso9 <=10) {

            ((LinearLayout) findViewById(R.id.universo9)).setVisibility(View.VISIBLE);

        } else{((LinearLayout) findViewById(R.id.universo9)).setVisibility(View.GONE);}

        if(uUniverso10 != 10 && uUniverso10 <=10) {

            ((LinearLayout) findViewById(R.id.universo10)).setVisibility(View.VISIBLE);

        } else{((LinearLayout) findViewById(R.id.universo10)).setVisibility(View.GONE);}

        if(uUniverso11 != 10 && uUniverso11 <=10) {

            ((LinearLayout) findViewById(R.id.universo11)).setVisibility(View.VISIBLE);

        } else{((LinearLayout) findViewById(R.id.universo11)).setVisibility(View.GONE);}
    }




    /**
     * Click handler that resets the counters when every universe is full, then registers two
     * listeners on the Torneio list that decide whether the fighter picker may open.
     */
    public  void procurar(View view){

        // The reset needs all eight universes to be full at once. For example, with universe 7 at
        // 11 and every other universe full, nothing is reset and only universe 7 stays pickable.
        if(uUniverso2 == 10 && uUniverso3 == 10 && uUniverso4 == 10 && uUniverso6 == 11 && uUniverso7 == 12 && uUniverso9 == 10 && uUniverso10 == 10 && uUniverso11 == 10) {

            uUniverso2 = 0;
            uUniverso3 = 0;
            uUniverso4 = 0;
            uUniverso6 = 0;
            uUniverso7 = 0;
            uUniverso9 = 0;
            uUniverso10 = 0;
            uUniverso11 = 0;

        }

        // Run after the possible reset, so that rows whose counters were just zeroed become
        // visible again.
        mostrarUniversos();
        // Armed before the listeners are added, because either of them may call back right away
        // from cached data.
        umavez = true;
        // One reference serves both listeners: the child listener goes on the ordered, limited
        // query built from it, and the value listener goes on the full list.
        final Query query = FirebaseDatabase.getInstance().getReference().child("Torneio");
        // Ordering by value and keeping only the last child picks one entry from the list. Its key
        // is then looked up in one read of the full list, each time onChildAdded runs.
        final Query chave = query.orderByValue().limitToLast(1);
        // Removes the previous press's listeners so they do not pile up across presses. The two
        // fields are always assigned together below, so a non-null ouvinteChave means ouvinteLista
        // is set too.
        if (ouvinteChave != null) {
            chave.removeEventListener(ouvinteChave);
            query.removeEventListener(ouvinteLista);
        }
        // The returned listener is kept so that the next press or onDestroy can remove it.
        ouvinteChave = chave.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                // Key of the single child that the limited query yields, used below to look that
                // child up in the full snapshot.
                final String pegarValor= dataSnapshot.getKey();

                // A one-time read of the whole list per callback, so the phone check sees the
                // current data and not a listener that stays attached.
                query.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // A missing list here sends control to the else branch, which opens the
                        // picker just as an empty list does.
                        if (dataSnapshot.exists()) {


                            // An entry with no telefone child ends the check, and the picker stays
                            // closed for this callback.
                            if(!dataSnapshot.child(pegarValor).child("telefone").exists()) {
                                return;
                            }

                            // The last entry is the user's own: wait for another player
                            if (preferencias.getDadosUsuario().get("telefone").equals(dataSnapshot.child(pegarValor).child("telefone").getValue().toString())) {
                                // The picker stays closed and umavez stays armed, so a later child
                                // event can still open it during the same press.
                                Toast.makeText(Torneio.this, "Espere por outras pessoas jogar no torneio!", Toast.LENGTH_SHORT).show();
                            } else {

                                if (umavez) {

                                    // Cleared before the view changes, so a second callback in the
                                    // same press finds it false and does nothing.
                                    umavez = false;

                                    // Showing the picker and setting lista together lets the back
                                    // button close it.
                                    verListas.setVisibility(View.VISIBLE);

                                    lista=true;

                                }

                            }
                        } else {
                            // Reached when the full list has no data, which opens the picker just
                            // as a foreign entry does.
                            if (umavez) {

                                umavez = false;

                                lista=true;

                                verListas.setVisibility(View.VISIBLE);

                            }
                        }

                    }

                    // Read errors are ignored, and the picker stays closed.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {


                    }
                });

            }

            // Changes, removals and moves of the watched child do not affect the picker, so only
            // an added child triggers a check.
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
        // Needed for the empty-list case: with no children, onChildAdded never fires, so only this
        // value listener can open the picker when the list is empty.
        ouvinteLista = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A non-empty list is left to the child listener and its phone check.
                if (dataSnapshot.exists()) {


                } else {
                    // Shares the one-shot umavez guard with the child listener, so only one of the
                    // two paths opens the picker.
                    if (umavez) {

                        umavez = false;

                        lista=true;

                        verListas.setVisibility(View.VISIBLE);

                    }
                }

            }

            // Cancellation is ignored here as well, leaving the picker state unchanged.
            @Override
            public void onCancelled(DatabaseError databaseError) {


            }
        });

    }

    /**
     * Click handler on a control inside a list row. It finds that row's database entry, reads its
     * phone number and chooses between the user's own screen and a visit-or-chat dialog.
     */
    public void visitar(View view){

        // The clicked view's parent is passed because getPositionForView needs a view inside the
        // list; this assumes the control sits directly inside the row layout.
        int pegarPosicaoLista=listView.getPositionForView((View)view.getParent());
        // Maps the adapter position to the reference of the matching child, and so to the right
        // entry among the last 100.
        DatabaseReference reference = adapter.getRef(pegarPosicaoLista);
        // Reads the entry once; no listener is left attached.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // An entry without telefone goes to the alertaUsuario toast at the end.
                if (dataSnapshot.child("telefone").exists()) {
                    final String pegarTexto = dataSnapshot.child("telefone").getValue().toString();

                    final String meuNumero = preferencias.getDadosUsuario().get("telefone");

                    // The user's own entry skips the dialog and goes straight to the Mensagens
                    // screen.
                    if (pegarTexto.equals(meuNumero)) {
                        // The profile number is handed to the next screen through this static
                        // field, not through the intent.
                        Paginas.numeroVariadoParaPerfil = meuNumero;

                        Intent intent = new Intent(Torneio.this, Mensagens.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot return
                        // here. finish() ends this instance as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();

                    } else {

                        // Not cancelable, so the dialog can only be left through one of its three
                        // buttons.
                        new AlertDialog.Builder(Torneio.this, AlertDialog.THEME_HOLO_DARK)
                                .setTitle(getString(R.string.alerta))
                                .setMessage(getString(R.string.fazer))
                                .setCancelable(false)
                                .setNeutralButton(getString(R.string.visitar), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Checks the two numbers again when the button is pressed;
                                        // the user's own number leads to Paginas with the back
                                        // stack cleared.
                                        if (meuNumero.equals(pegarTexto)) {
                                            Paginas.numeroVariadoParaPerfil = meuNumero;

                                            Intent intent2 = new Intent(Torneio.this, Paginas.class);
                                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent2);
                                            finish();

                                        } else {

                                            // Writes the same static field that the other branches
                                            // set, here through a fresh instance.
                                            new Paginas().numeroVariadoParaPerfil = pegarTexto;

                                            Intent intent2 = new Intent(Torneio.this, Paginas.class);
                                            // Started without flags, so this screen stays on the
                                            // back stack and back returns to the tournament.
                                            startActivity(intent2);

                                        }
                                    }
                                })
                                .setNegativeButton(getString(R.string.chat_privado), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The private chat gets its partner's number through the
                                        // same static field.
                                        Paginas.numeroVariadoParaPerfil = pegarTexto;

                                        Intent intent2 = new Intent(Torneio.this, LinhaDeTextoPrivado.class);
                                        // Clears the back stack for the chat screen, but unlike
                                        // the other cleared-task branches it does not call
                                        // finish().
                                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent2);
                                    }

                                }).setPositiveButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(Torneio.this, getString(R.string.cancelada_operacion), Toast.LENGTH_LONG).show();
                            }
                        }).create().show();
                    }
                } else {
                    // Shown for entries that hold no phone number.
                    Toast.makeText(Torneio.this, getString(R.string.alertaUsuario), Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

    }


    /**
     * Click handler for the universe 2 row. If the universe is not full, the first press rolls
     * powers for fighters 1 to 10, and each press toggles the fighter panel. If it is full, the
     * press plays the hakai sound and hides the row.
     */
    public void universo2(View view){
        // The same rule as in mostrarUniversos: only counts below 10 let the panel open.
        if(uUniverso2 != 10 && uUniverso2 <=10) {

            // Runs only on the first open in this instance, so reopening the panel shows the
            // numbers already rolled.
            if(alterar2){
                alterar2=false;
                // One generator per roll fills all ten slots of the universe.
                Random slotNum1 = new Random();
                TextView text1 = (TextView)findViewById(R.id.c1);
                TextView text2 = (TextView)findViewById(R.id.c2);
                TextView text3 = (TextView)findViewById(R.id.c3);
                TextView text4 = (TextView)findViewById(R.id.c4);
                TextView text5 = (TextView)findViewById(R.id.c5);
                TextView text6 = (TextView)findViewById(R.id.c6);
                TextView text7 = (TextView)findViewById(R.id.c7);
                TextView text8 = (TextView)findViewById(R.id.c8);
                TextView text9 = (TextView)findViewById(R.id.c9);
                TextView text10 = (TextView)findViewById(R.id.c10);

                if(dividir){
                    // nextInt(4000) returns 0 to 3999, so each power lies between 1000 and 4999. A
                    // draw of 2345 gives 3345, shown as "PW 3345".
                    slotPower1=slotNum1.nextInt(4000)+1000;
                    text1.setText("PW " + Integer.toString(slotPower1));

                } if(dividir){
                    slotPower2=slotNum1.nextInt(4000)+1000;
                    text2.setText("PW " + Integer.toString(slotPower2));
                } if(dividir) {
                    slotPower3=slotNum1.nextInt(4000)+1000;
                    text3.setText("PW " + Integer.toString(slotPower3));
                } if(dividir) {
                    slotPower4=slotNum1.nextInt(4000)+1000;
                    text4.setText("PW " + Integer.toString(slotPower4));
                }  if(dividir) {
                    slotPower5=slotNum1.nextInt(4000)+1000;
                    text5.setText("PW " + Integer.toString(slotPower5));
                }  if(dividir) {
                    slotPower6=slotNum1.nextInt(4000)+1000;
                    text6.setText("PW " + Integer.toString(slotPower6));
                } if(dividir) {
                    slotPower7=slotNum1.nextInt(4000)+1000;
                    text7.setText("PW " + Integer.toString(slotPower7));
                }if(dividir) {
                    slotPower8=slotNum1.nextInt(4000)+1000;
                    text8.setText("PW " + Integer.toString(slotPower8));
                }if(dividir) {
                    slotPower9=slotNum1.nextInt(4000)+1000;
                    text9.setText("PW " + Integer.toString(slotPower9));
                }  if(dividir) {
                    slotPower10=slotNum1.nextInt(4000)+1000;
                    text10.setText("PW " + Integer.toString(slotPower10));
                }


            }

            // The fighter panel is separate from the universe row; the row is hidden only when the
            // universe is full.
            LinearLayout universo2=(LinearLayout)findViewById(R.id.universo2layout);

            // The first press shows the panel and the next one hides it, alternating from there.
            if(univ2){univ2=false;  universo2.setVisibility(View.VISIBLE);  }else{univ2=true;  universo2.setVisibility(View.GONE);}

        }else{
            // The sound plays only after SoundPool reports a finished load. The sound pool is set
            // up in carregarSoundPool, called from onCreate.
            if (loaded) { myStreamId = soundPool.play(hakai, volume, volume, 1, 0, 1.0f); }
            ((LinearLayout) findViewById(R.id.universo2)).setVisibility(View.GONE);}}
    /**
     * Same flow as universo2 for fighters 11 to 20, shown in c11 to c20.
     */
    public void universo3(View view){
        if(uUniverso3 != 10 && uUniverso3 <=10) {

            if(alterar3){
                alterar3=false;
                Random slotNum1 = new Random();
                TextView text1 = (TextView)findViewById(R.id.c11);
                TextView text2 = (TextView)findViewById(R.id.c12);
                TextView text3 = (TextView)findViewById(R.id.c13);
                TextView text4 = (TextView)findViewById(R.id.c14);
                TextView text5 = (TextView)findViewById(R.id.c15);
                TextView text6 = (TextView)findViewById(R.id.c16);
                TextView text7 = (TextView)findViewById(R.id.c17);
                TextView text8 = (TextView)findViewById(R.id.c18);
                TextView text9 = (TextView)findViewById(R.id.c19);
                TextView text10 = (TextView)findViewById(R.id.c20);

                if(dividir){
                    slotPower11=slotNum1.nextInt(4000)+1000;
                    text1.setText("PW " + Integer.toString(slotPower11));

                } if(dividir){
                    slotPower12=slotNum1.nextInt(4000)+1000;
                    text2.setText("PW " + Integer.toString(slotPower12));
                } if(dividir) {
                    slotPower13=slotNum1.nextInt(4000)+1000;
                    text3.setText("PW " + Integer.toString(slotPower13));
                } if(dividir) {
                    slotPower14=slotNum1.nextInt(4000)+1000;
                    text4.setText("PW " + Integer.toString(slotPower14));
                }  if(dividir) {
                    slotPower15=slotNum1.nextInt(4000)+1000;
                    text5.setText("PW " + Integer.toString(slotPower15));
                }  if(dividir) {
                    slotPower16=slotNum1.nextInt(4000)+1000;
                    text6.setText("PW " + Integer.toString(slotPower16));
                } if(dividir) {
                    slotPower17=slotNum1.nextInt(4000)+1000;
                    text7.setText("PW " + Integer.toString(slotPower17));
                }if(dividir) {
                    slotPower18=slotNum1.nextInt(4000)+1000;
                    text8.setText("PW " + Integer.toString(slotPower18));
                }if(dividir) {
                    slotPower19=slotNum1.nextInt(4000)+1000;
                    text9.setText("PW " + Integer.toString(slotPower19));
                }  if(dividir) {
                    slotPower20=slotNum1.nextInt(4000)+1000;
                    text10.setText("PW " + Integer.toString(slotPower20));
                }


            }

            LinearLayout universo3=(LinearLayout)findViewById(R.id.universo3layout);
            if(univ3){univ3=false;  universo3.setVisibility(View.VISIBLE);  }else{univ3=true;  universo3.setVisibility(View.GONE);}
        } else{
            // A full universe 3 plays hakai once its samples report loaded, then hides its row.
            if (loaded) { myStreamId = soundPool.play(hakai, volume, volume, 1, 0, 1.0f); }
            ((LinearLayout) findViewById(R.id.universo3)).setVisibility(View.GONE);}
    }
    /**
     * Same flow for fighters 21 to 30 in c21 to c30.
     */
    public void universo4(View view){
        if(uUniverso4 != 10 && uUniverso4 <=10) {
            if(alterar4){
                alterar4=false;
                Random slotNum1 = new Random();
                TextView text1 = (TextView)findViewById(R.id.c21);
                TextView text2 = (TextView)findViewById(R.id.c22);
                TextView text3 = (TextView)findViewById(R.id.c23);
                TextView text4 = (TextView)findViewById(R.id.c24);
                TextView text5 = (TextView)findViewById(R.id.c25);
                TextView text6 = (TextView)findViewById(R.id.c26);
                TextView text7 = (TextView)findViewById(R.id.c27);
                TextView text8 = (TextView)findViewById(R.id.c28);
                TextView text9 = (TextView)findViewById(R.id.c29);
                TextView text10 = (TextView)findViewById(R.id.c30);

                if(dividir){
                    slotPower21=slotNum1.nextInt(4000)+1000;
                    text1.setText("PW " + Integer.toString(slotPower21));

                } if(dividir){
                    slotPower22=slotNum1.nextInt(4000)+1000;
                    text2.setText("PW " + Integer.toString(slotPower22));
                } if(dividir) {
                    slotPower23=slotNum1.nextInt(4000)+1000;
                    text3.setText("PW " + Integer.toString(slotPower23));
                } if(dividir) {
                    slotPower24=slotNum1.nextInt(4000)+1000;
                    text4.setText("PW " + Integer.toString(slotPower24));
                }  if(dividir) {
                    slotPower25=slotNum1.nextInt(4000)+1000;
                    text5.setText("PW " + Integer.toString(slotPower25));
                }  if(dividir) {
                    slotPower26=slotNum1.nextInt(4000)+1000;
                    text6.setText("PW " + Integer.toString(slotPower26));
                } if(dividir) {
                    slotPower27=slotNum1.nextInt(4000)+1000;
                    text7.setText("PW " + Integer.toString(slotPower27));
                }if(dividir) {
                    slotPower28=slotNum1.nextInt(4000)+1000;
                    text8.setText("PW " + Integer.toString(slotPower28));
                }if(dividir) {
                    slotPower29=slotNum1.nextInt(4000)+1000;
                    text9.setText("PW " + Integer.toString(slotPower29));
                }  if(dividir) {
                    slotPower30=slotNum1.nextInt(4000)+1000;
                    text10.setText("PW " + Integer.toString(slotPower30));
                }


            }

            LinearLayout universo4=(LinearLayout)findViewById(R.id.universo4layout);
            if(univ4){univ4=false;  universo4.setVisibility(View.VISIBLE);  }else{univ4=true;  universo4.setVisibility(View.GONE);}

        }else{
            if (loaded) { myStreamId = soundPool.play(hakai, volume, volume, 1, 0, 1.0f); }
            ((LinearLayout) findViewById(R.id.universo4)).setVisibility(View.GONE);}

    }
    /**
     * Universe 6 holds eleven fighters, 31 to 41, so it is full at 11.
     */
    public void universo6(View view){
        if(uUniverso6 != 11 && uUniverso6 <=11) {
            if(alterar6){
                alterar6=false;
                Random slotNum1 = new Random();
                TextView text1 = (TextView)findViewById(R.id.c31);
                TextView text2 = (TextView)findViewById(R.id.c32);
                TextView text3 = (TextView)findViewById(R.id.c33);
                TextView text4 = (TextView)findViewById(R.id.c34);
                TextView text5 = (TextView)findViewById(R.id.c35);
                TextView text6 = (TextView)findViewById(R.id.c36);
                TextView text7 = (TextView)findViewById(R.id.c37);
                TextView text8 = (TextView)findViewById(R.id.c38);
                TextView text9 = (TextView)findViewById(R.id.c39);
                TextView text10 = (TextView)findViewById(R.id.c40);
                // The eleventh text view carries slot 41, the one read by selecionarUni612.
                TextView text11 = (TextView)findViewById(R.id.c41);

                if(dividir){
                    slotPower31=slotNum1.nextInt(4000)+1000;
                    text1.setText("PW " + Integer.toString(slotPower31));

                } if(dividir){
                    slotPower32=slotNum1.nextInt(4000)+1000;
                    text2.setText("PW " + Integer.toString(slotPower32));
                } if(dividir) {
                    slotPower33=slotNum1.nextInt(4000)+1000;
                    text3.setText("PW " + Integer.toString(slotPower33));
                } if(dividir) {
                    slotPower34=slotNum1.nextInt(4000)+1000;
                    text4.setText("PW " + Integer.toString(slotPower34));
                }  if(dividir) {
                    slotPower35=slotNum1.nextInt(4000)+1000;
                    text5.setText("PW " + Integer.toString(slotPower35));
                }  if(dividir) {
                    slotPower36=slotNum1.nextInt(4000)+1000;
                    text6.setText("PW " + Integer.toString(slotPower36));
                } if(dividir) {
                    slotPower37=slotNum1.nextInt(4000)+1000;
                    text7.setText("PW " + Integer.toString(slotPower37));
                }if(dividir) {
                    slotPower38=slotNum1.nextInt(4000)+1000;
                    text8.setText("PW " + Integer.toString(slotPower38));
                }if(dividir) {
                    slotPower39=slotNum1.nextInt(4000)+1000;
                    text9.setText("PW " + Integer.toString(slotPower39));
                }  if(dividir) {
                    slotPower40=slotNum1.nextInt(4000)+1000;
                    text10.setText("PW " + Integer.toString(slotPower40));
                }if(dividir) {
                    slotPower41=slotNum1.nextInt(4000)+1000;
                    text11.setText("PW " + Integer.toString(slotPower41));
                }

            }

            LinearLayout universo6=(LinearLayout)findViewById(R.id.universo6layout);
            if(univ6){univ6=false;  universo6.setVisibility(View.VISIBLE);  }else{univ6=true;  universo6.setVisibility(View.GONE);}

        }else{
            if (loaded) { myStreamId = soundPool.play(hakai, volume, volume, 1, 0, 1.0f); }
            ((LinearLayout) findViewById(R.id.universo6)).setVisibility(View.GONE);}

    }

    /**
     * Universe 7 holds twelve fighters, 42 to 53, and is full at 12.
     */
    public void universo7(View view) {
        if (uUniverso7 != 12 && uUniverso7 <= 12) {
            if (alterar7) {
                alterar7 = false;
                Random slotNum1 = new Random();
                // The local names are out of order, but each view cN still receives slotPowerN:
                // c42 to c50 get slots 42 to 50, c51 gets slot 51, and c52 and c53 get slots 52
                // and 53.
                TextView text1 = (TextView) findViewById(R.id.c51);
                TextView text2 = (TextView) findViewById(R.id.c42);
                TextView text3 = (TextView) findViewById(R.id.c43);
                TextView text4 = (TextView) findViewById(R.id.c44);
                TextView text5 = (TextView) findViewById(R.id.c45);
                TextView text6 = (TextView) findViewById(R.id.c46);
                TextView text7 = (TextView) findViewById(R.id.c47);
                TextView text8 = (TextView) findViewById(R.id.c48);
                TextView text9 = (TextView) findViewById(R.id.c49);
                TextView text10 = (TextView) findViewById(R.id.c50);
                TextView text11 = (TextView) findViewById(R.id.c52);
                TextView text12 = (TextView) findViewById(R.id.c53);

                if (dividir) {
                    slotPower42 = slotNum1.nextInt(4000) + 1000;
                    text2.setText("PW " + Integer.toString(slotPower42));

                }
                if (dividir) {
                    slotPower43 = slotNum1.nextInt(4000) + 1000;
                    text3.setText("PW " + Integer.toString(slotPower43));
                }
                if (dividir) {
                    slotPower44 = slotNum1.nextInt(4000) + 1000;
                    text4.setText("PW " + Integer.toString(slotPower44));
                }
                if (dividir) {
                    slotPower45 = slotNum1.nextInt(4000) + 1000;
                    text5.setText("PW " + Integer.toString(slotPower45));
                }
                if (dividir) {
                    slotPower46 = slotNum1.nextInt(4000) + 1000;
                    text6.setText("PW " + Integer.toString(slotPower46));
                }
                if (dividir) {
                    slotPower47 = slotNum1.nextInt(4000) + 1000;
                    text7.setText("PW " + Integer.toString(slotPower47));
                }
                if (dividir) {
                    slotPower48 = slotNum1.nextInt(4000) + 1000;
                    text8.setText("PW " + Integer.toString(slotPower48));
                }
                if (dividir) {
                    slotPower49 = slotNum1.nextInt(4000) + 1000;
                    text9.setText("PW " + Integer.toString(slotPower49));
                }
                if (dividir) {
                    slotPower50 = slotNum1.nextInt(4000) + 1000;
                    text10.setText("PW " + Integer.toString(slotPower50));
                }
                // slotPower51 goes to text1, which holds the c51 view.
                if (dividir) {
                    slotPower51 = slotNum1.nextInt(4000) + 1000;
                    text1.setText("PW " + Integer.toString(slotPower51));
                }
                if (dividir) {
                    slotPower52 = slotNum1.nextInt(4000) + 1000;
                    text11.setText("PW " + Integer.toString(slotPower52));
                }
                if (dividir) {
                    slotPower53 = slotNum1.nextInt(4000) + 1000;
                    text12.setText("PW " + Integer.toString(slotPower53));
                }


            }

            LinearLayout universo7 = (LinearLayout) findViewById(R.id.universo7layout);
            if (univ7) {
                univ7 = false;
                universo7.setVisibility(View.VISIBLE);
            } else {
                univ7 = true;
                universo7.setVisibility(View.GONE);
            }

        } else {
            // A full universe 7 plays hakai and hides its row.
            if (loaded) { myStreamId = soundPool.play(hakai, volume, volume, 1, 0, 1.0f); }

            ((LinearLayout) findViewById(R.id.universo7)).setVisibility(View.GONE);
        }

    }

    /**
     * Same flow for fighters 54 to 63 in c54 to c63.
     */
    public void universo9(View view){
        if(uUniverso9 != 10 && uUniverso9 <=10) {

            if(alterar9){
                alterar9=false;
                Random slotNum1 = new Random();
                TextView text1 = (TextView)findViewById(R.id.c54);
                TextView text2 = (TextView)findViewById(R.id.c55);
                TextView text3 = (TextView)findViewById(R.id.c56);
                TextView text4 = (TextView)findViewById(R.id.c57);
                TextView text5 = (TextView)findViewById(R.id.c58);
                TextView text6 = (TextView)findViewById(R.id.c59);
                TextView text7 = (TextView)findViewById(R.id.c60);
                TextView text8 = (TextView)findViewById(R.id.c61);
                TextView text9 = (TextView)findViewById(R.id.c62);
                TextView text10 = (TextView)findViewById(R.id.c63);

                if(dividir){
                    slotPower54=slotNum1.nextInt(4000)+1000;
                    text1.setText("PW " + Integer.toString(slotPower54));

                } if(dividir){
                    slotPower55=slotNum1.nextInt(4000)+1000;
                    text2.setText("PW " + Integer.toString(slotPower55));
                } if(dividir) {
                    slotPower56=slotNum1.nextInt(4000)+1000;
                    text3.setText("PW " + Integer.toString(slotPower56));
                } if(dividir) {
                    slotPower57=slotNum1.nextInt(4000)+1000;
                    text4.setText("PW " + Integer.toString(slotPower57));
                }  if(dividir) {
                    slotPower58=slotNum1.nextInt(4000)+1000;
                    text5.setText("PW " + Integer.toString(slotPower58));
                }  if(dividir) {
                    slotPower59=slotNum1.nextInt(4000)+1000;
                    text6.setText("PW " + Integer.toString(slotPower59));
                } if(dividir) {
                    slotPower60=slotNum1.nextInt(4000)+1000;
                    text7.setText("PW " + Integer.toString(slotPower60));
                }if(dividir) {
                    slotPower61=slotNum1.nextInt(4000)+1000;
                    text8.setText("PW " + Integer.toString(slotPower61));
                }if(dividir) {
                    slotPower62=slotNum1.nextInt(4000)+1000;
                    text9.setText("PW " + Integer.toString(slotPower62));
                }  if(dividir) {
                    slotPower63=slotNum1.nextInt(4000)+1000;
                    text10.setText("PW " + Integer.toString(slotPower63));
                }


            }

            LinearLayout universo9=(LinearLayout)findViewById(R.id.universo9layout);
            if(univ9){univ9=false;  universo9.setVisibility(View.VISIBLE);  }else{univ9=true; universo9.setVisibility(View.GONE);}

        }else{

            if (loaded) { myStreamId = soundPool.play(hakai, volume, volume, 1, 0, 1.0f); }
            ((LinearLayout) findViewById(R.id.universo9)).setVisibility(View.GONE);}
    }

    /**
     * Same flow for fighters 64 to 73 in c64 to c73.
     */
    public void universo10(View view) {
        if (uUniverso10 != 10 && uUniverso10 <= 10) {
            if (alterar10) {
                alterar10 = false;
                Random slotNum1 = new Random();
                TextView text1 = (TextView) findViewById(R.id.c64);
                TextView text2 = (TextView) findViewById(R.id.c65);
                TextView text3 = (TextView) findViewById(R.id.c66);
                TextView text4 = (TextView) findViewById(R.id.c67);
                TextView text5 = (TextView) findViewById(R.id.c68);
                TextView text6 = (TextView) findViewById(R.id.c69);
                TextView text7 = (TextView) findViewById(R.id.c70);
                TextView text8 = (TextView) findViewById(R.id.c71);
                TextView text9 = (TextView) findViewById(R.id.c72);
                TextView text10 = (TextView) findViewById(R.id.c73);

                if (dividir) {
                    slotPower64 = slotNum1.nextInt(4000) + 1000;
                    text1.setText("PW " + Integer.toString(slotPower64));

                }
                if (dividir) {
                    slotPower65 = slotNum1.nextInt(4000) + 1000;
                    text2.setText("PW " + Integer.toString(slotPower65));
                }
                if (dividir) {
                    slotPower66 = slotNum1.nextInt(4000) + 1000;
                    text3.setText("PW " + Integer.toString(slotPower66));
                }
                if (dividir) {
                    slotPower67 = slotNum1.nextInt(4000) + 1000;
                    text4.setText("PW " + Integer.toString(slotPower67));
                }
                if (dividir) {
                    slotPower68 = slotNum1.nextInt(4000) + 1000;
                    text5.setText("PW " + Integer.toString(slotPower68));
                }
                if (dividir) {
                    slotPower69 = slotNum1.nextInt(4000) + 1000;
                    text6.setText("PW " + Integer.toString(slotPower69));
                }
                if (dividir) {
                    slotPower70 = slotNum1.nextInt(4000) + 1000;
                    text7.setText("PW " + Integer.toString(slotPower70));
                }
                if (dividir) {
                    slotPower71 = slotNum1.nextInt(4000) + 1000;
                    text8.setText("PW " + Integer.toString(slotPower71));
                }
                if (dividir) {
                    slotPower72 = slotNum1.nextInt(4000) + 1000;
                    text9.setText("PW " + Integer.toString(slotPower72));
                }
                if (dividir) {
                    slotPower73 = slotNum1.nextInt(4000) + 1000;
                    text10.setText("PW " + Integer.toString(slotPower73));
                }


            }

            LinearLayout universo10 = (LinearLayout) findViewById(R.id.universo10layout);
            if (univ10) {
                univ10 = false;
                universo10.setVisibility(View.VISIBLE);
            } else {
                univ10 = true;
                universo10.setVisibility(View.GONE);
            }

        } else {
            // A full universe 10 plays hakai and hides its row.
            if (loaded) { myStreamId = soundPool.play(hakai, volume, volume, 1, 0, 1.0f); }
            ((LinearLayout) findViewById(R.id.universo10)).setVisibility(View.GONE);
        }

    }
    /**
     * Same flow for fighters 74 to 83 in c74 to c83.
     */
    public void universo11(View view){
        if(uUniverso11 != 10 && uUniverso11 <=10) {

            if(alterar11){
                alterar11=false;
                Random slotNum1 = new Random();
                TextView text1 = (TextView)findViewById(R.id.c74);
                TextView text2 = (TextView)findViewById(R.id.c75);
                TextView text3 = (TextView)findViewById(R.id.c76);
                TextView text4 = (TextView)findViewById(R.id.c77);
                TextView text5 = (TextView)findViewById(R.id.c78);
                TextView text6 = (TextView)findViewById(R.id.c79);
                TextView text7 = (TextView)findViewById(R.id.c80);
                TextView text8 = (TextView)findViewById(R.id.c81);
                TextView text9 = (TextView)findViewById(R.id.c82);
                TextView text10 = (TextView)findViewById(R.id.c83);

                if(dividir){
                    slotPower74=slotNum1.nextInt(4000)+1000;
                    text1.setText("PW " + Integer.toString(slotPower74));

                } if(dividir){
                    slotPower75=slotNum1.nextInt(4000)+1000;
                    text2.setText("PW " + Integer.toString(slotPower75));
                } if(dividir) {
                    slotPower76=slotNum1.nextInt(4000)+1000;
                    text3.setText("PW " + Integer.toString(slotPower76));
                } if(dividir) {
                    slotPower77=slotNum1.nextInt(4000)+1000;
                    text4.setText("PW " + Integer.toString(slotPower77));
                }  if(dividir) {
                    slotPower78=slotNum1.nextInt(4000)+1000;
                    text5.setText("PW " + Integer.toString(slotPower78));
                }  if(dividir) {
                    slotPower79=slotNum1.nextInt(4000)+1000;
                    text6.setText("PW " + Integer.toString(slotPower79));
                } if(dividir) {
                    slotPower80=slotNum1.nextInt(4000)+1000;
                    text7.setText("PW " + Integer.toString(slotPower80));
                }if(dividir) {
                    slotPower81=slotNum1.nextInt(4000)+1000;
                    text8.setText("PW " + Integer.toString(slotPower81));
                }if(dividir) {
                    slotPower82=slotNum1.nextInt(4000)+1000;
                    text9.setText("PW " + Integer.toString(slotPower82));
                }  if(dividir) {
                    slotPower83=slotNum1.nextInt(4000)+1000;
                    text10.setText("PW " + Integer.toString(slotPower83));
                }


            }

            LinearLayout universo11=(LinearLayout)findViewById(R.id.universo11layout);
            if(univ11){univ11=false;  universo11.setVisibility(View.VISIBLE);  }else{univ11=true; universo11.setVisibility(View.GONE);}

        }else{
            // A full universe 11 plays hakai and hides its row.
            if (loaded) { myStreamId = soundPool.play(hakai, volume, volume, 1, 0, 1.0f); }
            ((LinearLayout) findViewById(R.id.universo11)).setVisibility(View.GONE);}
    }

    /**
     * Every selecionarUni handler follows one pattern: it sets the universe label, fighter number,
     * name and power, counts the pick, hides the fighter's row and posts. The handlers differ only
     * in their constants and counters.
     */
    public  void selecionarUni21 (View view){

        // pegarPosicao is both the fighter number (1 to 83) and the asset file name that postarLutador
        // turns into "<n>.PNG".
        pegarPosicao="1";
        // Name posted with the entry as the fighter's name.
        nome="ZABUTO";
        pegarUniverso=getString(R.string.universo2);
        // The counter rises before the row is hidden and the entry is posted. This is the value
        // mostrarUniversos and the universe handlers compare with the universe's fighter count.
        uUniverso2++;
        ((LinearLayout) findViewById(R.id.Uni21)).setVisibility(View.GONE);
        // Copied from the slot rolled when universe 2 was opened; an unrolled slot posts as "PW
        // 0".
        pegarPoder=slotPower1;
        // postarLutador reads the pending fields, so they must all be set before this call.
        postarLutador();
    }

    /**
     * Fighter 2 of universe 2. A second pick raises uUniverso2 from 1 to 2, and the tenth pick
     * reaches 10, which hides the universe.
     */
    public  void selecionarUni22 (View view){
        pegarUniverso=getString(R.string.universo2);
        pegarPosicao="2";
        nome="RABANRA";
        pegarUniverso=getString(R.string.universo2);
        uUniverso2++;
        ((LinearLayout) findViewById(R.id.Uni22)).setVisibility(View.GONE);
        pegarPoder=slotPower2;
        postarLutador();
    }

    public  void selecionarUni23 (View view){
        pegarUniverso=getString(R.string.universo2);
        pegarPosicao="3";
        nome="JIMEZE";
        uUniverso2++;
        ((LinearLayout) findViewById(R.id.Uni23)).setVisibility(View.GONE);
        pegarPoder=slotPower3;
        postarLutador();
    }
    public  void selecionarUni24 (View view){
        pegarUniverso=getString(R.string.universo2);
        pegarPosicao="4";
        nome="BIKAL";
        uUniverso2++;
        ((LinearLayout) findViewById(R.id.Uni24)).setVisibility(View.GONE);
        pegarPoder=slotPower4;
        postarLutador();
    }
    public  void selecionarUni25 (View view){
        pegarUniverso=getString(R.string.universo2);
        pegarPosicao="5";
        nome="HAMIRA";
        uUniverso2++;
        ((LinearLayout) findViewById(R.id.Uni25)).setVisibility(View.GONE);
        pegarPoder=slotPower5;
        postarLutador();
    }

    public  void selecionarUni26 (View view){
        pegarUniverso=getString(R.string.universo2);
        pegarPosicao="6";
        nome="PRAN";
        uUniverso2++;
        ((LinearLayout) findViewById(R.id.Uni26)).setVisibility(View.GONE);
        pegarPoder=slotPower6;
        postarLutador();
    }

    public  void selecionarUni27 (View view){
        pegarUniverso=getString(R.string.universo2);
        pegarPosicao="7";
        nome="ZIRLOIN";
        uUniverso2++;
        ((LinearLayout) findViewById(R.id.Uni27)).setVisibility(View.GONE);
        pegarPoder=slotPower7;
        postarLutador();
    }

    public  void selecionarUni28 (View view){
        pegarUniverso=getString(R.string.universo2);
        pegarPosicao="8";
        nome="RIBRIANNE";
        uUniverso2++;
        ((LinearLayout) findViewById(R.id.Uni28)).setVisibility(View.GONE);
        pegarPoder=slotPower8;
        postarLutador();
    }
    public  void selecionarUni29 (View view){
        pegarUniverso=getString(R.string.universo2);
        pegarPosicao="9";
        nome="SANKA KU";
        uUniverso2++;
        ((LinearLayout) findViewById(R.id.Uni29)).setVisibility(View.GONE);
        pegarPoder=slotPower9;
        postarLutador();
    }

    public  void selecionarUni210 (View view){
        pegarUniverso=getString(R.string.universo2);
        pegarPosicao="10";
        nome="SU ROAS";
        uUniverso2++;
        ((LinearLayout) findViewById(R.id.Uni210)).setVisibility(View.GONE);
        pegarPoder=slotPower10;
        postarLutador();
    }

    /**
     * First fighter of universe 3; fighter numbers 11 to 20 follow the slot numbers one to one.
     */
    public  void selecionarUni31 (View view){
        pegarUniverso=getString(R.string.universo3);
        pegarPosicao="11";
        nome="PREECHO";
        uUniverso3++;
        ((LinearLayout) findViewById(R.id.Uni31)).setVisibility(View.GONE);
        pegarPoder=slotPower11;
        postarLutador();
    }
    public  void selecionarUni32 (View view){
        pegarUniverso=getString(R.string.universo3);
        pegarPosicao="12";
        nome="NARIRAMA";
        uUniverso3++;
        ((LinearLayout) findViewById(R.id.Uni32)).setVisibility(View.GONE);
        pegarPoder=slotPower12;
        postarLutador();
    }
    public  void selecionarUni33 (View view){
        pegarUniverso=getString(R.string.universo3);
        pegarPosicao="13";
        nome="MAJI";
        uUniverso3++;
        ((LinearLayout) findViewById(R.id.Uni33)).setVisibility(View.GONE);
        pegarPoder=slotPower13;
        postarLutador();
    }

    public  void selecionarUni34 (View view){
        pegarUniverso=getString(R.string.universo3);
        pegarPosicao="14";
        nome="CATOPERSA";
        uUniverso3++;
        ((LinearLayout) findViewById(R.id.Uni34)).setVisibility(View.GONE);
        pegarPoder=slotPower14;
        postarLutador();
    }
    public  void selecionarUni35 (View view){
        pegarUniverso=getString(R.string.universo3);
        pegarPosicao="15";
        nome="BORAREYTA";
        uUniverso3++;
        ((LinearLayout) findViewById(R.id.Uni35)).setVisibility(View.GONE);
        pegarPoder=slotPower15;
        postarLutador();
    }
    public  void selecionarUni36 (View view){
        pegarUniverso=getString(R.string.universo3);
        pegarPosicao="16";
        nome="KOITSUKAI";
        uUniverso3++;
        ((LinearLayout) findViewById(R.id.Uni36)).setVisibility(View.GONE);
        pegarPoder=slotPower16;
        postarLutador();
    }

    public  void selecionarUni37 (View view){
        pegarUniverso=getString(R.string.universo3);
        pegarPosicao="17";
        nome="PAPARONI";
        uUniverso3++;
        ((LinearLayout) findViewById(R.id.Uni37)).setVisibility(View.GONE);
        pegarPoder=slotPower17;
        postarLutador();
    }
    public  void selecionarUni38 (View view){
        pegarUniverso=getString(R.string.universo3);
        pegarPosicao="18";
        nome="BIARRA";
        uUniverso3++;
        ((LinearLayout) findViewById(R.id.Uni38)).setVisibility(View.GONE);
        pegarPoder=slotPower18;
        postarLutador();
    }
    public  void selecionarUni39 (View view){
        pegarUniverso=getString(R.string.universo3);
        pegarPosicao="19";
        nome="PANCEA";
        uUniverso3++;
        ((LinearLayout) findViewById(R.id.Uni39)).setVisibility(View.GONE);
        pegarPoder=slotPower19;
        postarLutador();
    }
    public  void selecionarUni310 (View view){
        pegarUniverso=getString(R.string.universo3);
        pegarPosicao="20";
        nome="NIGRISSI";
        uUniverso3++;
        ((LinearLayout) findViewById(R.id.Uni310)).setVisibility(View.GONE);
        pegarPoder=slotPower20;
        postarLutador();
    }

    /**
     * First fighter of universe 4, fighter number 21, reading slotPower21.
     */
    public  void selecionarUni41 (View view){
        pegarUniverso=getString(R.string.universo4);
        pegarPosicao="21";
        nome="DAMOM";
        uUniverso4++;
        ((LinearLayout) findViewById(R.id.Uni41)).setVisibility(View.GONE);
        pegarPoder=slotPower21;
        postarLutador();
    }
    public  void selecionarUni42 (View view){
        pegarUniverso=getString(R.string.universo4);
        pegarPosicao="22";
        nome="GANO";
        uUniverso4++;
        ((LinearLayout) findViewById(R.id.Uni42)).setVisibility(View.GONE);
        pegarPoder=slotPower22;
        postarLutador();
    }
    public  void selecionarUni43 (View view){
        pegarUniverso=getString(R.string.universo4);
        pegarPosicao="23";
        nome="CAWAY";
        uUniverso4++;
        ((LinearLayout) findViewById(R.id.Uni43)).setVisibility(View.GONE);
        pegarPoder=slotPower23;
        postarLutador();
    }
    public  void selecionarUni44 (View view){
        pegarUniverso=getString(R.string.universo4);
        pegarPosicao="24";
        nome="DECORI";
        uUniverso4++;
        ((LinearLayout) findViewById(R.id.Uni44)).setVisibility(View.GONE);
        pegarPoder=slotPower24;
        postarLutador();
    }
    public  void selecionarUni45 (View view){
        pegarUniverso=getString(R.string.universo4);
        pegarPosicao="25";
        nome="SHOUSA";
        uUniverso4++;
        ((LinearLayout) findViewById(R.id.Uni45)).setVisibility(View.GONE);
        pegarPoder=slotPower25;
        postarLutador();
    }
    public  void selecionarUni46(View view){
        pegarUniverso=getString(R.string.universo4);
        pegarPosicao="26";
        nome="MONNA";
        uUniverso4++;
        ((LinearLayout) findViewById(R.id.Uni46)).setVisibility(View.GONE);
        pegarPoder=slotPower26;
        postarLutador();
    }
    public  void selecionarUni47 (View view){
        pegarUniverso=getString(R.string.universo4);
        pegarPosicao="27";
        nome="NINK";
        uUniverso4++;
        ((LinearLayout) findViewById(R.id.Uni47)).setVisibility(View.GONE);
        pegarPoder=slotPower27;
        postarLutador();
    }
    public  void selecionarUni48 (View view){
        pegarUniverso=getString(R.string.universo4);
        pegarPosicao="28";
        nome="MAJORA";
        uUniverso4++;
        ((LinearLayout) findViewById(R.id.Uni48)).setVisibility(View.GONE);
        pegarPoder=slotPower28;
        postarLutador();
    }

    public  void selecionarUni49 (View view){
        pegarUniverso=getString(R.string.universo4);
        pegarPosicao="29";
        nome="CAMISARAS";
        uUniverso4++;
        ((LinearLayout) findViewById(R.id.Uni49)).setVisibility(View.GONE);
        pegarPoder=slotPower29;
        postarLutador();
    }
    public  void selecionarUni410 (View view){
        pegarUniverso=getString(R.string.universo4);
        pegarPosicao="30";
        nome="SHANTSA";
        uUniverso4++;
        ((LinearLayout) findViewById(R.id.Uni410)).setVisibility(View.GONE);
        pegarPoder=slotPower30;
        postarLutador();
    }

    /**
     * First fighter of universe 6; this universe has eleven, numbered 31 to 41.
     */
    public  void selecionarUni61 (View view){
        pegarUniverso=getString(R.string.universo6);
        pegarPosicao="31";
        nome="HIT";
        uUniverso6++;
        ((LinearLayout) findViewById(R.id.Uni61)).setVisibility(View.GONE);
        pegarPoder=slotPower31;
        postarLutador();
    }
    public  void selecionarUni62 (View view){
        pegarUniverso=getString(R.string.universo6);
        pegarPosicao="32";
        nome="FROST";
        uUniverso6++;
        ((LinearLayout) findViewById(R.id.Uni62)).setVisibility(View.GONE);
        pegarPoder=slotPower32;
        postarLutador();
    }
    public  void selecionarUni63 (View view){
        pegarUniverso=getString(R.string.universo6);
        pegarPosicao="33";
        nome="JIMEZE";
        uUniverso6++;
        ((LinearLayout) findViewById(R.id.Uni63)).setVisibility(View.GONE);
        pegarPoder=slotPower33;
        postarLutador();
    }
    public  void selecionarUni64 (View view){
        pegarUniverso=getString(R.string.universo6);
        pegarPosicao="34";
        nome="MAGETA";
        uUniverso6++;
        ((LinearLayout) findViewById(R.id.Uni64)).setVisibility(View.GONE);
        pegarPoder=slotPower34;
        postarLutador();
    }
    public  void selecionarUni65 (View view){
        pegarUniverso=getString(R.string.universo6);
        pegarPosicao="35";
        nome="BOTAMO";
        uUniverso6++;
        ((LinearLayout) findViewById(R.id.Uni65)).setVisibility(View.GONE);
        pegarPoder=slotPower35;
        postarLutador();
    }

    public  void selecionarUni66 (View view){
        pegarUniverso=getString(R.string.universo6);
        pegarPosicao="36";
        nome="CABBA";
        uUniverso6++;
        ((LinearLayout) findViewById(R.id.Uni66)).setVisibility(View.GONE);
        pegarPoder=slotPower36;
        postarLutador();
    }
    public  void selecionarUni67 (View view){
        pegarUniverso=getString(R.string.universo6);
        pegarPosicao="37";
        nome="SHAONEL";
        uUniverso6++;
        ((LinearLayout) findViewById(R.id.Uni67)).setVisibility(View.GONE);
        pegarPoder=slotPower37;
        postarLutador();
    }
    public  void selecionarUni68 (View view){
        pegarUniverso=getString(R.string.universo6);
        pegarPosicao="38";
        nome="KALE";
        uUniverso6++;
        ((LinearLayout) findViewById(R.id.Uni68)).setVisibility(View.GONE);
        pegarPoder=slotPower38;
        postarLutador();
    }
    public  void selecionarUni69 (View view){
        pegarUniverso=getString(R.string.universo6);
        pegarPosicao="39";
        nome="CAULIFLA";
        uUniverso6++;
        ((LinearLayout) findViewById(R.id.Uni69)).setVisibility(View.GONE);
        pegarPoder=slotPower39;
        postarLutador();
    }
    public  void selecionarUni610 (View view){
        pegarUniverso=getString(R.string.universo6);
        pegarPosicao="40";
        nome="DR. ROTA";
        uUniverso6++;
        ((LinearLayout) findViewById(R.id.Uni610)).setVisibility(View.GONE);
        pegarPoder=slotPower40;
        postarLutador();
    }

    /**
     * Eleventh fighter of universe 6. This pick takes uUniverso6 from 10 to 11, the count at which
     * the universe becomes full.
     */
    public  void selecionarUni612 (View view){
        pegarUniverso=getString(R.string.universo6);
        pegarPosicao="41";
        nome="KALE BLOLY";
        uUniverso6++;
        ((LinearLayout) findViewById(R.id.Uni612)).setVisibility(View.GONE);
        pegarPoder=slotPower41;
        postarLutador();
    }

    /**
     * First fighter of universe 7, fighter number 42; the universe has twelve.
     */
    public  void selecionarUni71 (View view){
        pegarUniverso=getString(R.string.universo7);
        pegarPosicao="42";
        nome="SON GOKU";
        uUniverso7++;
        ((LinearLayout) findViewById(R.id.Uni71)).setVisibility(View.GONE);
        pegarPoder=slotPower42;
        postarLutador();
    }
    public  void selecionarUni72 (View view){
        pegarUniverso=getString(R.string.universo7);
        pegarPosicao="43";
        nome="VEGETA";
        uUniverso7++;
        ((LinearLayout) findViewById(R.id.Uni72)).setVisibility(View.GONE);
        pegarPoder=slotPower43;
        postarLutador();
    }

    public  void selecionarUni73 (View view){
        pegarUniverso=getString(R.string.universo7);
        pegarPosicao="44";
        nome="NUMBER 17";
        uUniverso7++;
        ((LinearLayout) findViewById(R.id.Uni73)).setVisibility(View.GONE);
        pegarPoder=slotPower44;
        postarLutador();
    }

    public  void selecionarUni74 (View view){
        pegarUniverso=getString(R.string.universo7);
        pegarPosicao="45";
        nome="NUMBER 18";
        uUniverso7++;
        ((LinearLayout) findViewById(R.id.Uni74)).setVisibility(View.GONE);
        pegarPoder=slotPower45;
        postarLutador();
    }

    public  void selecionarUni75 (View view){
        pegarUniverso=getString(R.string.universo7);
        pegarPosicao="46";
        nome="FRIEZA";
        uUniverso7++;
        ((LinearLayout) findViewById(R.id.Uni75)).setVisibility(View.GONE);
        pegarPoder=slotPower46;
        postarLutador();
    }

    public  void selecionarUni76 (View view){
        pegarUniverso=getString(R.string.universo7);
        pegarPosicao="47";
        nome="GOHAN";
        uUniverso7++;
        ((LinearLayout) findViewById(R.id.Uni76)).setVisibility(View.GONE);
        pegarPoder=slotPower47;
        postarLutador();
    }

    public  void selecionarUni77 (View view){
        pegarUniverso=getString(R.string.universo7);
        pegarPosicao="48";
        nome="MUTEN ROSHI";
        uUniverso7++;
        ((LinearLayout) findViewById(R.id.Uni77)).setVisibility(View.GONE);
        pegarPoder=slotPower48;
        postarLutador();
    }

    public  void selecionarUni78 (View view){
        pegarUniverso=getString(R.string.universo7);
        pegarPosicao="49";
        nome="KRILLIN";
        uUniverso7++;
        ((LinearLayout) findViewById(R.id.Uni78)).setVisibility(View.GONE);
        pegarPoder=slotPower49;
        postarLutador();
    }

    public  void selecionarUni79 (View view){
        pegarUniverso=getString(R.string.universo7);
        pegarPosicao="50";
        nome="PICCORO";
        uUniverso7++;
        ((LinearLayout) findViewById(R.id.Uni79)).setVisibility(View.GONE);
        pegarPoder=slotPower50;
        postarLutador();
    }
        public  void selecionarUni710 (View view){
            pegarUniverso=getString(R.string.universo7);
            pegarPosicao="51";
            nome="TIEN SHIN HAN";
            uUniverso7++;
            ((LinearLayout) findViewById(R.id.Uni710)).setVisibility(View.GONE);
            pegarPoder=slotPower51;
        postarLutador();
    }

    public  void selecionarUni712 (View view){
        pegarUniverso=getString(R.string.universo7);
        pegarPosicao="52";
        nome="MIGATTE NO GOKUI";
        uUniverso7++;
        ((LinearLayout) findViewById(R.id.Uni712)).setVisibility(View.GONE);
        pegarPoder=slotPower52;
        postarLutador();
    }

    /**
     * Twelfth fighter of universe 7. This pick takes uUniverso7 to 12, which marks the universe
     * full.
     */
    public  void selecionarUni713 (View view){
        pegarUniverso=getString(R.string.universo7);
        pegarPosicao="53";
        nome="GOLD FRIEZA";
        uUniverso7++;
        ((LinearLayout) findViewById(R.id.Uni713)).setVisibility(View.GONE);
        pegarPoder=slotPower53;
        postarLutador();
    }

    /**
     * First fighter of universe 9, numbers 54 to 63.
     */
    public  void selecionarUni91 (View view){
        pegarUniverso=getString(R.string.universo9);
        pegarPosicao="54";
        nome="BASIL";
        uUniverso9++;
        ((LinearLayout) findViewById(R.id.Uni91)).setVisibility(View.GONE);
        pegarPoder=slotPower54;
        postarLutador();
    }

    public  void selecionarUni92 (View view){
        pegarUniverso=getString(R.string.universo9);
        pegarPosicao="55";
        nome="LAVENDA";
        uUniverso9++;
        ((LinearLayout) findViewById(R.id.Uni92)).setVisibility(View.GONE);
        pegarPoder=slotPower55;
        postarLutador();
    }

    public  void selecionarUni93 (View view){
        pegarUniverso=getString(R.string.universo9);
        pegarPosicao="56";
        nome="BERGAMO";
        uUniverso9++;
        ((LinearLayout) findViewById(R.id.Uni93)).setVisibility(View.GONE);
        pegarPoder=slotPower56;
        postarLutador();
    }

    public  void selecionarUni94 (View view){
        pegarUniverso=getString(R.string.universo9);
        pegarPosicao="57";
        nome="ROSELE";
        uUniverso9++;
        ((LinearLayout) findViewById(R.id.Uni94)).setVisibility(View.GONE);
        pegarPoder=slotPower57;
        postarLutador();
    }

    public  void selecionarUni95 (View view){
        pegarUniverso=getString(R.string.universo9);
        pegarPosicao="58";
        nome="OREGANO";
        uUniverso9++;
        ((LinearLayout) findViewById(R.id.Uni95)).setVisibility(View.GONE);
        pegarPoder=slotPower58;
        postarLutador();
    }

    public  void selecionarUni96 (View view){
        pegarUniverso=getString(R.string.universo9);
        pegarPosicao="59";
        nome="HISSOP";
        uUniverso9++;
        ((LinearLayout) findViewById(R.id.Uni96)).setVisibility(View.GONE);
        pegarPoder=slotPower59;
        postarLutador();
    }

    public  void selecionarUni97 (View view){
        pegarUniverso=getString(R.string.universo9);
        pegarPosicao="60";
        nome="CHEPPIL";
        uUniverso9++;
        ((LinearLayout) findViewById(R.id.Uni97)).setVisibility(View.GONE);
        pegarPoder=slotPower60;
        postarLutador();
    }

    public  void selecionarUni98 (View view){
        pegarUniverso=getString(R.string.universo9);
        pegarPosicao="61";
        nome="SORREL";
        uUniverso9++;
        ((LinearLayout) findViewById(R.id.Uni98)).setVisibility(View.GONE);
        pegarPoder=slotPower61;
        postarLutador();
    }

    public  void selecionarUni99 (View view){
        pegarUniverso=getString(R.string.universo9);
        pegarPosicao="62";
        nome="HOP";
        uUniverso9++;
        ((LinearLayout) findViewById(R.id.Uni99)).setVisibility(View.GONE);
        pegarPoder=slotPower62;
        postarLutador();
    }

public  void selecionarUni910 (View view){
    pegarUniverso=getString(R.string.universo9);
    pegarPosicao="63";
    nome="COMFREY";
    uUniverso9++;
    ((LinearLayout) findViewById(R.id.Uni910)).setVisibility(View.GONE);
    pegarPoder=slotPower63;
    postarLutador();
}

    /**
     * First fighter of universe 10, numbers 64 to 73.
     */
    public  void selecionarUni101 (View view){
        pegarUniverso=getString(R.string.universo10);
        pegarPosicao="64";
        nome="MURICHIM";
        uUniverso10++;
        ((LinearLayout) findViewById(R.id.Uni101)).setVisibility(View.GONE);
        pegarPoder=slotPower64;
        postarLutador();
    }

    public  void selecionarUni102 (View view){
        pegarUniverso=getString(R.string.universo10);
        pegarPosicao="65";
        nome="LILIBEU";
        uUniverso10++;
        ((LinearLayout) findViewById(R.id.Uni102)).setVisibility(View.GONE);
        pegarPoder=slotPower65;
        postarLutador();
    }

    public  void selecionarUni103 (View view){
        pegarUniverso=getString(R.string.universo10);
        pegarPosicao="66";
        nome="GIRASEN";
        uUniverso10++;
        ((LinearLayout) findViewById(R.id.Uni103)).setVisibility(View.GONE);
        pegarPoder=slotPower66;
        postarLutador();
    }

    public  void selecionarUni104 (View view){
        pegarUniverso=getString(R.string.universo10);
        pegarPosicao="67";
        nome="MURISARM";
        uUniverso10++;
        ((LinearLayout) findViewById(R.id.Uni104)).setVisibility(View.GONE);
        pegarPoder=slotPower67;
        postarLutador();
    }

    public  void selecionarUni105 (View view){
        pegarUniverso=getString(R.string.universo10);
        pegarPosicao="68";
        nome="METHIOP";
        uUniverso10++;
        ((LinearLayout) findViewById(R.id.Uni105)).setVisibility(View.GONE);
        pegarPoder=slotPower68;
        postarLutador();
    }

    public  void selecionarUni106 (View view){
        pegarUniverso=getString(R.string.universo10);
        pegarPosicao="69";
        nome="NAPAPA";
        uUniverso10++;
        ((LinearLayout) findViewById(R.id.Uni106)).setVisibility(View.GONE);
        pegarPoder=slotPower69;
        postarLutador();
    }

    public  void selecionarUni107 (View view){
        pegarUniverso=getString(R.string.universo10);
        pegarPosicao="70";
        nome="RUBALT";
        uUniverso10++;
        ((LinearLayout) findViewById(R.id.Uni107)).setVisibility(View.GONE);
        pegarPoder=slotPower70;
        postarLutador();
    }

    public  void selecionarUni108 (View view){
        pegarUniverso=getString(R.string.universo10);
        pegarPosicao="71";
        nome="ZICOL";
        uUniverso10++;
        ((LinearLayout) findViewById(R.id.Uni108)).setVisibility(View.GONE);
        pegarPoder=slotPower71;
        postarLutador();
    }


    public  void selecionarUni109 (View view){
        pegarUniverso=getString(R.string.universo10);
        pegarPosicao="72";
        nome="OBUNI";
        uUniverso10++;
        ((LinearLayout) findViewById(R.id.Uni109)).setVisibility(View.GONE);
        pegarPoder=slotPower72;
        postarLutador();
    }

    public  void selecionarUni1010 (View view){
        pegarUniverso=getString(R.string.universo10);
        pegarPosicao="73";
        nome="DIUM";
        uUniverso10++;
        ((LinearLayout) findViewById(R.id.Uni1010)).setVisibility(View.GONE);
        pegarPoder=slotPower73;
        postarLutador();
    }

    /**
     * First fighter of universe 11, numbers 74 to 83.
     */
    public  void selecionarUni111 (View view){
        pegarUniverso=getString(R.string.universo11);
        pegarPosicao="74";
        nome="JIREN";
        uUniverso11++;
        ((LinearLayout) findViewById(R.id.Uni111)).setVisibility(View.GONE);
        pegarPoder=slotPower74;
        postarLutador();
    }

    public  void selecionarUni112 (View view){
        pegarUniverso=getString(R.string.universo11);
        pegarPosicao="75";
        nome="TOPPO";
        uUniverso11++;
        ((LinearLayout) findViewById(R.id.Uni112)).setVisibility(View.GONE);
        pegarPoder=slotPower75;
        postarLutador();
    }

    public  void selecionarUni113 (View view){
        pegarUniverso=getString(R.string.universo11);
        pegarPosicao="76";
        nome="DISPO";
        uUniverso11++;
        ((LinearLayout) findViewById(R.id.Uni113)).setVisibility(View.GONE);
        pegarPoder=slotPower76;
        postarLutador();
    }

    public  void selecionarUni114 (View view){
        pegarUniverso=getString(R.string.universo11);
        pegarPosicao="77";
        nome="VUON";
        uUniverso11++;
        ((LinearLayout) findViewById(R.id.Uni114)).setVisibility(View.GONE);
        pegarPoder=slotPower77;
        postarLutador();
    }

    public  void selecionarUni115 (View view){
        pegarUniverso=getString(R.string.universo11);
        pegarPosicao="78";
        nome="KUNSI";
        uUniverso11++;
        ((LinearLayout) findViewById(R.id.Uni115)).setVisibility(View.GONE);
        pegarPoder=slotPower78;
        postarLutador();
    }
    public  void selecionarUni116 (View view){
        pegarUniverso=getString(R.string.universo11);
        pegarPosicao="79";
        nome="TUPPER";
        uUniverso11++;
        ((LinearLayout) findViewById(R.id.Uni116)).setVisibility(View.GONE);
        pegarPoder=slotPower79;
        postarLutador();
    }

    public  void selecionarUni117 (View view){
        pegarUniverso=getString(R.string.universo11);
        pegarPosicao="80";
        nome="ZOIREI";
        uUniverso11++;
        ((LinearLayout) findViewById(R.id.Uni117)).setVisibility(View.GONE);
        pegarPoder=slotPower80;
        postarLutador();
    }

    public  void selecionarUni118 (View view){
        pegarUniverso=getString(R.string.universo11);
        pegarPosicao="81";
        nome="COCOTTE";
        uUniverso11++;
        ((LinearLayout) findViewById(R.id.Uni118)).setVisibility(View.GONE);
        pegarPoder=slotPower81;
        postarLutador();
    }

    public  void selecionarUni119 (View view){
        pegarUniverso=getString(R.string.universo11);
        pegarPosicao="82";
        nome="KETTLE";
        uUniverso11++;
        ((LinearLayout) findViewById(R.id.Uni119)).setVisibility(View.GONE);
        pegarPoder=slotPower82;
        postarLutador();
    }

    public  void selecionarUni1110 (View view){
        pegarUniverso=getString(R.string.universo11);
        pegarPosicao="83";
        nome="KAHSERAL";
        uUniverso11++;
        ((LinearLayout) findViewById(R.id.Uni1110)).setVisibility(View.GONE);
        pegarPoder=slotPower83;
        postarLutador();
    }

    // Posts the chosen fighter to the tournament list.
    public void postarLutador() {

        // Closing the picker and clearing lista together keeps onBackPressed in step with what is
        // on screen.
        verListas.setVisibility(View.GONE);
        lista=false;

        // A power of 3345 is stored as the text "PW 3345".
        String power = "PW " + Integer.toString(pegarPoder);

        String localImagem = "file:///android_asset/" + pegarPosicao + ".PNG";

        // Makes the list scroll to the bottom when the pushed entry arrives, so the new post comes
        // into view.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        // The poster's name, profile picture and phone number come from the stored user data. The
        // phone number is what procurar and visitar later compare.
        String nomeUsuario = preferencias.getDadosUsuario().get("nome");
        String imagemPerfilUsuario = preferencias.getDadosUsuario().get("imagemperfil");
        String numeroTelefone = preferencias.getDadosUsuario().get("telefone");

        // push() creates a new child with a generated unique key and writes the entry there; the
        // list adapter then receives it as a new row.
        FirebaseDatabase.getInstance().getReference().child("Torneio").push().setValue(new ChatMensagens(
                power, nomeUsuario, imagemPerfilUsuario, numeroTelefone, nome, null, localImagem, null, pegarUniverso, null, null));

    }

    /**
     * Back first closes an open fighter picker; only a second press, with the picker closed,
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if(lista){
            lista=false;

            verListas.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Stops the adapter and removes both search listeners, so no callback reaches this destroyed
     * instance.
     */
    @Override
    protected void onDestroy() {
        // Releases the adapter's own database listeners.
        adapter.cleanup();
        // Listeners are set only after procurar has run, so both removals are skipped when no
        // search was made.
        if (ouvinteChave != null) {
            Query query = FirebaseDatabase.getInstance().getReference().child("Torneio");
            // Rebuilds the same ordered, limited query that procurar used, because the listener
            // has to be removed from a query with the same path and constraints.
            query.orderByValue().limitToLast(1).removeEventListener(ouvinteChave);
            query.removeEventListener(ouvinteLista);
        }
        super.onDestroy();
    }
}
