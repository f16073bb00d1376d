/*
 * Chat hub screen: four buttons each set the static LinhaDeTexto.idioma to a chat name and open
 * LinhaDeTexto, which reads it. While open, it watches the Firebase connection state and marks the
 * logged-in user online at two database paths, arranging for the server to undo those marks on
 * disconnect. It also makes sure Paginas.numeroVariadoParaPerfil has a value, and back clears it,
 * restarting Paginas in a fresh task.
 */
package com.peltefen.powertournamentdbs;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.peltefen.powertournamentdbs.helper.Preferencias;

import java.util.HashMap;

public class Chats extends AppCompatActivity {

    private ActionBar actionBar;
    private LinhaDeTexto linhaDeTexto;
    private Query query;
    private Preferencias preferencias;
    private AudioManager audioManager;
    private SoundPool soundPool;
    private boolean loaded = false;
    private int double_pop;
    private int myStreamId;
    private float volume;
    private static final int streamType = AudioManager.STREAM_MUSIC;
    private static final int MAX_STREAMS = 5;
    private boolean play = false;
    /**
     * Returned by addValueEventListener and kept so onDestroy can detach exactly this listener.
     */
    private ValueEventListener ouvinteConectado;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chats);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.chats_title));
        toolbar.setTitleTextColor(Color.WHITE);

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        carregarSoundPool();

        query = FirebaseDatabase.getInstance().getReference();
        preferencias = new Preferencias(this);
        HashMap<String, String> dadosUsuario = preferencias.getDadosUsuario();
        // Phone saved at login; it keys both presence paths below.
        String telefone = dadosUsuario.get("telefone");

        // Falls back to the user's own phone when no other profile was chosen; onBackPressed
        // resets it to null.
        if (Paginas.numeroVariadoParaPerfil == null) {
            Paginas.numeroVariadoParaPerfil = telefone;
        }

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myConnectionsRef = database.getReference("users/joe/connections");

        // Holds the text Online or Offline for this user, so the entry stays after disconnect.
        final DatabaseReference myConnectionsRef2 = database.getReference("PessoasOlineJapones/" + telefone + "/" + "online");

        // Present only while connected; removed on disconnect rather than set to Offline.
        final DatabaseReference online = database.getReference("OnlineUsersJP/" + telefone );

        // Mark the user online while connected and clean up on disconnect
        final DatabaseReference connectedRef = database.getReference(".info/connected");
        // .info/connected is a client-side flag that fires on every connect and disconnect, so
        // presence is set again after each reconnect.
        ouvinteConectado = connectedRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                boolean connected = snapshot.getValue(Boolean.class);
                // Nothing is written when the flag turns false; the onDisconnect operations
                // already queued on the server apply the changes then.
                if (connected) {
                    myConnectionsRef2.setValue("Online");
                    // onDisconnect operations run once when the server sees the client drop, so
                    // they are queued again on each connect.
                    myConnectionsRef2.onDisconnect().setValue("Offline");

                    online.setValue("Online");
                    online.onDisconnect().removeValue();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                System.err.println("Listener was cancelled at .info/connected");
            }
        });


    }

    public void carregarSoundPool(){

        //Soundpool stuff
        //AudioManager is used to help calculate volume
        audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        float actualVolume = (float) audioManager.getStreamVolume(streamType);
        float maxVolume = (float) audioManager.getStreamMaxVolume(streamType);
        // Example: stream volume 7 of a maximum 15 gives about 0.47 for both channels.
        volume = actualVolume / maxVolume;
        //Hardware buttons setting to adjust media volume
        this.setVolumeControlStream(streamType);

        // For Android SDK >= 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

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
                // Only one sample is loaded, so this flag means double_pop is ready for
                // onBackPressed.
                loaded = true;
            }
        });

        // Load the sound from res/raw.
        this.double_pop= this.soundPool.load(this, R.raw.double_pop, 1);
    }

    /**
     * The chat name goes through the static field rather than an Intent extra, so it must be set
     * before startActivity.
     */
    public void portugues(View view){
        LinhaDeTexto.idioma = "ChatPortugues";

        startActivity(new Intent(this, LinhaDeTexto.class));
    }
    public void ingles(View view){
        LinhaDeTexto.idioma = "ChatIngles";

        startActivity(new Intent(this, LinhaDeTexto.class));
    }
    public void espanhol(View view){
        LinhaDeTexto.idioma = "ChatEspanhol";

        startActivity(new Intent(this, LinhaDeTexto.class));
    }
    public void japones(View view){
        LinhaDeTexto.idioma = "ChatJapones";

        startActivity(new Intent(this, LinhaDeTexto.class));
    }

    @Override
    public void onBackPressed() {

        if (loaded) {
            //CALL THIS METHOD TO PLAY
            myStreamId = this.soundPool.play(double_pop, volume, volume, 1, 0, 1f);
        }

        // Cleared so the next screen that needs a profile phone starts from none.
        Paginas.numeroVariadoParaPerfil = null;
        Intent i = new Intent(this, Paginas.class);
        // CLEAR_TASK with NEW_TASK leaves Paginas as the only activity; finish then ends this one
        // explicitly.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A new reference to the same path identifies the location, so the listener kept in
        // ouvinteConectado is detached; the pool is released after it.
        FirebaseDatabase.getInstance().getReference(".info/connected").removeEventListener(ouvinteConectado);
        soundPool.release();
        super.onDestroy();
    }
}
