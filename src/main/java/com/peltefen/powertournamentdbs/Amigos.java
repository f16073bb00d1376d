/*
 * Shows the friend list stored under Usuarios, keyed by the phone in the static pegarStringMudada,
 * then Amigos, and lets that profile's owner change the screen's background and delete friends.
 * onCreate reads the logged-in user's phone from Preferencias into numero; comparing it with
 * pegarStringMudada decides whether the change-image button and each row's delete button appear.
 * The background URL is read once from ImagensFundo, and a picked gallery image is uploaded to
 * Firebase Storage with its URL written back there. Row buttons find their row's database
 * reference through the FirebaseListAdapter, and a SoundPool plays short effects once a sample has
 * loaded.
 */
package com.peltefen.powertournamentdbs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseListAdapter;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.peltefen.powertournamentdbs.helper.Preferencias;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class Amigos extends AppCompatActivity {
    /**
     * Bound to the FirebaseListAdapter in mostrarLista; deletar and visitar map a tapped button
     * back to a position in it.
     */
    private ListView listView;
    /**
     * Hidden by populateView as soon as any row is bound, so it stays visible only while the list
     * has no rows.
     */
    private TextView textView;
    private Preferencias preferencias;
    /**
     * Phone of the logged-in user, read once in onCreate and compared with pegarStringMudada to
     * decide what the owner may edit.
     */
    private String numero;
    /**
     * Created in mostrarLista and released in onDestroy; getRef(position) gives the database child
     * behind a row.
     */
    private FirebaseListAdapter<OnlinesLista> adapter;
    private AdView adView;
    private AudioManager audioManager;
    private SoundPool soundPool;
    /**
     * Set by the load-complete listener; every play call checks it so no sound is played before a
     * sample has finished loading.
     */
    private boolean loaded = false;
    /**
     * Sample IDs returned by SoundPool.load and passed back to play.
     */
    private int blip_bleep, double_pop, like, send_message;
    private int myStreamId;
    /**
     * Ratio of current to maximum media volume, between 0 and 1, used for both channels of every
     * play call.
     */
    private float volume;
    private static final int streamType = AudioManager.STREAM_MUSIC;
    private static final int MAX_STREAMS = 5;
    private boolean play = false;
    /**
     * Phone of the profile whose friends are shown; static, so the screen that opens this one sets
     * it before starting it.
     */
    public static String pegarStringMudada;
    /**
     * Request code for the gallery pick, matched in onActivityResult to tell this result apart
     * from others.
     */
    private static final int GALLERY_INTENT = 2;
    private FloatingActionButton botaoImagem;
    private ImageView imagemFundo;
    /**
     * Wait overlay shown during an upload and hidden when it succeeds or fails.
     */
    private LinearLayout progresso2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amigos);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        listView = (ListView) findViewById(R.id.amigos);
        textView = (TextView) findViewById(R.id.mensagem);
        preferencias = new Preferencias(Amigos.this);

        botaoImagem = (FloatingActionButton) findViewById(R.id.mudarImagem);
        imagemFundo = (ImageView) findViewById(R.id.imageverAmigos);

        progresso2 = (LinearLayout) findViewById(R.id.wait);

        HashMap<String, String> dadosUsuario = preferencias.getDadosUsuario();
        // The phone stored at login identifies the current user for all owner checks below.
        numero = dadosUsuario.get("telefone");
        // Recreated after the process died, the profile shown comes back from the saved state.
        if (savedInstanceState != null) {
            pegarStringMudada = savedInstanceState.getString("pegarStringMudada");
        }

        // Only the owner of the shown profile sees the change-image button; a visitor viewing
        // someone else's friends gets it removed from the layout.
        if (!numero.equals(Amigos.pegarStringMudada)){
            botaoImagem.setVisibility(View.GONE);
        }else {
            botaoImagem.setVisibility(View.VISIBLE);
        }

        MobileAds.initialize(this, getString(R.string.banner_ad_unit_id));
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // The list query and the background read below both use pegarStringMudada, so it must be
        // restored above before either runs.
        mostrarLista();
        carregarSoundPool();

        // Single read, not a live listener, so a background changed elsewhere shows only on the
        // next open.
        FirebaseDatabase.getInstance().getReference().child("Usuarios").child(pegarStringMudada).child("ImagensFundo").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A stored URL is loaded directly; otherwise the default URL is first saved to the
                // database so later opens take this branch, then shown.
                if (dataSnapshot.child("ImagemFundoAmigos").exists()) {

                    String imagemFundoRef = dataSnapshot.child("ImagemFundoAmigos").getValue().toString();
                    Glide.with(Amigos.this)
                            .load(imagemFundoRef)
                            .into(imagemFundo);
                }else {

                    FirebaseDatabase.getInstance().getReference().child("Usuarios")
                            .child(pegarStringMudada)
                            .child("ImagensFundo")
                            .child("ImagemFundoAmigos")
                            .setValue("https://uploaddeimagens.com.br/images/001/302/523/full/shelongg.png");

                    String pegarImagemFundo = "ImagensListView/shelong.jpg";
                    StorageReference referenceImage = FirebaseStorage.getInstance().getReference().child(pegarImagemFundo);
                    String imagemFundoRef = "https://uploaddeimagens.com.br/images/001/302/523/full/shelongg.png";
                    Glide.with(Amigos.this)
                            .load(imagemFundoRef)
                            .into(imagemFundo);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }
    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; no network at all gives null and false.
     */
    public boolean mverificaConexao(){

        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected() ){
            return true ;
        }else{
            return false;

        }
    }

    /**
     * Click handler of the change-image button; asks for confirmation before opening the gallery.
     */
    public void mudarImagem(View v){

        if (loaded) {
            //CALL THIS METHOD TO PLAY
            myStreamId = soundPool.play(blip_bleep, volume, volume, 1, 0, 1f);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(Amigos.this);
        builder.setTitle(getString(R.string.mudar_fundo));
        builder.setMessage(getString(R.string.contatos_amigos))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.botao_sim), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (loaded) {
                            //CALL THIS METHOD TO PLAY
                            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
                        }

                        // Connectivity is checked before the picker opens, because the chosen
                        // image is uploaded straight away in onActivityResult.
                        if (mverificaConexao()) {

                            // ACTION_PICK with an image MIME type lets the user choose any image;
                            // the result comes back to onActivityResult under GALLERY_INTENT.
                            Intent i2 = new Intent(Intent.ACTION_PICK);
                            i2.setType("image/*");
                            startActivityForResult(i2, GALLERY_INTENT);

                        } else {
                            Toast.makeText(Amigos.this, getString(R.string.sem_internet), Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.botao_nao), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (loaded) {
                            //CALL THIS METHOD TO PLAY
                            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
                        }
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        StorageReference storage = FirebaseStorage.getInstance().getReference();

        // A cancelled pick returns a result code other than RESULT_OK and is ignored, so the
        // overlay never appears.
        if (requestCode == GALLERY_INTENT && resultCode == RESULT_OK) {
            progresso2.setVisibility(View.VISIBLE);

            final Uri uri = data.getData();

            final String telefoneUser = preferencias.getDadosUsuario().get("telefone");

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            // Day of the upload in dd-MM-yyyy form, appended so the same picture uploaded on
            // different days gets different names.
            final String dataHoje = dateFormat.format(Calendar.getInstance().getTime());

            // Example: a last path segment of 42 and phone X give 42_X_ followed by the day; a
            // repeat upload of the same picture by the same user on the same day reuses that name.
            final String file = uri.getLastPathSegment() + "_" + telefoneUser + "_" + dataHoje;

            // Uploads go under ImagensListView, the same folder used for the default background in
            // onCreate.
            StorageReference filepath = storage.child("ImagensListView").child(file);


            // putFile runs in the background; only one of the two listeners below fires, and each
            // hides the overlay.
            filepath.putFile(uri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    progresso2.setVisibility(View.GONE);
                    Toast.makeText(Amigos.this, "Imagem carregada!", Toast.LENGTH_LONG).show();
                    // The storage reference prints as a gs URL including the bucket prefix.
                    String getPathStorage = taskSnapshot.getStorage().toString();
                    // Download URL of the uploaded file, the value the database stores for the
                    // background.
                    String pathImagens = taskSnapshot.getDownloadUrl().toString();
                    String telefone = preferencias.getDadosUsuario().get("telefone");
                    String imagemperfil = preferencias.getDadosUsuario().get("imagemperfil");
                    final String pegarClassePaths = "gs://storage-bucket.example/";
                    String newPathStore = getPathStorage.trim();
                    // Stripping the bucket prefix held in pegarClassePaths leaves a path relative
                    // to the storage root, such as ImagensListView followed by the file name.
                    String savePathStore = newPathStore.replace(pegarClassePaths, "");

                    // The database keeps the download URL, like the default URL of onCreate,
                    // which hands it to Glide as a plain string.
                    FirebaseDatabase.getInstance().getReference().child("Usuarios")
                            .child(pegarStringMudada)
                            .child("ImagensFundo")
                            .child("ImagemFundoAmigos")
                            .setValue(pathImagens);


                                        // Rebuilding the reference from that relative path lets
                                        // FirebaseImageLoader fetch the new image through Storage
                                        // rather than by URL.
                                        StorageReference referenceImage = FirebaseStorage.getInstance().getReference().child(savePathStore);
                    Glide.with(Amigos.this)
                            .using(new FirebaseImageLoader())
                            .load(referenceImage)
                            .into(imagemFundo);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // getCause() can be null for some failures; then the exception itself is shown.
                    progresso2.setVisibility(View.GONE);
                    Toast.makeText(Amigos.this, (e.getCause() != null ? e.getCause() : e).toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Sets up the shared sound effects; called once from onCreate, and the pool it builds is
     * released in onDestroy.
     */
    public void carregarSoundPool(){

        //Soundpool stuff
        //AudioManager is used to help calculate volume
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = (float) audioManager.getStreamVolume(streamType);
        float maxVolume = (float) audioManager.getStreamMaxVolume(streamType);
        // Example: stream volume 7 of a maximum 15 gives about 0.47, so effects follow the user's
        // media volume.
        volume = actualVolume / maxVolume;
        //Hardware buttons setting to adjust media volume
        this.setVolumeControlStream(streamType);

        // For Android SDK >= 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // From API 21 the pool is built with AudioAttributes; older devices use the deprecated
            // constructor with the music stream.
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            SoundPool.Builder builder= new SoundPool.Builder();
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
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                // Any completed load sets the flag; the status argument is not checked.
                loaded = true;
            }
        });

        // Load the sounds from res/raw.
        this.like = this.soundPool.load(this, R.raw.like, 1);
        // Each load only starts here and finishes later; the returned IDs are what the play calls
        // pass as their first argument, with priority 1, no loop and normal rate.
        this.double_pop= this.soundPool.load(this, R.raw.double_pop, 1);
        this.blip_bleep = this.soundPool.load(this, R.raw.blip_bleep, 1);
    }

    /**
     * Builds the adapter that keeps the list in sync with the Amigos children; rows are added and
     * removed as the database changes.
     */
    public void mostrarLista(){
        // Lists the friends of the profile being viewed, not of the logged-in user.
        // pegarStringMudada must be set before this screen opens (or come back from the saved
        // state), or child() fails.
        Query query = FirebaseDatabase.getInstance().getReference().child("Usuarios").child(pegarStringMudada).child("Amigos");
        // Each child under Amigos is mapped to OnlinesLista and inflated from the amigos row
        // layout.
        adapter = new FirebaseListAdapter<OnlinesLista>(this, OnlinesLista.class, R.layout.amigos, query) {

            @Override
            protected void populateView(View v, OnlinesLista model, int position) {

                FloatingActionButton deletar;

                deletar = (FloatingActionButton) v.findViewById(R.id.deletar);
                // Delete buttons are shown only when the logged-in user is viewing their own
                // friend list.
                if (numero.equals(pegarStringMudada)) {


                    deletar.setVisibility(View.VISIBLE);
                }else {
                    deletar.setVisibility(View.GONE);

                }

                TextView mensagem = (TextView) v.findViewById(R.id.mensagemuser);
                ImageView perfil = (ImageView) v.findViewById(R.id.perfilLinhaDeTexto);

                // mensagemUser holds the friend's name, refreshed from their profile by visitar; a
                // failed picture load shows the invalido drawable.
                mensagem.setText(model.getMensagemUser());
                Glide.with(Amigos.this)
                        .load(model.getImagemPerfil())
                        .error(R.drawable.invalido)
                        .into(perfil);
                textView.setVisibility(View.GONE);
            }
        };

        listView.setAdapter(adapter);
    }

    /**
     * Click handler of a row's delete button; the button's parent is the row view.
     */
    public void deletar(View view){

        if (loaded) {
            //CALL THIS METHOD TO PLAY
            myStreamId = soundPool.play(blip_bleep, volume, volume, 1, 0, 1f);
        }

        View linha = (View) view.getParent();
        // getPositionForView maps the row to its adapter position, and getRef turns that into the
        // database child to remove.
        int posicaoID = listView.getPositionForView(linha);
        // The reference is taken before the dialog opens, so the row deleted is the one tapped
        // even if the list changes meanwhile.
        final DatabaseReference referenciaID = adapter.getRef(posicaoID);

        AlertDialog.Builder builder = new AlertDialog.Builder(Amigos.this);
        builder.setTitle(getString(R.string.alerta));
        builder.setMessage(getString(R.string.apgar_da_lista))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.botao_nao), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (loaded) {
                            //CALL THIS METHOD TO PLAY
                            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
                        }
                        Toast.makeText(Amigos.this, getString(R.string.cancelada_operacion), Toast.LENGTH_LONG).show();
                    }
                })
                .setPositiveButton(getString(R.string.botao_sim), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (loaded) {
                            //CALL THIS METHOD TO PLAY
                            myStreamId = soundPool.play(double_pop, volume, volume, 1, 0, 1f);
                        }
                        // Removing the child makes the adapter drop the row, with no manual list
                        // update.
                        referenciaID.removeValue();
                        Toast.makeText(Amigos.this, getString(R.string.apagado_com_sucesso), Toast.LENGTH_LONG).show();

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();


    }

    /**
     * Click handler of a row's visit button; opens Paginas for the friend in that row.
     */
    public void visitar(View view){
        if (loaded) {
            //CALL THIS METHOD TO PLAY
            myStreamId = this.soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        final Intent i = new Intent(this, Paginas.class);
        View linha = (View) view.getParent();
        int posicaoID = listView.getPositionForView(linha);
        // Same position-to-reference lookup as deletar.
        final DatabaseReference referenciaID = adapter.getRef(posicaoID);
        referenciaID.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This local numero is the friend's phone and shadows the field holding the
                // logged-in user's phone.
                String numero = dataSnapshot.child("telefone").getValue().toString();

                // Refresh the friend's stored name and picture from the user's profile
                FirebaseDatabase.getInstance().getReference().child("Usuarios").child(numero).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        String nome = dataSnapshot.child("Nome").getValue().toString();
                        String imagem = dataSnapshot.child("ImagemPerfil").getValue().toString();

                        // Copies the friend's current picture and name into this friend entry so
                        // the row shows up-to-date data.
                        referenciaID.child("imagemPerfil").setValue(imagem);
                        referenciaID.child("mensagemUser").setValue(nome);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });


                Paginas paginas = new Paginas();
                // The static field is written before startActivity, so Paginas reads the friend's
                // phone; the profile refresh above may still be running when it opens.
                paginas.numeroVariadoParaPerfil = numero;
                startActivity(i);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    public void voltar(View view){
        Intent i = new Intent(this, Paginas.class);
        // NEW_TASK with CLEAR_TASK clears the task so Paginas becomes its only activity, and
        // NO_HISTORY keeps Paginas out of the back stack once the user leaves it.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // Back replaces the default finish with the same task-clearing start of Paginas as voltar.
        Intent i = new Intent(this, Paginas.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shown profile's phone so a recreated screen can restore it in onCreate before
        // the queries run.
        outState.putString("pegarStringMudada", pegarStringMudada);
    }

    @Override
    protected void onDestroy() {
        // cleanup detaches the adapter's database listener, and release frees the pool; both were
        // created in onCreate.
        adapter.cleanup();
        soundPool.release();
        super.onDestroy();
    }


}
