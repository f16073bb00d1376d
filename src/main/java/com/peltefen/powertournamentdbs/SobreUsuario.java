/*
 * Shows and edits the "Sobre" profile fields stored under Usuarios/<number>/Sobre for the number
 * held in the static pegarNumeroUsuario. onCreate reads that node once. If the node exists, seven
 * children fill seven TextViews and are kept in fields. If not, seven template texts are written
 * and the activity restarts, so the next read finds them. The edit buttons show only when the
 * stored phone equals that number. Each button records which database key it edits and prefills an
 * EditText, and aplicar writes the text under that key and restarts the screen to show it. A
 * SoundPool plays click sounds once any sample has loaded.
 */
package com.peltefen.powertournamentdbs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.peltefen.powertournamentdbs.helper.Preferencias;

public class SobreUsuario extends AppCompatActivity {

    /**
     * Static, so its value outlives this instance. onSaveInstanceState stores it so onCreate can
     * restore it. It must hold a value before the database read, because it becomes a path
     * segment.
     */
    public static String pegarNumeroUsuario;
    private EditText editTextEditar;
    private LinearLayout linearLayoutEdit;
    /**
     * The database key under "Sobre" that aplicar writes to. It is set by whichever field button
     * was tapped last.
     */
    private String mudarString;
    private Preferencias preferencias;
    private boolean play = false;


    private FloatingActionButton localF, contatoF, aniversarioF, estadoF, estudoF, palavrasF, algoAmaisF;

    private TextView local, contato, aniversario, estado, estudo, palavrasPre, algoAmais;
    /**
     * Copies of the fetched texts, used to prefill the EditText when a field's edit button is
     * tapped.
     */
    private String local2, contato2, aniversario2, estado2, estudo2, palavrasPre2, algoAmais2;

    //sound pool

        private AudioManager audioManager;
        // Maximum sound stream.
        private static final int MAX_STREAMS = 5;
        // Stream type.
        private static final int streamType = AudioManager.STREAM_MUSIC;
        /**
         * Becomes true when the first SoundPool load completes. Every play call is skipped until
         * then.
         */
        private boolean loaded;
        /**
         * Playback volume between 0 and 1, computed once in carregarSoundPool.
         */
        private float volume;

        private int like;
        private int double_pop;
        private int blip_bleep;
        private SoundPool soundPool;
        /**
         * Stream id of the most recent play call.
         */
        private int myStreamId;







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sobre_usuario);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loaded = false;
        play = false;



        preferencias = new Preferencias(this);
        // Recreated after the process died, the profile shown comes back from the saved state.
        if (savedInstanceState != null) {
            pegarNumeroUsuario = savedInstanceState.getString("pegarNumeroUsuario");
        }
        linearLayoutEdit = (LinearLayout)findViewById(R.id.layoutEdicao);
        editTextEditar = (EditText)findViewById(R.id.minhaEdicao);

        local = (TextView)findViewById(R.id.localidade);
        contato = (TextView)findViewById(R.id.contatos);
        aniversario = (TextView)findViewById(R.id.aniver);
        estado = (TextView)findViewById(R.id.estadoC);
        estudo = (TextView)findViewById(R.id.estudo);
        palavrasPre = (TextView)findViewById(R.id.palavrasP);
        algoAmais = (TextView)findViewById(R.id.algoAmais);

        localF = (FloatingActionButton)findViewById(R.id.botaolocalidade) ;
        contatoF = (FloatingActionButton)findViewById(R.id.botaocontato) ;
        aniversarioF = (FloatingActionButton)findViewById(R.id.botaoaniversario) ;
        estadoF = (FloatingActionButton)findViewById(R.id.botaoestado) ;
        estudoF = (FloatingActionButton)findViewById(R.id.botaoestudo) ;
        algoAmaisF = (FloatingActionButton)findViewById(R.id.botaoalgoamais) ;
        palavrasF = (FloatingActionButton)findViewById(R.id.botaopalavras) ;

        // The edit buttons are shown only when the phone saved in Preferencias equals the
        // displayed profile's number. Otherwise all seven are set to GONE, so the profile is
        // read-only.
        if (preferencias.getDadosUsuario().get("telefone").equals(pegarNumeroUsuario)) {
            enableViews(localF, contatoF, algoAmaisF, aniversarioF, estadoF, estudoF, palavrasF);
        } else {
            disableViews(localF, contatoF, algoAmaisF, aniversarioF, estadoF, estudoF, palavrasF);
        }


        FirebaseDatabase.getInstance().getReference().child("Usuarios")
                .child(pegarNumeroUsuario)
                .child("Sobre")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // When the node exists, all seven children are read and converted with
                        // toString, so each one is expected to be present.
                        if (snapshot.exists()) {

                            

                            local2 = snapshot.child("localidade").getValue().toString();
                            local.setText(local2);

                            contato2 = snapshot.child("contato").getValue().toString();
                            contato.setText(contato2);

                            aniversario2 = snapshot.child("aniversario").getValue().toString();
                            aniversario.setText(aniversario2);

                            estado2 = snapshot.child("estadoC").getValue().toString();
                            estado.setText(estado2);

                            estudo2 = snapshot.child("estudo").getValue().toString();
                            estudo.setText(estudo2);

                            palavrasPre2 = snapshot.child("palavrasPreferidas").getValue().toString();
                            palavrasPre.setText(palavrasPre2);

                            algoAmais2 = snapshot.child("algoAmais").getValue().toString();
                            algoAmais.setText(algoAmais2);

                        } else {
                            // Seeds each of the seven keys with a template text. These key names
                            // must match the strings the edit buttons put into mudarString.
                            FirebaseDatabase.getInstance().getReference().child("Usuarios")
                                    .child(pegarNumeroUsuario)
                                    .child("Sobre")
                                    .child("localidade")
                                    .setValue("Cidade:"+"\n"+"Estado:" );
                            FirebaseDatabase.getInstance().getReference().child("Usuarios")
                                    .child(pegarNumeroUsuario)
                                    .child("Sobre")
                                    .child("contato")
                                    .setValue("Telefone:"+"\n"+"Facebook:"+"\n"+"WhatsApp:"+"\n"+"Twitter:"+"\n"+"Instagram:");
                            FirebaseDatabase.getInstance().getReference().child("Usuarios")
                                    .child(pegarNumeroUsuario)
                                    .child("Sobre")
                                    .child("estadoC")
                                    .setValue("Solteiro(a):"+"\n"+"Casado(a):"+"\n"+"Em um relacionamento sério:");
                            FirebaseDatabase.getInstance().getReference().child("Usuarios")
                                    .child(pegarNumeroUsuario)
                                    .child("Sobre")
                                    .child("aniversario")
                                    .setValue("Dia:"+"\n"+"Mês:"+"\n"+"Ano:");
                            FirebaseDatabase.getInstance().getReference().child("Usuarios")
                                    .child(pegarNumeroUsuario)
                                    .child("Sobre")
                                    .child("estudo")
                                    .setValue("Profissão:"+"\n"+"Grau de Escolaridade:");
                            FirebaseDatabase.getInstance().getReference().child("Usuarios")
                                    .child(pegarNumeroUsuario)
                                    .child("Sobre")
                                    .child("palavrasPreferidas")
                                    .setValue("(...)");
                            FirebaseDatabase.getInstance().getReference().child("Usuarios")
                                    .child(pegarNumeroUsuario)
                                    .child("Sobre")
                                    .child("algoAmais")
                                    .setValue("(...)");


                            // The activity restarts itself so the new instance reads the node
                            // again, now with the templates written.
                            Intent inicio = new Intent(SobreUsuario.this, SobreUsuario.class);
                            startActivity(inicio);
                            finish();


                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

        carregarSoundPool();
    }

    /**
     * Shows every view passed in. disableViews below hides them with GONE, which also removes
     * their space from the layout.
     */
    private void enableViews(View... views) {
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
        }
    }

    private void disableViews(View... views) {
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
    }

    public void carregarSoundPool()
    {

        // The volume is the current stream level over the maximum. For example, level 7 of 15
        // gives about 0.47 for both channels.
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        // Get the current volume
        float currentVolumeIndex = (float) audioManager.getStreamVolume(streamType);

        // Get the maximum volume
        float maxVolumeIndex  =(float) audioManager.getStreamMaxVolume(streamType);

        // Volume (0 --> 1)
        this.volume = currentVolumeIndex/maxVolumeIndex;

        // Suggests an audio stream whose volume should be changed by
        // the hardware volume controls.
        this.setVolumeControlStream(streamType);

        // For Android SDK >= 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            // On API 21 and above the pool is built with game and sonification attributes. Both
            // branches allow up to MAX_STREAMS sounds at once.
            SoundPool.Builder builder= new SoundPool.Builder();
            builder.setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS);

            this.soundPool = builder.build();
        }
        // for Android SDK < 21
        else {
            // SoundPool(int maxStreams, int streamType, int srcQuality)
            this.soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }

        // When Sound Pool load complete.
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // The status and sampleId are not checked, so finishing any one of the three loads
                // enables playback of all of them.
                loaded = true;
            }
        });
        // Load the sounds.
        like = this.soundPool.load(this, R.raw.like, 1);
        double_pop = this.soundPool.load(this, R.raw.double_pop, 1);
        blip_bleep = this.soundPool.load(this, R.raw.blip_bleep, 1);
    }
    /**
     * Each field handler plays blip_bleep at the computed volume, with priority 1, no loop and
     * normal rate. It opens the edit layout, records the field's key and prefills the EditText
     * with that field's current text.
     */
    public void localidade(View view)
    {
        if(loaded)  {

            myStreamId = this.soundPool.play(this.blip_bleep, volume, volume, 1, 0, 1f);
        }

        linearLayoutEdit.setVisibility(View.VISIBLE);

        mudarString = "localidade";
        editTextEditar.setText(local2);


    }

    /**
     * Records "contato" as the key for aplicar and prefills the EditText with the contact text.
     */
    public void cotato(View view)
    {
        if(loaded)  {

            myStreamId = this.soundPool.play(this.blip_bleep, volume, volume, 1, 0, 1f);
        }
        linearLayoutEdit.setVisibility(View.VISIBLE);

        mudarString = "contato";
        editTextEditar.setText(contato2);

    }

    /**
     * Records "estadoC" as the key for aplicar and prefills the EditText with the relationship
     * text.
     */
    public void estadoC(View view)
    {
        if(loaded)  {

            myStreamId = this.soundPool.play(this.blip_bleep, volume, volume, 1, 0, 1f);
        }
        linearLayoutEdit.setVisibility(View.VISIBLE);

        mudarString = "estadoC";
        editTextEditar.setText(estado2);


    }

    /**
     * Records "aniversario" as the key for aplicar and prefills the EditText with the birthday
     * text.
     */
    public void aniversario(View view)
    {
        if(loaded)  {

            myStreamId = this.soundPool.play(this.blip_bleep, volume, volume, 1, 0, 1f);
        }
        linearLayoutEdit.setVisibility(View.VISIBLE);

        mudarString = "aniversario";
        editTextEditar.setText(aniversario2);


    }

    /**
     * Records "estudo" as the key for aplicar and prefills the EditText with the study text.
     */
    public void estudo(View view)
    {
        if(loaded)  {

            myStreamId = this.soundPool.play(this.blip_bleep, volume, volume, 1, 0, 1f);
        }
        linearLayoutEdit.setVisibility(View.VISIBLE);

        mudarString = "estudo";
        editTextEditar.setText(estudo2);


    }

    /**
     * Records "palavrasPreferidas" as the key for aplicar and prefills the EditText with the
     * favourite-words text.
     */
    public void palavrasPreferidas(View view)
    {
        if(loaded)  {

            myStreamId = this.soundPool.play(this.blip_bleep, volume, volume, 1, 0, 1f);
        }
        linearLayoutEdit.setVisibility(View.VISIBLE);

        mudarString = "palavrasPreferidas";
        editTextEditar.setText(palavrasPre2);


    }

    /**
     * Records "algoAmais" as the key for aplicar and prefills the EditText with that field's text.
     */
    public void algoAmais(View view)
    {
        if(loaded)  {

            myStreamId = this.soundPool.play(this.blip_bleep, volume, volume, 1, 0, 1f);
        }
        linearLayoutEdit.setVisibility(View.VISIBLE);

        mudarString = "algoAmais";
        editTextEditar.setText(algoAmais2);


    }

    /**
     * Writes the EditText's text to Usuarios/<number>/Sobre/<mudarString>. For example, after
     * tapping localidade and typing "Cidade: X", the text lands under the localidade key. Both
     * branches then restart the activity, so the new value is read back and shown.
     */
    public void aplicar(View view)
    {





        if(loaded)  {

            myStreamId = this.soundPool.play(this.double_pop, volume, volume, 1, 0, 1f);
        }

        linearLayoutEdit.setVisibility(View.GONE);


        String textoEditado = editTextEditar.getText().toString();

        // Empty input is saved as an empty string, not as a removed child, so the key stays
        // present for the next read in onCreate.
        if (textoEditado.isEmpty()){

            FirebaseDatabase.getInstance().getReference().child("Usuarios")
                    .child(pegarNumeroUsuario)
                    .child("Sobre")
                    .child(mudarString)
                    .setValue("");


            startActivity(new Intent(this, SobreUsuario.class));
            finish();
        } else {

            FirebaseDatabase.getInstance().getReference().child("Usuarios")
                    .child(pegarNumeroUsuario)
                    .child("Sobre")
                    .child(mudarString)
                    .setValue(textoEditado);


            startActivity(new Intent(this, SobreUsuario.class));
            finish();
        }



    }

    public void voltar(View v){


        Intent voltar = new Intent(SobreUsuario.this, Paginas.class);
        // NEW_TASK together with CLEAR_TASK clears the current task, which also removes this
        // activity. That is why no finish call follows. NO_HISTORY keeps Paginas itself out of the
        // back stack.
        voltar.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(voltar);



    }

    @Override
    public void onBackPressed() {


        // Back behaves like voltar, opening Paginas in a cleared task.
        Intent voltar = new Intent(SobreUsuario.this, Paginas.class);
        voltar.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(voltar);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the static number, so the null check in onCreate can restore it after the process
        // is recreated.
        outState.putString("pegarNumeroUsuario", pegarNumeroUsuario);
    }

    @Override
    protected void onDestroy() {
        // Frees the pool and its loaded samples. The pool was created in onCreate, so it is always
        // set here.
        soundPool.release();
        super.onDestroy();
    }
}
